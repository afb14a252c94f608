package fr.paris.lutece.plugins.htmltopdf.utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;

/**
 * BarCodeQrCode. A bar code or QR code drawn on each page of the document.
 *
 */
public class BarCodeQrCode
{
    private final String _strContent;
    private final BarcodeFormat _format;
    private final float _fX;
    private final float _fY;
    private final int _nWidth;
    private final int _nHeight;

    /**
     * Constructor
     * 
     * @param strContent
     *            the text held by the code
     * @param format
     *            the kind of code (QR_CODE, CODE_128, ...)
     * @param fX
     *            the x of the lower-left corner of the code, in PDF points
     * @param fY
     *            the y of the lower-left corner of the code, in PDF points
     * @param nWidth
     *            the width of the code, in PDF points (the code may need more)
     * @param nHeight
     *            the height of the code, in PDF points (the code may need more)
     */
    public BarCodeQrCode( String strContent, BarcodeFormat format, float fX, float fY, int nWidth, int nHeight )
    {
        _strContent = strContent;
        _format = format;
        _fX = fX;
        _fY = fY;
        _nWidth = nWidth;
        _nHeight = nHeight;
    }

    /**
     * Draws the code on each page of the document, one point per module
     * 
     * @param document
     *            the document
     * @throws IOException
     *             if the code cannot be encoded or drawn
     */
    public void addToDocument( PDDocument document ) throws IOException
    {
        BitMatrix matrix;
        try
        {
            matrix = new MultiFormatWriter( ).encode( _strContent, _format, _nWidth, _nHeight );
        }
        catch( WriterException e )
        {
            throw new IOException( e );
        }
        for ( PDPage page : document.getPages( ) )
        {
            try ( PDPageContentStream contentStream = new PDPageContentStream( document, page, PDPageContentStream.AppendMode.APPEND, true, true ) )
            {
                for ( int y = 0; y < matrix.getHeight( ); y++ )
                {
                    int x = 0;
                    while ( x < matrix.getWidth( ) )
                    {
                        int nStart = x;
                        while ( x < matrix.getWidth( ) && matrix.get( x, y ) )
                        {
                            x++;
                        }
                        if ( x > nStart )
                        {
                            contentStream.addRect( _fX + nStart, _fY + matrix.getHeight( ) - y - 1, x - nStart, 1 );
                        }
                        x++;
                    }
                }
                contentStream.fill( );
            }
        }
    }
}
