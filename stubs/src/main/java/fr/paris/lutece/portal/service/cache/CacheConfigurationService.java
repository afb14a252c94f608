// Stand-in for the framework core: the creation of a JCache cache, each CDI customizer adapting its configuration.
package fr.paris.lutece.portal.service.cache;

import jakarta.enterprise.inject.spi.CDI;

import javax.cache.Cache;
import javax.cache.CacheManager;
import javax.cache.configuration.Configuration;
import javax.cache.spi.CachingProvider;

/**
 * Creates caches through the CDI beans implementing ICacheConfigurationCustomizer.
 */
public final class CacheConfigurationService
{
    private CacheConfigurationService( )
    {
    }

    /**
     * Creates a cache, first handing its configuration in turn to every customizer that supports the provider
     * @param <K> the key type
     * @param <V> the value type
     * @param cacheManager the cache manager, of the provider that creates the cache
     * @param strCacheName the name of the cache
     * @param configuration the configuration
     * @param settings the cache settings
     * @return the cache
     */
    public static <K, V> Cache<K, V> createCache( CacheManager cacheManager, String strCacheName, Configuration<K, V> configuration, CacheSettings settings )
    {
        CachingProvider provider = cacheManager.getCachingProvider( );
        Configuration<K, V> customized = configuration;
        for ( ICacheConfigurationCustomizer customizer : CDI.current( ).select( ICacheConfigurationCustomizer.class ) )
        {
            if ( customizer.supports( provider ) )
            {
                customized = customizer.customize( strCacheName, customized, settings );
            }
        }
        return cacheManager.createCache( strCacheName, customized );
    }
}
