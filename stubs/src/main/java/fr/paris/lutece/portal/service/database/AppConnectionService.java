// Stand-in for the framework core: the webapp's database pool, on MariaDB, set by the db.* properties.
package fr.paris.lutece.portal.service.database;

import fr.paris.lutece.portal.service.util.AppException;
import fr.paris.lutece.portal.service.util.AppPropertiesService;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbPoolDataSource;

/**
 * Pool of connections to the database named by db.name on db.host:db.port.
 */
public final class AppConnectionService
{
    private static MariaDbPoolDataSource _dataSource;

    private AppConnectionService( )
    {
    }

    private static String getServerUrl( )
    {
        return "jdbc:mariadb://" + AppPropertiesService.getProperty( "db.host", "127.0.0.1" ) + ":" + AppPropertiesService.getProperty( "db.port", "3306" )
                + "/";
    }

    /**
     * Creates the database when absent and opens the pool
     * @throws SQLException if the server cannot be reached
     */
    public static synchronized void init( ) throws SQLException
    {
        if ( _dataSource != null )
        {
            _dataSource.close( );
            _dataSource = null;
        }
        String strUser = AppPropertiesService.getProperty( "db.user", "root" );
        String strPassword = AppPropertiesService.getProperty( "db.password", "" );
        String strName = AppPropertiesService.getProperty( "db.name", "lutece" );
        try ( Connection connection = DriverManager.getConnection( getServerUrl( ), strUser, strPassword );
                Statement statement = connection.createStatement( ) )
        {
            statement.execute( "CREATE DATABASE IF NOT EXISTS `" + strName + "`" );
        }
        _dataSource = new MariaDbPoolDataSource( getServerUrl( ) + strName + "?user=" + strUser + "&password=" + strPassword
                + "&maxPoolSize=10&connectTimeout=2000" );
    }

    /**
     * @return the pool, opened on first use
     */
    private static synchronized DataSource getDataSource( )
    {
        if ( _dataSource == null )
        {
            try
            {
                init( );
            }
            catch( SQLException e )
            {
                throw new AppException( "Unable to open the database pool", e );
            }
        }
        return _dataSource;
    }

    /**
     * @return a connection of the pool
     * @throws SQLException if none can be had
     */
    public static Connection getConnection( ) throws SQLException
    {
        return getDataSource( ).getConnection( );
    }
}
