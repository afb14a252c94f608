// Stand-in for the framework core: the settings of one cache.
package fr.paris.lutece.portal.service.cache;

/**
 * Settings of a cache.
 *
 * @param maxElementsInMemory the maximum number of entries held in memory, 0 or less for no limit
 */
public record CacheSettings( int maxElementsInMemory )
{
}
