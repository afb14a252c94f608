// Stand-in for the framework core: the properties that the parts ship on the classpath, system properties overriding.
package fr.paris.lutece.portal.service.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Reads every conf/*.properties and conf/plugins/*.properties file of the classpath once, when first used.
 */
public final class AppPropertiesService
{
    private static final String [ ] PATTERNS = { "classpath*:conf/*.properties", "classpath*:conf/plugins/*.properties" };
    private static final Properties _properties = load( );

    private AppPropertiesService( )
    {
    }

    private static Properties load( )
    {
        Properties properties = new Properties( );
        try
        {
            for ( String strPattern : PATTERNS )
            {
                for ( Resource resource : new PathMatchingResourcePatternResolver( ).getResources( strPattern ) )
                {
                    try ( InputStream in = resource.getInputStream( ) )
                    {
                        properties.load( new InputStreamReader( in, StandardCharsets.UTF_8 ) );
                    }
                }
            }
        }
        catch( IOException e )
        {
            throw new AppException( "Unable to read the properties files", e );
        }
        return properties;
    }

    /**
     * @param strKey the key
     * @return the value, a system property first, or null
     */
    public static String getProperty( String strKey )
    {
        return System.getProperty( strKey, _properties.getProperty( strKey ) );
    }

    /**
     * @param strKey the key
     * @param strDefault the value when the key is absent
     * @return the value
     */
    public static String getProperty( String strKey, String strDefault )
    {
        String strValue = getProperty( strKey );
        return ( strValue == null ) ? strDefault : strValue;
    }

    /**
     * @param strKey the key
     * @param nDefault the value when the key is absent or not a number
     * @return the value
     */
    public static int getPropertyInt( String strKey, int nDefault )
    {
        try
        {
            return Integer.parseInt( getProperty( strKey, String.valueOf( nDefault ) ).trim( ) );
        }
        catch( NumberFormatException e )
        {
            return nDefault;
        }
    }
}
