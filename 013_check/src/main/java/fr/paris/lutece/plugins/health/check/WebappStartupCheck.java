/*
 * Reports, as a startup check, whether the webapp finished loading successfully; when it did not,
 * the response is DOWN and carries whatever failure cause and details the loader recorded.
 */
package fr.paris.lutece.plugins.health.check;

import fr.paris.lutece.portal.service.init.AppInit;

import jakarta.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.HealthCheckResponseBuilder;
import org.eclipse.microprofile.health.Startup;

@Startup
@ApplicationScoped
public class WebappStartupCheck implements HealthCheck
{
    private static final String HEALTHCHECK_NAME = "webappSuccessfullyLoaded-startup";

    /**
     * {@inheritDoc}
     */
    @Override
    public HealthCheckResponse call( )
    {
        HealthCheckResponseBuilder builder = HealthCheckResponse.named( HEALTHCHECK_NAME );
        boolean loaded = AppInit.isWebappSuccessfullyLoaded( );
        builder.status( loaded );
        // Failure data is attached only when loading failed, so a healthy response carries no data
        // entries.
        if ( !loaded )
        {
            String cause = AppInit.getLoadingFailureCause( );
            String details = AppInit.getLoadingFailureDetails( );
            // Each key is added only when its value is non-null, so a missing cause or missing
            // details simply leaves that key out.
            if ( cause != null )
            {
                builder.withData( "cause", cause );
            }
            if ( details != null )
            {
                builder.withData( "details", details );
            }
        }
        return builder.build( );
    }
}
