/*
 * Exercises the health checks in a Weld SE container holding only the listed bean classes and the
 * SmallRye reporter. The database is first pointed at a closed port, so startup, liveness and
 * readiness must report DOWN. The port property is then cleared and the services restarted, so all
 * three must report UP. A second test drives the deadlock count of the liveness check through
 * proxied ThreadMXBean instances, one for each way the bean reports deadlocks.
 */
package fr.paris.lutece.plugins.health.check;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.portal.service.init.AppInit;

import io.smallrye.health.AsyncHealthCheckFactory;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.registry.HealthRegistries;

import jakarta.json.JsonObject;

import java.io.IOException;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.Test;

class HealthChecksTest
{
    @Test
    void reportsTheWebappAndItsDatabaseDownThenUp( ) throws IOException
    {
        // Set once, before either initServices call, so the two runs differ only by the port
        // property.
        System.setProperty( "db.name", "check" );
        // With discovery disabled, only these classes become beans, so each payload holds a single
        // check and the helper can read it at index 0.
        try ( WeldContainer container = new Weld( ).disableDiscovery( )
                .addBeanClasses( ApplicationLivenessCheck.class, WebappStartupCheck.class, DatabaseReadinessCheck.class, SmallRyeHealthReporter.class,
                        AsyncHealthCheckFactory.class, HealthRegistries.class )
                .initialize( ) )
        {
            SmallRyeHealthReporter reporter = container.select( SmallRyeHealthReporter.class ).get( );
            String strClosedPort;
            // Port 0 makes the system pick a free port; closing the socket at the end of the block
            // leaves a port that nothing listens on, so the database connection must fail.
            try ( ServerSocket socket = new ServerSocket( 0 ) )
            {
                strClosedPort = String.valueOf( socket.getLocalPort( ) );
            }
            System.setProperty( "db.port", strClosedPort );
            AppInit.initServices( );
            // With the closed port, the startup check is expected to carry the failure in its
            // data: a cause naming the port and details starting with a java.sql exception class
            // name.
            JsonObject startup = check( reporter.getStartup( ).getPayload( ), "webappSuccessfullyLoaded-startup", "DOWN" );
            assertTrue( startup.getJsonObject( "data" ).getString( "cause" ).contains( strClosedPort ) );
            assertTrue( startup.getJsonObject( "data" ).getString( "details" ).startsWith( "java.sql." ) );
            JsonObject liveness = check( reporter.getLiveness( ).getPayload( ), "application-liveness", "DOWN" );
            // Liveness is DOWN here because the webapp did not load, as the webappLoaded flag
            // shows.
            assertFalse( liveness.getJsonObject( "data" ).getBoolean( "webappLoaded" ) );
            check( reporter.getReadiness( ).getPayload( ), "database-readiness", "DOWN" );

            // Without the port override, reinitialising must bring every check UP, and the startup
            // check then carries no data object at all.
            System.clearProperty( "db.port" );
            AppInit.initServices( );
            assertFalse( check( reporter.getStartup( ).getPayload( ), "webappSuccessfullyLoaded-startup", "UP" ).containsKey( "data" ) );
            liveness = check( reporter.getLiveness( ).getPayload( ), "application-liveness", "UP" );
            assertEquals( 0, liveness.getJsonObject( "data" ).getInt( "deadlockedThreads" ) );
            check( reporter.getReadiness( ).getPayload( ), "database-readiness", "UP" );
        }
    }

    /**
     * Asserts both the overall status and the name and status of the first check entry, then
     * returns that entry so callers can inspect its data.
     */
    private static JsonObject check( JsonObject payload, String strName, String strStatus )
    {
        assertEquals( strStatus, payload.getString( "status" ) );
        JsonObject check = payload.getJsonArray( "checks" ).getJsonObject( 0 );
        assertEquals( strName, check.getString( "name" ) );
        assertEquals( strStatus, check.getString( "status" ) );
        return check;
    }

    /**
     * A synchronizer-aware bean reporting ids 3 and 4 gives 2, a monitor-only bean reporting id 5
     * gives 1, and a null array means no deadlock and gives 0.
     */
    @Test
    void countsTheThreadsOfEachKindOfDeadlock( )
    {
        assertEquals( 2, ApplicationLivenessCheck.countDeadlockedThreads( threadBean( true, new long [ ] { 3, 4 } ) ) );
        assertEquals( 1, ApplicationLivenessCheck.countDeadlockedThreads( threadBean( false, new long [ ] { 5 } ) ) );
        assertEquals( 0, ApplicationLivenessCheck.countDeadlockedThreads( threadBean( true, null ) ) );
    }

    private static ThreadMXBean threadBean( boolean bSynchronizers, long [ ] ids )
    {
        // The proxy answers only these three methods and throws for any other, so the count fails
        // if it calls anything else. The ids come from findDeadlockedThreads when synchronizers
        // are supported, and from findMonitorDeadlockedThreads otherwise.
        return (ThreadMXBean) Proxy.newProxyInstance( ThreadMXBean.class.getClassLoader( ), new Class<?> [ ] { ThreadMXBean.class }, ( p, m, a ) -> {
            switch( m.getName( ) )
            {
                case "isSynchronizerUsageSupported":
                    return bSynchronizers;
                case "findDeadlockedThreads":
                    return bSynchronizers ? ids : null;
                case "findMonitorDeadlockedThreads":
                    return bSynchronizers ? null : ids;
                default:
                    throw new UnsupportedOperationException( m.getName( ) );
            }
        } );
    }
}
