// Stand-in for the framework core: a plugin as declared by a part (plugins/<name>.properties on the classpath).
package fr.paris.lutece.portal.service.plugin;

/**
 * A plugin of the webapp.
 */
public class Plugin
{
    private String _strName;

    /**
     * @return the plugin name
     */
    public String getName( )
    {
        return _strName;
    }

    /**
     * @param strName the plugin name
     */
    public void setName( String strName )
    {
        _strName = strName;
    }
}
