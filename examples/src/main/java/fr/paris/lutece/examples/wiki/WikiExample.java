package fr.paris.lutece.examples.wiki;

import fr.paris.lutece.plugins.wiki.service.Utils;

/**
 * Example of the wiki part: turns the wiki HTML given on the command line into plain text and prints it.
 * Arguments: html
 */
public final class WikiExample
{
    private WikiExample( )
    {
    }

    /**
     * Runs the example
     * @param args html
     */
    public static void main( String [ ] args )
    {
        if ( args.length < 1 )
        {
            System.err.println( "Usage: html" );
            System.exit( 1 );
        }
        System.out.println( Utils.ParseHtmlToPlainTextString( args [0] ) );
    }
}
