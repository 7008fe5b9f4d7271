/*
 * Tests that LogHandler passes Velocity log messages on to the Log of the mojo it wraps, level by
 * level and with any throwable, and drops levels whose Log switch is off or unknown.
 */
package com.googlecode;

import static org.junit.Assert.assertFalse;
import static org.mockito.Mockito.*;

import java.io.StringWriter;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.logging.Log;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.LogChute;
import org.junit.Test;

public class LogHandlerTest
{
    private final Log log = mock( Log.class );

    private final AbstractMojo mojo = new AbstractMojo()
    {
        public void execute()
        {
        }
    };

    private final LogHandler handler = new LogHandler( mojo );

    {
        // JUnit builds a new instance for each test, so this runs fresh each time; debug stays off
        // because an unstubbed mock returns false.
        mojo.setLog( log );
        when( log.isInfoEnabled() ).thenReturn( true );
        when( log.isWarnEnabled() ).thenReturn( true );
        when( log.isErrorEnabled() ).thenReturn( true );
    }

    @Test
    public void engineMessagesReachTheMojoLog()
    {
        VelocityEngine engine = new VelocityEngine();
        engine.setProperty( RuntimeConstants.RUNTIME_LOG_LOGSYSTEM, handler );
        engine.init();
        // A null $x makes #include report an error through the engine's log system.
        engine.evaluate( new VelocityContext(), new StringWriter(), "t", "#include( $x )" );
        verify( log ).error( "#include() null argument" );
        // Debug is off here, so no debug line may get through.
        verify( log, never() ).debug( anyString() );
    }

    @Test
    public void eachLevelGetsItsMessageWithTheThrowable()
    {
        // Switched on here so the debug message is forwarded as well.
        when( log.isDebugEnabled() ).thenReturn( true );
        Exception e = new Exception();
        handler.log( LogChute.DEBUG_ID, "d", e );
        handler.log( LogChute.INFO_ID, "i", e );
        handler.log( LogChute.WARN_ID, "w", e );
        handler.log( LogChute.ERROR_ID, "e", e );
        verify( log ).debug( "d", e );
        verify( log ).info( "i", e );
        verify( log ).warn( "w", e );
        verify( log ).error( "e", e );
    }

    @Test
    public void switchedOffTraceAndOtherLevelsAreDropped()
    {
        for ( int id : new int[] { LogChute.DEBUG_ID, LogChute.TRACE_ID, 9 } )
        {
            assertFalse( handler.isLevelEnabled( id ) );
            handler.log( id, "m" );
            handler.log( id, "m", new Exception() );
        }
        // Across all three ids only the debug switch is read, three times in total, and no message
        // is written.
        verify( log, times( 3 ) ).isDebugEnabled();
        verifyNoMoreInteractions( log );
    }
}
