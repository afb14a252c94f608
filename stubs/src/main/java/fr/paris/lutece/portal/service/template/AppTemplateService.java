// Stand-in for the framework core: FreeMarker templates that the parts ship on the classpath under templates/.
package fr.paris.lutece.portal.service.template;

import fr.paris.lutece.portal.service.util.AppException;
import fr.paris.lutece.util.html.HtmlTemplate;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;

/**
 * Fills templates with a model.
 */
public final class AppTemplateService
{
    private static final Configuration CONFIGURATION = new Configuration( Configuration.VERSION_2_3_34 );

    static
    {
        CONFIGURATION.setClassLoaderForTemplateLoading( AppTemplateService.class.getClassLoader( ), "templates" );
        CONFIGURATION.setDefaultEncoding( "UTF-8" );
        CONFIGURATION.setNumberFormat( "computer" );
        CONFIGURATION.setTemplateExceptionHandler( TemplateExceptionHandler.RETHROW_HANDLER );
    }

    private AppTemplateService( )
    {
    }

    /**
     * @param strTemplate the template path
     * @param locale the locale
     * @return the template filled with an empty model
     */
    public static HtmlTemplate getTemplate( String strTemplate, Locale locale )
    {
        return getTemplate( strTemplate, locale, null );
    }

    /**
     * @param strTemplate the template path
     * @param locale the locale
     * @param model the model: a map of any key and value types, or null
     * @return the filled template
     */
    public static HtmlTemplate getTemplate( String strTemplate, Locale locale, Object model )
    {
        try
        {
            StringWriter writer = new StringWriter( );
            CONFIGURATION.getTemplate( strTemplate, locale ).process( ( model == null ) ? new HashMap<String, Object>( ) : model, writer );
            return new HtmlTemplate( writer.toString( ) );
        }
        catch( IOException | TemplateException e )
        {
            throw new AppException( "Unable to fill the template " + strTemplate, e );
        }
    }
}
