/*
 * Sends one portal request per simulated user through the site's connected-users limit filter and
 * reports whether the filter passed each request down the chain or turned it away. The limit goes
 * in as a system property before the filter is built and initialized. Each loop turn uses a fresh
 * request and response, so no session carries over between users. The filter is destroyed once
 * every user has been tried.
 */
package fr.paris.lutece.examples.filter;

import fr.paris.lutece.plugins.limitconnectedusers.service.filter.LimitConnectedUsersFilterSite;
import fr.paris.lutece.plugins.limitconnectedusers.service.filter.Tvvist3LimitConnectedUsersFilterSite;
import fr.paris.lutece.portal.service.message.SiteMessage;
import fr.paris.lutece.portal.service.message.SiteMessageService;

import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Runs the connected-users limit filter of the site for a number of new users.
 * Arguments: the limit, the number of users (each with its own session).
 */
public final class FilterExample
{
    private FilterExample( )
    {
    }

    /**
     * @param args the limit, the number of users
     * @throws Exception from the filter
     */
    public static void main( String [ ] args ) throws Exception
    {
        // Set before construction and init, so anything the filter reads from this property at
        // those points already sees the limit.
        System.setProperty( LimitConnectedUsersFilterSite.PROPERTY_LIMIT, args [0] );
        Tvvist3LimitConnectedUsersFilterSite filter = new Tvvist3LimitConnectedUsersFilterSite( );
        filter.init( new MockFilterConfig( ) );
        int nUsers = Integer.parseInt( args [1] );
        for ( int i = 1; i <= nUsers; i++ )
        {
            MockHttpServletRequest request = new MockHttpServletRequest( "GET", "/lutece/jsp/site/Portal.jsp" );
            // The context path matches the first segment of the URI, as a servlet container would
            // split it.
            request.setContextPath( "/lutece" );
            request.addParameter( "page", "guichet" );
            MockHttpServletResponse response = new MockHttpServletResponse( );
            MockFilterChain chain = new MockFilterChain( );
            filter.doFilter( request, response, chain );
            // MockFilterChain keeps the request only when its doFilter is called, so a non-null
            // value means the filter let this user through.
            if ( chain.getRequest( ) != null )
            {
                System.out.println( "user " + i + ": let in (session " + request.getSession( ).getId( ) + ")" );
            }
            else
            {
                SiteMessage message = SiteMessageService.getMessage( request );
                System.out.println( "user " + i + ": refused -> " + response.getRedirectedUrl( ) + " [" + message.getTitle( ) + "] " + message.getText( )
                        + " (back URL " + message.getBackUrl( ) + ", parameters " + message.getRequestParameters( ).keySet( ) + ")" );
            }
        }
        filter.destroy( );
    }
}
