/*
 * Checks that a single send call through the messaging service reaches the push gateway bean in
 * the Spring context as one notification that keeps the tokens, title, body and data map it was
 * given.
 */
package fr.paris.lutece.modules.notificationstorepush.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.stubs.push.PushGatewayStandIn;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Sending a push notification through the configured push service
 */
public class MessagingServiceTest
{
    @Test
    public void testSend( ) throws Exception
    {
        // Two tokens go in one call, and the assertion below expects them back as one notification
        // rather than one per token.
        MessagingService.instance( ).send( List.of( "tok1", "tok2" ), "T", "B", Map.of( "k", "v" ) );
        PushGatewayStandIn gateway = (PushGatewayStandIn) SpringContextService.getBean( "stubs.pushGateway" );
        // The comparison relies on SentNotification's equals, so the expected list holds exactly
        // one entry built from the same four arguments.
        assertEquals( List.of( new PushGatewayStandIn.SentNotification( List.of( "tok1", "tok2" ), "T", "B", Map.of( "k", "v" ) ) ),
                gateway.getSentNotifications( ) );
    }
}
