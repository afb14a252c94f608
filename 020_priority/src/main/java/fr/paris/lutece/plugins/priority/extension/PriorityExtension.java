package fr.paris.lutece.plugins.priority.extension;

import fr.paris.lutece.plugins.priority.annotation.LutecePriority;
import fr.paris.lutece.plugins.priority.annotation.PriorityLiteral;

import jakarta.enterprise.event.Observes;
import jakarta.enterprise.inject.spi.Extension;
import jakarta.enterprise.inject.spi.ProcessAnnotatedType;
import jakarta.enterprise.inject.spi.WithAnnotations;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Implements the CDI extension for Lutece to use
 * {@link jakarta.annotation.Priority @Priority} on beans annotated with
 * {@link fr.paris.lutece.plugins.priority.annotation.LutecePriority @LutecePriority}.
 * 
 * The priority is read from the configuration property named by the
 * annotation and is only applied when it is positive.
 */
public class PriorityExtension implements Extension
{
    public void prioritize( @Observes @WithAnnotations( LutecePriority.class ) ProcessAnnotatedType<?> pat )
    {
            Config config = ConfigProvider.getConfig( );
            String priorityPropertyName = pat.getAnnotatedType( ).getAnnotation( LutecePriority.class ).value( );
            // A missing property yields null and leaves the type unchanged. A value that cannot
            // convert to Integer makes getOptionalValue throw.
            Integer priority = config.getOptionalValue( priorityPropertyName, Integer.class ).orElse( null );
            // Zero and negative values add no @Priority.
            if ( null != priority && 0 < priority )
            {
                // The container then treats the type as declaring @Priority itself.
                pat.configureAnnotatedType( ).add( PriorityLiteral.of( priority ) );
            }
    }

}
