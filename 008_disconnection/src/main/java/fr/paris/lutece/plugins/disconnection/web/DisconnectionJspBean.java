package fr.paris.lutece.plugins.disconnection.web;

import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.portal.web.user.attribute.AttributeJspBean;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.util.JSONBuilder;

/**
 * Provides the connection state as JSON
 * 
 */
public class DisconnectionJspBean extends AttributeJspBean
{
	
	/** The Constant RIGHT_CONSULTE_STATE. */
    public static final String RIGHT_CONSULTE_STATE = "REFERENTIEL_DISCONNECTION";
    
    /**
     * JSON keys
     */
    private static final String KEY_IS_CONNECTED = "isConnected";
    
    
    /**
     * Get state
     * @param request The HTTP request
     * @param response The HTTP response
     */
    public void getState( HttpServletRequest request, HttpServletResponse response )
    {
        try {
			JSONBuilder jsonBuilder = new JSONBuilder( response.getWriter() );
			response.setContentType( "application/json" );
			// Always writes {"isConnected":true}, so any request that reaches this method reads as
			// connected.
			jsonBuilder.object( ).key( KEY_IS_CONNECTED ).value( true ).endObject( );
		} catch (IOException e) {
			// Only getWriter can throw here, so a failure is logged and the response goes out with
			// no JSON body.
			AppLogService.error(e);
		}
    }
    
}
