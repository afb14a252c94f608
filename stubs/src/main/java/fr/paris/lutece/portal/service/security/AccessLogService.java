// Stand-in for the framework core: the access log, on java.util.logging.
package fr.paris.lutece.portal.service.security;

import java.util.logging.Logger;

/**
 * Logs the users' accesses.
 */
public final class AccessLogService
{
    private static final AccessLogService INSTANCE = new AccessLogService( );
    private static final Logger LOGGER = Logger.getLogger( "lutece.access" );

    private AccessLogService( )
    {
    }

    /**
     * @return the service
     */
    public static AccessLogService getInstance( )
    {
        return INSTANCE;
    }

    /**
     * @param strEventType the event type
     * @param strMessage the event
     */
    public void info( String strEventType, String strMessage )
    {
        LOGGER.info( strEventType + " " + strMessage );
    }
}
