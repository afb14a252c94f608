package fr.paris.lutece.examples.converter;

import com.itextpdf.text.pdf.PdfReader;

import fr.paris.lutece.plugins.doc.converter.collection.DocCollectionPdfConverter;
import fr.paris.lutece.plugins.doc.converter.collection.config.DocConverterConfiguration;
import fr.paris.lutece.plugins.doc.converter.office.OfficeProcess;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Example of the converter part: converts the files given on the command line to PDF files in an output folder (JPEG
 * images through iText, office documents through a headless LibreOffice started for the run), then prints the PDF
 * files of the output folder (a file of another type is skipped with a warning).
 * Arguments: outputDir file [file ...]. soffice must be on the PATH.
 */
public final class ConverterExample
{
    private ConverterExample( )
    {
    }

    /**
     * Runs the example
     * @param args outputDir file [file ...]
     * @throws Exception if the conversion fails
     */
    public static void main( String [ ] args ) throws Exception
    {
        if ( args.length < 2 )
        {
            System.err.println( "Usage: outputDir file [file ...]" );
            System.exit( 1 );
        }
        File outputDir = new File( args [0] );
        outputDir.mkdirs( );
        List<File> listFiles = new ArrayList<>( );
        for ( int i = 1; i < args.length; i++ )
        {
            listFiles.add( new File( args [i] ) );
        }

        try ( OfficeProcess office = new OfficeProcess( ) )
        {
            DocConverterConfiguration config = new DocConverterConfiguration( );
            config.setOfficePortNumber( office.getPort( ) );
            new DocCollectionPdfConverter( ).convert( config, listFiles, outputDir.getPath( ) );
        }

        File [ ] pdfs = outputDir.listFiles( ( dir, strName ) -> strName.endsWith( ".pdf" ) );
        Arrays.sort( pdfs );
        System.out.println( outputDir + " holds " + pdfs.length + " PDF file(s):" );
        for ( File pdf : pdfs )
        {
            PdfReader reader = new PdfReader( pdf.getPath( ) );
            System.out.println( "  " + pdf.getName( ) + " (" + reader.getNumberOfPages( ) + " page(s))" );
            reader.close( );
        }
    }
}
