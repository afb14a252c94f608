// Stand-in for the framework core: the webapp's URLs.
package fr.paris.lutece.portal.service.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the portal's URLs.
 */
public final class AppPathService
{
    private static final String PORTAL_URL = "jsp/site/Portal.jsp";

    private AppPathService( )
    {
    }

    /**
     * @return the relative URL of the portal page
     */
    public static String getPortalUrl( )
    {
        return PORTAL_URL;
    }

    /**
     * @param request the request
     * @return the webapp base URL, ending with a slash
     */
    public static String getBaseUrl( HttpServletRequest request )
    {
        int nPort = request.getServerPort( );
        boolean bDefaultPort = ( nPort == 80 && "http".equals( request.getScheme( ) ) ) || ( nPort == 443 && "https".equals( request.getScheme( ) ) );
        return request.getScheme( ) + "://" + request.getServerName( ) + ( bDefaultPort ? "" : ":" + nPort ) + request.getContextPath( ) + "/";
    }
}
