// Stand-in for the framework core: the plugins that the parts declare, each in plugins/<name>.properties
// (key "class": the plugin class; key "sql": comma-separated schema scripts on the classpath).
package fr.paris.lutece.portal.service.plugin;

import fr.paris.lutece.portal.service.util.AppException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Registry of the declared plugins.
 */
public final class PluginService
{
    private static final String PATTERN = "classpath*:plugins/*.properties";
    private static Map<String, Plugin> _mapPlugins;
    private static Map<String, Properties> _mapDeclarations;

    private PluginService( )
    {
    }

    /**
     * Loads every declared plugin
     */
    public static synchronized void init( )
    {
        Map<String, Plugin> mapPlugins = new LinkedHashMap<>( );
        Map<String, Properties> mapDeclarations = new LinkedHashMap<>( );
        try
        {
            for ( Resource resource : new PathMatchingResourcePatternResolver( ).getResources( PATTERN ) )
            {
                Properties declaration = new Properties( );
                try ( InputStream in = resource.getInputStream( ) )
                {
                    declaration.load( in );
                }
                String strName = resource.getFilename( ).replace( ".properties", "" );
                Plugin plugin = (Plugin) Class.forName( declaration.getProperty( "class", PluginDefaultImplementation.class.getName( ) ) )
                        .getDeclaredConstructor( ).newInstance( );
                plugin.setName( strName );
                mapPlugins.put( strName, plugin );
                mapDeclarations.put( strName, declaration );
            }
        }
        catch( IOException | ReflectiveOperationException e )
        {
            throw new AppException( "Unable to load the plugins", e );
        }
        _mapPlugins = mapPlugins;
        _mapDeclarations = mapDeclarations;
    }

    private static synchronized Map<String, Plugin> getPluginMap( )
    {
        if ( _mapPlugins == null )
        {
            init( );
        }
        return _mapPlugins;
    }

    /**
     * @param strName the plugin name
     * @return the plugin, or null if none is declared under that name
     */
    public static Plugin getPlugin( String strName )
    {
        return getPluginMap( ).get( strName );
    }

    /**
     * @return the declared plugins
     */
    public static Collection<Plugin> getPluginList( )
    {
        return getPluginMap( ).values( );
    }

    /**
     * @param strName the plugin name
     * @param strKey a key of its declaration
     * @return the declared value, or null
     */
    public static String getDeclaration( String strName, String strKey )
    {
        getPluginMap( );
        return _mapDeclarations.get( strName ).getProperty( strKey );
    }
}
