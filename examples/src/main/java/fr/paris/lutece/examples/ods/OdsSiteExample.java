package fr.paris.lutece.examples.ods;

import fr.paris.lutece.plugins.ods.web.xpage.site.OdsSiteApp;
import fr.paris.lutece.portal.service.init.AppInit;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.portal.web.LocalVariables;
import fr.paris.lutece.portal.web.xpages.XPage;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Example of the ODS part, public site pages: starts the host (MariaDB database "ods" unless -Ddb.name is given, the
 * plug-in's schema and Spring context), signs the given site user in (and records the user in ods_utilisateur if the
 * user is not there yet), builds a request with the parameters and cookies given, asks the plug-in's site application
 * for the page by its name and prints its title, path label and content, then the cookies set on the response.
 * Arguments: page user|- [name=value ...] [cookie:name=value ...], page among ods_aide, ods_calendrier, ods_contacts,
 * ods_ordredujour, ods_plansite, ods_profil, ods_derniersconseils, ods_prochainconseil; "-" signs no user in.
 */
public final class OdsSiteExample
{
    private static final String SQL_INSERT_USER = "INSERT IGNORE INTO ods_utilisateur ( id_utilisateur ) VALUES ( ? )";
    private static final String PREFIX_COOKIE = "cookie:";

    private OdsSiteExample( )
    {
    }

    /**
     * Signs a site user in as the host does (the request's remote user), recording the user in ods_utilisateur if needed
     * @param request the request
     * @param strUser the user's id
     * @param plugin the plug-in
     */
    static void signIn( MockHttpServletRequest request, String strUser, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_INSERT_USER, plugin );
        daoUtil.setString( 1, strUser );
        daoUtil.executeUpdate( );
        daoUtil.free( );
        request.setRemoteUser( strUser );
    }

    /**
     * Runs the example
     * @param args the page name, the site user, the request parameters and cookies
     */
    public static void main( String [ ] args )
    {
        System.setProperty( "db.name", System.getProperty( "db.name", "ods" ) );
        AppInit.initServices( );
        if ( !AppInit.isWebappSuccessfullyLoaded( ) || args.length < 2 )
        {
            System.err.println( ( args.length < 2 ) ? "Usage: page user|- [name=value ...] [cookie:name=value ...]" : AppInit.getLoadingFailureDetails( ) );
            System.exit( 1 );
        }
        Plugin plugin = PluginService.getPlugin( "ods" );

        MockHttpServletRequest request = new MockHttpServletRequest( );
        MockHttpServletResponse response = new MockHttpServletResponse( );
        request.setParameter( "page", args [0] );
        if ( !"-".equals( args [1] ) )
        {
            signIn( request, args [1], plugin );
        }
        List<Cookie> listCookies = new ArrayList<>( );
        for ( int i = 2; i < args.length; i++ )
        {
            boolean bCookie = args [i].startsWith( PREFIX_COOKIE );
            String strArg = bCookie ? args [i].substring( PREFIX_COOKIE.length( ) ) : args [i];
            int nEquals = strArg.indexOf( '=' );
            if ( bCookie )
            {
                listCookies.add( new Cookie( strArg.substring( 0, nEquals ), strArg.substring( nEquals + 1 ) ) );
            }
            else
            {
                request.addParameter( strArg.substring( 0, nEquals ), strArg.substring( nEquals + 1 ) );
            }
        }
        request.setCookies( listCookies.toArray( new Cookie [ 0 ] ) );
        LocalVariables.setLocal( request, response );

        XPage page = SpringContextService.getBean( OdsSiteApp.class ).getPage( request, 0, plugin );
        System.out.println( "title: " + page.getTitle( ) );
        System.out.println( "path label: " + page.getPathLabel( ) );
        System.out.println( page.getContent( ) );
        for ( Cookie cookie : response.getCookies( ) )
        {
            System.out.println( "cookie set: " + cookie.getName( ) + "=" + cookie.getValue( ) + "; domain " + cookie.getDomain( ) + "; path " + cookie.getPath( ) );
        }
    }
}
