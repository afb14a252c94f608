/*
 * Checks that the connected-users filter admits users up to a limit and then redirects to a STOP
 * message page, using a limit of 2 set as a system property under PROPERTY_LIMIT. The filter
 * helper runs one request through a MockFilterChain and records every session it finds. After each
 * test, the sessions are ended through sessionDestroyed so that their places do not carry over to
 * the next test.
 */
package fr.paris.lutece.plugins.limitconnectedusers.service.filter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.portal.service.message.SiteMessage;
import fr.paris.lutece.portal.service.message.SiteMessageService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The filter lets users in up to the limit, then shows the STOP message
 */
class Tvvist3LimitConnectedUsersFilterSiteTest
{
    /**
     * One filter instance per test; the recorded sessions are ended through this same instance.
     */
    private final Tvvist3LimitConnectedUsersFilterSite _filter = new Tvvist3LimitConnectedUsersFilterSite( );
    private final List<HttpSession> _listSessions = new ArrayList<>( );

    @BeforeEach
    void setLimit( )
    {
        System.setProperty( LimitConnectedUsersFilterSite.PROPERTY_LIMIT, "2" );
    }

    @AfterEach
    void endSessions( )
    {
        // Frees each place taken during the test before the property is cleared.
        _listSessions.forEach( session -> _filter.sessionDestroyed( new HttpSessionEvent( session ) ) );
        System.clearProperty( LimitConnectedUsersFilterSite.PROPERTY_LIMIT );
    }

    /** Runs the filter; returns the request if the user was let in, null otherwise */
    private MockHttpServletRequest filter( MockHttpServletRequest request, MockHttpServletResponse response ) throws Exception
    {
        MockFilterChain chain = new MockFilterChain( );
        _filter.doFilter( request, response, chain );
        // Records the session even if the filter did not create it, so that endSessions can
        // release it.
        if ( request.getSession( false ) != null )
        {
            _listSessions.add( request.getSession( false ) );
        }
        // A MockFilterChain that was never invoked has no request, which tells a refused user from
        // an admitted one.
        return ( chain.getRequest( ) == null ) ? null : request;
    }

    @Test
    void lettingInUpToTheLimitThenShowingTheStopMessage( ) throws Exception
    {
        MockHttpServletRequest first = filter( new MockHttpServletRequest( ), new MockHttpServletResponse( ) );
        assertNotNull( first );
        assertNotNull( filter( new MockHttpServletRequest( ), new MockHttpServletResponse( ) ) );

        // The third user, over the limit of 2, carries a context path and a parameter, so that the
        // redirect and the kept parameters can be checked.
        MockHttpServletRequest third = new MockHttpServletRequest( "GET", "/lutece/jsp/site/Portal.jsp" );
        third.setContextPath( "/lutece" );
        third.addParameter( "page", "guichet" );
        MockHttpServletResponse response = new MockHttpServletResponse( );
        assertNull( filter( third, response ) );
        // The redirect must be the context path followed by the message page URL.
        assertEquals( "/lutece/jsp/site/Portal.jsp?page=message", response.getRedirectedUrl( ) );
        SiteMessage message = SiteMessageService.getMessage( third );
        assertEquals( SiteMessage.TYPE_STOP, message.getType( ) );
        assertEquals( "Site complet", message.getTitle( ) );
        // The limit passed as a message argument appears in the text as (2).
        assertEquals( "Le site a atteint le nombre maximal d'utilisateurs connectés (2). Merci de réessayer plus tard.", message.getText( ) );
        assertArrayEquals( new String [ ] { "guichet" }, (String [ ]) message.getRequestParameters( ).get( "page" ) );
        assertEquals( "jsp/site/Portal.jsp", message.getBackUrl( ) );

        // a user already counted is let in again at the limit
        MockHttpServletRequest again = new MockHttpServletRequest( );
        // Reusing the first user's session is admitted even though the count is at the limit.
        again.setSession( first.getSession( ) );
        assertNotNull( filter( again, new MockHttpServletResponse( ) ) );

        // an ended session frees its place
        _filter.sessionDestroyed( new HttpSessionEvent( first.getSession( ) ) );
        assertNotNull( filter( new MockHttpServletRequest( ), new MockHttpServletResponse( ) ) );
    }

    @Test
    void aRefusedUserIsNotCounted( ) throws Exception
    {
        // Overrides the limit of 2 set before the test, so a single user fills the site.
        System.setProperty( LimitConnectedUsersFilterSite.PROPERTY_LIMIT, "1" );
        assertNotNull( filter( new MockHttpServletRequest( ), new MockHttpServletResponse( ) ) );
        MockHttpServletRequest refused = new MockHttpServletRequest( );
        assertNull( filter( refused, new MockHttpServletResponse( ) ) );

        MockHttpServletRequest again = new MockHttpServletRequest( );
        // refused.getSession() creates a new session on the mock request; it is still turned away,
        // which shows that the refused request took no place.
        again.setSession( refused.getSession( ) );
        assertNull( filter( again, new MockHttpServletResponse( ) ) );
    }
}
