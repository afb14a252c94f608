package fr.paris.lutece.plugins.htmltopdf.utils;

import org.apache.pdfbox.pdmodel.font.PDFont;

/**
 * WaterMark. Text drawn over each page of the document.
 *
 */
public class WaterMark
{
    private final String _strText;
    private final PDFont _font;
    private final float _fFontSize;
    private final double _dRotation;
    private final float _fX;
    private final float _fY;

    /**
     * Constructor
     * 
     * @param strText
     *            the text
     * @param font
     *            the font
     * @param fFontSize
     *            the font size
     * @param dRotation
     *            the rotation of the text, in radians
     * @param fX
     *            the x of the text start, in PDF points from the lower-left corner of the page
     * @param fY
     *            the y of the text start, in PDF points from the lower-left corner of the page
     */
    public WaterMark( String strText, PDFont font, float fFontSize, double dRotation, float fX, float fY )
    {
        _strText = strText;
        _font = font;
        _fFontSize = fFontSize;
        _dRotation = dRotation;
        _fX = fX;
        _fY = fY;
    }

    /**
     * @return the text
     */
    public String getText( )
    {
        return _strText;
    }

    /**
     * @return the font
     */
    public PDFont getFont( )
    {
        return _font;
    }

    /**
     * @return the font size
     */
    public float getFontSize( )
    {
        return _fFontSize;
    }

    /**
     * @return the rotation, in radians
     */
    public double getRotation( )
    {
        return _dRotation;
    }

    /**
     * @return the x of the text start
     */
    public float getX( )
    {
        return _fX;
    }

    /**
     * @return the y of the text start
     */
    public float getY( )
    {
        return _fY;
    }
}
