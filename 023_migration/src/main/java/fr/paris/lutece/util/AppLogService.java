package fr.paris.lutece.util;

import java.util.logging.Logger;

/**
 * Log of the migration tool: info messages go to the standard output, errors to the standard error,
 * debug messages to java.util.logging at level FINE (shown when a logging configuration enables it).
 */
public final class AppLogService
{
    private static final Logger _logger = Logger.getLogger( "fr.paris.lutece.tools.migration" );

    /**
     * Private constructor
     */
    private AppLogService(  )
    {
    }

    /**
     * Logs an information message
     * @param objMessage the message
     */
    public static void info( Object objMessage )
    {
        System.out.println( objMessage );
    }

    /**
     * Logs a debug message
     * @param objMessage the message
     */
    public static void debug( Object objMessage )
    {
        _logger.fine( String.valueOf( objMessage ) );
    }

    /**
     * Logs an error message
     * @param objMessage the message
     */
    public static void error( Object objMessage )
    {
        System.err.println( objMessage );
    }
}
