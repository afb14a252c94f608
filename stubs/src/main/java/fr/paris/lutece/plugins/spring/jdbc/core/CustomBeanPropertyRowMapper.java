// Stand-in for the framework library class fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper:
// Spring's BeanPropertyRowMapper with NULL columns mapped to the default value of primitive properties.
package fr.paris.lutece.plugins.spring.jdbc.core;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * Maps each row column to the bean property of the same name (snake_case or camelCase), a NULL
 * column giving 0 or false for a primitive property.
 *
 * @param <T>
 *            the mapped bean type
 */
public class CustomBeanPropertyRowMapper<T> extends BeanPropertyRowMapper<T>
{
    /**
     * Builds a mapper for the bean class
     *
     * @param mappedClass
     *            the bean class
     */
    public CustomBeanPropertyRowMapper( Class<T> mappedClass )
    {
        super( mappedClass );
        setPrimitivesDefaultedForNullValue( true );
    }

    /**
     * Builds a mapper for the bean class
     *
     * @param <T>
     *            the mapped bean type
     * @param mappedClass
     *            the bean class
     * @return the mapper
     */
    public static <T> CustomBeanPropertyRowMapper<T> newInstance( Class<T> mappedClass )
    {
        return new CustomBeanPropertyRowMapper<>( mappedClass );
    }

    /**
     * Builds a mapper for the bean class read from the named table; columns are matched by name
     * alone, so the table name only documents the call
     *
     * @param <T>
     *            the mapped bean type
     * @param mappedClass
     *            the bean class
     * @param strTableName
     *            the table the row comes from
     * @return the mapper
     */
    public static <T> CustomBeanPropertyRowMapper<T> newInstance( Class<T> mappedClass, String strTableName )
    {
        return new CustomBeanPropertyRowMapper<>( mappedClass );
    }
}
