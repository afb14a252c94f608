package fr.paris.lutece.examples.identitystoreagent;

import fr.paris.lutece.plugins.identitystoreagent.IdentityStoreAgentPlugin;
import fr.paris.lutece.portal.service.plugin.Plugin;

/**
 * Example of the identitystoreagent part: gets the part's plugin from the plugin service, where the part declares
 * it, and prints its name and class.
 * Arguments: none.
 */
public final class IdentityStoreAgentExample
{
    private IdentityStoreAgentExample( )
    {
    }

    /**
     * Runs the example
     * @param args none
     */
    public static void main( String [ ] args )
    {
        Plugin plugin = IdentityStoreAgentPlugin.getPlugin( );
        System.out.println( plugin.getName( ) + ": " + plugin.getClass( ).getName( ) );
    }
}
