package fr.paris.lutece.plugins.disconnection.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.disconnection.service.DisconnectionPlugin;
import fr.paris.lutece.portal.service.plugin.PluginService;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Polling the back-office session state
 */
public class DisconnectionJspBeanTest
{
    @Test
    public void testGetState( ) throws Exception
    {
        MockHttpServletResponse response = new MockHttpServletResponse( );
        new DisconnectionJspBean( ).getState( new MockHttpServletRequest( ), response );
        assertEquals( "application/json", response.getContentType( ) );
        assertEquals( "{\"isConnected\":true}", response.getContentAsString( ) );
    }

    @Test
    public void testWriterFailureIsLogged( )
    {
        MockHttpServletResponse response = new MockHttpServletResponse( )
        {
            @Override
            public PrintWriter getWriter( ) throws UnsupportedEncodingException
            {
                throw new UnsupportedEncodingException( "no writer" );
            }
        };
        new DisconnectionJspBean( ).getState( new MockHttpServletRequest( ), response );
        assertNull( response.getContentType( ) );
    }

    @Test
    public void testPluginDeclared( )
    {
        assertTrue( PluginService.getPlugin( DisconnectionPlugin.PLUGIN_NAME ) instanceof DisconnectionPlugin );
    }
}
