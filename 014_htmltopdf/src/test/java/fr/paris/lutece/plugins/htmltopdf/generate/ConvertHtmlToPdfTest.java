/*
 * Builds PDFs with ConvertHtmlToPdf from the sample templates under /templates/htmltopdf and a
 * data model, then reads them back with PDFBox. The first test checks page count, producer, merged
 * text, watermark, the read-only state of a form field, the embedded font, and a QR code decoded
 * from a rendered page. The second test uses no watermark and then a model lacking a template
 * variable, which must throw and write nothing to the stream.
 */
package fr.paris.lutece.plugins.htmltopdf.generate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import fr.paris.lutece.plugins.htmltopdf.utils.BarCodeQrCode;
import fr.paris.lutece.plugins.htmltopdf.utils.WaterMark;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * PDF made from the part's sample templates and a data model
 */
class ConvertHtmlToPdfTest
{
    /**
     * JUnit gives each test a fresh folder, which holds the copied font file.
     */
    @TempDir
    Path _tmp;

    @Test
    void testDownload( ) throws Exception
    {
        // The Liberation Sans font bundled in the PDFBox jar is copied to a real file because
        // initPathFont takes a filesystem path.
        Path font = _tmp.resolve( "LiberationSans-Regular.ttf" );
        try ( InputStream in = PDDocument.class.getResourceAsStream( "/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf" ) )
        {
            Files.copy( in, font );
        }
        // keys 1, 2, 16 iterate as 16, 1, 2 in a HashMap
        Map<Integer, String> mapTemplates = new HashMap<>( );
        // The keys go in out of numeric order, and the page assertions below fix which template
        // text lands on which page.
        mapTemplates.put( 16, template( "annex.html" ) );
        mapTemplates.put( 1, template( "header.html" ) );
        mapTemplates.put( 2, template( "letter.html" ) );

        ConvertHtmlToPdf converter = new ConvertHtmlToPdf( );
        converter.initMapPathTemplate( mapTemplates );
        converter.initDataModel( Map.of( "name", "Alice", "reference", "REF-42" ) );
        converter.initProducer( "unit test" );
        converter.initPathFont( font.toString( ) );
        // DRAFT in Helvetica Bold at 60 points, rotated by pi/4 radians (45 degrees), starting at
        // x 100 and y 200 points from the lower-left corner.
        converter.initWatermark( new WaterMark( "DRAFT", PDType1Font.HELVETICA_BOLD, 60, Math.PI / 4, 100, 200 ) );
        // Asks for a 120 by 120 point QR code at (400, 40); BarCodeQrCode draws one point per
        // module of the encoded matrix, which may be larger than asked.
        converter.initBarCodeQrCode( new BarCodeQrCode( "REF-42", BarcodeFormat.QR_CODE, 400, 40, 120, 120 ) );

        // The same converter runs twice, once per editable mode, so download must not consume its
        // settings.
        for ( boolean bEditable : new boolean [ ] { false, true } )
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream( );
            converter.download( out, bEditable );
            try ( PDDocument document = PDDocument.load( out.toByteArray( ) ) )
            {
                assertEquals( 2, document.getNumberOfPages( ) );
                assertEquals( "unit test", document.getDocumentInformation( ).getProducer( ) );
                assertTrue( pageText( document, 1 ).contains( "Dear Alice," ) );
                assertTrue( pageText( document, 1 ).contains( "Your request REF-42 has been received." ) );
                assertTrue( pageText( document, 1 ).contains( "DRAFT" ) );
                assertTrue( pageText( document, 2 ).contains( "Reference: REF-42" ) );
                assertTrue( pageText( document, 2 ).contains( "DRAFT" ) );
                // The reply field must be read-only exactly when the document is not editable.
                assertEquals( !bEditable, document.getDocumentCatalog( ).getAcroForm( ).getField( "reply" ).isReadOnly( ) );

                // The font name is matched with contains because an embedded subset prefixes its
                // name; finding it shows the font given by path was used on page 1.
                PDResources resources = document.getPage( 0 ).getResources( );
                boolean bLiberation = false;
                for ( COSName name : resources.getFontNames( ) )
                {
                    bLiberation |= resources.getFont( name ).getName( ).contains( "LiberationSans" );
                }
                assertTrue( bLiberation );

                // Page index 1 is the second page; at 144 DPI each point is two pixels, so the
                // 120-point code spans about 240 pixels, large enough for the reader.
                BufferedImage image = new PDFRenderer( document ).renderImageWithDPI( 1, 144 );
                int [ ] pixels = image.getRGB( 0, 0, image.getWidth( ), image.getHeight( ), null, 0, image.getWidth( ) );
                // The ARGB pixels feed a luminance source, and HybridBinarizer turns it into the
                // black-and-white bitmap that the QR reader decodes.
                BinaryBitmap bitmap = new BinaryBitmap( new HybridBinarizer( new RGBLuminanceSource( image.getWidth( ), image.getHeight( ), pixels ) ) );
                assertEquals( "REF-42", new QRCodeReader( ).decode( bitmap ).getText( ) );
            }
        }
    }

    @Test
    void testDocumentWithoutForm( ) throws Exception
    {
        ConvertHtmlToPdf converter = new ConvertHtmlToPdf( );
        converter.initMapPathTemplate( Map.of( 1, template( "header.html" ), 2, template( "annex.html" ) ) );
        converter.initDataModel( Map.of( "reference", "REF-7" ) );
        ByteArrayOutputStream out = new ByteArrayOutputStream( );
        // Two templates here give a single page, and with no watermark set, no DRAFT text may
        // appear.
        converter.download( out, false );
        try ( PDDocument document = PDDocument.load( out.toByteArray( ) ) )
        {
            assertEquals( 1, document.getNumberOfPages( ) );
            String strText = pageText( document, 1 );
            assertTrue( strText.contains( "Reference: REF-7" ) );
            assertFalse( strText.contains( "DRAFT" ) );
        }

        // a model without a variable of the templates makes no PDF
        converter.initDataModel( Map.of( "name", "Alice" ) );
        ByteArrayOutputStream outFailed = new ByteArrayOutputStream( );
        // The failure must come before any byte reaches the stream, which is why the size is
        // checked to be 0.
        assertThrows( IOException.class, ( ) -> converter.download( outFailed, false ) );
        assertEquals( 0, outFailed.size( ) );
    }

    /**
     * Turns a classpath resource into a filesystem path string for initMapPathTemplate; Path.of on
     * the URI only works while the resources sit on disk rather than inside a jar.
     */
    private static String template( String strName ) throws Exception
    {
        return Path.of( ConvertHtmlToPdf.class.getResource( "/templates/htmltopdf/" + strName ).toURI( ) ).toString( );
    }

    private static String pageText( PDDocument document, int nPage ) throws Exception
    {
        // PDFTextStripper pages are 1-based, so nPage 1 is the first page.
        PDFTextStripper stripper = new PDFTextStripper( );
        stripper.setStartPage( nPage );
        stripper.setEndPage( nPage );
        return stripper.getText( document );
    }
}
