/*
 * Drives three admin beans taken from the Spring context, for arrêtés, lists of members present
 * and other templates, against the database. Séance 901 and category 901 are inserted once before
 * all tests and removed afterwards. The document tables are emptied before each test. Each test
 * signs in through signIn, which builds a new session, and request() builds requests sharing that
 * session, so signing in again replaces the user and drops earlier session state. Assertions read
 * rows back through the DAOs and FichierHome, and they check returned URLs, rendered HTML, the
 * AdminMessage left in the session and downloaded response bodies.
 */
package fr.paris.lutece.plugins.ods.web.gestionaval;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.business.arrete.ArreteDAO;
import fr.paris.lutece.plugins.ods.business.autremodele.AutreModeleDAO;
import fr.paris.lutece.plugins.ods.business.fichier.FichierHome;
import fr.paris.lutece.plugins.ods.business.listemembrepresent.ListeMembrePresentDAO;
import fr.paris.lutece.plugins.ods.dto.arrete.Arrete;
import fr.paris.lutece.plugins.ods.dto.autremodele.AutreModele;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.listemembrepresent.ListeMembrePresent;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean;
import fr.paris.lutece.plugins.ods.web.autremodele.IAutreModeleJspBean;
import fr.paris.lutece.plugins.ods.web.listemembrepresent.IListeMembrePresentJspBean;
import fr.paris.lutece.portal.business.user.AdminUser;
import fr.paris.lutece.portal.service.admin.AccessDeniedException;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.message.AdminMessage;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.portal.web.admin.AdminPageJspBean;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPart;

/**
 * The admin screens of the arrêtés, of the lists of members present and of the other templates, through the beans of
 * the plug-in's context.
 */
class GestionAvalJspBeansTest
{
    /**
     * Successful actions return absolute list URLs built on this base, while confirmation messages
     * carry relative URLs.
     */
    private static final String BASE = "http://localhost/";
    private static final String LISTE_ARRETES = BASE + "jsp/admin/plugins/ods/arrete/ListeArretes.jsp";
    private static final String LISTE_LISTES = BASE + IListeMembrePresentJspBean.JSP_URL_LISTE_MEMBRE_PRESENT;
    private static final String LISTE_MODELES = BASE + "jsp/admin/plugins/ods/autremodele/ListeAutresModeles.jsp";
    private static final String NO_RIGHT = "Votre profil ne vous permet pas";
    /**
     * First element is the resource type and the rest are the permissions granted on it, in the
     * form signIn consumes.
     */
    private static final String [ ] ARRETE = { "ARRETE_GESTION_AVAL", "CREATION", "MAJ_SI_PUBLIE", "SUPPRESSION_SI_PUBLIE", "DEPUBLICATION" };
    private static final String [ ] LISTE = { "LISTE_MEMBRE_PRESENT_GESTION_AVAL", "CREATION", "MAJ_SI_PUBLIE", "SUPPRESSION_SI_PUBLIE", "DEPUBLICATION" };
    private static final String [ ] MODELE = { "AUTRES_MODELES", "CREATION", "MISE_A_JOUR_COMPLETE", "SUPPRESSION" };
    private MockHttpServletRequest _request;

    @BeforeAll
    static void start( )
    {
        OdsTestSupport.start( );
        // Leftover rows from an earlier run are removed before the fixed id 901 is inserted again.
        // INSERT IGNORE keeps the category insert from failing when that row already exists.
        clean( );
        OdsTestSupport.sql( "INSERT INTO ods_seance (id_seance, date_seance) VALUES (901, '2027-03-15 09:00:00')",
                "INSERT INTO ods_seance_extension VALUES (901, 0, 1)", "INSERT IGNORE INTO ods_categorie_deliberation VALUES (901, 'Voirie')" );
    }

    @AfterAll
    static void clean( )
    {
        // History rows are removed here but not between tests, so history built in one test stays
        // until the end.
        OdsTestSupport.sql( "DELETE FROM ods_arrete", "DELETE FROM ods_liste_membre_present", "DELETE FROM ods_autre_modele", "DELETE FROM ods_historique",
                "DELETE FROM ods_seance WHERE id_seance = 901", "DELETE FROM ods_categorie_deliberation WHERE id_categorie = 901" );
    }

