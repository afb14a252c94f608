/*
 * Renders the public ODS search page through RechercheApp and checks its HTML against data filled
 * by SearchHomeTest and indexed into a temporary folder for each test. The cases cover the empty
 * form, keyword and code searches, type filters, saved searches owned by a user, and the message
 * shown when no next session exists. They also cover keyword validation, the summary of chosen
 * criteria and the cap on listed results. Each test starts from fill, which sets the index path,
 * fills the tables, keeps the second returned session as the next one and builds the index. Tests
 * that add rows must reindex before searching.
 */
package fr.paris.lutece.plugins.ods.web.xpage.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.business.requete.RequeteUtilisateurHome;
import fr.paris.lutece.plugins.ods.business.search.SearchHomeTest;
import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.service.indexer.IndexerService;
import fr.paris.lutece.portal.web.xpages.XPage;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;

class RechercheAppTest
{
    /**
     * Only the start of the rejection message is matched, so the checks do not depend on the rest
     * of the sentence.
     */
    private static final String MOT_CLE_NON_VALIDE = "Le mot clé ne doit ni commencer";
    @TempDir
    Path _index;
    /**
     * Second session returned by fill; tests attach new rows to it, and deleting it leaves no next
     * session.
     */
    private Seance _prochaine;

    @BeforeEach
    void fill( )
    {
        System.setProperty( "ods.search.index.path", _index.toString( ) );
        _prochaine = SearchHomeTest.fill( ) [1];
        // INSERT IGNORE keeps setup from failing when these users already exist; alice owns the
        // saved search used later.
        OdsTestSupport.sql( "INSERT IGNORE INTO ods_utilisateur ( id_utilisateur ) VALUES ( 'alice' ), ( 'bob' )" );
        // Indexing after the data is filled makes every row searchable from the start of each
        // test.
        OdsTestSupport.bean( IndexerService.class ).indexer( OdsTestSupport.plugin( ) );
    }

    /**
     * Builds a request from an optional remote user and name/value pairs, so params needs an even
     * length: page(null, "search", "voirie") adds the single parameter search=voirie. The title is
     * always checked as Recherche before the HTML is returned.
     */
    private static String page( String strUser, String... params )
    {
        MockHttpServletRequest request = new MockHttpServletRequest( );
        if ( strUser != null )
        {
            request.setRemoteUser( strUser );
        }
        // Steps two at a time; an odd count would read past the end of the array.
        for ( int i = 0; i < params.length; i += 2 )
        {
            request.addParameter( params [i], params [i + 1] );
        }
        XPage page = OdsTestSupport.bean( RechercheApp.class ).getPage( request, 0, OdsTestSupport.plugin( ) );
        assertEquals( "Recherche", page.getTitle( ) );
        return page.getContent( );
    }

    /**
     * Checks every expected fragment and prints the whole page when one is missing.
     */
    private static void assertContains( String strHtml, String... expected )
    {
        for ( String str : expected )
        {
            assertTrue( strHtml.contains( str ), str + " in " + strHtml );
        }
    }

    @Test
    void formResultsAndErrorPages( )
    {
        // Without parameters the page is the empty form, posting back to the ods_recherche page.
        assertContains( page( null ), "<input type=\"text\" name=\"search\" value=\"\">", "action=\"http://localhost/jsp/site/Portal.jsp?page=ods_recherche\"" );
        // result=1 asks for results; of the five voirie hits in the index, the page lists three
        // and leaves out the DU 2025-09 project and the annexe voirie file.
        String strHtml = page( null, "result", "1", "search", "voirie" );
        assertContains( strHtml, "3 document(s)", ">DU 2026-01</a> Réfection de la voirie", "A-1 Amendement voirie", "ordre du jour voirie.pdf",
                "href=\"http://localhost/jsp/site/Portal.jsp?page=ods_pdd&amp;id=1\"" );
        assertFalse( strHtml.contains( "DU 2025-09" ) || strHtml.contains( "annexe voirie" ) );
        // Checking amendement narrows the types: the amendment and the agenda file remain and the
        // project is gone.
        strHtml = page( null, "result", "1", "search", "voirie", "amendement", "on" );
        assertContains( strHtml, "A-1", "ordre du jour voirie" );
        assertFalse( strHtml.contains( "DU 2026-01" ) );
        // The code is still found with spaces around it.
        assertContains( page( null, "result", "1", "code_pdd", " PROP 2026-02 " ), "1 document(s)", "Création d'une piste cyclable" );

        // A saved simple search owned by alice; create fills in its id, which is then passed as
        // id_requete.
        RequeteUtilisateur requete = new RequeteUtilisateur( );
        requete.setNomUtilisateur( "alice" );
        requete.setTypeRequete( "simple" );
        requete.setChampRecherche( "piscines" );
        OdsTestSupport.bean( RequeteUtilisateurHome.class ).create( requete, OdsTestSupport.plugin( ) );
        String strId = String.valueOf( requete.getIdRequete( ) );
        assertContains( page( "alice", "id_requete", strId ), "V-1 Voeu relatif aux piscines" );
        // Another user and an anonymous visitor both get the same refusal for alice's saved
        // search.
        for ( String strUser : new String [ ] { "bob", null } )
        {
            assertContains( page( strUser, "id_requete", strId ), "Cette recherche enregistrée n'existe pas ou ne vous appartient pas." );
        }

        // With the next session deleted, the search shows a message instead of results.
        OdsTestSupport.sql( "DELETE FROM ods_seance WHERE id_seance = " + _prochaine.getIdSeance( ) );
        assertContains( page( null, "result", "1", "search", "voirie" ), "Aucune prochaine séance n'est définie" );
    }

