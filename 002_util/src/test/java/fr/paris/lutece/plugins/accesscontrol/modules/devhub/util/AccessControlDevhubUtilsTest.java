package fr.paris.lutece.plugins.accesscontrol.modules.devhub.util;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.paris.lutece.portal.service.spring.SpringContextService;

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
        assertSame( SpringContextService.getBean( AccessControlDevhubUtils.BEAN_REQUEST_AUTHENTICATOR ), AccessControlDevhubUtils.getRequestAuthenticator( ) );
    }
}
