// Stand-in for the framework core: the request and response of the current thread, set by the host.
package fr.paris.lutece.portal.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Per-thread request and response.
 */
public final class LocalVariables
{
    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<>( );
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
        REQUEST.set( request );
        RESPONSE.set( response );
    }

    /**
     * @return the request of this thread
     */
    public static HttpServletRequest getRequest( )
    {
        return REQUEST.get( );
    }

    /**
     * @return the response of this thread
     */
    public static HttpServletResponse getResponse( )
    {
        return RESPONSE.get( );
    }
}
