package fr.paris.lutece.plugins.disconnection.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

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
    public void testWriterFailureSetsNoContentType( )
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
}
