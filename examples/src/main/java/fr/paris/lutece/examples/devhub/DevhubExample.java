package fr.paris.lutece.examples.devhub;

import fr.paris.lutece.plugins.accesscontrol.modules.devhub.util.AccessControlDevhubUtils;
import fr.paris.lutece.util.signrequest.AbstractPrivateKeyAuthenticator;

/**
 * Example of the access-control devhub part (002_util): gets the module's request authenticator, declared as bean
 * accesscontrol-devhub.requestAuthenticator in the module's own Spring context, and prints its class.
 * Arguments: none.
 */
public final class DevhubExample
{
    private DevhubExample( )
    {
    }

    /**
     * Runs the example
     * @param args none
     */
    public static void main( String [ ] args )
    {
        AbstractPrivateKeyAuthenticator authenticator = AccessControlDevhubUtils.getRequestAuthenticator( );
        System.out.println( AccessControlDevhubUtils.BEAN_REQUEST_AUTHENTICATOR + " -> " + authenticator.getClass( ).getName( ) );
    }
}
