package fr.paris.lutece.plugins.ods;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.portal.service.init.AppInit;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.util.sql.DAOUtil;

/**
 * Starts the host as the webapp does (database "ods", the plug-in's schema and context) and runs SQL for the tests.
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
            System.setProperty( "db.name", System.getProperty( "db.name", "ods" ) );
            AppInit.initServices( );
            assertTrue( AppInit.isWebappSuccessfullyLoaded( ), AppInit.getLoadingFailureDetails( ) );
            _bStarted = true;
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
