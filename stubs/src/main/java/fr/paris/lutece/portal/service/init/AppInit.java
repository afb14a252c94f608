// Stand-in for the framework core: the webapp start (properties, database pool and plugin schemas, plugins,
// Spring context), recording whether it succeeded.
package fr.paris.lutece.portal.service.init;

import fr.paris.lutece.portal.service.database.AppConnectionService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.portal.service.util.AppLogService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;

/**
 * Starts the webapp's services.
 */
public final class AppInit
{
    private static boolean _bInitSuccessfull;
    private static String _strLoadingFailureCause;
    private static String _strLoadingFailureDetails;

    private AppInit( )
    {
    }

    /**
     * Starts the services; a failure is recorded, not thrown
     */
    public static synchronized void initServices( )
    {
        _bInitSuccessfull = false;
        _strLoadingFailureCause = null;
        _strLoadingFailureDetails = null;
        try
        {
            AppConnectionService.init( );
            PluginService.init( );
            for ( Plugin plugin : PluginService.getPluginList( ) )
            {
                String strScripts = PluginService.getDeclaration( plugin.getName( ), "sql" );
                if ( strScripts != null )
                {
                    try ( Connection connection = AppConnectionService.getConnection( ) )
                    {
                        for ( String strScript : strScripts.split( "," ) )
                        {
                            ScriptUtils.executeSqlScript( connection, new ClassPathResource( strScript.trim( ) ) );
                        }
                    }
                }
            }
            SpringContextService.init( );
            _bInitSuccessfull = true;
        }
        catch( Exception e )
        {
            AppLogService.error( e );
            StringWriter details = new StringWriter( );
            e.printStackTrace( new PrintWriter( details ) );
            _strLoadingFailureCause = e.getMessage( );
            _strLoadingFailureDetails = details.toString( );
        }
    }

    /**
     * @return true if the last start succeeded
     */
    public static boolean isWebappSuccessfullyLoaded( )
    {
        return _bInitSuccessfull;
    }

    /**
     * @return the message of the failure of the last start, or null
     */
    public static String getLoadingFailureCause( )
    {
        return _strLoadingFailureCause;
    }

    /**
     * @return the stack trace of the failure of the last start, or null
     */
    public static String getLoadingFailureDetails( )
    {
        return _strLoadingFailureDetails;
    }
}
