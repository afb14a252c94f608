package fr.paris.lutece.examples.ods;

import fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean;
import fr.paris.lutece.plugins.ods.web.autremodele.IAutreModeleJspBean;
import fr.paris.lutece.plugins.ods.web.listemembrepresent.IListeMembrePresentJspBean;
import fr.paris.lutece.portal.business.user.AdminUser;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.init.AppInit;
import fr.paris.lutece.portal.service.message.AdminMessage;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.portal.web.admin.AdminPageJspBean;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPart;

/**
 * Example of the ODS part, admin pages of the arrêtés, of the lists of members present and of the other document
 * templates: starts the host (MariaDB database "ods" unless db.name is given, the plug-in's schema and Spring context),
 * signs in an admin user holding the screen's right and every permission of its resource type, then runs on the
 * screen's JspBean each action named on the command line, in order, with the request parameters given as name=value
 * (name=@path sends the file at path as an upload), and prints the HTML or the URL each returns (and the message kept
 * for the message page); doDownloadFichier prints the headers and the size of the file sent.
 * Arguments: arrete|liste|modele action [action ...] [name=value ...], actions among the get and do methods of
 * IArreteJspBean, IListeMembrePresentJspBean or IAutreModeleJspBean that take the request alone, and doDownloadFichier.
 * Sessions are created with SeanceExample.
 */
public final class ArreteAdminExample
{
    private ArreteAdminExample( )
    {
    }

    /**
     * Runs the example
     * @param args the screen, the actions and the request parameters
     * @throws Exception if an action fails
     */
    public static void main( String [ ] args ) throws Exception
    {
        System.setProperty( "db.name", System.getProperty( "db.name", "ods" ) );
        AppInit.initServices( );
        if ( !AppInit.isWebappSuccessfullyLoaded( ) || args.length < 2 || !List.of( "arrete", "liste", "modele" ).contains( args [0] ) )
        {
            System.err.println( AppInit.isWebappSuccessfullyLoaded( ) ? "Usage: arrete|liste|modele action [action ...] [name=value ...]"
                    : AppInit.getLoadingFailureDetails( ) );
            System.exit( 1 );
        }
        String [ ] [ ] screens = {
            { "arrete", "ods.arreteJspBean", IArreteJspBean.RIGHT_ODS_ARRETES_GESTION_AVAL, "ARRETE_GESTION_AVAL", "CREATION,MAJ_SI_PUBLIE,SUPPRESSION_SI_PUBLIE,DEPUBLICATION" },
            { "liste", "ods.listeMembrePresentJspBean", IListeMembrePresentJspBean.RIGHT_ODS_LISTE_MEMBRE_PRESENT_GESTION_AVAL, "LISTE_MEMBRE_PRESENT_GESTION_AVAL",
                "CREATION,MAJ_SI_PUBLIE,SUPPRESSION_SI_PUBLIE,DEPUBLICATION" },
            { "modele", "ods.autreModeleJspBean", IAutreModeleJspBean.RIGHT_ODS_AUTRES_MODELES, "AUTRES_MODELES", "CREATION,MISE_A_JOUR_COMPLETE,SUPPRESSION" },
        };
        String [ ] screen = List.of( screens ).stream( ).filter( s -> s [0].equals( args [0] ) ).findFirst( ).get( );

        MockHttpServletRequest request = new MockHttpServletRequest( );
        List<String> listActions = new ArrayList<>( );
        for ( int i = 1; i < args.length; i++ )
        {
            int nEquals = args [i].indexOf( '=' );
            if ( nEquals < 0 )
            {
                listActions.add( args [i] );
            }
            else if ( args [i].charAt( nEquals + 1 ) == '@' )
            {
                Path path = Path.of( args [i].substring( nEquals + 2 ) );
                request.addPart( new MockPart( args [i].substring( 0, nEquals ), path.getFileName( ).toString( ), Files.readAllBytes( path ) ) );
            }
            else
            {
                request.addParameter( args [i].substring( 0, nEquals ), args [i].substring( nEquals + 1 ) );
            }
        }

        AdminUser user = new AdminUser( "admin", Locale.FRENCH );
        user.addRight( screen [2] );
        for ( String strPermission : screen [4].split( "," ) )
        {
            user.addPermission( screen [3], AdminUser.WILDCARD, strPermission );
        }
        AdminUserService.registerUser( request, user );
        AdminPageJspBean jspBean = (AdminPageJspBean) SpringContextService.getBean( screen [1] );
        jspBean.init( request, screen [2] );

        for ( String strAction : listActions )
        {
            System.out.println( "== " + strAction );
            if ( "doDownloadFichier".equals( strAction ) )
            {
                MockHttpServletResponse response = new MockHttpServletResponse( );
                jspBean.getClass( ).getMethod( strAction, HttpServletRequest.class, HttpServletResponse.class ).invoke( jspBean, request, response );
                System.out.println( response.getContentType( ) + "; " + response.getHeader( "Content-Disposition" ) + "; " + response.getContentAsByteArray( ).length
                        + " bytes" );
                continue;
            }
            String strResult = (String) jspBean.getClass( ).getMethod( strAction, HttpServletRequest.class ).invoke( jspBean, request );
            System.out.println( strResult );
            AdminMessage message = AdminMessageService.getMessage( request );
            if ( AdminMessageService.MESSAGE_URL.equals( strResult ) && message != null )
            {
                System.out.println( "message: " + message.getText( ) + ( ( message.getUrl( ) == null ) ? "" : " -> " + message.getUrl( ) ) );
            }
        }
    }
}
