/*
 * Drives the elu admin bean, taken from the Spring context, against the database. Before each test
 * every ods_elu row is removed. Each test then signs in a mock admin user and calls the bean's
 * form and action methods with requests that share that user's session. It checks the returned
 * URLs, fragments of the rendered HTML, the AdminMessage left in the session, and the rows read
 * back through EluHome. signIn must run first, because request(), create() and message() all read
 * the session of _request.
 */
package fr.paris.lutece.plugins.ods.web.elu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.business.elu.EluHome;
import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.portal.business.user.AdminUser;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.message.AdminMessage;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.spring.SpringContextService;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class EluJspBeanTest
{
    /**
     * URL that every successful create, modify or delete action returns in these tests.
     */
    private static final String HOME_URL = "http://localhost/jsp/admin/plugins/ods/elu/ListeElus.jsp";
    private MockHttpServletRequest _request;
    private IEluJspBean _bean;

    @BeforeAll
    static void start( )
    {
        OdsTestSupport.start( );
    }

    @BeforeEach
    void clean( )
    {
        // ods_id_elu is emptied on every row before the rows are deleted, so each test starts with
        // no elu.
        OdsTestSupport.sql( "UPDATE ods_elu SET ods_id_elu = NULL", "DELETE FROM ods_elu" );
    }

    /**
     * Builds a fresh session holding a French admin user with the elu right. bGestion adds the
     * GESTION permission on resource type ADMINISTRATION_SAUF_ODJ for every id ("*"), and the
     * refusal test depends on it being absent. The bean is then initialised with the same right
     * and shown its creation form once on the sign-in request.
     */
    private void signIn( boolean bGestion ) throws Exception
    {
        _request = new MockHttpServletRequest( );
        AdminUser user = new AdminUser( "admin", Locale.FRENCH );
        user.addRight( IEluJspBean.RIGHT_ODS_ELU );
        if ( bGestion )
        {
            user.addPermission( "ADMINISTRATION_SAUF_ODJ", "*", "GESTION" );
        }
        AdminUserService.registerUser( _request, user );
        _bean = (IEluJspBean) SpringContextService.getBean( "ods.eluJspBean" );
        _bean.init( _request, IEluJspBean.RIGHT_ODS_ELU );
        _bean.getCreationElu( _request );
    }

    /**
     * params are name/value pairs, so request("id_elu", "7") adds one parameter. An odd count
     * fails with an index error on params[i + 1].
     */
    private MockHttpServletRequest request( String... params )
    {
        MockHttpServletRequest request = new MockHttpServletRequest( );
        // Sharing the signed-in session makes the admin user visible to the bean. It also lets
        // message() read, through _request, the message an action stored while handling this
        // request.
        request.setSession( _request.getSession( ) );
        for ( int i = 0; i < params.length; i += 2 )
        {
            request.addParameter( params [i], params [i + 1] );
        }
        return request;
    }

    /**
     * Sends a creation with civility "M." and first name "Jean". Extra pairs such as "status",
     * "on" (active) or "id_remplacant", id are added first. The creation form is rendered on the
     * same request before the action runs. The URL the action returns is passed back.
     */
    private String create( String strNom, String strIdGroupe, String... params )
    {
        MockHttpServletRequest request = request( params );
        request.addParameter( "civilite", "M." );
        request.addParameter( "prenom_elu", "Jean" );
        request.addParameter( "nom_elu", strNom );
        request.addParameter( "id_groupe", strIdGroupe );
        _bean.getCreationElu( request );
        return _bean.doCreationElu( request );
    }

    private Elu find( String strNom )
    {
        // Loads the whole elu list and keeps the first entry with exactly that surname. It returns
        // null when there is none, which is how deletions and refused creations are checked.
        return OdsTestSupport.bean( EluHome.class ).findEluList( OdsTestSupport.plugin( ) ).stream( ).filter( e -> e.getNomElu( ).equals( strNom ) )
                .findFirst( ).orElse( null );
    }

    private AdminMessage message( )
    {
        return AdminMessageService.getMessage( _request );
    }

    @Test
    void createListModifyDelete( ) throws Exception
    {
        signIn( true );
        assertTrue( _bean.getCreationElu( request( ) ).contains( "Création d'un élu" ) );
        assertEquals( HOME_URL, create( "Dupont", "1", "status", "on" ) );
        Elu elu = find( "Dupont" );
        assertTrue( elu.isActif( ) );
        assertEquals( "GA", elu.getGroupe( ).getNomGroupe( ) );
        assertTrue( _bean.getEluList( request( ) ).contains( "<td>Dupont</td>" ) );

        String strId = String.valueOf( elu.getIdElu( ) );
        assertTrue( _bean.getModificationElu( request( "id_elu", strId ) ).contains( "value=\"Dupont\"" ) );
        // No "status" parameter is sent, so the modified elu reads back as inactive, and group id
        // 2 reads back as "GB".
        assertEquals( HOME_URL, _bean.doModificationElu( request( "id_elu", strId, "civilite", "Mme", "prenom_elu", "Anne", "nom_elu", "Durand", "id_groupe", "2" ) ) );
        elu = OdsTestSupport.bean( EluHome.class ).findByPrimaryKey( elu.getIdElu( ), OdsTestSupport.plugin( ) );
        assertEquals( "Mme Anne Durand GB false", elu.getCivilite( ) + " " + elu.getPrenomElu( ) + " " + elu.getNomElu( ) + " " + elu.getGroupe( ).getNomGroupe( ) + " " + elu.isActif( ) );

        // Asking to delete removes nothing yet. It leaves a confirmation message of type 4 whose
        // URL targets DoSuppressionElu with the same id, and only doSuppressionElu deletes.
        assertEquals( AdminMessageService.MESSAGE_URL, _bean.getSuppressionElu( request( "id_elu", strId ) ) );
        assertEquals( "jsp/admin/plugins/ods/elu/DoSuppressionElu.jsp?id_elu=" + strId, message( ).getUrl( ) );
        assertEquals( 4, message( ).getType( ) );
        assertEquals( HOME_URL, _bean.doSuppressionElu( request( "id_elu", strId ) ) );
        assertNull( find( "Durand" ) );
    }

    @Test
    void withoutPermissionTheFormsShowTheErrorPageAndTheActionsAMessage( ) throws Exception
    {
        signIn( false );
        assertTrue( _bean.getCreationElu( request( ) ).contains( "Votre profil ne vous permet pas" ) );
        assertTrue( _bean.getModificationElu( request( "id_elu", "1" ) ).contains( "Votre profil ne vous permet pas" ) );
        // List.of evaluates all four calls before the loop starts. The message checked in each
        // pass is therefore the one left by the last call, doSuppressionElu, while each returned
        // URL is checked on its own.
        for ( String strUrl : List.of( create( "Dupont", "1" ), _bean.doModificationElu( request( ) ), _bean.getSuppressionElu( request( ) ),
                _bean.doSuppressionElu( request( ) ) ) )
        {
            assertEquals( AdminMessageService.MESSAGE_URL, strUrl );
            assertEquals( "Votre profil ne vous permet pas d'effectuer cette action.", message( ).getText( ) );
        }
        assertNull( find( "Dupont" ) );
        assertFalse( _bean.getEluList( request( ) ).contains( "Créer un élu" ) );
    }

    @Test
    void aMissingFieldOrAnUnknownGroupIsRefused( ) throws Exception
    {
        signIn( true );
        // Each row holds four name/value pairs followed by the expected message. A first name of a
        // single space counts as missing, group -1 is reported as a missing field, and group 99 as
        // an unknown object.
        String [ ] [ ] cases = {
            { "civilite", "", "prenom_elu", "Jean", "nom_elu", "Dupont", "id_groupe", "1", "Le champ « Civilité » est obligatoire." },
            { "civilite", "M.", "prenom_elu", " ", "nom_elu", "Dupont", "id_groupe", "1", "Le champ « Prénom » est obligatoire." },
            { "civilite", "M.", "prenom_elu", "Jean", "nom_elu", "", "id_groupe", "1", "Le champ « Nom » est obligatoire." },
            { "civilite", "M.", "prenom_elu", "Jean", "nom_elu", "Dupont", "id_groupe", "-1", "Le champ « Groupe politique » est obligatoire." },
            { "civilite", "M.", "prenom_elu", "Jean", "nom_elu", "Dupont", "id_groupe", "99", "L'objet demandé n'existe pas ou plus." },
        };
        for ( String [ ] c : cases )
        {
            assertEquals( AdminMessageService.MESSAGE_URL, _bean.doCreationElu( request( c [0], c [1], c [2], c [3], c [4], c [5], c [6], c [7] ) ) );
            assertEquals( c [8], message( ).getText( ) );
        }
        assertNull( find( "Dupont" ) );
        // When "annuler" is present, the home URL comes back without validation, even though the
        // first name, surname and group are absent.
        assertEquals( HOME_URL, _bean.doCreationElu( request( "annuler", "", "civilite", "M." ) ) );
    }

    @Test
    void aReplacedMemberCannotBeDeleted( ) throws Exception
    {
        signIn( true );
        create( "Arnaud", "1", "status", "on" );
        String strIdArnaud = String.valueOf( find( "Arnaud" ).getIdElu( ) );
        create( "Bernard", "2", "status", "on", "id_remplacant", strIdArnaud );
        assertEquals( find( "Arnaud" ).getIdElu( ), find( "Bernard" ).getEluRemplace( ).getIdElu( ) );

        assertEquals( AdminMessageService.MESSAGE_URL, _bean.doSuppressionElu( request( "id_elu", strIdArnaud ) ) );
        assertEquals( "Cet élu ne peut pas être supprimé : il est encore référencé.", message( ).getText( ) );
        assertEquals( 5, message( ).getType( ) );
        assertEquals( AdminMessageService.MESSAGE_URL, _bean.doSuppressionElu( request( ) ) );
        assertEquals( "L'objet demandé n'existe pas ou plus.", message( ).getText( ) );
        assertEquals( strIdArnaud, String.valueOf( find( "Arnaud" ).getIdElu( ) ) );
    }

    @Test
    void theListCanBeFilteredByGroup( ) throws Exception
    {
        signIn( true );
        create( "Arnaud", "1" );
        create( "Bernard", "2" );
        // Filtering on group 2 keeps Bernard and drops Arnaud, and it renders GB as the selected
        // option.
        String strHtml = _bean.getEluList( request( "id_groupe", "2" ) );
        assertTrue( strHtml.contains( "<td>Bernard</td>" ) );
        assertFalse( strHtml.contains( "<td>Arnaud</td>" ) );
        assertTrue( strHtml.contains( "<option value=\"2\" selected>GB</option>" ) );
    }
}
