// Stand-in for the push gateway (the outside server that delivers notifications to mobile devices): it records every
// notification it is asked to send. conf/plugins/pushgateway_context.xml exposes it under the bean name the parts look
// up, through a JDK proxy of their push contract named as text, so this module needs no compile-time dependency on them.
package fr.paris.lutece.stubs.push;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Records the push notifications sent through a proxy of a contract of the form
 * send( List&lt;String&gt; registrationTokens, String title, String body, Map&lt;String, String&gt; metadata ).
 */
public class PushGatewayStandIn implements InvocationHandler
{
    private static final Logger LOGGER = Logger.getLogger( "lutece.push" );
    private final List<SentNotification> _listSent = Collections.synchronizedList( new ArrayList<>( ) );

    /**
     * A notification handed to the gateway.
     * @param registrationTokens the tokens of the target devices
     * @param title the title
     * @param body the body
     * @param metadata the data map
     */
    public record SentNotification( List<String> registrationTokens, String title, String body, Map<String, String> metadata )
    {
    }

    /**
     * @param contract the push contract of a part
     * @return an implementation of that contract that sends through this gateway
     */
    public Object proxy( Class<?> contract )
    {
        return Proxy.newProxyInstance( contract.getClassLoader( ), new Class<?>[] { contract }, this );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings( "unchecked" )
    public Object invoke( Object proxy, Method method, Object[] args ) throws Throwable
    {
        if ( method.getDeclaringClass( ) == Object.class )
        {
            return method.invoke( this, args );
        }
        SentNotification sent = new SentNotification( (List<String>) args [0], (String) args [1], (String) args [2], (Map<String, String>) args [3] );
        LOGGER.info( "push to " + sent.registrationTokens( ) + ": " + sent.title( ) );
        _listSent.add( sent );
        return null;
    }

    /**
     * @return the notifications sent so far, oldest first
     */
    public List<SentNotification> getSentNotifications( )
    {
        return new ArrayList<>( _listSent );
    }
}
