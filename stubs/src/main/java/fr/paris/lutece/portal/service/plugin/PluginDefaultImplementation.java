// Stand-in for the framework core: the plugin class used when a plugin has no behaviour of its own.
package fr.paris.lutece.portal.service.plugin;

/**
 * Default plugin implementation.
 */
public class PluginDefaultImplementation extends Plugin
{
}
