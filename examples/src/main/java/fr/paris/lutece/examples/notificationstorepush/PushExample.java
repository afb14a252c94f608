package fr.paris.lutece.examples.notificationstorepush;

import fr.paris.lutece.modules.notificationstorepush.service.MessagingService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.stubs.push.PushGatewayStandIn;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Example of the notificationstorepush part: sends a push notification through MessagingService, whose push service
 * (Spring bean notificationstorepush.messagingService) is the recording push gateway stand-in, then prints what the
 * gateway was asked to send.
 * Arguments: token[,token...] title body [key=value ...]
 */
public final class PushExample
{
    private PushExample( )
    {
    }

    /**
     * Runs the example
     * @param args token[,token...] title body [key=value ...]
     * @throws Exception if the notification could not be sent
     */
    public static void main( String [ ] args ) throws Exception
    {
        if ( args.length < 3 )
        {
            System.err.println( "Usage: token[,token...] title body [key=value ...]" );
            System.exit( 1 );
        }
        List<String> listTokens = Arrays.asList( args [0].split( "," ) );
        Map<String, String> metadata = new LinkedHashMap<>( );
        for ( int i = 3; i < args.length; i++ )
        {
            String [ ] pair = args [i].split( "=", 2 );
            metadata.put( pair [0], pair.length > 1 ? pair [1] : "" );
        }
        MessagingService.instance( ).send( listTokens, args [1], args [2], metadata );

        PushGatewayStandIn gateway = (PushGatewayStandIn) SpringContextService.getBean( "stubs.pushGateway" );
        for ( PushGatewayStandIn.SentNotification sent : gateway.getSentNotifications( ) )
        {
            System.out.println( "sent to " + sent.registrationTokens( ) + ": title=" + sent.title( ) + ", body=" + sent.body( ) + ", data="
                    + sent.metadata( ) );
        }
    }
}
