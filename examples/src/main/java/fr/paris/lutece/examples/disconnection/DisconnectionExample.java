package fr.paris.lutece.examples.disconnection;

import fr.paris.lutece.plugins.disconnection.service.DisconnectionPlugin;
import fr.paris.lutece.plugins.disconnection.web.DisconnectionJspBean;
import fr.paris.lutece.portal.service.plugin.PluginService;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Example of the disconnection part: prints the plugin the part declares, then does what the admin page's poll does
 * (a request to DisconnectionJspBean.getState) and prints the answer's content type and body.
 * Arguments: none.
 */
public final class DisconnectionExample
{
    private DisconnectionExample( )
    {
    }

    /**
     * Runs the example
     * @param args none
     * @throws Exception if the answer cannot be read
     */
    public static void main( String [ ] args ) throws Exception
    {
        System.out.println( "plugin " + DisconnectionPlugin.PLUGIN_NAME + ": " + PluginService.getPlugin( DisconnectionPlugin.PLUGIN_NAME ).getClass( ).getName( ) );
        MockHttpServletResponse response = new MockHttpServletResponse( );
        new DisconnectionJspBean( ).getState( new MockHttpServletRequest( "GET", "/jsp/admin/plugins/disconnection/GetState.jsp" ), response );
        System.out.println( response.getContentType( ) + " " + response.getContentAsString( ) );
    }
}
