/*
 * Fetches the request authenticator bean from the Lutece Spring context by a fixed id through a
 * static accessor.
 */
package fr.paris.lutece.plugins.accesscontrol.modules.devhub.util;

import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.util.signrequest.AbstractPrivateKeyAuthenticator;

public final class AccessControlDevhubUtils {

	public static final String BEAN_REQUEST_AUTHENTICATOR = "accesscontrol-devhub.requestAuthenticator";
	
    public static AbstractPrivateKeyAuthenticator getRequestAuthenticator( )
    {
        // The cast throws ClassCastException if the bean under this id is not an
        // AbstractPrivateKeyAuthenticator.
        return (AbstractPrivateKeyAuthenticator) SpringContextService.getBean( BEAN_REQUEST_AUTHENTICATOR );
    }
}
