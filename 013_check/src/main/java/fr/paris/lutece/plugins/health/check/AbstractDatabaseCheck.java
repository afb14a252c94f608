package fr.paris.lutece.plugins.health.check;

import fr.paris.lutece.portal.service.database.AppConnectionService;

import java.sql.Connection;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;

/**
 * Database check: UP when a connection of the application's pool is valid.
 */
public abstract class AbstractDatabaseCheck implements HealthCheck
{
    private static final int VALIDATION_TIMEOUT_SECONDS = 2;

    /**
     * @return the name of the check
     */
    protected abstract String getCheckName( );

    /**
     * {@inheritDoc}
     */
    @Override
    public HealthCheckResponse call( )
    {
        boolean bValid;
        try ( Connection connection = AppConnectionService.getConnection( ) )
        {
            bValid = connection.isValid( VALIDATION_TIMEOUT_SECONDS );
        }
        catch( Exception e )
        {
            bValid = false;
        }
        return HealthCheckResponse.named( getCheckName( ) ).status( bValid ).build( );
    }
}
