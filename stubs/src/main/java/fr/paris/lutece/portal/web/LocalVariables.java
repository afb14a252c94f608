// Stand-in for the framework core: the response of the current thread, set by the host with its request.
package fr.paris.lutece.portal.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Per-thread response.
 */
public final class LocalVariables
{
    private static final ThreadLocal<HttpServletResponse> RESPONSE = new ThreadLocal<>( );

    private LocalVariables( )
    {
    }

    /**
     * @param request the request of this thread
     * @param response the response of this thread
     */
    public static void setLocal( HttpServletRequest request, HttpServletResponse response )
    {
        RESPONSE.set( response );
    }

    /**
     * @return the response of this thread
     */
    public static HttpServletResponse getResponse( )
    {
        return RESPONSE.get( );
    }
}
