package fr.paris.lutece.examples.ods;

import fr.paris.lutece.plugins.ods.web.acte.IActeJspBean;
import fr.paris.lutece.portal.business.user.AdminUser;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.init.AppInit;
import fr.paris.lutece.portal.service.message.AdminMessage;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.spring.SpringContextService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPart;

/**
 * Example of the ODS part, acts follow-up admin pages: starts the host (MariaDB database "ods" unless db.name is given,
 * the plug-in's schema and Spring context), signs in an admin user holding the right ODS_SUIVI_ACTES_GESTION_AVAL and
 * every permission on ACTES_GESTION_AVAL, starts the list criteria from the request (initSession), then runs on the acts
 * JspBean each action named on the command line, in order, with the request parameters given as name=value, and prints
 * the HTML or the URL each returns (and the message kept for the message page).
 * Arguments: action [action ...] [name=value ...]; actions: the IActeJspBean methods taking the request (getActeList,
 * getPreparationActe, doPreparationActe, getModificationActe, getVisualisationActe, doFinaliserActe, doTransmissionActe,
 * doTransmissionManuelleActe, doReceptionActe, doRejeterActe, doAnnulerActe, doClonerActe, doSuppressionActe,
 * doErreurTransmissionActe, ...), initPDD, doModificationActe (return type from the parameter retour, 1 for the view)
 * and doDownloadFichier (prints the headers and the size). The parameter fichier=path sends that file as the act's
 * document, as a multipart form would.
 */
public final class ActeAdminExample
{
    private ActeAdminExample( )
    {
    }

    /**
     * Runs the example
     * @param args the actions and the request parameters
     * @throws Exception if an action fails
     */
    public static void main( String [ ] args ) throws Exception
    {
        System.setProperty( "db.name", System.getProperty( "db.name", "ods" ) );
        AppInit.initServices( );
        if ( !AppInit.isWebappSuccessfullyLoaded( ) )
        {
            System.err.println( AppInit.getLoadingFailureDetails( ) );
            System.exit( 1 );
        }

        MockHttpServletRequest request = new MockHttpServletRequest( );
        List<String> listActions = new ArrayList<>( );
        for ( String strArg : args )
        {
            int nEquals = strArg.indexOf( '=' );
            if ( nEquals < 0 )
            {
                listActions.add( strArg );
            }
            else if ( strArg.startsWith( "fichier=" ) )
            {
                Path path = Path.of( strArg.substring( nEquals + 1 ) );
                request.addPart( new MockPart( "fichier", path.getFileName( ).toString( ), Files.readAllBytes( path ) ) );
            }
            else
            {
                request.addParameter( strArg.substring( 0, nEquals ), strArg.substring( nEquals + 1 ) );
            }
        }

        AdminUser user = new AdminUser( "admin", Locale.FRENCH );
        user.addRight( IActeJspBean.RIGHT_ODS_ACTE_GESTION_AVAL );
        user.addPermission( "ACTES_GESTION_AVAL", AdminUser.WILDCARD, AdminUser.WILDCARD );
        AdminUserService.registerUser( request, user );
        IActeJspBean jspBean = (IActeJspBean) SpringContextService.getBean( "ods.acteJspBean" );
        jspBean.initSession( request, new MockHttpServletResponse( ), "ods_suivi" );

        for ( String strAction : listActions )
        {
            String strResult;
            if ( "doModificationActe".equals( strAction ) )
            {
                strResult = jspBean.doModificationActe( request, "1".equals( request.getParameter( "retour" ) ) ? 1 : 0 );
            }
            else if ( "doDownloadFichier".equals( strAction ) )
            {
                MockHttpServletResponse response = new MockHttpServletResponse( );
                jspBean.doDownloadFichier( request, response );
                strResult = response.getContentType( ) + ", " + response.getHeader( "Content-Disposition" ) + ", " + response.getContentAsByteArray( ).length
                        + " bytes";
            }
            else if ( "initPDD".equals( strAction ) )
            {
                jspBean.initPDD( request );
                strResult = "PDD type kept: " + request.getParameter( "type_pdd" );
            }
            else
            {
                strResult = (String) IActeJspBean.class.getMethod( strAction, HttpServletRequest.class ).invoke( jspBean, request );
            }
            System.out.println( "== " + strAction );
            System.out.println( strResult );
            AdminMessage message = AdminMessageService.getMessage( request );
            if ( AdminMessageService.MESSAGE_URL.equals( strResult ) && message != null )
            {
                System.out.println( "message: " + message.getText( ) );
            }
        }
    }
}
