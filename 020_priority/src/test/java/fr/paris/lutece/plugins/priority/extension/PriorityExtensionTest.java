/*
 * Boots a Weld SE container with two alternative Service beans and checks which implementation it
 * resolves. The priority of each bean comes from the configuration key named in its
 * @LutecePriority. The higher number wins, as in 5 against 9 giving SecondService. An absent key
 * or 0 gives the bean no priority, so DefaultService is chosen when neither has one.
 */
package fr.paris.lutece.plugins.priority.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.paris.lutece.plugins.priority.annotation.LutecePriority;

import jakarta.enterprise.inject.Alternative;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.Test;

class PriorityExtensionTest
{
    interface Service
    {
    }

    static class DefaultService implements Service
    {
    }

    @Alternative
    @LutecePriority( "test.priority.first" )
    static class FirstService implements Service
    {
    }

    @Alternative
    @LutecePriority( "test.priority.second" )
    static class SecondService implements Service
    {
    }

    @Test
    void givesTheConfiguredPriorityToTheAnnotatedBeans( )
    {
        assertEquals( SecondService.class, resolve( "5", "9" ) );
        assertEquals( FirstService.class, resolve( "9", "5" ) );
    }

    @Test
    void givesNoPriorityForAnAbsentKeyOrZero( )
    {
        assertEquals( DefaultService.class, resolve( null, null ) );
        assertEquals( DefaultService.class, resolve( "0", "0" ) );
        assertEquals( FirstService.class, resolve( "1", null ) );
    }

    /**
     * Sets or clears both keys, then releases the cached config so the new system properties are
     * read; the container lives only for one lookup and is closed by try-with-resources.
     */
    private static Class<?> resolve( String strFirst, String strSecond )
    {
        setOrClear( "test.priority.first", strFirst );
        setOrClear( "test.priority.second", strSecond );
        ConfigProviderResolver.instance( ).releaseConfig( ConfigProvider.getConfig( ) );
        try ( WeldContainer container = new Weld( ).initialize( ) )
        {
            return container.select( Service.class ).get( ).getClass( );
        }
    }

    private static void setOrClear( String strKey, String strValue )
    {
        if ( strValue == null )
        {
            System.clearProperty( strKey );
        }
        else
        {
            System.setProperty( strKey, strValue );
        }
    }
}
