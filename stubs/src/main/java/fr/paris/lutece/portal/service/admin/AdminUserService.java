// Stand-in for the framework core: gives the admin user that the host put in the session.
package fr.paris.lutece.portal.service.admin;

import fr.paris.lutece.portal.business.user.AdminUser;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps the signed-in admin user in the HTTP session.
 */
public final class AdminUserService
{
    private static final String SESSION_ADMIN_USER = "lutece_admin_user";

    private AdminUserService( )
    {
    }

    /**
     * Signs a user in for the session of the request
     * @param request the request
     * @param user the user
     */
    public static void registerUser( HttpServletRequest request, AdminUser user )
    {
        request.getSession( true ).setAttribute( SESSION_ADMIN_USER, user );
    }

    /**
     * @param request the request
     * @return the user of the session, or null
     */
    public static AdminUser getAdminUser( HttpServletRequest request )
    {
        return ( request.getSession( false ) == null ) ? null : (AdminUser) request.getSession( false ).getAttribute( SESSION_ADMIN_USER );
    }
}
