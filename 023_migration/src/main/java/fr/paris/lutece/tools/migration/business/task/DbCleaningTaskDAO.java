package fr.paris.lutece.tools.migration.business.task;

import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.util.AppLogService;
import fr.paris.lutece.util.sql.DAOUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;

import javax.sql.RowSet;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * This class provides the DAO for db cleaning tasks
 *
 */
public final class DbCleaningTaskDAO
{

    /**
     * Instance
     */
    private static DbCleaningTaskDAO _dao = new DbCleaningTaskDAO(  );

    /**
     * Private constructor
     */
    private DbCleaningTaskDAO(  )
    {
    }

    /**
     * Get instance of the class
     * @return Instance of the class
     */
    static DbCleaningTaskDAO getInstance(  )
    {
        return _dao;
    }

    /**
     * Create the select query with parameters and pk fields and return a CachedRowSet object
     * @param strTableName Table name
     * @param strColName Column name
     * @param listPrimaryKeys List of primary key
     * @param dbConnection Database connection
     * @return CachedRowSet object
     */
    RowSet selectRowSet( String strTableName, String strColName,
        Collection<String> listPrimaryKeys, DbConnection dbConnection )
    {
        /*
         * Prepare SQL : Select
         *
         */
        String strSql = "SELECT " + strColName;

        // The column comes first and the keys follow in iteration order, so the column is at index
        // 1 of the rowset. For example, column "c" and keys [id, lang] give "SELECT c, id, lang
        // FROM t".
        for ( String strPrimaryKey : listPrimaryKeys )
        {
            strSql += ( ", " + strPrimaryKey );
        }

        strSql += ( " FROM " + strTableName );

        return DAOUtil.getCachedRowSet( strSql, dbConnection );
    }

    /**
     * Set the query for select
     * @param strTableName Table name
     * @param listPrimaryKeys List of primary key
     * @return SQL Query
     */
    String setSqlQuerySelect( String strTableName, Collection<String> listPrimaryKeys )
    {
        String strSql = "";

        for ( String strPrimaryKey : listPrimaryKeys )
        {
            // An empty string means no key has been added yet. The first key opens the query and
            // later keys are joined with ", ". For example, [id, lang] gives "SELECT id, lang FROM
            // t".
            if ( strSql.equals( "" ) )
            {
                strSql = "SELECT ";
            }
            else
            {
                strSql += ", ";
            }

            strSql += strPrimaryKey;
        }

        strSql += ( " FROM " + strTableName );

        return strSql;
    }

    /**
     * Private method to set rowSet
     * @param resultSet Result set
     * @return RowSet object
     */
    private CachedRowSet setRowSet( ResultSet resultSet )
    {
        CachedRowSet rowSet = null;

        try
        {
            rowSet = RowSetProvider.newFactory(  ).createCachedRowSet(  );
            // The rowset is scrollable and updatable, so rows can be moved over and changed in
            // memory after the result set is copied.
            rowSet.setType( ResultSet.TYPE_SCROLL_INSENSITIVE );
            rowSet.setConcurrency( ResultSet.CONCUR_UPDATABLE );
            rowSet.setPageSize( 50 );
            rowSet.populate( resultSet );
        }
        catch ( SQLException e )
        {
            AppLogService.error( "Error when populate CachedRowSet" );
        }

        AppLogService.debug( "RowSetSize = " + rowSet.size(  ) );

        return rowSet;
    }

    /**
     * Update rowset values
     * @param rowSet CachedRowSet
     * @param dbConnection Database connection
     */
    public void updateRowSet( RowSet rowSet, DbConnection dbConnection )
    {
        // The rowset must really be a CachedRowSet, such as the one selectRowSet returns, or this
        // cast throws ClassCastException.
        DAOUtil.updateCachedRowSet( (CachedRowSet) rowSet, dbConnection );
    }

    /**
     * Update a single value in Db
     * @param strTableName Table name
     * @param strColName Column name
     * @param sbValue StringBuffer value
     * @param listPrimaryKeys Primary key list
     * @param dbConnection Database connection
     */
    public void updateRow( String strTableName, String strColName, StringBuffer sbValue,
        HashMap<String, String> listPrimaryKeys, DbConnection dbConnection )
    {
        String strSql = "";

        for ( String strColPkName : listPrimaryKeys.keySet(  ) )
        {
            if ( strSql.equals( "" ) )
            {
                // Each key becomes "key = ?" and the keys are joined with AND. For example, keys
                // {id, lang} give "UPDATE t SET c = ? WHERE id = ? AND lang = ?". Every row that
                // matches is updated.
                strSql = "UPDATE " + strTableName + " SET " + strColName + " = " + "?" + " WHERE ";
            }
            else
            {
                strSql += " AND ";
            }

            strSql += ( strColPkName + " = ?" );
        }

        DAOUtil daoUtil = new DAOUtil( strSql, dbConnection );
        daoUtil.setString( 1, sbValue.toString(  ) );

        // Placeholder 1 holds the new value, so the key values start at 2.
        int nIndex = 2;

        // This walks the same keySet of the same map as the loop that built the WHERE clause. The
        // map is not changed in between, so the order matches and each value lands on its own
        // placeholder.
        for ( String strColPkName : listPrimaryKeys.keySet(  ) )
        {
            daoUtil.setString( nIndex++, listPrimaryKeys.get( strColPkName ) );
        }

        daoUtil.executeUpdate(  );
        daoUtil.free(  );
    }

    /**
     * Select a single value in Db
     * @param strTableName Table name
     * @param strColName Column name
     * @param listPrimaryKeys Primary key list
     * @param dbConnection Database connection
     * @return StringBuffer Value
     */
    public StringBuffer selectRow( String strTableName, String strColName,
        HashMap<String, String> listPrimaryKeys, DbConnection dbConnection )
    {
        StringBuffer sbValue = null;

        String strSql = "";

        for ( String strColPkName : listPrimaryKeys.keySet(  ) )
        {
            if ( strSql.equals( "" ) )
            {
                strSql = "SELECT " + strColName + " FROM " + strTableName + " WHERE ";
            }
            else
            {
                strSql += " AND ";
            }

            strSql += ( strColPkName + " = ?" );
        }

        DAOUtil daoUtil = new DAOUtil( strSql, dbConnection );

        // There is no value placeholder here, so the key values start at 1 and follow the keySet
        // order used to build the WHERE clause.
        int nIndex = 1;

        for ( String strColPkName : listPrimaryKeys.keySet(  ) )
        {
            daoUtil.setString( nIndex++, listPrimaryKeys.get( strColPkName ) );
        }

        daoUtil.executeQuery(  );

        // Only the first matching row is read. The result stays null when no row matches.
        if ( daoUtil.next(  ) )
        {
            sbValue = new StringBuffer(  );
            sbValue.append( daoUtil.getString( 1 ) );
        }

        daoUtil.free(  );

        return sbValue;
    }
}