    @BeforeEach
    void empty( )
    {
        // Only the documents are cleared before each test, so séance 901 and its category stay
        // available.
        OdsTestSupport.sql( "DELETE FROM ods_arrete", "DELETE FROM ods_liste_membre_present", "DELETE FROM ods_autre_modele" );
    }

    /**
     * Signs in a new admin user holding the three rights and the permissions given, and gives the bean
     * @param strBean the id of the bean
     * @param strRight the right of the bean
     * @param permissions the resource type, then its permissions granted
     */
    private <T> T signIn( String strBean, String strRight, String... permissions ) throws AccessDeniedException
    {
        // Each call starts a new session, so a bean obtained from an earlier signIn is used with
        // the new user only through requests built afterwards.
        _request = new MockHttpServletRequest( );
        AdminUser user = new AdminUser( "admin", Locale.FRENCH );
        // All three rights are always granted. Only permissions decide what the user may do, so
        // tests can switch profile by signing in again.
        for ( String strRightGranted : List.of( IArreteJspBean.RIGHT_ODS_ARRETES_GESTION_AVAL, IListeMembrePresentJspBean.RIGHT_ODS_LISTE_MEMBRE_PRESENT_GESTION_AVAL,
                IAutreModeleJspBean.RIGHT_ODS_AUTRES_MODELES ) )
        {
            user.addRight( strRightGranted );
        }
        // permissions[0] is the resource type and each later element becomes one permission on
        // every id. For example, ("ARRETE_GESTION_AVAL", "MAJ_SI_PUBLIE") grants one permission,
        // and an empty array grants none.
        for ( int i = 1; i < permissions.length; i++ )
        {
            user.addPermission( permissions [0], "*", permissions [i] );
        }
        AdminUserService.registerUser( _request, user );
        // The bean is cast to AdminPageJspBean so init can be called with the right. The unchecked
        // cast to T lets each caller receive its own bean interface.
        AdminPageJspBean bean = (AdminPageJspBean) SpringContextService.getBean( strBean );
        bean.init( _request, strRight );
        @SuppressWarnings( "unchecked" )
        T t = (T) bean;
        return t;
    }

    private IArreteJspBean arretes( String... permissions ) throws AccessDeniedException
    {
        return signIn( "ods.arreteJspBean", IArreteJspBean.RIGHT_ODS_ARRETES_GESTION_AVAL, permissions );
    }

    private IListeMembrePresentJspBean listes( String... permissions ) throws AccessDeniedException
    {
        return signIn( "ods.listeMembrePresentJspBean", IListeMembrePresentJspBean.RIGHT_ODS_LISTE_MEMBRE_PRESENT_GESTION_AVAL, permissions );
    }

    private IAutreModeleJspBean modeles( String... permissions ) throws AccessDeniedException
    {
        return signIn( "ods.autreModeleJspBean", IAutreModeleJspBean.RIGHT_ODS_AUTRES_MODELES, permissions );
    }

    /**
     * @param params names and values; a value "file:name:content" is sent as an uploaded file
     * @return a request of the signed-in session
     */
    private MockHttpServletRequest request( Object... params )
    {
        MockHttpServletRequest request = new MockHttpServletRequest( );
        request.setSession( _request.getSession( ) );
        for ( int i = 0; i < params.length; i += 2 )
        {
            // String.valueOf lets ints such as 901 be passed as parameter values.
            String strValue = String.valueOf( params [i + 1] );
            if ( strValue.startsWith( "file:" ) )
            {
                // "file:a.pdf:A" becomes a part named after the parameter, with file name "a.pdf"
                // and content "A" in UTF-8. Only the second and third pieces are used, so a colon
                // in a name or in the content would cut it short.
                String [ ] file = strValue.split( ":" );
                request.addPart( new MockPart( (String) params [i], file [1], file [2].getBytes( StandardCharsets.UTF_8 ) ) );
            }
            else
            {
                request.addParameter( (String) params [i], strValue );
            }
        }
        return request;
    }

    private AdminMessage message( )
    {
        return AdminMessageService.getMessage( _request );
    }

    private void assertMessage( String strText, String strUrl )
    {
        assertEquals( AdminMessageService.MESSAGE_URL, strUrl );
        // Only the start of the text is compared, and the whole text is shown if the assertion
        // fails.
        assertTrue( message( ).getText( ).startsWith( strText ), message( ).getText( ) );
    }

