package com.googlecode;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.log.LogChute;

/**
 * LogHandler that tunnels logging from the Velocity engine going directly to the
 * MojoContainer so that it is logged through the mojo's log.
 *
 */
public class LogHandler
    implements LogChute
{
    private AbstractMojo mojo;

    public LogHandler( AbstractMojo velocityMojo )
    {
        mojo = velocityMojo;
    }

    /**
     * Nothing to set up here, because the mojo log is fetched anew on every call.
     */
    public void init( RuntimeServices runtimeServices )
        throws Exception
    {

    }

    /**
     * Only the four levels with a matching mojo log method count. Any other id, such as trace, is
     * reported disabled, so those messages are dropped.
     */
    public boolean isLevelEnabled( int i )
    {
        return ( ( i == DEBUG_ID && mojo.getLog().isDebugEnabled() )
            || ( i == INFO_ID && mojo.getLog().isInfoEnabled() )
            || ( i == WARN_ID && mojo.getLog().isWarnEnabled() )
            || ( i == ERROR_ID && mojo.getLog().isErrorEnabled() ) );
    }

    public void log( int i, String s )
    {
        // This check also filters out level ids that the switch below has no case for.
        if ( !isLevelEnabled( i ) )
        {
            return;
        }

        switch ( i )
        {
            case DEBUG_ID:
                mojo.getLog().debug( s );
                break;
            case INFO_ID:
                mojo.getLog().info( s );
                break;
            case WARN_ID:
                mojo.getLog().warn( s );
                break;
            case ERROR_ID:
                mojo.getLog().error( s );
                break;
        }

    }

    public void log( int i, String s, Throwable throwable )
    {

        if ( !isLevelEnabled( i ) )
        {
            return;
        }

        switch ( i )
        {
            case DEBUG_ID:
                mojo.getLog().debug( s, throwable );
                break;
            case INFO_ID:
                mojo.getLog().info( s, throwable );
                break;
            case WARN_ID:
                mojo.getLog().warn( s, throwable );
                break;
            case ERROR_ID:
                mojo.getLog().error( s, throwable );
                break;
        }

    }
}
