/*
 * Routes Velocity's logging callbacks to a Maven mojo's log, so template-engine output follows the
 * build's log settings. Both log methods check the level through isLevelEnabled first, then
 * dispatch on the same four level constants.
 */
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
    /**
     * Kept for the handler's lifetime; getLog() is called again on every check and message rather
     * than cached.
     */
    private AbstractMojo mojo;

    public LogHandler( AbstractMojo velocityMojo )
    {
        mojo = velocityMojo;
    }

    /**
     * Does nothing, because all output goes through the mojo rather than the runtime services.
     */
    public void init( RuntimeServices runtimeServices )
        throws Exception
    {

    }

    public boolean isLevelEnabled( int level )
    {
        // Any level other than these four constants yields false, so messages at that level are
        // dropped.
        return ( ( level == DEBUG_ID && mojo.getLog().isDebugEnabled() )
            || ( level == INFO_ID && mojo.getLog().isInfoEnabled() )
            || ( level == WARN_ID && mojo.getLog().isWarnEnabled() )
            || ( level == ERROR_ID && mojo.getLog().isErrorEnabled() ) );
    }

    public void log( int level, String message )
    {
        // This check also means an unknown level never reaches the switch below.
        if ( !isLevelEnabled( level ) )
        {
            return;
        }

        switch ( level )
        {
            case DEBUG_ID:
                mojo.getLog().debug( message );
                break;
            case INFO_ID:
                mojo.getLog().info( message );
                break;
            case WARN_ID:
                mojo.getLog().warn( message );
                break;
            case ERROR_ID:
                mojo.getLog().error( message );
                break;
        }

    }

    /**
     * Uses the same routing as the two-argument form and passes the throwable along with the
     * message.
     */
    public void log( int level, String message, Throwable throwable )
    {

        if ( !isLevelEnabled( level ) )
        {
            return;
        }

        switch ( level )
        {
            case DEBUG_ID:
                mojo.getLog().debug( message, throwable );
                break;
            case INFO_ID:
                mojo.getLog().info( message, throwable );
                break;
            case WARN_ID:
                mojo.getLog().warn( message, throwable );
                break;
            case ERROR_ID:
                mojo.getLog().error( message, throwable );
                break;
        }

    }
}
