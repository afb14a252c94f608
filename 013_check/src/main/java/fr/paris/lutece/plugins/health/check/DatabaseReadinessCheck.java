/*
 * Registers an application-scoped readiness check whose behaviour comes from the inherited base
 * class, supplying only the check name.
 */
package fr.paris.lutece.plugins.health.check;

import jakarta.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.health.Readiness;

@Readiness
@ApplicationScoped
public class DatabaseReadinessCheck extends AbstractDatabaseCheck
{
    /**
     * {@inheritDoc}
     */
    @Override
    protected String getCheckName( )
    {
        return "database-readiness";
    }
}
