package fr.paris.lutece.plugins.cache.hazelcast;

import com.hazelcast.config.CacheConfig;
import com.hazelcast.config.EvictionPolicy;
import com.hazelcast.config.MaxSizePolicy;

import javax.cache.configuration.CompleteConfiguration;
import javax.cache.configuration.Configuration;

/**
 * Helpers for building Hazelcast-specific JSR-107 configurations.
 */
final class HazelcastCacheConfigurations
{
    private HazelcastCacheConfigurations( )
    {
    }

    /**
     * Creates a Hazelcast cache configuration with an Hazelcast LRU eviction policy.
     *
     * @param <K>
     *            the cache key type
     * @param <V>
     *            the cache value type
     * @param configuration
     *            the source JSR-107 cache configuration
     * @param nMaxEntries
     *            the maximum number of entries per member
     * @return a Hazelcast cache configuration
     */
    static <K, V> Configuration<K, V> withMaxEntries( CompleteConfiguration<K, V> configuration, int nMaxEntries )
    {
        // An existing CacheConfig is reused and modified in place, so the caller's object changes;
        // any other configuration is first turned into a new CacheConfig.
        CacheConfig<K, V> hazelcastConfig = configuration instanceof CacheConfig ? (CacheConfig<K, V>) configuration : new CacheConfig<>( configuration );
        // Caps the cache by entry count per member and evicts least recently used entries first
        // once the cap is reached.
        hazelcastConfig.getEvictionConfig( ).setSize( nMaxEntries ).setMaxSizePolicy( MaxSizePolicy.ENTRY_COUNT ).setEvictionPolicy( EvictionPolicy.LRU );
        return hazelcastConfig;
    }
}