    @Test
    void arretesAreFoundWithOrWithoutTheirFormationAndCategory( )
    {
        // The new arrete sets only id, title, session and file, so it has no formation or
        // category; reindexing makes it searchable.
        OdsTestSupport.sql( "INSERT INTO ods_arrete ( id_arrete, intitule, id_seance, id_fichier_or ) VALUES (2, 'Circulation boulevard Voltaire', "
                + _prochaine.getIdSeance( ) + ", 12)" );
        OdsTestSupport.bean( IndexerService.class ).indexer( OdsTestSupport.plugin( ) );
        // The arrete with formation and category shows both before the session date; the one found
        // by voltaire shows only the session.
        assertContains( page( null, "result", "1", "search", "stationnement" ), "1 document(s)", "<li>arrete stationnement (Nominations, Conseil municipal, séance du " );
        assertContains( page( null, "result", "1", "search", "voltaire" ), "1 document(s)", "<li>arrete stationnement (séance du " );
    }

    @Test
    void aMissingOrInvalidKeywordGivesTheFormWithAMessage( )
    {
        // A blank keyword brings the form back with a request for a keyword.
        assertContains( page( null, "result", "1", "search", " " ), "Veuillez saisir un mot clé.", "name=\"search\"" );
        // Each keyword uses query syntax (an AND operator, a minus before a word, a wildcard,
        // brackets or a backslash) and is refused.
        for ( String strMotCle : List.of( "voirie AND piste", "-voirie", "piste -cyclable", "a*", "piste (cyclable)", "x \\ y" ) )
        {
            assertContains( page( null, "result", "1", "search", strMotCle ), MOT_CLE_NON_VALIDE );
        }
        // The keyword checked is the one searched, whatever search_input holds
        assertContains( page( null, "result", "1", "search", "a*", "search_input", "voirie" ), MOT_CLE_NON_VALIDE );
        // A hyphen inside a word is accepted and still finds the cycle track proposal.
        assertContains( page( null, "result", "1", "search", "piste-cyclable" ), "Création d'une piste cyclable" );
    }

    @Test
    void theSelectedCriteriaAreShown( )
    {
        // Replaces elu 41 and direction 31 with known names so the criteria summary can be
        // matched.
        OdsTestSupport.sql( "DELETE FROM ods_elu WHERE id_elu = 41", "DELETE FROM ods_direction WHERE id_direction = 31",
                "INSERT INTO ods_elu VALUES (41, 1, 'M.', 'Martin', 'Paul', TRUE, NULL)", "INSERT INTO ods_direction VALUES (31, 'DVD', 'Voirie', TRUE)" );
        // No result parameter is sent; the test expects the chosen criteria written out as text,
        // with group GA shown but GB not.
        MockHttpServletRequest request = new MockHttpServletRequest( );
        request.addParameter( "categorie1", "99" );
        request.addParameter( "categorie2", "21" );
        // groupe1 carries two values, -1 and 1.
        request.addParameter( "groupe1", "-1", "1" );
        request.addParameter( "groupe2", "2" );
        request.addParameter( "elu", "41" );
        request.addParameter( "direction", "31" );
        // rapporteur reuses elu 41, so both the Élu and the Rapporteur lines show Paul Martin.
        request.addParameter( "rapporteur", "41" );
        String strHtml = OdsTestSupport.bean( RechercheApp.class ).getPage( request, 0, OdsTestSupport.plugin( ) ).getContent( );
        assertContains( strHtml, "Catégorie : Nominations", "Déposé par l'exécutif", "Groupe : GA", "Élu : Paul Martin", "Direction : DVD", "Rapporteur : Paul Martin" );
        assertFalse( strHtml.contains( "Groupe : GB" ) );
    }

    @Test
    void beyondTheMaximumTheResultsAreNotListed( )
    {
        // Adds 50 voirie projects with ids 100 to 149 on the next session; with the 3 matches
        // listed before, the count becomes 53.
        StringBuilder sbSQL = new StringBuilder( "INSERT INTO ods_pdd VALUES (100, 'DU 100', 'voirie', 'projet', " + _prochaine.getIdSeance( ) + ", 1)" );
        for ( int i = 101; i < 150; i++ )
        {
            sbSQL.append( ", (" + i + ", 'DU " + i + "', 'voirie', 'projet', " + _prochaine.getIdSeance( ) + ", 1)" );
        }
        OdsTestSupport.sql( sbSQL.toString( ) );
        OdsTestSupport.bean( IndexerService.class ).indexer( OdsTestSupport.plugin( ) );
        String strHtml = page( null, "result", "1", "search", "voirie" );
        // Past the maximum the count is still given but no result is listed, so DU 2026-01 does
        // not appear.
        assertContains( strHtml, "53 document(s)", "Votre recherche donne trop de résultats" );
        assertFalse( strHtml.contains( "DU 2026-01" ) );
    }
}
