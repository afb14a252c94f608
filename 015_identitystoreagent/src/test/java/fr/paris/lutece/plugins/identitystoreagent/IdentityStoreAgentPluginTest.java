/*
 * Checks that IdentityStoreAgentPlugin.getPlugin returns an instance of that class whose name
 * equals its PLUGIN_NAME constant.
 */
package fr.paris.lutece.plugins.identitystoreagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.portal.service.plugin.Plugin;

import org.junit.jupiter.api.Test;

/**
 * Getting the plugin declared by the part
 */
public class IdentityStoreAgentPluginTest
{
    @Test
    public void testGetPlugin( )
    {
        Plugin plugin = IdentityStoreAgentPlugin.getPlugin( );
        assertTrue( plugin instanceof IdentityStoreAgentPlugin );
        assertEquals( IdentityStoreAgentPlugin.PLUGIN_NAME, plugin.getName( ) );
    }
}
