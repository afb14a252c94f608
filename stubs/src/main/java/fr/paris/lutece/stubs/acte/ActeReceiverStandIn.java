// Stand-in for the outside receiver of the acts of 019_ods (the control authority's platform, to which the automatic
// transmission sends each act): it records every act it receives and answers with an acknowledgement.
// conf/plugins/actereceiver_context.xml exposes it under the bean name the part looks up, through a JDK proxy of the
// part's contract named as text, so this module needs no compile-time dependency on it.
package fr.paris.lutece.stubs.acte;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * Records the acts sent through a proxy of a contract of the form
 * String transmettre( String reference, String objet, String nomFichier, byte[] donnees ), returning "AR-" and the
 * rank of the act received.
 */
public class ActeReceiverStandIn implements InvocationHandler
{
    private static final Logger LOGGER = Logger.getLogger( "lutece.actes" );
    private final List<ReceivedActe> _listReceived = Collections.synchronizedList( new ArrayList<>( ) );

    /**
     * An act handed to the receiver.
     * @param reference the reference of the act
     * @param objet its subject
     * @param nomFichier the file name of its document
     * @param donnees the content of its document
     */
    public record ReceivedActe( String reference, String objet, String nomFichier, byte [ ] donnees )
    {
    }

    /**
     * @param contract the transmission contract of the part
     * @return an implementation of that contract that sends to this receiver
     */
    public Object proxy( Class<?> contract )
    {
        return Proxy.newProxyInstance( contract.getClassLoader( ), new Class<?>[] { contract }, this );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object invoke( Object proxy, Method method, Object[] args ) throws Throwable
    {
        if ( method.getDeclaringClass( ) == Object.class )
        {
            return method.invoke( this, args );
        }
        ReceivedActe received = new ReceivedActe( (String) args [0], (String) args [1], (String) args [2], (byte [ ]) args [3] );
        LOGGER.info( "act received: " + received.reference( ) + " (" + received.nomFichier( ) + ", " + received.donnees( ).length + " bytes)" );
        synchronized( _listReceived )
        {
            _listReceived.add( received );
            return "AR-" + _listReceived.size( );
        }
    }

    /**
     * @return the acts received so far, oldest first
     */
    public List<ReceivedActe> getReceivedActes( )
    {
        return new ArrayList<>( _listReceived );
    }
}
