package fr.paris.lutece.plugins.ctv.bo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as required, only when the named property holds the given value if a condition
 * is set.
 */
@Target( ElementType.FIELD )
@Retention( RetentionPolicy.RUNTIME )
public @interface Required
{
    /**
     * @return the name of the property the requirement depends on
     */
    String conditionalPropertyName( ) default "";

    /**
     * @return the value of that property that makes the field required
     */
    String conditionalPropertyValue( ) default "";
}
