package fr.paris.lutece.plugins.ods;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.portal.service.init.AppInit;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.portal.service.util.AppPropertiesService;
import fr.paris.lutece.util.sql.DAOUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Starts the host as the webapp does (a new database "ods_test", the plug-in's schema and context) and runs SQL for the tests.
 */
public final class OdsTestSupport
{
    private static boolean _bStarted;

    private OdsTestSupport( )
    {
    }

    /**
     * Starts the host once
     */
    public static synchronized void start( )
    {
        if ( !_bStarted )
        {
            System.setProperty( "db.name", System.getProperty( "db.name", "ods_test" ) );
            dropDatabase( );
            AppInit.initServices( );
            assertTrue( AppInit.isWebappSuccessfullyLoaded( ), AppInit.getLoadingFailureDetails( ) );
            _bStarted = true;
        }
    }

    private static void dropDatabase( )
    {
        String strUrl = "jdbc:mariadb://" + AppPropertiesService.getProperty( "db.host", "127.0.0.1" ) + ":" + AppPropertiesService.getProperty( "db.port", "3306" ) + "/";
        try ( Connection connection = DriverManager.getConnection( strUrl, AppPropertiesService.getProperty( "db.user", "root" ), AppPropertiesService.getProperty( "db.password", "" ) );
                Statement statement = connection.createStatement( ) )
        {
            statement.execute( "DROP DATABASE IF EXISTS `" + System.getProperty( "db.name" ) + "`" );
        }
        catch( SQLException e )
        {
            throw new IllegalStateException( e );
        }
    }

    /**
     * @return the plug-in
     */
    public static Plugin plugin( )
    {
        return PluginService.getPlugin( "ods" );
    }

    /**
     * @param beanClass the bean type
     * @param <T> the bean type
     * @return the bean of the plug-in's context
     */
    public static <T> T bean( Class<T> beanClass )
    {
        return SpringContextService.getBean( beanClass );
    }

    /**
     * Runs SQL statements that take no parameter
     * @param strSQL the statements
     */
    public static void sql( String... strSQL )
    {
        for ( String str : strSQL )
        {
            DAOUtil daoUtil = new DAOUtil( str, plugin( ) );
            daoUtil.executeUpdate( );
            daoUtil.free( );
        }
    }
}
