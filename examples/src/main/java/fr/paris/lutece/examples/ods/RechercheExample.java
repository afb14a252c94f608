package fr.paris.lutece.examples.ods;

import fr.paris.lutece.plugins.ods.web.xpage.search.RechercheApp;
import fr.paris.lutece.portal.service.init.AppInit;
import fr.paris.lutece.portal.service.plugin.PluginService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.portal.web.xpages.XPage;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Example of the ODS part, search page of the site (page=ods_recherche): starts the host (MariaDB database "ods" unless
 * db.name is given, the plug-in's schema and Spring context), then asks the search page with the request parameters
 * given as name=value (e.g. result=1 search=voirie, or result=1 code_pdd=REFERENCE, or id_requete=N; the form page
 * without result) as the user named by user=NAME if given, and prints the page title and content. The documents come
 * from the index that IndexerExample builds.
 */
public final class RechercheExample
{
    private RechercheExample( )
    {
    }

    /**
     * Runs the example
     * @param args the request parameters
     */
    public static void main( String [ ] args )
    {
        System.setProperty( "db.name", System.getProperty( "db.name", "ods" ) );
        AppInit.initServices( );
        if ( !AppInit.isWebappSuccessfullyLoaded( ) )
        {
            System.err.println( AppInit.getLoadingFailureDetails( ) );
            System.exit( 1 );
        }
        MockHttpServletRequest request = new MockHttpServletRequest( );
        for ( String strArg : args )
        {
            int nEquals = strArg.indexOf( '=' );
            if ( strArg.startsWith( "user=" ) )
            {
                OdsSiteExample.signIn( request, strArg.substring( nEquals + 1 ), PluginService.getPlugin( "ods" ) );
            }
            else
            {
                request.addParameter( strArg.substring( 0, nEquals ), strArg.substring( nEquals + 1 ) );
            }
        }
        XPage page = SpringContextService.getBean( RechercheApp.class ).getPage( request, 0, PluginService.getPlugin( "ods" ) );
        System.out.println( "== " + page.getTitle( ) );
        System.out.println( page.getContent( ) );
    }
}
