package fr.paris.lutece.util.sql;

import fr.paris.lutece.tools.migration.business.DbConnection;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * One SQL statement on its own JDBC connection, opened from a DbConnection (driver, URL, login,
 * password) and closed by free(). An SQL error frees the statement and is thrown again unchecked.
 */
public class DAOUtil
{
    /** Rows per page of the row sets built by getCachedRowSet */
    private static final int CACHED_ROWSET_PAGE_SIZE = 50;
    private Connection _connection;
    private PreparedStatement _statement;
    private ResultSet _resultSet;
    private String _strSql;

    /**
     * Opens a connection and prepares the statement
     * @param strSql the SQL statement
     * @param dbConnection the database to reach
     */
    public DAOUtil( String strSql, DbConnection dbConnection )
    {
        _strSql = strSql;

        try
        {
            _connection = getConnection( dbConnection );
            _statement = _connection.prepareStatement( strSql );
        }
        catch ( SQLException e )
        {
            throw fail( e );
        }
    }

    /**
     * Runs an update statement
     */
    public void executeUpdate(  )
    {
        try
        {
            _statement.executeUpdate(  );
        }
        catch ( SQLException e )
        {
            throw fail( e );
        }
    }

    /**
     * Runs a query; its rows are read with next() and the getters
     */
    public void executeQuery(  )
    {
        try
        {
            _resultSet = _statement.executeQuery(  );
        }
        catch ( SQLException e )
        {
            throw fail( e );
        }
    }

    /**
     * Moves to the next row of the query
     * @return true while a row is there
     */
    public boolean next(  )
    {
        try
        {
            return _resultSet.next(  );
        }
        catch ( SQLException e )
        {
            throw fail( e );
        }
    }

    /**
     * Returns the result set of the query, readable until free()
     * @return the result set
     */
    public ResultSet getResultSet(  )
    {
        return _resultSet;
    }

    /**
     * Binds a string
     * @param nIndex the parameter index
     * @param strValue the value
     */
    public void setString( int nIndex, String strValue )
    {
        setObject( nIndex, strValue, java.sql.Types.VARCHAR );
    }

    /**
     * Binds an int
     * @param nIndex the parameter index
     * @param nValue the value
     */
    public void setInt( int nIndex, int nValue )
    {
        setObject( nIndex, nValue, java.sql.Types.INTEGER );
    }

    /**
     * Binds a value converted to the given SQL type
     * @param nIndex the parameter index
     * @param object the value
     * @param nSqlType the java.sql.Types code
     */
    public void setObject( int nIndex, Object object, int nSqlType )
    {
        try
        {
            _statement.setObject( nIndex, object, nSqlType );
        }
        catch ( SQLException e )
        {
            throw fail( e );
        }
    }

    /**
     * Binds a stream of bytes
     * @param nIndex the parameter index
     * @param stream the bytes
     * @param nLength the number of bytes
     */
    public void setBinaryStream( int nIndex, InputStream stream, int nLength )
    {
        try
        {
            _statement.setBinaryStream( nIndex, stream, nLength );
        }
        catch ( SQLException e )
        {
            throw fail( e );
        }
    }

    /**
     * Reads a string column of the current row
     * @param nIndex the column index
     * @return the value
     */
    public String getString( int nIndex )
    {
        try
        {
            return _resultSet.getString( nIndex );
        }
        catch ( SQLException e )
        {
            throw fail( e );
        }
    }

    /**
     * Reads an int column of the current row
     * @param nIndex the column index
     * @return the value
     */
    public int getInt( int nIndex )
    {
        try
        {
            return _resultSet.getInt( nIndex );
        }
        catch ( SQLException e )
        {
            throw fail( e );
        }
    }

    /**
     * Reads a timestamp column of the current row
     * @param nIndex the column index
     * @return the value
     */
    public Timestamp getTimestamp( int nIndex )
    {
        try
        {
            return _resultSet.getTimestamp( nIndex );
        }
        catch ( SQLException e )
        {
            throw fail( e );
        }
    }

    /**
     * Closes the result set, the statement and the connection
     */
    public void free(  )
    {
        try ( Connection connection = _connection; PreparedStatement statement = _statement;
                ResultSet resultSet = _resultSet )
        {
            _connection = null;
            _statement = null;
            _resultSet = null;
        }
        catch ( SQLException e )
        {
            throw new IllegalStateException( "Error when closing the connection : " + e.getMessage(  ), e );
        }
    }

    /**
     * Runs a query into a row set of pages of 50 rows: the first page is read at once, each
     * nextPage() reads the next one on a new connection
     * @param strSql the query
     * @param dbConnection the database to reach
     * @return the row set
     */
    public static CachedRowSet getCachedRowSet( String strSql, DbConnection dbConnection )
    {
        try
        {
            loadDriver( dbConnection );

            CachedRowSet rowSet = RowSetProvider.newFactory(  ).createCachedRowSet(  );
            rowSet.setUrl( dbConnection.getDbUrl(  ) );
            rowSet.setUsername( dbConnection.getDbLogin(  ) );
            rowSet.setPassword( dbConnection.getDbPassword(  ) );
            rowSet.setCommand( strSql );
            rowSet.setPageSize( CACHED_ROWSET_PAGE_SIZE );
            rowSet.execute(  );

            return rowSet;
        }
        catch ( SQLException e )
        {
            throw new IllegalStateException( "SQL error on '" + strSql + "' : " + e.getMessage(  ), e );
        }
    }

    /**
     * Writes the changes made in a row set back to the database
     * @param rowSet the row set
     * @param dbConnection the database to reach
     */
    public static void updateCachedRowSet( CachedRowSet rowSet, DbConnection dbConnection )
    {
        try ( Connection connection = getConnection( dbConnection ) )
        {
            rowSet.acceptChanges( connection );
        }
        catch ( SQLException e )
        {
            throw new IllegalStateException( "SQL error when updating the row set : " + e.getMessage(  ), e );
        }
    }

    /**
     * Opens a connection
     * @param dbConnection the driver, URL, login and password
     * @return the connection
     * @throws SQLException if the database can't be reached
     */
    private static Connection getConnection( DbConnection dbConnection ) throws SQLException
    {
        loadDriver( dbConnection );

        return DriverManager.getConnection( dbConnection.getDbUrl(  ), dbConnection.getDbLogin(  ),
            dbConnection.getDbPassword(  ) );
    }

    /**
     * Loads the JDBC driver class when one is named
     * @param dbConnection the connection settings
     * @throws SQLException if the class is not found
     */
    private static void loadDriver( DbConnection dbConnection ) throws SQLException
    {
        if ( ( dbConnection.getDbDriver(  ) != null ) && !dbConnection.getDbDriver(  ).isEmpty(  ) )
        {
            try
            {
                Class.forName( dbConnection.getDbDriver(  ) );
            }
            catch ( ClassNotFoundException e )
            {
                throw new SQLException( "JDBC driver not found : " + dbConnection.getDbDriver(  ), e );
            }
        }
    }

    /**
     * Frees this statement after an SQL error
     * @param e the error
     * @return the unchecked exception to throw
     */
    private IllegalStateException fail( SQLException e )
    {
        free(  );

        return new IllegalStateException( "SQL error on '" + _strSql + "' : " + e.getMessage(  ), e );
    }
}
