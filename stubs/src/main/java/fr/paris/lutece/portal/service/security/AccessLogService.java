// Stand-in for the framework core: the access-log service.
package fr.paris.lutece.portal.service.security;

/**
 * Logs the users' accesses.
 */
public final class AccessLogService
{
    private static final AccessLogService INSTANCE = new AccessLogService( );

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
}
