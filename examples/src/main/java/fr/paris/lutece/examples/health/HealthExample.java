package fr.paris.lutece.examples.health;

import fr.paris.lutece.plugins.health.check.ApplicationLivenessCheck;
import fr.paris.lutece.plugins.health.check.DatabaseReadinessCheck;
import fr.paris.lutece.plugins.health.check.WebappStartupCheck;
import fr.paris.lutece.portal.service.init.AppInit;

import io.smallrye.health.AsyncHealthCheckFactory;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.registry.HealthRegistries;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * Example of the check part: starts the webapp (the core stand-in) on the database server at the given host and port,
 * then a CDI container holding the part's checks and SmallRye Health, and prints the liveness, readiness and startup
 * reports.
 * Arguments: dbHost dbPort.
 */
public final class HealthExample
{
    private HealthExample( )
    {
    }

    /**
     * Runs the example
     * @param args dbHost dbPort
     */
    public static void main( String [ ] args )
    {
        if ( args.length != 2 )
        {
            System.err.println( "Usage: dbHost dbPort" );
            System.exit( 1 );
        }
        System.setProperty( "db.host", args [0] );
        System.setProperty( "db.port", args [1] );
        System.setProperty( "db.name", "check" );
        AppInit.initServices( );
        try ( WeldContainer container = new Weld( ).disableDiscovery( )
                .addBeanClasses( ApplicationLivenessCheck.class, WebappStartupCheck.class, DatabaseReadinessCheck.class, SmallRyeHealthReporter.class,
                        AsyncHealthCheckFactory.class, HealthRegistries.class )
                .initialize( ) )
        {
            SmallRyeHealthReporter reporter = container.select( SmallRyeHealthReporter.class ).get( );
            System.out.println( "live:    " + reporter.getLiveness( ).getPayload( ) );
            System.out.println( "ready:   " + reporter.getReadiness( ).getPayload( ) );
            System.out.println( "started: " + reporter.getStartup( ).getPayload( ) );
        }
    }
}
