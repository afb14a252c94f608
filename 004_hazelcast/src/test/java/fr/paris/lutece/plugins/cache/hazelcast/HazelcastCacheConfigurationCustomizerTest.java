/*
 * Tests the Hazelcast cache configuration customizer in two ways. One test starts a local
 * Hazelcast member and a Weld container whose only bean is the customizer. It creates a cache
 * through CacheConfigurationService with a 100-entry limit, checks the eviction settings stored in
 * Hazelcast's CacheConfig, and checks that 3000 puts leave fewer than 3000 entries. The other
 * tests call the customizer directly: which caching providers it accepts, and that it returns the
 * given configuration instance when the limit is not positive or the configuration is only a bare
 * Configuration proxy.
 */
package fr.paris.lutece.plugins.cache.hazelcast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hazelcast.cache.HazelcastCachingProvider;
import com.hazelcast.config.CacheConfig;
import com.hazelcast.config.Config;
import com.hazelcast.config.EvictionConfig;
import com.hazelcast.config.EvictionPolicy;
import com.hazelcast.config.JoinConfig;
import com.hazelcast.config.MaxSizePolicy;
import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;

import fr.paris.lutece.portal.service.cache.CacheConfigurationService;
import fr.paris.lutece.portal.service.cache.CacheSettings;

import java.lang.reflect.Proxy;
import java.util.stream.StreamSupport;

import javax.cache.Cache;
import javax.cache.CacheManager;
import javax.cache.Caching;
import javax.cache.configuration.Configuration;
import javax.cache.configuration.MutableConfiguration;
import javax.cache.spi.CachingProvider;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.Test;

class HazelcastCacheConfigurationCustomizerTest
{
    /**
     * The limit given to the core service must turn up as Hazelcast eviction on the created cache.
     */
    @Test
    void capsTheCacheTheCoreCreatesOnHazelcast( )
    {
        // Phone home is disabled, the member is bound to the loopback interface, and multicast and
        // auto-detection are turned off, so the test member runs alone and stays local.
        Config config = new Config( ).setClusterName( "lutece-hazelcast-test" ).setProperty( "hazelcast.phone.home.enabled", "false" );
        config.getNetworkConfig( ).getInterfaces( ).setEnabled( true ).addInterface( "127.0.0.1" );
        JoinConfig join = config.getNetworkConfig( ).getJoin( );
        join.getMulticastConfig( ).setEnabled( false );
        join.getAutoDetectionConfig( ).setEnabled( false );
        HazelcastInstance hazelcast = Hazelcast.newHazelcastInstance( config );
        try ( WeldContainer container = new Weld( ).disableDiscovery( ).addBeanClass( HazelcastCacheConfigurationCustomizer.class ).initialize( ) )
        {
            // The member-side provider is chosen by class name so the cache manager can be bound
            // to the instance started above through propertiesByInstanceItself.
            CachingProvider provider = Caching.getCachingProvider( "com.hazelcast.cache.HazelcastMemberCachingProvider" );
            CacheManager cacheManager = provider.getCacheManager( null, null, HazelcastCachingProvider.propertiesByInstanceItself( hazelcast ) );
            Cache<Integer, String> cache = CacheConfigurationService.createCache( cacheManager, "capped", new MutableConfiguration<Integer, String>( ),
                    new CacheSettings( 100 ) );

            // The expected eviction is 100 entries, counted by entry count, with the LRU policy.
            EvictionConfig eviction = cache.getConfiguration( CacheConfig.class ).getEvictionConfig( );
            assertEquals( 100, eviction.getSize( ) );
            assertEquals( MaxSizePolicy.ENTRY_COUNT, eviction.getMaxSizePolicy( ) );
            assertEquals( EvictionPolicy.LRU, eviction.getEvictionPolicy( ) );
            // Putting 3000 entries into a cache capped at 100 must evict some, and that is all the
            // later count asserts.
            for ( int i = 0; i < 3000; i++ )
            {
                cache.put( i, "v" + i );
            }
            assertTrue( StreamSupport.stream( cache.spliterator( ), false ).count( ) < 3000 );
        }
        finally
        {
            // The shutdown sits in finally so a failing assertion does not leave the member
            // running.
            hazelcast.shutdown( );
        }
    }

    @Test
    void supportsHazelcastProvidersOnly( )
    {
        HazelcastCacheConfigurationCustomizer customizer = new HazelcastCacheConfigurationCustomizer( );
        // A Hazelcast client provider is accepted, while a proxy of the bare interface and null
        // are both refused.
        assertTrue( customizer.supports( Caching.getCachingProvider( "com.hazelcast.client.cache.HazelcastClientCachingProvider" ) ) );
        assertFalse( customizer.supports( proxy( CachingProvider.class ) ) );
        assertFalse( customizer.supports( null ) );
    }

    @Test
    void leavesTheConfigurationWithoutLimitOrNotComplete( )
    {
        HazelcastCacheConfigurationCustomizer customizer = new HazelcastCacheConfigurationCustomizer( );
        MutableConfiguration<String, String> complete = new MutableConfiguration<>( );
        // A limit of 0 or -1 leaves the configuration untouched and returns the same instance.
        assertSame( complete, customizer.customize( "c", complete, new CacheSettings( 0 ) ) );
        assertSame( complete, customizer.customize( "c", complete, new CacheSettings( -1 ) ) );
        Configuration<String, String> partial = proxy( Configuration.class );
        // A positive limit on a bare Configuration proxy, which is not a MutableConfiguration,
        // also returns the instance unchanged.
        assertSame( partial, customizer.customize( "c", partial, new CacheSettings( 10 ) ) );
    }

    @SuppressWarnings( "unchecked" )
    private static <T> T proxy( Class<?> type )
    {
        // Every call on the proxy returns null. Calling a method with a primitive return type
        // would therefore throw NullPointerException, so the proxy only suits calls that never
        // reach such methods.
        return (T) Proxy.newProxyInstance( type.getClassLoader( ), new Class<?> [ ] { type }, ( p, m, a ) -> null );
    }
}
