/*
 * Defines the plugin class and a static accessor that looks up the registered plugin through the
 * portal's plugin service by a fixed name.
 */
package fr.paris.lutece.plugins.identitystoreagent;

import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginDefaultImplementation;
import fr.paris.lutece.portal.service.plugin.PluginService;

public class IdentityStoreAgentPlugin extends PluginDefaultImplementation
{
    /**
     * getPlugin uses this name as its lookup key.
     */
    public static final String PLUGIN_NAME = "identitystoreagent";

    public static Plugin getPlugin(  )
    {
        return PluginService.getPlugin( PLUGIN_NAME );
    }
}
