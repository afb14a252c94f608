/*
 * Starts a single Hazelcast member confined to the loopback address, then a CDI container with
 * discovery off that holds only the Hazelcast customizer. It then asks the core's cache
 * configuration service to build a JCache cache on a manager bound to that member. Entries are put
 * into the cache, and its Hazelcast eviction settings and the count of entries still present are
 * printed. The member is shut down in a finally block, which runs after try-with-resources has
 * closed the container.
 */
package fr.paris.lutece.examples.hazelcast;

import com.hazelcast.cache.HazelcastCachingProvider;
import com.hazelcast.config.CacheConfig;
import com.hazelcast.config.Config;
import com.hazelcast.config.EvictionConfig;
import com.hazelcast.config.JoinConfig;
import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;

import fr.paris.lutece.plugins.cache.hazelcast.HazelcastCacheConfigurationCustomizer;
import fr.paris.lutece.portal.service.cache.CacheConfigurationService;
import fr.paris.lutece.portal.service.cache.CacheSettings;

import java.util.stream.StreamSupport;

import javax.cache.Cache;
import javax.cache.CacheManager;
import javax.cache.Caching;
import javax.cache.configuration.MutableConfiguration;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * Example of the hazelcast part: starts a Hazelcast member alone on 127.0.0.1 and a CDI container holding the part's
 * customizer, has the core create a JCache cache with the given maxElementsInMemory, puts the given number of entries
 * and prints the eviction settings of the cache and the number of entries left.
 * Arguments: cacheName maxElementsInMemory entries.
 */
public final class HazelcastCacheExample
{
    private HazelcastCacheExample( )
    {
    }

    /**
     * Runs the example
     * @param args cacheName maxElementsInMemory entries
     */
    public static void main( String [ ] args )
    {
        if ( args.length != 3 )
        {
            System.err.println( "Usage: cacheName maxElementsInMemory entries" );
            System.exit( 1 );
        }
        Config config = new Config( ).setClusterName( "lutece-hazelcast-example" ).setProperty( "hazelcast.phone.home.enabled", "false" )
                .setProperty( "hazelcast.logging.type", "none" );
        config.getNetworkConfig( ).getInterfaces( ).setEnabled( true ).addInterface( "127.0.0.1" );
        JoinConfig join = config.getNetworkConfig( ).getJoin( );
        // With multicast and auto detection both off, the member has no way to find peers and
        // forms a cluster of one.
        join.getMulticastConfig( ).setEnabled( false );
        join.getAutoDetectionConfig( ).setEnabled( false );
        HazelcastInstance hazelcast = Hazelcast.newHazelcastInstance( config );
        try ( WeldContainer container = new Weld( ).disableDiscovery( ).addBeanClass( HazelcastCacheConfigurationCustomizer.class ).initialize( ) )
        {
            // propertiesByInstanceItself ties the manager to the member started above rather than
            // another instance; a null URI and class loader select the provider's defaults.
            CacheManager cacheManager = Caching.getCachingProvider( "com.hazelcast.cache.HazelcastMemberCachingProvider" ).getCacheManager( null, null,
                    HazelcastCachingProvider.propertiesByInstanceItself( hazelcast ) );
            Cache<Integer, String> cache = CacheConfigurationService.createCache( cacheManager, args [0], new MutableConfiguration<Integer, String>( ),
                    new CacheSettings( Integer.parseInt( args [1] ) ) );
            int nEntries = Integer.parseInt( args [2] );
            // Keys run from 0 to entries - 1, so entries 3 stores 0=value 0, 1=value 1 and 2=value
            // 2.
            for ( int i = 0; i < nEntries; i++ )
            {
                cache.put( i, "value " + i );
            }
            EvictionConfig eviction = cache.getConfiguration( CacheConfig.class ).getEvictionConfig( );
            System.out.println( "Cache " + cache.getName( ) + ": eviction " + eviction.getEvictionPolicy( ) + ", " + eviction.getMaxSizePolicy( ) + " "
                    + eviction.getSize( ) );
            // Counts by iterating the cache, so the second figure shows how many entries remain
            // after any eviction.
            System.out.println( nEntries + " entries put, " + StreamSupport.stream( cache.spliterator( ), false ).count( ) + " left" );
        }
        finally
        {
            Hazelcast.shutdownAll( );
        }
    }
}
