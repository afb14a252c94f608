// Stand-in for the framework core: the HTML that a template gave.
package fr.paris.lutece.util.html;

/**
 * A filled template.
 */
public class HtmlTemplate
{
    private final String _strHtml;

    /**
     * Constructor
     * @param strHtml the HTML
     */
    public HtmlTemplate( String strHtml )
    {
        _strHtml = strHtml;
    }

    /**
     * @return the HTML
     */
    public String getHtml( )
    {
        return _strHtml;
    }
}
