package fr.paris.lutece.plugins.disconnection.service;

import fr.paris.lutece.portal.service.plugin.PluginDefaultImplementation;

/**
 * Plugin for disconnection
 */
public class DisconnectionPlugin extends PluginDefaultImplementation
{
    // Name
    public static final String PLUGIN_NAME = "disconnection";
}
