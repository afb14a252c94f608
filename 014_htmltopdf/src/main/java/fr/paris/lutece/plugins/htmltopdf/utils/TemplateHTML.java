package fr.paris.lutece.plugins.htmltopdf.utils;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * TemplateHTML. Use to populate html.
 *
 */
public class TemplateHTML
{
    /**
     * Add content of templates to the html
     * 
     * @param mapPathTemplates
     * @param html
     * @return the html
     * @throws IOException
     *             if a template file is missing or cannot be read
     */
    public static StringBuilder loadTemplate( Map<Integer, String> mapPathTemplates, StringBuilder html ) throws IOException
    {
        // An unreadable file stops the loading, and the caller gets the error.
        for ( Map.Entry<Integer, String> temp : new TreeMap<>( mapPathTemplates ).entrySet( ) )
        {
            String strLine;

            try ( InputStreamReader fileReader = new InputStreamReader( new FileInputStream( temp.getValue( ) ), StandardCharsets.UTF_8 );
                    BufferedReader in = new BufferedReader( fileReader ) )
            {
                while ( ( strLine = in.readLine( ) ) != null )
                {
                    // Lines are rejoined with CRLF whatever their original ending, and the last
                    // line gets one too.
                    html.append( strLine + "\r\n" );

                }
            }
        }
        return html;

    }

    /**
     * Populate template with model
     * 
     * @param model
     * @param html
     * @return the populated html
     * @throws IOException
     *             if the template cannot be parsed or filled with the model
     */
    public static StringBuilder populateHtmlWithModel( Object model, StringBuilder html ) throws IOException
    {
        // 1) Choose configuration
        Configuration cfg = new Configuration( Configuration.VERSION_2_3_25 );

        // 2) Load template
        StringTemplateLoader loader = new StringTemplateLoader( );
        // The concatenated templates are parsed as one template named "template".
        loader.putTemplate( "template", html.toString( ) );
        cfg.setTemplateLoader( loader );

        // 3) Custom your configuration
        cfg.setDefaultEncoding( "UTF-8" );

        try
        {
            // 4) Get the template
            Template template = cfg.getTemplate( "template" );

            // 5) Replace variables
            StringWriter writer = new StringWriter( );
            // A failure reaches the caller, so no PDF is made of the unpopulated html.
            template.process( model, writer );

            // 6) Get new html string
            html = new StringBuilder( );
            html.append( writer.toString( ) );

        }
        catch( TemplateException e )
        {
            throw new IOException( e );
        }
        return html;
    }

}