    private static Arrete<Seance, Fichier> arrete( )
    {
        // Reads the arrêtés of séance 901 and returns the first one, or null when there are none.
        List<Arrete<Seance, Fichier>> list = OdsTestSupport.bean( ArreteDAO.class ).selectList( 901, OdsTestSupport.plugin( ) );
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    private static ListeMembrePresent liste( )
    {
        List<ListeMembrePresent> list = OdsTestSupport.bean( ListeMembrePresentDAO.class ).selectList( 901, OdsTestSupport.plugin( ) );
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    private static AutreModele modele( )
    {
        List<AutreModele> list = OdsTestSupport.bean( AutreModeleDAO.class ).selectList( OdsTestSupport.plugin( ) );
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    /**
     * Re-reads the stored file by the id held in the document. Null means that file row has been
     * deleted.
     */
    private static Fichier fichier( Fichier fichier )
    {
        return OdsTestSupport.bean( FichierHome.class ).findByPrimaryKey( fichier.getId( ), OdsTestSupport.plugin( ) );
    }

    private Arrete<Seance, Fichier> createArrete( IArreteJspBean bean )
    {
        // Creates an arrêté in séance 901 and category 901, with formation 1 and an original file
        // "arrete.pdf" holding "ORIGINAL", then reads it back.
        assertEquals( LISTE_ARRETES, bean.doCreationArrete( request( "intitule", "Arrêté de voirie", "id_seance", 901, "id_categorie", 901, "id_formation_conseil", 1,
                "fichier_or", "file:arrete.pdf:ORIGINAL" ) ) );
        return arrete( );
    }

    private ListeMembrePresent createListe( IListeMembrePresentJspBean bean )
    {
        assertEquals( LISTE_LISTES, bean.doCreationListeMembrePresent( request( "intitule", "Présents du 15 mars", "id_seance", 901, "fichier", "file:presents.pdf:LISTE" ) ) );
        return liste( );
    }

    @Test
    void arretesCreatedListedPublishedModifiedTracedAndDeleted( ) throws Exception
    {
        IArreteJspBean bean = arretes( ARRETE );
        String strForm = bean.getCreationArrete( request( ) );
        // The creation form must offer the séance date, the category and the formation "Conseil
        // municipal".
        assertTrue( strForm.contains( ">15/03/2027</option>" ) && strForm.contains( ">Voirie</option>" ) && strForm.contains( ">Conseil municipal</option>" ), strForm );
        Arrete<Seance, Fichier> arrete = createArrete( bean );
        String strId = String.valueOf( arrete.getIdArrete( ) );
        assertEquals( "Arrêté de voirie Voirie Conseil municipal false", arrete.getIntitule( ) + " " + arrete.getCategorie( ).getLibelle( ) + " "
                + arrete.getFormationConseil( ).getLibelle( ) + " " + arrete.isPublie( ) );
        assertTrue( bean.getArreteList( request( "id_seance", 901 ) ).contains( "<td>Arrêté de voirie</td><td>15/03/2027</td><td>Conseil municipal</td><td>Voirie</td>" ) );

        // Publishing sets the published flag and a publication date, and the list then offers
        // "Dépublier".
        assertEquals( LISTE_ARRETES, bean.doPublicationArrete( request( "id_arrete", strId ) ) );
        assertTrue( arrete( ).isPublie( ) );
        assertNotNull( arrete( ).getDatePublication( ) );
        assertTrue( bean.getArreteList( request( ) ).contains( "Dépublier" ) );

        assertTrue( bean.getModificationArrete( request( "id_arrete", strId ) ).contains( "value=\"Arrêté de voirie\"" ) );
        // No id_categorie is sent, so the category reads back as null. The new original file
        // replaces the old one, which is deleted, and a signed file is added.
        assertEquals( LISTE_ARRETES, bean.doModificationArrete( request( "id_arrete", strId, "intitule", "Arrêté modifié", "id_seance", 901, "fichier_or",
                "file:nouveau.pdf:NOUVEAU", "fichier_sc", "file:signe.pdf:SIGNE" ) ) );
        Arrete<Seance, Fichier> modifie = arrete( );
        assertEquals( "Arrêté modifié null", modifie.getIntitule( ) + " " + modifie.getCategorie( ) );
        // The stored name is the uploaded file name without its extension: "nouveau.pdf" is read
        // back as "nouveau".
        assertEquals( "nouveau", fichier( modifie.getFichierOr( ) ).getNom( ) );
        assertNull( fichier( arrete.getFichierOr( ) ), "the replaced file is deleted" );

        String strHistorique = bean.getHistoriqueArrete( request( "id_arrete", strId ) );
        // The history lists creation, publication and modification in that order, each by the
        // signed-in user "admin".
        assertTrue( strHistorique.matches( "(?s).*Création</td><td>admin.*Publication</td><td>admin.*Modification</td><td>admin.*" ), strHistorique );

        assertEquals( AdminMessageService.MESSAGE_URL, bean.getSuppressionArrete( request( "id_arrete", strId ) ) );
        assertEquals( "jsp/admin/plugins/ods/arrete/DoSuppressionArrete.jsp?id_arrete=" + strId, message( ).getUrl( ) );
        assertEquals( 4, message( ).getType( ) );
        assertEquals( LISTE_ARRETES, bean.doSuppressionArrete( request( "id_arrete", strId ) ) );
        assertNull( arrete( ) );
        assertNull( fichier( modifie.getFichierSc( ) ) );
        assertFalse( bean.getHistoriqueArrete( request( "id_arrete", strId ) ).contains( "<td>" ) );
    }

    @Test
    void listesCreatedPublishedFinalisedModifiedTracedAndDeleted( ) throws Exception
    {
        IListeMembrePresentJspBean bean = listes( LISTE );
        assertTrue( bean.getCreationListeMembrePresent( request( ) ).contains( ">15/03/2027</option>" ) );
        ListeMembrePresent liste = createListe( bean );
        String strId = String.valueOf( liste.getIdListeMembrePresent( ) );
        assertTrue( bean.getAdminListeMembrePresent( request( ) ).contains( "<td>Présents du 15 mars</td><td>15/03/2027</td>" ) );

        assertEquals( LISTE_LISTES, bean.doChangementEtatListeMembrePresent( request( "id_liste_membre_present", strId ) ) );
        assertTrue( liste( ).isPublie( ) );
        assertTrue( bean.getConfirmFinaliser( request( "id_liste_membre_present", strId ) ).contains( "« Présents du 15 mars »" ) );
        // Finalising records a finalisation date, and the list page then shows "Finalisé le" with
        // the unpublish, modify and delete links.
        assertEquals( LISTE_LISTES, bean.doFinaliserActe( request( "id_liste_membre_present", strId ) ) );
        assertNotNull( liste( ).getDateFinalisation( ) );
        assertTrue( bean.getAdminListeMembrePresent( request( ) ).matches( "(?s).*Finalisé le.*Dépublier.*Modifier.*Supprimer.*" ) );

        // Once a return URL is set, the modification and deletion below return it instead of
        // LISTE_LISTES, and the history page links to it.
        bean.initUrlRetour( "http://localhost/retour.jsp", _request );
        assertTrue( bean.getModificationListeMembrePresent( request( "id_liste_membre_present", strId ) ).contains( "value=\"Présents du 15 mars\"" ) );
        assertEquals( "http://localhost/retour.jsp", bean.doModificationListeMembrePresent( request( "id_liste_membre_present", strId, "intitule", "Présents",
                "id_seance", 901, "fichier", "file:liste2.pdf:LISTE2" ) ) );
        assertEquals( "liste2", fichier( liste( ).getFichier( ) ).getNom( ) );
        assertNull( fichier( liste.getFichier( ) ) );
        assertTrue( bean.getHistoriqueListeMembrePresent( request( "id_liste_membre_present", strId ) ).matches(
                "(?s).*de « Présents ».*Création.*Publication.*Finalisation de l'acte.*Modification.*href=\"http://localhost/retour.jsp\".*" ) );

        assertEquals( AdminMessageService.MESSAGE_URL, bean.getSuppressionListeMembrePresent( request( "id_liste_membre_present", strId ) ) );
        assertEquals( "jsp/admin/plugins/ods/listemembrepresent/DoSuppressionListeMembrePresent.jsp?id_liste_membre_present=" + strId, message( ).getUrl( ) );
        assertEquals( "http://localhost/retour.jsp", bean.doSuppressionListeMembrePresent( request( "id_liste_membre_present", strId ) ) );
        assertNull( liste( ) );
        // After the session is reset, deletion returns the list URL again, even with no id sent.
        bean.reinitSession( _request, null, IListeMembrePresentJspBean.RIGHT_ODS_LISTE_MEMBRE_PRESENT_GESTION_AVAL );
        assertEquals( LISTE_LISTES, bean.doSuppressionListeMembrePresent( request( ) ) );
    }

    @Test
    void autresModelesCreatedListedModifiedAndDeleted( ) throws Exception
    {
        IAutreModeleJspBean bean = modeles( MODELE );
        assertTrue( bean.getCreationAutreModele( request( ) ).contains( "Création d'un autre modèle" ) );
        assertEquals( LISTE_MODELES, bean.doCreationAutreModele( request( "intitule", "Convocation", "fichier", "file:convocation.xml:<xml/>" ) ) );
        AutreModele modele = modele( );
        String strId = String.valueOf( modele.getIdAutreModele( ) );
        // The download link carries the file name in its "type" parameter.
        assertTrue( bean.getAutresModelesList( request( ) ).contains( "&amp;type=convocation.xml\">convocation.xml</a>" ) );

        assertTrue( bean.getModificationAutreModele( request( "id_autre_modele", strId ) ).contains( "Fichier (convocation.xml)" ) );
        assertEquals( LISTE_MODELES, bean.doModificationAutreModele( request( "id_autre_modele", strId, "intitule", "Convocation 2", "fichier", "file:c2.xml:<c2/>" ) ) );
        assertEquals( "Convocation 2 c2", modele( ).getIntitule( ) + " " + modele( ).getFichier( ).getNom( ) );
        // Replacing the template file deletes the old file row, as with arrêtés and lists.
        assertNull( fichier( modele.getFichier( ) ) );

        assertEquals( AdminMessageService.MESSAGE_URL, bean.getSuppressionAutreModele( request( "id_autre_modele", strId ) ) );
        assertEquals( "jsp/admin/plugins/ods/autremodele/DoSuppressionAutreModele.jsp?id_autre_modele=" + strId, message( ).getUrl( ) );
        assertEquals( LISTE_MODELES, bean.doSuppressionAutreModele( request( "id_autre_modele", strId ) ) );
        assertNull( modele( ) );
    }

    @Test
    void withoutPermissionFormsShowTheErrorPageActionsAMessageAndListsHideTheLinks( ) throws Exception
    {
        // The arrêté is created with full permissions, then the user signs in again with the
        // rights but no permissions.
        createArrete( arretes( ARRETE ) );
        String strId = String.valueOf( arrete( ).getIdArrete( ) );
        IArreteJspBean arretes = arretes( );
        assertTrue( arretes.getModificationArrete( request( "id_arrete", strId ) ).contains( NO_RIGHT ) );
        // All three calls run before the loop. Each URL is checked, but the message text read in
        // the loop is the one left by the last call.
        for ( String strUrl : List.of( arretes.doCreationArrete( request( ) ), arretes.doModificationArrete( request( ) ), arretes.doSuppressionArrete( request( ) ) ) )
        {
            assertMessage( NO_RIGHT, strUrl );
        }
        String strListe = arretes.getArreteList( request( ) );
        assertFalse( strListe.contains( "Modifier" ) || strListe.contains( "Supprimer" ) );
        assertEquals( strId, String.valueOf( arrete( ).getIdArrete( ) ) );

        IListeMembrePresentJspBean listes = listes( );
        assertMessage( NO_RIGHT, listes.doCreationListeMembrePresent( request( ) ) );

        IAutreModeleJspBean modeles = modeles( );
        assertTrue( modeles.getCreationAutreModele( request( ) ).contains( NO_RIGHT ) );
        assertTrue( modeles.getModificationAutreModele( request( ) ).contains( NO_RIGHT ) );
        for ( String strUrl : List.of( modeles.doCreationAutreModele( request( ) ), modeles.doModificationAutreModele( request( ) ),
                modeles.getSuppressionAutreModele( request( ) ), modeles.doSuppressionAutreModele( request( ) ) ) )
        {
            assertMessage( NO_RIGHT, strUrl );
        }
        assertFalse( modeles.getAutresModelesList( request( ) ).contains( "Créer un modèle" ) );
    }

    @Test
    void aPublishedDocumentNeedsItsPermissionsToBeUnpublishedModifiedOrDeleted( ) throws Exception
    {
        createArrete( arretes( ARRETE ) );
        String strIdArrete = String.valueOf( arrete( ).getIdArrete( ) );
        IArreteJspBean arretes = arretes( "ARRETE_GESTION_AVAL", "MAJ_SI_PUBLIE" );
        assertEquals( LISTE_ARRETES, arretes.doPublicationArrete( request( "id_arrete", strIdArrete ) ) );
        assertFalse( arretes.getArreteList( request( ) ).contains( "Dépublier" ) );
        assertMessage( NO_RIGHT, arretes.doPublicationArrete( request( "id_arrete", strIdArrete ) ) );
        assertTrue( arrete( ).isPublie( ) );

        String strIdListe = String.valueOf( createListe( listes( LISTE ) ).getIdListeMembrePresent( ) );
        IListeMembrePresentJspBean listes = listes( "LISTE_MEMBRE_PRESENT_GESTION_AVAL", "CREATION" );
        assertTrue( listes.getModificationListeMembrePresent( request( "id_liste_membre_present", strIdListe ) ).contains( "value=\"Présents du 15 mars\"" ) );
        assertEquals( LISTE_LISTES, listes.doModificationListeMembrePresent( request( "id_liste_membre_present", strIdListe, "intitule", "Présents", "id_seance", 901 ) ) );
        assertEquals( LISTE_LISTES, listes.doChangementEtatListeMembrePresent( request( "id_liste_membre_present", strIdListe ) ) );
        String strPage = listes.getAdminListeMembrePresent( request( ) );
        assertFalse( strPage.contains( "Dépublier" ) || strPage.contains( "Modifier" ) || strPage.contains( "Supprimer" ), strPage );
        assertTrue( listes.getModificationListeMembrePresent( request( "id_liste_membre_present", strIdListe ) ).contains( NO_RIGHT ) );
        assertMessage( NO_RIGHT, listes.doChangementEtatListeMembrePresent( request( "id_liste_membre_present", strIdListe ) ) );
        assertMessage( NO_RIGHT, listes.doSuppressionListeMembrePresent( request( "id_liste_membre_present", strIdListe ) ) );
        assertMessage( NO_RIGHT, listes.doModificationListeMembrePresent( request( "id_liste_membre_present", strIdListe, "intitule", "Autre", "id_seance", 901 ) ) );
        assertTrue( liste( ).isPublie( ) && "Présents".equals( liste( ).getIntitule( ) ) );

        listes = listes( LISTE );
        assertEquals( LISTE_LISTES, listes.doChangementEtatListeMembrePresent( request( "id_liste_membre_present", strIdListe ) ) );
        listes = listes( "LISTE_MEMBRE_PRESENT_GESTION_AVAL" );
        assertEquals( LISTE_LISTES, listes.doSuppressionListeMembrePresent( request( "id_liste_membre_present", strIdListe ) ) );
        assertNull( liste( ) );
    }

    @Test
    void requiredFieldsAndUnknownIds( ) throws Exception
    {
        IArreteJspBean arretes = arretes( ARRETE );
        assertMessage( "Le champ « Intitulé » est obligatoire.", arretes.doCreationArrete( request( "intitule", " ", "id_seance", 901 ) ) );
        assertMessage( "Le champ « Séance » est obligatoire.", arretes.doCreationArrete( request( "intitule", "A" ) ) );
        assertMessage( "Le champ « Fichier » est obligatoire.", arretes.doCreationArrete( request( "intitule", "A", "id_seance", 901 ) ) );
        // When "annuler" is present, the list URL comes back and nothing is created, even with
        // valid fields and a file.
        assertEquals( LISTE_ARRETES, arretes.doCreationArrete( request( "annuler", "", "intitule", "A", "id_seance", 901, "fichier_or", "file:a.pdf:A" ) ) );
        assertNull( arrete( ) );
        // Id "0" or no id gives the not-found message for the form, history, publication and
        // delete-request actions.
        for ( String strUrl : List.of( arretes.getModificationArrete( request( "id_arrete", "0" ) ), arretes.getHistoriqueArrete( request( ) ),
                arretes.doPublicationArrete( request( ) ), arretes.getSuppressionArrete( request( ) ) ) )
        {
            assertMessage( "L'objet demandé n'existe pas ou plus.", strUrl );
        }
        assertMessage( "Le champ « Fichier » est obligatoire.", listes( LISTE ).doCreationListeMembrePresent( request( "intitule", "A", "id_seance", 901 ) ) );
        assertMessage( "Le champ « Intitulé » est obligatoire.", modeles( MODELE ).doCreationAutreModele( request( "fichier", "file:a.xml:A" ) ) );
    }

    @Test
    void downloadsSendTheFileWithItsHeaders( ) throws Exception
    {
        IArreteJspBean arretes = arretes( ARRETE );
        String strId = String.valueOf( createArrete( arretes ).getIdArrete( ) );
        arretes.doModificationArrete( request( "id_arrete", strId, "intitule", "A", "id_seance", 901, "fichier_sc", "file:signe.pdf:SIGNE" ) );
        MockHttpServletResponse response = new MockHttpServletResponse( );
        arretes.doDownloadFichier( request( "id_arrete", strId ), response );
        // The original file is sent as a PDF attachment with its upload name. Its length is 8, the
        // byte count of "ORIGINAL", and caching headers are set.
        assertEquals( "application/pdf attachment ;filename=\"arrete.pdf\" 8 must-revalidate,post-check=0,pre-check=0", response.getContentType( ) + " "
                + response.getHeader( "Content-Disposition" ) + " " + response.getContentLength( ) + " " + response.getHeader( "Cache-Control" ) );
        assertEquals( "ORIGINAL", response.getContentAsString( ) );
        response = new MockHttpServletResponse( );
        // signe=1 selects the signed file instead of the original.
        arretes.doDownloadFichier( request( "id_arrete", strId, "signe", "1" ), response );
        assertEquals( "SIGNE", response.getContentAsString( ) );
        response = new MockHttpServletResponse( );
        // For an unknown id, no attachment header and no body are written.
        arretes.doDownloadFichier( request( "id_arrete", "0" ), response );
        assertNull( response.getHeader( "Content-Disposition" ) );
        assertEquals( 0, response.getContentAsByteArray( ).length );

        IListeMembrePresentJspBean listes = listes( LISTE );
        String strIdListe = String.valueOf( createListe( listes ).getIdListeMembrePresent( ) );
        response = new MockHttpServletResponse( );
        listes.doDownloadFichier( request( "id_liste_membre_present", strIdListe ), response );
        assertEquals( "attachment ;filename=\"presents.pdf\" LISTE", response.getHeader( "Content-Disposition" ) + " " + response.getContentAsString( ) );

        IAutreModeleJspBean modeles = modeles( MODELE );
        // These bytes include 255, which request() cannot produce because it builds file content
        // from a string's UTF-8 bytes, so the part is added directly.
        byte [ ] bytes = { 0, 1, 2, (byte) 255 };
        MockHttpServletRequest request = request( "intitule", "Binaire" );
        request.addPart( new MockPart( "fichier", "b.bin", bytes ) );
        modeles.doCreationAutreModele( request );
        String strIdModele = String.valueOf( modele( ).getIdAutreModele( ) );
        response = new MockHttpServletResponse( );
        // With type "b.bin", the template comes back under that file name with content type
        // application/x-msdownload and the exact bytes sent.
        modeles.doDownloadFichier( request( "id_autre_modele", strIdModele, "type", "b.bin" ), response );
        assertEquals( "application/x-msdownload attachment ;filename=\"b.bin\"", response.getContentType( ) + " " + response.getHeader( "Content-Disposition" ) );
        assertArrayEquals( bytes, response.getContentAsByteArray( ) );
        response = new MockHttpServletResponse( );
        // Without a "type" parameter, the attachment name becomes ".XML".
        modeles.doDownloadFichier( request( "id_autre_modele", strIdModele ), response );
        assertEquals( "attachment ;filename=\".XML\"", response.getHeader( "Content-Disposition" ) );
    }
}
