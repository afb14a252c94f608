package fr.paris.lutece.plugins.htmltopdf.utils;

import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;

/**
 * FontBuilder. Registers a font file with the renderer.
 *
 */
public class FontBuilder
{
    private FontBuilder( )
    {
    }

    /**
     * Registers the TrueType font file at this path with the renderer, under the family name the font file holds (the
     * name to use in the CSS font-family). An empty or null path registers nothing.
     * 
     * @param builder
     *            the renderer builder
     * @param strPathFont
     *            the path of the font file
     */
    public static void addFontToRender( PdfRendererBuilder builder, String strPathFont )
    {
        if ( strPathFont == null || strPathFont.isEmpty( ) )
        {
            return;
        }
        File fileFont = new File( strPathFont );
        try ( TrueTypeFont font = new TTFParser( ).parse( fileFont ) )
        {
            builder.useFont( fileFont, font.getNaming( ).getFontFamily( ) );
        }
        catch( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }
}
