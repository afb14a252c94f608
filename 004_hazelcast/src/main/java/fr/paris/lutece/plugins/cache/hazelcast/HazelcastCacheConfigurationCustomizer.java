/*
 * Adapts JSR-107 cache configurations for a Hazelcast caching provider. supports recognises the
 * provider by its class name. customize hands a CompleteConfiguration with a positive entry limit
 * to HazelcastCacheConfigurations for LRU eviction by entry count; any other configuration is
 * returned unchanged.
 */
package fr.paris.lutece.plugins.cache.hazelcast;

import fr.paris.lutece.portal.service.cache.CacheSettings;
import fr.paris.lutece.portal.service.cache.ICacheConfigurationCustomizer;

import jakarta.enterprise.context.ApplicationScoped;

import javax.cache.configuration.CompleteConfiguration;
import javax.cache.configuration.Configuration;
import javax.cache.spi.CachingProvider;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Applies Hazelcast-specific JSR-107 configuration.
 */
@ApplicationScoped
public class HazelcastCacheConfigurationCustomizer implements ICacheConfigurationCustomizer
{
    /**
     * Matched against the provider's runtime class name, so no Hazelcast type is needed to
     * recognise it.
     */
    private static final String HAZELCAST_PACKAGE = "com.hazelcast.";
    private static final Logger _logger = LogManager.getLogger( "lutece.cache" );

    @Override
    public boolean supports( CachingProvider provider )
    {
        // A null provider gives false instead of a NullPointerException.
        return provider != null && provider.getClass( ).getName( ).startsWith( HAZELCAST_PACKAGE );
    }

    @Override
    public <K, V> Configuration<K, V> customize( String strCacheName, Configuration<K, V> configuration, CacheSettings settings )
    {
        // A limit of zero or below applies no bound, and only CompleteConfiguration can be
        // converted.
        if ( settings.maxElementsInMemory( ) > 0 && ( configuration instanceof CompleteConfiguration ) )
        {
            @SuppressWarnings( "unchecked" )
            final CompleteConfiguration<K, V> completeConfiguration = (CompleteConfiguration<K, V>) configuration;
            // Reuses the object if it is already a Hazelcast CacheConfig, otherwise builds a copy
            // from it.
            final Configuration<K, V> hazelcastConfig = HazelcastCacheConfigurations.withMaxEntries( completeConfiguration, settings.maxElementsInMemory( ) );
            _logger.debug( "Hazelcast cache {}: {} entries per member", strCacheName, settings.maxElementsInMemory( ) );
            return hazelcastConfig;
        }
        return configuration;
    }
}
