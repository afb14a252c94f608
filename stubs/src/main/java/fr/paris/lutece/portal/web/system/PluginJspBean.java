// Stand-in for the framework core: base of the system page beans of a plugin.
package fr.paris.lutece.portal.web.system;

import java.util.Locale;

/**
 * System page bean.
 */
public class PluginJspBean
{
    /**
     * @return the locale of the page
     */
    public Locale getLocale( )
    {
        return Locale.getDefault( );
    }

    /**
     * @param strContent the page content
     * @return the page (the content as is)
     */
    public String getAdminPage( String strContent )
    {
        return strContent;
    }
}
