// Stand-in for the framework core: keeps a site message in the session and gives the URL of its page.
package fr.paris.lutece.portal.service.message;

import fr.paris.lutece.portal.service.i18n.I18nService;

import java.text.MessageFormat;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Site messages.
 */
public final class SiteMessageService
{
    private static final String SESSION_MESSAGE = "lutece_site_message";
    private static final String PARAMETER_SITE_MESSAGE = "page=message";

    private SiteMessageService( )
    {
    }

    /**
     * Keeps the message for the message page, then throws to hand the request over to it
     * @param request the request
     * @param strMessageKey the message key
     * @param messageArgs the message arguments, or null
     * @param strTitleKey the title key, or null
     * @param strUrl the URL the message leads to, or null
     * @param strTarget the target of that URL
     * @param nMessageType the message type
     * @param requestParameters the request parameters to post again
     * @param strBackUrl the back URL
     * @throws SiteMessageException always, once the message is kept
     */
    public static void setMessage( HttpServletRequest request, String strMessageKey, Object [ ] messageArgs, String strTitleKey, String strUrl,
            String strTarget, int nMessageType, Map<String, Object> requestParameters, String strBackUrl ) throws SiteMessageException
    {
        String strText = I18nService.getLocalizedString( strMessageKey, request.getLocale( ) );
        if ( messageArgs != null )
        {
            strText = MessageFormat.format( strText, messageArgs );
        }
        String strTitle = ( strTitleKey == null ) ? null : I18nService.getLocalizedString( strTitleKey, request.getLocale( ) );
        request.getSession( true ).setAttribute( SESSION_MESSAGE, new SiteMessage( strText, strTitle, nMessageType, requestParameters, strBackUrl ) );
        throw new SiteMessageException( );
    }

    /**
     * @param strRequestUrl the portal URL
     * @return the URL of the site message page
     */
    public static String setSiteMessageUrl( String strRequestUrl )
    {
        return strRequestUrl + ( strRequestUrl.contains( "?" ) ? "&" : "?" ) + PARAMETER_SITE_MESSAGE;
    }

    /**
     * @param request the request
     * @return the message kept for the message page, or null
     */
    public static SiteMessage getMessage( HttpServletRequest request )
    {
        return ( request.getSession( false ) == null ) ? null : (SiteMessage) request.getSession( false ).getAttribute( SESSION_MESSAGE );
    }
}
