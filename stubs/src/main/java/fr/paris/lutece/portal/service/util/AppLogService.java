// Stand-in for the framework core: the application log, on java.util.logging.
package fr.paris.lutece.portal.service.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Application log.
 */
public final class AppLogService
{
    private static final Logger LOGGER = Logger.getLogger( "lutece" );

    private AppLogService( )
    {
    }

    /**
     * Logs an error: a message or an exception
     * @param objToLog the message or exception
     */
    public static void error( Object objToLog )
    {
        if ( objToLog instanceof Throwable )
        {
            LOGGER.log( Level.SEVERE, ( (Throwable) objToLog ).getMessage( ), (Throwable) objToLog );
        }
        else
        {
            LOGGER.severe( String.valueOf( objToLog ) );
        }
    }

    /**
     * Logs an error with its cause
     * @param objToLog the message
     * @param throwable the cause
     */
    public static void error( Object objToLog, Throwable throwable )
    {
        LOGGER.log( Level.SEVERE, String.valueOf( objToLog ), throwable );
    }

    /**
     * Logs an information
     * @param objToLog the message
     */
    public static void info( Object objToLog )
    {
        LOGGER.info( String.valueOf( objToLog ) );
    }

    /**
     * Logs a debug message
     * @param objToLog the message
     */
    public static void debug( Object objToLog )
    {
        LOGGER.fine( String.valueOf( objToLog ) );
    }
}
