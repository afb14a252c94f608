// Stand-in for the framework core: a message kept for the site message page.
package fr.paris.lutece.portal.service.message;

import java.io.Serializable;
import java.util.Map;

/**
 * Message shown by the site message page.
 */
public class SiteMessage implements Serializable
{
    /** Stop message: the user may not go on */
    public static final int TYPE_STOP = 5;
    private static final long serialVersionUID = 1L;
    private final String _strText;
    private final String _strTitle;
    private final int _nType;
    private final Map<String, Object> _mapRequestParameters;
    private final String _strBackUrl;

    /**
     * Constructor
     * @param strText the localized text
     * @param strTitle the localized title
     * @param nType the message type
     * @param mapRequestParameters the parameters to post again
     * @param strBackUrl the back URL
     */
    public SiteMessage( String strText, String strTitle, int nType, Map<String, Object> mapRequestParameters, String strBackUrl )
    {
        _strText = strText;
        _strTitle = strTitle;
        _nType = nType;
        _mapRequestParameters = mapRequestParameters;
        _strBackUrl = strBackUrl;
    }

    /**
     * @return the localized text
     */
    public String getText( )
    {
        return _strText;
    }

    /**
     * @return the localized title
     */
    public String getTitle( )
    {
        return _strTitle;
    }

    /**
     * @return the message type
     */
    public int getType( )
    {
        return _nType;
    }

    /**
     * @return the request parameters
     */
    public Map<String, Object> getRequestParameters( )
    {
        return _mapRequestParameters;
    }

    /**
     * @return the back URL
     */
    public String getBackUrl( )
    {
        return _strBackUrl;
    }
}
