// Stand-in for the framework core: a message kept for the admin message page.
package fr.paris.lutece.portal.service.message;

import java.io.Serializable;

/**
 * Message shown by the admin message page.
 */
public class AdminMessage implements Serializable
{
    private static final long serialVersionUID = 1L;
    private final String _strText;
    private final String _strUrl;
    private final int _nType;

    /**
     * Constructor
     * @param strText the localized text
     * @param strUrl the URL the message leads to (confirmation), or null
     * @param nType the message type
     */
    public AdminMessage( String strText, String strUrl, int nType )
    {
        _strText = strText;
        _strUrl = strUrl;
        _nType = nType;
    }

    /**
     * @return the localized text
     */
    public String getText( )
    {
        return _strText;
    }

    /**
     * @return the URL the message leads to, or null
     */
    public String getUrl( )
    {
        return _strUrl;
    }

    /**
     * @return the message type
     */
    public int getType( )
    {
        return _nType;
    }
}
