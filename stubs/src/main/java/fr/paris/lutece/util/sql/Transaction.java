// Stand-in for the framework core: a database transaction on one connection of the pool; DAOUtil joins it on the same thread.
package fr.paris.lutece.util.sql;

import fr.paris.lutece.portal.service.database.AppConnectionService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Transaction.
 */
public class Transaction
{
    private static final ThreadLocal<Connection> CURRENT = new ThreadLocal<>( );
    private Connection _connection;
    private PreparedStatement _statement;

    /**
     * Opens a transaction
     * @param plugin the plugin
     */
    public Transaction( Plugin plugin )
    {
        try
        {
            _connection = AppConnectionService.getConnection( );
            _connection.setAutoCommit( false );
            CURRENT.set( _connection );
        }
        catch( SQLException e )
        {
            throw new AppException( "Unable to open a transaction", e );
        }
    }

    static Connection getCurrentConnection( )
    {
        return CURRENT.get( );
    }

    /**
     * @param strSQL the statement
     * @throws SQLException if it cannot be prepared
     */
    public void prepareStatement( String strSQL ) throws SQLException
    {
        closeStatement( );
        _statement = _connection.prepareStatement( strSQL );
    }

    /**
     * @return the current statement
     */
    public PreparedStatement getStatement( )
    {
        return _statement;
    }

    /**
     * Executes the current statement
     * @throws SQLException if it fails
     */
    public void executeStatement( ) throws SQLException
    {
        _statement.executeUpdate( );
    }

    /**
     * Commits and closes the transaction
     */
    public void commit( )
    {
        try
        {
            _connection.commit( );
        }
        catch( SQLException e )
        {
            throw new AppException( "Unable to commit", e );
        }
        finally
        {
            close( );
        }
    }

    /**
     * Rolls back and closes the transaction
     */
    public void rollback( )
    {
        rollback( null );
    }

    /**
     * Rolls back and closes the transaction
     * @param e the cause, or null
     */
    public void rollback( Exception e )
    {
        try
        {
            if ( _connection != null )
            {
                _connection.rollback( );
            }
        }
        catch( SQLException ex )
        {
            throw new AppException( "Unable to roll back", ex );
        }
        finally
        {
            close( );
        }
    }

    private void closeStatement( ) throws SQLException
    {
        if ( _statement != null )
        {
            _statement.close( );
            _statement = null;
        }
    }

    private void close( )
    {
        try
        {
            if ( _connection != null )
            {
                closeStatement( );
                _connection.setAutoCommit( true );
                _connection.close( );
            }
        }
        catch( SQLException e )
        {
            throw new AppException( "Unable to close the transaction", e );
        }
        finally
        {
            _connection = null;
            CURRENT.remove( );
        }
    }
}
