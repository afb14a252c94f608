package fr.paris.lutece.examples.ckan;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.paris.lutece.plugins.document.modules.ckan.business.PackageList;
import fr.paris.lutece.plugins.document.modules.ckan.business.PackageShow;

/**
 * Example of the ckan business part (010_business): binds a package_list or package_show reply given as JSON text to
 * the part's beans and prints them.
 * Arguments: package_list|package_show json
 */
public final class CkanExample
{
    private CkanExample( )
    {
    }

    /**
     * Runs the example
     * @param args package_list|package_show json
     * @throws Exception if the JSON cannot be bound
     */
    public static void main( String [ ] args ) throws Exception
    {
        if ( args.length < 2 || !( "package_list".equals( args [0] ) || "package_show".equals( args [0] ) ) )
        {
            System.err.println( "Usage: package_list|package_show json" );
            System.exit( 1 );
        }
        ObjectMapper mapper = new ObjectMapper( );
        if ( "package_list".equals( args [0] ) )
        {
            PackageList list = mapper.readValue( args [1], PackageList.class );
            System.out.println( "help=" + list.getHelp( ) + ", success=" + list.isSuccess( ) + ", result=" + list.getResult( ) );
        }
        else
        {
            PackageShow show = mapper.readValue( args [1], PackageShow.class );
            System.out.println( "help=" + show.getHelp( ) + ", success=" + show.isSuccess( ) + ", result "
                    + ( show.getResult( ) != null ? "present" : "absent" ) );
        }
    }
}
