package fr.paris.lutece.tools.migration.service;

import fr.paris.lutece.tools.migration.business.DbAppConnections;
import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.util.AppPropertiesService;

import org.apache.tools.ant.BuildException;

/**
 * Connections to the source and target databases, read from config.properties:
 * &lt;side&gt;.db.driver, .url, .login, .password for the default database of a side ("source" or
 * "target"), and &lt;side&gt;.&lt;component&gt;.db.* for a component that has its own database.
 */
public final class DbConnectionService
{
    private static final String SUFFIX_DRIVER = "db.driver";
    private static final String SUFFIX_URL = "db.url";
    private static final String SUFFIX_LOGIN = "db.login";
    private static final String SUFFIX_PASSWORD = "db.password";

    /**
     * Private constructor
     */
    private DbConnectionService(  )
    {
    }

    /**
     * Returns the default connection of a side
     * @param strSide "source" or "target"
     * @return the connection
     */
    public static DbConnection getDbConnection( String strSide )
    {
        DbConnection dbConnection = read( strSide + "." );

        if ( dbConnection == null )
        {
            throw new BuildException( "Property " + strSide + "." + SUFFIX_URL + " is not set (see config.properties)" );
        }

        return dbConnection;
    }

    /**
     * Returns the connection of a component of a side
     * @param strSide "source" or "target"
     * @param strPluginName the name of the component
     * @return the connection, or null when the component has no database of its own
     */
    public static DbConnection getDbConnection( String strSide, String strPluginName )
    {
        return read( strSide + "." + strPluginName + "." );
    }

    /**
     * Chooses between the component's connection and the default one
     * @param dbAppConnections the connections of a side
     * @param bPoolRequired true for the component's connection
     * @return the connection
     */
    public static DbConnection getDbConnection( DbAppConnections dbAppConnections, boolean bPoolRequired )
    {
        return bPoolRequired ? dbAppConnections.getPluginConnection(  ) : dbAppConnections.getDefaultConnection(  );
    }

    /**
     * Reads the settings of a connection
     * @param strPrefix the prefix of the keys
     * @return the connection, or null when no URL is set
     */
    private static DbConnection read( String strPrefix )
    {
        String strUrl = AppPropertiesService.getProperty( strPrefix + SUFFIX_URL );

        if ( strUrl == null )
        {
            return null;
        }

        DbConnection dbConnection = new DbConnection(  );
        dbConnection.setDbDriver( AppPropertiesService.getProperty( strPrefix + SUFFIX_DRIVER ) );
        dbConnection.setDbUrl( strUrl );
        dbConnection.setDbLogin( AppPropertiesService.getProperty( strPrefix + SUFFIX_LOGIN ) );
        dbConnection.setDbPassword( AppPropertiesService.getProperty( strPrefix + SUFFIX_PASSWORD ) );

        return dbConnection;
    }
}
