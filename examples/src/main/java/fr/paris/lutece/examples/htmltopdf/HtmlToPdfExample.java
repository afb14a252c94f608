/*
 * Builds a PDF from HTML templates through ConvertHtmlToPdf and reads it back with PDFBox. One
 * pass sorts the arguments after the output path into converter options, model entries and
 * template paths. The converter is then given the templates, the model and the producer, and
 * writes the PDF to the output file. That file is reopened to report its page count, its form
 * fields and the text of each page.
 */
package fr.paris.lutece.examples.htmltopdf;

import com.google.zxing.BarcodeFormat;

import fr.paris.lutece.plugins.htmltopdf.generate.ConvertHtmlToPdf;
import fr.paris.lutece.plugins.htmltopdf.utils.BarCodeQrCode;
import fr.paris.lutece.plugins.htmltopdf.utils.WaterMark;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Example of the htmltopdf part: joins the template files given on the command line (in the order given), fills them
 * with the key=value pairs, writes the PDF and prints its pages' text.
 * Arguments: output.pdf template|key=value|-font=path.ttf|-watermark=text|-qrcode=text|-editable ...
 */
public final class HtmlToPdfExample
{
    private HtmlToPdfExample( )
    {
    }

    /**
     * Runs the example
     * @param args output.pdf template|key=value|-font=path.ttf|-watermark=text|-qrcode=text|-editable ...
     * @throws Exception if the PDF cannot be made
     */
    public static void main( String [ ] args ) throws Exception
    {
        if ( args.length < 2 )
        {
            System.err.println( "Usage: output.pdf template|key=value|-font=path.ttf|-watermark=text|-qrcode=text|-editable ..." );
            System.exit( 1 );
        }
        ConvertHtmlToPdf converter = new ConvertHtmlToPdf( );
        Map<Integer, String> mapTemplates = new HashMap<>( );
        Map<String, String> model = new HashMap<>( );
        boolean bEditable = false;
        // Index 0 is the output path, so sorting starts at 1; the option prefixes are tested
        // before the generic '=' case because each of them also contains '='.
        for ( int i = 1; i < args.length; i++ )
        {
            String strArg = args [i];
            if ( strArg.startsWith( "-font=" ) )
            {
                converter.initPathFont( strArg.substring( 6 ) );
            }
            else if ( strArg.startsWith( "-watermark=" ) )
            {
                converter.initWatermark( new WaterMark( strArg.substring( 11 ), PDType1Font.HELVETICA_BOLD, 60, Math.PI / 4, 150, 250 ) );
            }
            else if ( strArg.startsWith( "-qrcode=" ) )
            {
                converter.initBarCodeQrCode( new BarCodeQrCode( strArg.substring( 8 ), BarcodeFormat.QR_CODE, 460, 30, 100, 100 ) );
            }
            else if ( strArg.equals( "-editable" ) )
            {
                bEditable = true;
            }
            else if ( strArg.contains( "=" ) )
            {
                // Splits at the first '=', so name=a=b gives key name and value a=b; a repeated
                // key keeps its last value.
                model.put( strArg.substring( 0, strArg.indexOf( '=' ) ), strArg.substring( strArg.indexOf( '=' ) + 1 ) );
            }
            else
            {
                // Templates are numbered from 1 in the order met, so out.pdf head.html x=1
                // body.html gives 1=head.html and 2=body.html.
                mapTemplates.put( mapTemplates.size( ) + 1, strArg );
            }
        }
        converter.initMapPathTemplate( mapTemplates );
        converter.initDataModel( model );
        converter.initProducer( "htmltopdf example" );

        // The stream is closed at the end of this block, so the PDF is complete on disk before it
        // is loaded again below.
        try ( OutputStream out = new FileOutputStream( args [0] ) )
        {
            converter.download( out, bEditable );
        }

        try ( PDDocument document = PDDocument.load( new File( args [0] ) ) )
        {
            // A document without an AcroForm prints none; the editable or read-only label repeats
            // the command-line flag and is not read from the PDF.
            System.out.println( args [0] + ": " + document.getNumberOfPages( ) + " page(s), form fields "
                    + ( document.getDocumentCatalog( ).getAcroForm( ) == null ? "none" : document.getDocumentCatalog( ).getAcroForm( ).getFields( ).size( )
                            + ( bEditable ? " editable" : " read-only" ) ) );
            PDFTextStripper stripper = new PDFTextStripper( );
            // Pages are numbered from 1, and start and end are set to the same page so each
            // getText call returns that page alone.
            for ( int nPage = 1; nPage <= document.getNumberOfPages( ); nPage++ )
            {
                stripper.setStartPage( nPage );
                stripper.setEndPage( nPage );
                System.out.println( "--- page " + nPage + "\n" + stripper.getText( document ).trim( ) );
            }
        }
    }
}
