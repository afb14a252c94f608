// Stand-in for the framework core: role-based access check, on the permissions the admin user carries.
package fr.paris.lutece.portal.service.rbac;

import fr.paris.lutece.portal.business.user.AdminUser;

/**
 * Checks a user's permission on a resource.
 */
public final class RBACService
{
    private RBACService( )
    {
    }

    /**
     * @param strResourceType the resource type
     * @param strResourceId the resource id
     * @param strPermission the permission
     * @param user the user
     * @return true if the user holds the permission
     */
    public static boolean isAuthorized( String strResourceType, String strResourceId, String strPermission, AdminUser user )
    {
        return ( user != null ) && user.hasPermission( strResourceType, strResourceId, strPermission );
    }
}
