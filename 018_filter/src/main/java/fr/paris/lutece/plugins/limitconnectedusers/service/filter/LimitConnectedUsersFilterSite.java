package fr.paris.lutece.plugins.limitconnectedusers.service.filter;

import fr.paris.lutece.portal.service.message.SiteMessage;
import fr.paris.lutece.portal.service.message.SiteMessageException;
import fr.paris.lutece.portal.service.message.SiteMessageService;
import fr.paris.lutece.portal.service.util.AppPathService;
import fr.paris.lutece.portal.service.util.AppPropertiesService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Site filter that limits the number of connected users (open sessions). Declared both as a filter on the site pages
 * and as a session listener, so that an ended session frees its place.
 */
public class LimitConnectedUsersFilterSite implements Filter, HttpSessionListener
{
    /** Property: the most users connected to the site at once */
    public static final String PROPERTY_LIMIT = "limitconnectedusers.limit";
    private static final int DEFAULT_LIMIT = 100;
    private static final String MESSAGE_LIMIT = "limitconnectedusers.message.limitReached";
    private static final String MESSAGE_TITLE = "limitconnectedusers.message.title";
    private static final Set<String> _setConnectedSessions = ConcurrentHashMap.newKeySet( );

    /**
     * Lets the request through if its session is already counted or if there is room left; otherwise sends the user
     * to the message page
     * @param request the request
     * @param response the response
     * @param chain the filter chain
     * @throws IOException on a redirection failure
     * @throws ServletException from the chain
     */
    @Override
    public void doFilter( ServletRequest request, ServletResponse response, FilterChain chain ) throws IOException, ServletException
    {
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        HttpSession session = httpRequest.getSession( false );
        int nLimit = AppPropertiesService.getPropertyInt( PROPERTY_LIMIT, DEFAULT_LIMIT );

        if ( ( session != null ) && _setConnectedSessions.contains( session.getId( ) ) )
        {
            chain.doFilter( request, response );
        }
        else if ( _setConnectedSessions.size( ) < nLimit )
        {
            _setConnectedSessions.add( httpRequest.getSession( true ).getId( ) );
            chain.doFilter( request, response );
        }
        else
        {
            String strUrl = getMessageRelativeUrl( httpRequest, MESSAGE_LIMIT, new Object [ ] { nLimit }, MESSAGE_TITLE );
            if ( strUrl != null )
            {
                ( (HttpServletResponse) response ).sendRedirect( httpRequest.getContextPath( ) + "/" + strUrl );
            }
        }
    }

    /**
     * Frees the place of an ended session
     * @param event the session event
     */
    @Override
    public void sessionDestroyed( HttpSessionEvent event )
    {
        _setConnectedSessions.remove( event.getSession( ).getId( ) );
    }

    /**
     * Sets the STOP message shown to a user turned away
     * @param request the request
     * @param strMessageKey the message key
     * @param messageArgs the message arguments
     * @param strTitleKey the title key
     * @return the relative URL of the message page
     */
    public String getMessageRelativeUrl( HttpServletRequest request, String strMessageKey, Object [ ] messageArgs, String strTitleKey )
    {
        try
        {
            SiteMessageService.setMessage( request, strMessageKey, messageArgs, strTitleKey, null, "", SiteMessage.TYPE_STOP, getPrameterMap( request ), null );
            return null;
        }
        catch( SiteMessageException e )
        {
            return SiteMessageService.setSiteMessageUrl( AppPathService.getPortalUrl( ) );
        }
    }

    /**
     * @param request the request
     * @return the request parameters (name to values)
     */
    protected Map<String, Object> getPrameterMap( HttpServletRequest request )
    {
        return new HashMap<String, Object>( request.getParameterMap( ) );
    }
}
