// Stand-in for the framework core: a site page (content, title, path label).
package fr.paris.lutece.portal.web.xpages;

/**
 * Site page.
 */
public class XPage
{
    private String _strContent;
    private String _strTitle;
    private String _strPathLabel;

    /**
     * @return the HTML content
     */
    public String getContent( )
    {
        return _strContent;
    }

    /**
     * @param strContent the HTML content
     */
    public void setContent( String strContent )
    {
        _strContent = strContent;
    }

    /**
     * @return the title
     */
    public String getTitle( )
    {
        return _strTitle;
    }

    /**
     * @param strTitle the title
     */
    public void setTitle( String strTitle )
    {
        _strTitle = strTitle;
    }

    /**
     * @return the path label
     */
    public String getPathLabel( )
    {
        return _strPathLabel;
    }

    /**
     * @param strPathLabel the path label
     */
    public void setPathLabel( String strPathLabel )
    {
        _strPathLabel = strPathLabel;
    }
}
