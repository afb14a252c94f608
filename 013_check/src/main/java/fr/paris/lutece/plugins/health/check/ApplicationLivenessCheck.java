package fr.paris.lutece.plugins.health.check;

import fr.paris.lutece.portal.service.init.AppInit;

import jakarta.enterprise.context.ApplicationScoped;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.HealthCheckResponseBuilder;
import org.eclipse.microprofile.health.Liveness;

/**
 * Liveness check: reports the webapp loading flag and detects JVM-wide thread
 * deadlocks. Scope is purely JVM-local: it does not attempt to detect database
 * deadlocks or any other external dependency.
 */
@Liveness
@ApplicationScoped
public class ApplicationLivenessCheck implements HealthCheck
{
    private static final String HEALTHCHECK_NAME = "application-liveness";

    private static final String DATA_WEBAPP_LOADED = "webappLoaded";
    private static final String DATA_DEADLOCKED_THREADS = "deadlockedThreads";

    @Override
    public HealthCheckResponse call( )
    {
        boolean bLoaded = AppInit.isWebappSuccessfullyLoaded( );
        int nDeadlocked = countDeadlockedThreads( ManagementFactory.getThreadMXBean( ) );
        HealthCheckResponseBuilder builder = HealthCheckResponse.named( HEALTHCHECK_NAME )
                .withData( DATA_WEBAPP_LOADED, bLoaded )
                .withData( DATA_DEADLOCKED_THREADS, nDeadlocked );
        // Down when the webapp has not loaded or when even one thread is deadlocked; both values
        // are reported either way.
        return builder.status( bLoaded && nDeadlocked == 0 ).build( );
    }

    /**
     * Counts thread ids, so a deadlock cycle between two threads reports 2.
     */
    static int countDeadlockedThreads( final ThreadMXBean threadMXBean )
    {
        // Include ownable synchronizers in the detection when the JVM supports it
        long [ ] ids = threadMXBean.isSynchronizerUsageSupported( ) ? threadMXBean.findDeadlockedThreads( ) : threadMXBean
                .findMonitorDeadlockedThreads( );
        // Both detection methods return null rather than an empty array when no thread is
        // deadlocked, so null counts as zero.
        return ids == null ? 0 : ids.length;
    }
}
