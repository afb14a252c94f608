package fr.paris.lutece.plugins.ctv.dao;

import java.util.List;

/**
 * Access to simple objects of one table.
 */
public interface ISimpleDAO<T>
{
    /**
     * Inserts an object
     */
    void insert( T object );

    /**
     * Objects whose column holds the value
     */
    List<T> findByColumn( String column, String value );

    /**
     * Updates an object
     */
    void update( T object );

    /**
     * Object by id, or null
     */
    T findByID( int id );
}
