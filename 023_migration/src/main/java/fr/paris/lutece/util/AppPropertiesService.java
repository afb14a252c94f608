package fr.paris.lutece.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the migration tool: the file config.properties found on the classpath; a system
 * property of the same name overrides any key.
 */
public final class AppPropertiesService
{
    private static final String FILE_CONFIG = "config.properties";
    private static Properties _properties = load(  );

    /**
     * Private constructor
     */
    private AppPropertiesService(  )
    {
    }

    /**
     * Returns the value of a property
     * @param strKey the key
     * @return the value, or null when the key is set nowhere
     */
    public static String getProperty( String strKey )
    {
        return System.getProperty( strKey, _properties.getProperty( strKey ) );
    }

    /**
     * Loads config.properties from the classpath
     * @return the properties (empty when the file is absent)
     */
    private static Properties load(  )
    {
        Properties properties = new Properties(  );

        try ( InputStream in = AppPropertiesService.class.getClassLoader(  ).getResourceAsStream( FILE_CONFIG ) )
        {
            if ( in != null )
            {
                properties.load( in );
            }
        }
        catch ( IOException e )
        {
            AppLogService.error( "Error when reading " + FILE_CONFIG + " : " + e.getMessage(  ) );
        }

        return properties;
    }
}
