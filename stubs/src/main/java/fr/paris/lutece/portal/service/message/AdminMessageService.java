// Stand-in for the framework core: keeps a message in the session and gives the URL of the admin message page.
package fr.paris.lutece.portal.service.message;

import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.i18n.I18nService;

import java.text.MessageFormat;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Admin messages.
 */
public final class AdminMessageService
{
    /** URL of the admin message page */
    public static final String MESSAGE_URL = "jsp/admin/AdminMessage.jsp";
    private static final String SESSION_MESSAGE = "lutece_admin_message";

    private AdminMessageService( )
    {
    }

    /**
     * @param request the request
     * @param strMessageKey the message key
     * @param nType the message type
     * @return the message page URL
     */
    public static String getMessageUrl( HttpServletRequest request, String strMessageKey, int nType )
    {
        return getMessageUrl( request, strMessageKey, null, null, nType );
    }

    /**
     * @param request the request
     * @param strMessageKey the message key
     * @param strUrl the URL the message leads to
     * @param nType the message type
     * @return the message page URL
     */
    public static String getMessageUrl( HttpServletRequest request, String strMessageKey, String strUrl, int nType )
    {
        return getMessageUrl( request, strMessageKey, null, strUrl, nType );
    }

    /**
     * @param request the request
     * @param strMessageKey the message key
     * @param messageArgs the arguments of the message
     * @param nType the message type
     * @return the message page URL
     */
    public static String getMessageUrl( HttpServletRequest request, String strMessageKey, Object [ ] messageArgs, int nType )
    {
        return getMessageUrl( request, strMessageKey, messageArgs, null, nType );
    }

    private static String getMessageUrl( HttpServletRequest request, String strMessageKey, Object [ ] messageArgs, String strUrl, int nType )
    {
        Locale locale = ( AdminUserService.getAdminUser( request ) == null ) ? request.getLocale( ) : AdminUserService.getAdminUser( request ).getLocale( );
        String strText = I18nService.getLocalizedString( strMessageKey, locale );
        if ( messageArgs != null )
        {
            strText = MessageFormat.format( strText, messageArgs );
        }
        request.getSession( true ).setAttribute( SESSION_MESSAGE, new AdminMessage( strText, strUrl, nType ) );
        return MESSAGE_URL;
    }

    /**
     * @param request the request
     * @return the message kept for the message page, or null
     */
    public static AdminMessage getMessage( HttpServletRequest request )
    {
        return ( request.getSession( false ) == null ) ? null : (AdminMessage) request.getSession( false ).getAttribute( SESSION_MESSAGE );
    }
}
