// Stand-in for the sign-in service of the site (outside the project): the host signs a site user in by keeping the
// user's id in the session; the parts read the signed-in user of a request here.
package fr.paris.lutece.stubs.signin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The site user that a request carries.
 */
public final class SignInStandIn
{
    /**
     * Session attribute holding the id of the signed-in site user
     */
    public static final String ATTRIBUTE_USER = "stubs.signin.user";

    private SignInStandIn( )
    {
    }

    /**
     * Signs a site user in
     * @param request the request
     * @param strUserId the user's id
     */
    public static void signIn( HttpServletRequest request, String strUserId )
    {
        request.getSession( true ).setAttribute( ATTRIBUTE_USER, strUserId );
    }

    /**
     * @param request the request
     * @return the id of the signed-in site user, or null
     */
    public static String getUserId( HttpServletRequest request )
    {
        HttpSession session = request.getSession( false );
        return ( session == null ) ? null : (String) session.getAttribute( ATTRIBUTE_USER );
    }
}
