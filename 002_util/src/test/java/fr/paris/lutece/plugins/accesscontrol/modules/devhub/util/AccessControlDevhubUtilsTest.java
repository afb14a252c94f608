package fr.paris.lutece.plugins.accesscontrol.modules.devhub.util;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

/**
 * Getting the module's request authenticator from its context
 */
public class AccessControlDevhubUtilsTest
{
    @Test
    public void testGetRequestAuthenticator( )
    {
        assertNotNull( AccessControlDevhubUtils.getRequestAuthenticator( ) );
    }
}
