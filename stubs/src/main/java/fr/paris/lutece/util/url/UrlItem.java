// Stand-in for the framework core: a URL with its query parameters.
package fr.paris.lutece.util.url;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * URL builder.
 */
public class UrlItem
{
    private final StringBuilder _sbUrl;

    /**
     * Constructor
     * @param strUrl the URL
     */
    public UrlItem( String strUrl )
    {
        _sbUrl = new StringBuilder( strUrl );
    }

    /**
     * @param strName the parameter name
     * @param strValue the parameter value
     */
    public void addParameter( String strName, String strValue )
    {
        _sbUrl.append( ( _sbUrl.indexOf( "?" ) < 0 ) ? '?' : '&' ).append( strName ).append( '=' )
                .append( URLEncoder.encode( String.valueOf( strValue ), StandardCharsets.UTF_8 ) );
    }

    /**
     * @return the URL
     */
    public String getUrl( )
    {
        return _sbUrl.toString( );
    }
}
