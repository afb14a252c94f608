package fr.paris.lutece.tools.migration.business.task;

import fr.paris.lutece.tools.migration.business.DbConnection;

import java.util.Collection;
import java.util.HashMap;

import javax.sql.RowSet;

/**
 * This class provides the business methods for db cleaning task
 *
 */
public class DbCleaningTaskHome
{
    /**
     * DataBase Access Object
     */
    private static DbCleaningTaskDAO _dao = DbCleaningTaskDAO.getInstance(  );

    /**
     * Create the select query with parameters and pk fields and return a CachedRowSet object
     * @param strTableName Table name
     * @param strColName Column name
     * @param listPrimaryKeys List of primary key
     * @param dbConnection Database connection
     * @return CachedRowSet object
     */
    public static RowSet loadRowSet( String strTableName, String strColName, Collection<String> listPrimaryKeys,
        DbConnection dbConnection )
    {
        // The rowset columns are the named column followed by the primary keys, in the
        // collection's order.
        return _dao.selectRowSet( strTableName, strColName, listPrimaryKeys, dbConnection );
    }

    /**
     * Update rowset values
     * @param rowSet CachedRowSet
     * @param dbConnection Database connection
     */
    public static void storeRowSet( RowSet rowSet, DbConnection dbConnection )
    {
        // Any RowSet that is not a CachedRowSet fails with ClassCastException in the DAO.
        _dao.updateRowSet( rowSet, dbConnection );
    }

    /**
     * Select a single value in Db
     * @param strTableName Table name
     * @param strColName Column name
     * @param listPrimaryKeys Primary key list
     * @param dbConnection Database connection
     * @return StringBuffer Value
     */
    public static StringBuffer selectRow( String strTableName, String strColName, HashMap<String, String> listPrimaryKeys,
        DbConnection dbConnection )
    {
        // Returns null when no row matches the given key values.
        return _dao.selectRow( strTableName, strColName, listPrimaryKeys, dbConnection );
    }

    /**
     * Update a single value in Db
     * @param strTableName Table name
     * @param strColName Column name
     * @param sbValue StringBuffer value
     * @param listPrimaryKeys Primary key list
     * @param dbConnection Database connection
     */
    public static void updateRow( String strTableName, String strColName, StringBuffer sbValue,
        HashMap<String, String> listPrimaryKeys, DbConnection dbConnection )
    {
        // Key values are matched by equality and joined with AND. Every matching row gets the
        // value.
        _dao.updateRow( strTableName, strColName, sbValue, listPrimaryKeys, dbConnection );
    }
}
