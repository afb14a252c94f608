// Stand-in for the framework core: one Spring context built from the context files the parts ship
// as conf/plugins/*_context.xml on the classpath.
package fr.paris.lutece.portal.service.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericXmlApplicationContext;

/**
 * Gives the beans of the webapp's Spring context.
 */
public final class SpringContextService
{
    private static final String PATTERN = "classpath*:conf/plugins/*_context.xml";
    private static GenericXmlApplicationContext _context;

    private SpringContextService( )
    {
    }

    /**
     * Builds the context (again)
     */
    public static synchronized void init( )
    {
        GenericXmlApplicationContext context = new GenericXmlApplicationContext( );
        context.load( PATTERN );
        context.refresh( );
        if ( _context != null )
        {
            _context.close( );
        }
        _context = context;
    }

    /**
     * @return the context, built on first use
     */
    public static synchronized ApplicationContext getContext( )
    {
        if ( _context == null )
        {
            init( );
        }
        return _context;
    }

    /**
     * @param strName the bean name
     * @return the bean
     */
    public static Object getBean( String strName )
    {
        return getContext( ).getBean( strName );
    }

    /**
     * @param beanClass the bean type
     * @param <T> the bean type
     * @return the single bean of that type
     */
    public static <T> T getBean( Class<T> beanClass )
    {
        return getContext( ).getBean( beanClass );
    }
}
