// Stand-in for the framework core: one prepared statement on the pool (or on the thread's open Transaction) and its result set.
package fr.paris.lutece.util.sql;

import fr.paris.lutece.portal.service.database.AppConnectionService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Runs one SQL statement.
 */
public class DAOUtil
{
    private Connection _connection;
    private final boolean _bOwnConnection;
    private PreparedStatement _statement;
    private ResultSet _resultSet;

    /**
     * Prepares a statement
     * @param strSQL the statement
     * @param plugin the plugin
     */
    public DAOUtil( String strSQL, Plugin plugin )
    {
        _bOwnConnection = Transaction.getCurrentConnection( ) == null;
        try
        {
            _connection = _bOwnConnection ? AppConnectionService.getConnection( ) : Transaction.getCurrentConnection( );
            _statement = _connection.prepareStatement( strSQL );
        }
        catch( SQLException e )
        {
            free( );
            throw new AppException( "Unable to prepare " + strSQL, e );
        }
    }

    private interface SqlCall<T>
    {
        T call( ) throws SQLException;
    }

    private <T> T run( SqlCall<T> call )
    {
        try
        {
            return call.call( );
        }
        catch( SQLException e )
        {
            free( );
            throw new AppException( e.getMessage( ), e );
        }
    }

    private int column( String strLabel ) throws SQLException
    {
        try
        {
            return _resultSet.findColumn( strLabel );
        }
        catch( SQLException e )
        {
            if ( strLabel.indexOf( '.' ) < 0 )
            {
                throw e;
            }
            return _resultSet.findColumn( strLabel.substring( strLabel.indexOf( '.' ) + 1 ) );
        }
    }

    /**
     * Runs the query
     */
    public void executeQuery( )
    {
        _resultSet = run( ( ) -> _statement.executeQuery( ) );
    }

    /**
     * Runs the update
     */
    public void executeUpdate( )
    {
        run( ( ) -> _statement.executeUpdate( ) );
    }

    /**
     * @return true if a row is there
     */
    public boolean next( )
    {
        return run( ( ) -> _resultSet.next( ) );
    }

    /**
     * Closes the statement, and the connection unless a Transaction holds it
     */
    public void free( )
    {
        try
        {
            if ( _statement != null )
            {
                _statement.close( );
            }
            if ( _bOwnConnection && _connection != null )
            {
                _connection.close( );
            }
        }
        catch( SQLException e )
        {
            throw new AppException( e.getMessage( ), e );
        }
        finally
        {
            _statement = null;
            _connection = null;
        }
    }

    /**
     * @param nIndex the column index
     * @return the value, 0 when NULL
     */
    public int getInt( int nIndex )
    {
        return run( ( ) -> _resultSet.getInt( nIndex ) );
    }

    /**
     * @param strColumn the column label, "alias.column" accepted
     * @return the value, 0 when NULL
     */
    public int getInt( String strColumn )
    {
        return run( ( ) -> _resultSet.getInt( column( strColumn ) ) );
    }

    /**
     * @param nIndex the column index
     * @return the value
     */
    public String getString( int nIndex )
    {
        return run( ( ) -> _resultSet.getString( nIndex ) );
    }

    /**
     * @param strColumn the column label, "alias.column" accepted
     * @return the value
     */
    public String getString( String strColumn )
    {
        return run( ( ) -> _resultSet.getString( column( strColumn ) ) );
    }

    /**
     * @param strColumn the column label, "alias.column" accepted
     * @return the value
     */
    public boolean getBoolean( String strColumn )
    {
        return run( ( ) -> _resultSet.getBoolean( column( strColumn ) ) );
    }

    /**
     * @param strColumn the column label, "alias.column" accepted
     * @return the value
     */
    public Object getObject( String strColumn )
    {
        return run( ( ) -> _resultSet.getObject( column( strColumn ) ) );
    }

    /**
     * @param strColumn the column label, "alias.column" accepted
     * @return the value
     */
    public byte [ ] getBytes( String strColumn )
    {
        return run( ( ) -> _resultSet.getBytes( column( strColumn ) ) );
    }

    /**
     * @param strColumn the column label, "alias.column" accepted
     * @return the value
     */
    public Timestamp getTimestamp( String strColumn )
    {
        return run( ( ) -> _resultSet.getTimestamp( column( strColumn ) ) );
    }

    /**
     * @param strColumn the column label, "alias.column" accepted
     * @return the value
     */
    public double getDouble( String strColumn )
    {
        return run( ( ) -> _resultSet.getDouble( column( strColumn ) ) );
    }

    /**
     * @param nIndex the parameter index
     * @param nValue the value
     */
    public void setInt( int nIndex, int nValue )
    {
        run( ( ) -> {
            _statement.setInt( nIndex, nValue );
            return null;
        } );
    }

    /**
     * @param nIndex the parameter index
     */
    public void setIntNull( int nIndex )
    {
        run( ( ) -> {
            _statement.setNull( nIndex, Types.INTEGER );
            return null;
        } );
    }

    /**
     * @param nIndex the parameter index
     * @param strValue the value
     */
    public void setString( int nIndex, String strValue )
    {
        run( ( ) -> {
            _statement.setString( nIndex, strValue );
            return null;
        } );
    }

    /**
     * @param nIndex the parameter index
     * @param tsValue the value
     */
    public void setTimestamp( int nIndex, Timestamp tsValue )
    {
        run( ( ) -> {
            _statement.setTimestamp( nIndex, tsValue );
            return null;
        } );
    }
}
