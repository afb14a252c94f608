// Stand-in for the framework core: base of the admin page beans (right check, user, locale).
package fr.paris.lutece.portal.web.admin;

import fr.paris.lutece.portal.business.user.AdminUser;
import fr.paris.lutece.portal.service.admin.AccessDeniedException;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.util.AppPathService;
import fr.paris.lutece.portal.service.util.AppPropertiesService;

import java.io.Serializable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Admin page bean.
 */
public class AdminPageJspBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static final String DEFAULT_HOME_URL = "jsp/admin/AdminMenu.jsp";
    private AdminUser _user;
    private Locale _locale = Locale.getDefault( );
    private String _strRight;

    /**
     * Checks that the session's admin user holds the feature right
     * @param request the request
     * @param strRight the right of the feature
     * @throws AccessDeniedException if no user is signed in or the right is not granted
     */
    public void init( HttpServletRequest request, String strRight ) throws AccessDeniedException
    {
        AdminUser user = AdminUserService.getAdminUser( request );
        if ( ( user == null ) || !user.checkRight( strRight ) )
        {
            throw new AccessDeniedException( "Right " + strRight + " not granted" );
        }
        _user = user;
        _locale = user.getLocale( );
        _strRight = strRight;
    }

    /**
     * @return the signed-in admin user
     */
    public AdminUser getUser( )
    {
        return _user;
    }

    /**
     * @return the user's locale
     */
    public Locale getLocale( )
    {
        return _locale;
    }

    /**
     * Sets the page title; the plain admin page of this stand-in shows no title
     * @param strPageTitleKey the i18n key of the page title
     */
    public void setPageTitleProperty( String strPageTitleKey )
    {
    }

    /**
     * @param strContent the page content
     * @return the admin page (the content as is)
     */
    public String getAdminPage( String strContent )
    {
        return strContent;
    }

    /**
     * @param request the request
     * @return the URL of the feature's home page, property feature.RIGHT.url
     */
    public String getHomeUrl( HttpServletRequest request )
    {
        return AppPathService.getBaseUrl( request ) + AppPropertiesService.getProperty( "feature." + _strRight + ".url", DEFAULT_HOME_URL );
    }
}
