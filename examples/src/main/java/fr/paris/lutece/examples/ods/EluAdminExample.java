package fr.paris.lutece.examples.ods;

import fr.paris.lutece.plugins.ods.web.elu.IEluJspBean;
import fr.paris.lutece.portal.business.user.AdminUser;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.init.AppInit;
import fr.paris.lutece.portal.service.message.AdminMessage;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.spring.SpringContextService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Example of the ODS part, elected members admin pages: starts the host (MariaDB database "ods", the plug-in's schema
 * and Spring context), signs in an admin user holding the right ODS_ELUS and the permission GESTION on
 * ADMINISTRATION_SAUF_ODJ, then runs on the elected members JspBean each action named on the command line, in order,
 * with the request parameters given as name=value, and prints the HTML or the URL each returns (and the message kept
 * for the message page).
 * Arguments: action [action ...] [name=value ...], actions among getEluList, getCreationElu, doCreationElu,
 * getModificationElu, doModificationElu, getSuppressionElu, doSuppressionElu (doCreationElu needs getCreationElu before
 * it, doModificationElu needs getModificationElu).
 */
public final class EluAdminExample
{
    private EluAdminExample( )
    {
    }

    /**
     * Runs the example
     * @param args the actions and the request parameters
     * @throws Exception if an action fails
     */
    public static void main( String [ ] args ) throws Exception
    {
        System.setProperty( "db.name", "ods" );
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
            else
            {
                request.addParameter( strArg.substring( 0, nEquals ), strArg.substring( nEquals + 1 ) );
            }
        }

        AdminUser user = new AdminUser( "admin", Locale.FRENCH );
        user.addRight( IEluJspBean.RIGHT_ODS_ELU );
        user.addPermission( "ADMINISTRATION_SAUF_ODJ", AdminUser.WILDCARD, "GESTION" );
        AdminUserService.registerUser( request, user );
        IEluJspBean jspBean = (IEluJspBean) SpringContextService.getBean( "ods.eluJspBean" );
        jspBean.init( request, IEluJspBean.RIGHT_ODS_ELU );

        for ( String strAction : listActions )
        {
            String strResult = (String) IEluJspBean.class.getMethod( strAction, HttpServletRequest.class ).invoke( jspBean, request );
            System.out.println( "== " + strAction );
            System.out.println( strResult );
            AdminMessage message = AdminMessageService.getMessage( request );
            if ( AdminMessageService.MESSAGE_URL.equals( strResult ) && message != null )
            {
                System.out.println( "message: " + message.getText( ) + ( ( message.getUrl( ) == null ) ? "" : " -> " + message.getUrl( ) ) );
            }
        }
    }
}
