package fr.paris.lutece.plugins.htmltopdf.generate;

import com.openhtmltopdf.bidi.support.ICUBidiReorderer;
import com.openhtmltopdf.bidi.support.ICUBidiSplitter;
import com.openhtmltopdf.mathmlsupport.MathMLDrawer;
import com.openhtmltopdf.outputdevice.helper.BaseRendererBuilder;
import com.openhtmltopdf.pdfboxout.PdfBoxRenderer;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;
import com.openhtmltopdf.svgsupport.BatikSVGDrawer;

import fr.paris.lutece.plugins.htmltopdf.utils.BarCodeQrCode;
import fr.paris.lutece.plugins.htmltopdf.utils.FontBuilder;
import fr.paris.lutece.plugins.htmltopdf.utils.TemplateHTML;
import fr.paris.lutece.plugins.htmltopdf.utils.WaterMark;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.util.Matrix;

/**
 * Html to pdf
 *
 */
public class ConvertHtmlToPdf
{
    /**
     * Templates are concatenated in ascending key order.
     */
    private Map<Integer, String> mapPathTemplates = new HashMap<>( );

    // Model
    private Object model;

    // Result
    private StringBuilder html = new StringBuilder( );

    // Other
    private String producer = "";
    private String pathFont = "";

    private WaterMark watermark = null;
    private BarCodeQrCode barCode = null;

    // ///////////////////////////////// INITIALIZERS ////////////////////////////////

    // Pdf
    public void initMapPathTemplate( Map<Integer, String> mapPathTemplates )
    {
        this.mapPathTemplates = mapPathTemplates;
    }

    public void initDataModel( Object model )
    {
        this.model = model;
    }

    public void initProducer( String producer )
    {
        this.producer = producer;
    }

    public void initPathFont( String pathFont )
    {
        this.pathFont = pathFont;
    }

    public void initBarCodeQrCode( BarCodeQrCode barCode )
    {
        this.barCode = barCode;
    }

    public void initWatermark( WaterMark watermark )
    {
        this.watermark = watermark;
    }

    // ///////////////////////////////// CONVERTORS ////////////////////////////////

    /**
     * PDF
     * 
     * @param output
     * @param editable
     * @throws java.io.IOException
     */
    public void download( OutputStream output, boolean editable ) throws IOException
    {
        // 1) Build
        PdfRendererBuilder builder = new PdfRendererBuilder( );
        build( builder );

        // 2) Convert to PDDocument, closed when saved or on failure
        try ( PDDocument document = convertToPDDocument( builder ) )
        {
            // 3) Add read-only
            if ( !editable )
            {
                convertToNotEditablePdf( document );
            }

            // 4) Add watermark
            addWatermark( document );

            // 5) Add barcode / qrcode
            if ( barCode != null )
            {
                barCode.addToDocument( document );
            }

            // 6) Save
            document.save( output );
        }
    }

    // ///////////////////////////////// METHODS BUILDERS ////////////////////////////////

    /**
     * Build html
     * 
     * @param builder
     * @throws IOException
     */
    private void build( PdfRendererBuilder builder ) throws IOException
    {
        // a) Load Templates
        html = TemplateHTML.loadTemplate( mapPathTemplates, new StringBuilder( ) );

        // b) Populate
        html = TemplateHTML.populateHtmlWithModel( model, html );

        // c) Font
        FontBuilder.addFontToRender( builder, pathFont );

        // d) Set PDF
        builder.useSVGDrawer( new BatikSVGDrawer( ) );
        builder.useMathMLDrawer( new MathMLDrawer( ) );

        // RTL / LTR Bidirectional Text
        builder.useUnicodeBidiSplitter( new ICUBidiSplitter.ICUBidiSplitterFactory( ) );
        builder.useUnicodeBidiReorderer( new ICUBidiReorderer( ) );
        // This applies to text with no explicit direction; the bidi splitter and reorderer handle
        // right-to-left runs.
        builder.defaultTextDirection( BaseRendererBuilder.TextDirection.LTR );
        builder.withProducer( producer );

        // Set speed
        builder.useFastMode( );

        // e) Set html
        builder.withHtmlContent( html.toString( ), "/" );
    }

    /**
     * Convert to not editable pdf
     * 
     * @param document
     *            the document
     */
    public void convertToNotEditablePdf( PDDocument document )
    {

        try
        {
            
            // This is null when the document has no form; the resulting exception is caught and
            // the document is left as it is.
            PDAcroForm acroForm = document.getDocumentCatalog( ).getAcroForm( );
            // Asks viewers to regenerate field appearances from their values rather than reuse the
            // stored ones.
            acroForm.setNeedAppearances( true );
            for ( PDField field : acroForm.getFields( ) )
            {
                field.setReadOnly( true );
            }
        }
        catch( Exception e )
        {
        }
    }

    /**
     * Convert to PDDocument
     * 
     * @param builder
     * @return the document
     * @throws IOException
     */
    public PDDocument convertToPDDocument( PdfRendererBuilder builder ) throws IOException
    {
        PDDocument document = null;
        // The renderer is closed on exit, but createPDFWithoutClosing keeps its PDDocument open so
        // the caller can still change and save it.
        try (PdfBoxRenderer renderer = builder.buildPdfRenderer( ))
        {
            renderer.createPDFWithoutClosing( );
            try
            {
                document = renderer.getPdfDocument( );
            }
            catch( Exception e )
            {
            }
        }
        // This stays null when getPdfDocument throws.
        return document;
    }

    // ////////////////////////////////////// WATERMARK ///////////////////////////////////////

    /**
     * Add watermark to the document
     * 
     * @param document
     * @throws IOException
     */
    private void addWatermark( PDDocument document ) throws IOException
    {
        if ( watermark != null )
        {
            for ( PDPage page : document.getPages( ) )
            {

                // APPEND keeps the existing page content, and the last flag resets the graphics
                // state so earlier transforms do not shift the watermark. Each page's stream is
                // closed, even on failure, before the next one is opened and before the document
                // is saved.
                try ( PDPageContentStream contentStream = new PDPageContentStream( document, page, PDPageContentStream.AppendMode.APPEND, true, true ) )
                {
                    String text = watermark.getText( );
                    PDFont font = watermark.getFont( );
                    float fontSize = watermark.getFontSize( );

                    PDExtendedGraphicsState graphicsState = new PDExtendedGraphicsState( );
                    // A fill alpha of 0.5 draws the text at half opacity, so the page content under it
                    // stays visible.
                    graphicsState.setNonStrokingAlphaConstant( 0.5f );

                    contentStream.setGraphicsStateParameters( graphicsState );
                    contentStream.beginText( );
                    contentStream.setFont( font, fontSize );
                    // Rotation is in radians, and x and y are in PDF points from the lower-left corner
                    // of the page.
                    contentStream.setTextMatrix( Matrix.getRotateInstance( watermark.getRotation( ), watermark.getX( ), watermark.getY( ) ) );
                    contentStream.showText( text );
                    contentStream.endText( );
                }
            }
        }
    }

}
