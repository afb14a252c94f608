// Stand-in for the framework core: the back-office user, with the rights and RBAC permissions granted to it.
package fr.paris.lutece.portal.business.user;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Back-office user holding its feature rights and its permissions on resources.
 */
public class AdminUser implements Serializable
{
    /** Wildcard for any resource id or permission */
    public static final String WILDCARD = "*";
    private static final long serialVersionUID = 1L;
    private final String _strAccessCode;
    private final Locale _locale;
    private final Set<String> _setRights = new HashSet<>( );
    private final Set<String> _setPermissions = new HashSet<>( );

    /**
     * Constructor
     * @param strAccessCode the login
     * @param locale the user's locale
     */
    public AdminUser( String strAccessCode, Locale locale )
    {
        _strAccessCode = strAccessCode;
        _locale = locale;
    }

    /**
     * @return the login
     */
    public String getAccessCode( )
    {
        return _strAccessCode;
    }

    /**
     * @return the user's locale
     */
    public Locale getLocale( )
    {
        return _locale;
    }

    /**
     * Grants a feature right
     * @param strRight the right
     */
    public void addRight( String strRight )
    {
        _setRights.add( strRight );
    }

    /**
     * @param strRight the right
     * @return true if the right is granted
     */
    public boolean checkRight( String strRight )
    {
        return _setRights.contains( strRight );
    }

    /**
     * Grants a permission on a resource type
     * @param strResourceType the resource type
     * @param strResourceId the resource id, or {@link #WILDCARD}
     * @param strPermission the permission, or {@link #WILDCARD}
     */
    public void addPermission( String strResourceType, String strResourceId, String strPermission )
    {
        _setPermissions.add( strResourceType + "|" + strResourceId + "|" + strPermission );
    }

    /**
     * @param strResourceType the resource type
     * @param strResourceId the resource id
     * @param strPermission the permission
     * @return true if a granted permission covers the asked one
     */
    public boolean hasPermission( String strResourceType, String strResourceId, String strPermission )
    {
        for ( String strId : new String[] { strResourceId, WILDCARD } )
        {
            for ( String strPerm : new String[] { strPermission, WILDCARD } )
            {
                if ( _setPermissions.contains( strResourceType + "|" + strId + "|" + strPerm ) )
                {
                    return true;
                }
            }
        }
        return false;
    }
}
