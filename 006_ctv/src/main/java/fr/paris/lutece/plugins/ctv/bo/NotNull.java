/*
 * Runtime-retained annotation naming an optional conditional property and value; it declares no
 * target restriction.
 */
package fr.paris.lutece.plugins.ctv.bo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME )
public @interface NotNull {
	String conditionalPropertyName( ) default "";
	String conditionalPropertyValue( ) default "";
}
