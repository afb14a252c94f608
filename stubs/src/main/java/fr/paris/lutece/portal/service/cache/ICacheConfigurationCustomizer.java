// Stand-in for the framework core: the hook through which a CDI bean adapts a JCache configuration to its provider.
package fr.paris.lutece.portal.service.cache;

import javax.cache.configuration.Configuration;
import javax.cache.spi.CachingProvider;

/**
 * Adapts the configuration of a cache before the core creates it.
 */
public interface ICacheConfigurationCustomizer
{
    /**
     * @param provider the provider that will create the cache
     * @return true if this customizer applies to that provider
     */
    boolean supports( CachingProvider provider );

    /**
     * @param <K> the key type
     * @param <V> the value type
     * @param strCacheName the name of the cache
     * @param configuration the configuration built so far
     * @param settings the cache settings
     * @return the configuration to create the cache with
     */
    <K, V> Configuration<K, V> customize( String strCacheName, Configuration<K, V> configuration, CacheSettings settings );
}
