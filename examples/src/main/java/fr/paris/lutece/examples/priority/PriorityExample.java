package fr.paris.lutece.examples.priority;

import fr.paris.lutece.plugins.priority.annotation.LutecePriority;

import jakarta.enterprise.inject.Alternative;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * Example of the priority part: sets the given configuration properties (system properties, read through MicroProfile
 * Config), starts a CDI container with the part's extension and three senders (a default one and two alternatives whose
 * priority is read from the keys example.priority.mail and example.priority.sms), and prints the sender that resolves.
 * The part's extension is registered by its META-INF/services file, as in the host.
 * Arguments: [key=value ...].
 */
public final class PriorityExample
{
    private PriorityExample( )
    {
    }

    /**
     * A sender of notifications
     */
    public interface Sender
    {
    }

    /**
     * The sender used when no alternative is enabled
     */
    public static class DefaultSender implements Sender
    {
    }

    /**
     * Alternative sender, with a priority read from example.priority.mail
     */
    @Alternative
    @LutecePriority( "example.priority.mail" )
    public static class MailSender implements Sender
    {
    }

    /**
     * Alternative sender, with a priority read from example.priority.sms
     */
    @Alternative
    @LutecePriority( "example.priority.sms" )
    public static class SmsSender implements Sender
    {
    }

    /**
     * Runs the example
     * @param args key=value pairs
     */
    public static void main( String [ ] args )
    {
        for ( String strArg : args )
        {
            String [ ] keyValue = strArg.split( "=", 2 );
            System.setProperty( keyValue [0], keyValue [1] );
        }
        try ( WeldContainer container = new Weld( ).addBeanClasses( DefaultSender.class, MailSender.class, SmsSender.class ).initialize( ) )
        {
            System.out.println( "Sender resolved: " + container.select( Sender.class ).get( ).getClass( ).getSimpleName( ) );
        }
    }
}
