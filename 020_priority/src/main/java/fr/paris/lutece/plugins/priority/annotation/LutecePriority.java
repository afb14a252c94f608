package fr.paris.lutece.plugins.priority.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Lutece CDI bean whose priority is read from configuration.
 * <p>
 * The purpose is to separate the annotation from the configured priority.
 * </p>
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface LutecePriority
{
    /**
     * The property that determines the priority for this bean.
     * 
     * @return
     *      The name of the property that determines the priority for this bean.
     */
    String value( );
}
