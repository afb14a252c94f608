/*
 * Checks the SearchHome queries against one fixed set of rows that fill rebuilds before each test.
 * fill is public and static so it can run outside this class. It empties the search tables and
 * creates a session ten days back and one five days ahead through SeanceHome. It then inserts
 * projets, propositions, amendments, wishes, files, an arrêté and a designation deliberation, tied
 * to those sessions by their ids. One test runs the user-request searches in current and archive
 * mode; the other runs the indexing feeds and the changed-session feeds. Each result is flattened
 * to a joined string, so the order of the rows matters.
 */
package fr.paris.lutece.plugins.ods.business.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.business.seance.SeanceHome;
import fr.paris.lutece.plugins.ods.dto.arrete.Arrete;
import fr.paris.lutece.plugins.ods.dto.deliberationdesignation.DeliberationDesignation;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.sql.Timestamp;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The documents of the search through the search Home, on the data that the search tests share
 */
public class SearchHomeTest
{
    /**
     * Milliseconds in one day, used to offset session dates by whole days and to give each session
     * a length of DAY / 4, which is six hours.
     */
    private static final long DAY = 86_400_000L;
    private SearchHome _home;
    private Plugin _plugin;
    /**
     * Filled by clean from fill's result: index 0 is the past session and index 1 is the next one.
     */
    private Seance _passee;
    private Seance _prochaine;

    /**
     * Empties the search tables, then adds a past session with one projet, and the next session with a projet, a
     * proposition, an amendment, a wish, a file, a file of the first projet, an arrêté and a designation deliberation
     * @return the past and the next sessions
     */
    public static Seance [ ] fill( )
    {
        OdsTestSupport.start( );
        // Rows that refer to a session or a category are deleted before ods_seance and
        // ods_categorie_deliberation themselves.
        OdsTestSupport.sql( "DELETE FROM ods_pdd", "DELETE FROM ods_voeu_amendement", "DELETE FROM ods_arrete", "DELETE FROM ods_deliberation_designation",
                "DELETE FROM ods_fichier_seance", "DELETE FROM ods_requete_utilisateur", "DELETE FROM ods_fichier",
                "DELETE FROM ods_entree_ordre_jour", "DELETE FROM ods_odj", "DELETE FROM ods_seance", "DELETE FROM ods_categorie_deliberation" );
        // The past session is ten days back and the next one is five days ahead, so only the
        // second counts as upcoming.
        Seance passee = seance( -10 );
        Seance prochaine = seance( 5 );
        // The ids are read after SeanceHome.create has run and are spliced into the INSERT
        // statements below.
        int p = passee.getIdSeance( );
        int n = prochaine.getIdSeance( );
        // Projet 1 and proposition 2 belong to the next session and projet 3 to the past one. File
        // 10 is tied to the next session with no projet, and file 11 to the same session with
        // projet 1. Files 12 and 13 back the arrêté and the deliberation, and both use category
        // 21. The doubled quote in d''une escapes a single quote inside the SQL literal.
        OdsTestSupport.sql( "INSERT INTO ods_pdd VALUES (1, 'DU 2026-01', 'Réfection de la voirie rue Lecourbe', 'projet', " + n + ", 1), "
                + "(2, 'PROP 2026-02', 'Création d''une piste cyclable', 'proposition', " + n + ", 1), (3, 'DU 2025-09', 'Voirie du quartier nord', 'projet', " + p
                + ", 1)", "INSERT INTO ods_voeu_amendement VALUES (1, 'A-1', 'Amendement voirie', 'amendement', " + n + "), (2, 'V-1', 'Voeu relatif aux piscines', 'voeu', "
                        + n + ")",
                "INSERT INTO ods_fichier VALUES (10, 'ordre du jour voirie', 'pdf', NULL), (11, 'annexe voirie', 'pdf', NULL), (12, 'arrete stationnement', 'pdf', NULL), "
                        + "(13, 'delib nomination', 'pdf', NULL)",
                "INSERT INTO ods_fichier_seance VALUES (10, " + n + ", NULL), (11, " + n + ", 1)", "INSERT INTO ods_categorie_deliberation VALUES (21, 'Nominations')",
                "INSERT INTO ods_arrete ( id_arrete, intitule, id_seance, id_formation_conseil, id_categorie, id_fichier_or, id_fichier_sc ) VALUES (1, 'Stationnement', " + n
                        + ", 1, 21, 12, 12)", "INSERT INTO ods_deliberation_designation VALUES (1, NULL, 13, 1, 21, " + n + ")" );
        // clean relies on this order: past session first, next session second.
        return new Seance [ ] { passee, prochaine };
    }

    /**
     * Dropping the milliseconds (for example 1_700_000_123_456 becomes 1_700_000_123_000) lets the
     * stored date print the same as getDateSeance in the arrêté check. nDays * DAY is computed in
     * long, so it cannot overflow int. Formation 1 is the same formation id the inserted rows use.
     */
    private static Seance seance( int nDays )
    {
        Seance seance = new Seance( );
        seance.setDateSeance( new Timestamp( System.currentTimeMillis( ) / 1000 * 1000 + nDays * DAY ) );
        seance.setDateFinSeance( new Timestamp( seance.getDateSeance( ).getTime( ) + DAY / 4 ) );
        seance.setFormationConseil( new FormationConseil( ) );
        seance.getFormationConseil( ).setIdFormationConseil( 1 );
        OdsTestSupport.bean( SeanceHome.class ).create( seance, OdsTestSupport.plugin( ) );
        return seance;
    }

    @BeforeAll
    static void start( )
    {
        OdsTestSupport.start( );
    }

    @BeforeEach
    void clean( )
    {
        // Rebuilding the rows before every test means the archive flag and lookups in one test
        // cannot affect the other.
        Seance [ ] seances = fill( );
        _passee = seances [0];
        _prochaine = seances [1];
        _home = OdsTestSupport.bean( SearchHome.class );
        _plugin = OdsTestSupport.plugin( );
    }

    /**
     * Each projet becomes "id type" and the parts are joined with ", "; an empty list gives "".
     */
    private static String pdds( List<PDD> list )
    {
        return list.stream( ).map( pdd -> pdd.getId( ) + " " + pdd.getType( ) ).collect( Collectors.joining( ", " ) );
    }

    private static String vas( List<VoeuAmendement> list )
    {
        return list.stream( ).map( va -> va.getReference( ) + " " + va.getType( ) ).collect( Collectors.joining( ", " ) );
    }

    private static String fichiers( List<Fichier> list )
    {
        return list.stream( ).map( Fichier::getNom ).collect( Collectors.joining( ", " ) );
    }

    @Test
    void documentsFoundForTheRequest( )
    {
        RequeteUtilisateur requete = new RequeteUtilisateur( );
        // The list mixes projet ids 1 to 3 with file ids 10 and 11; each find keeps only the rows
        // whose id is in it.
        List<String> listIds = List.of( "1", "2", "3", "10", "11" );
        // Only projet 1 comes back: proposition 2 has another type, and projet 3 belongs to the
        // past session.
        assertEquals( "1 projet", pdds( _home.findProjetsDeliberation( requete, _prochaine, listIds, _plugin ) ) );
        assertEquals( "2 proposition", pdds( _home.findPropositionsDeliberation( requete, _prochaine, listIds, _plugin ) ) );
        assertEquals( "A-1 amendement", vas( _home.findAmendements( requete, _prochaine, listIds, _plugin ) ) );
        assertEquals( "V-1 voeu", vas( _home.findVoeux( requete, _prochaine, listIds, _plugin ) ) );
        // File 10 has no projet and comes back here. File 11 is tied to projet 1, so it appears
        // only through findFichiersDuPdd with id 1.
        assertEquals( "ordre du jour voirie", fichiers( _home.findAutresDocuments( requete, listIds, _plugin ) ) );
        assertEquals( "annexe voirie", fichiers( _home.findFichiersDuPdd( listIds, 1, _plugin ) ) );
        // An empty id list yields no rows at all.
        assertEquals( "", pdds( _home.findProjetsDeliberation( requete, _prochaine, List.of( ), _plugin ) ) );

        // The name appears twice because id_fichier_or and id_fichier_sc both point at file 12.
        // The date is the next session's timestamp.
        Arrete<Seance, Fichier> arrete = _home.findArretes( requete, List.of( "1" ), _plugin ).get( 0 );
        assertEquals( "1 arrete stationnement arrete stationnement Conseil municipal Nominations " + _prochaine.getDateSeance( ), arrete.getIdArrete( ) + " "
                + arrete.getFichierOr( ).getNom( ) + " "
                + arrete.getFichierSc( ).getNom( ) + " " + arrete.getFormationConseil( ).getLibelle( ) + " " + arrete.getCategorie( ).getLibelle( ) + " "
                + arrete.getSeance( ).getDateSeance( ) );
        DeliberationDesignation<Seance, Fichier> deliberation = _home.findDeliberationsDesignation( requete, List.of( "1" ), _plugin ).get( 0 );
        // The deliberation was inserted with NULL in its second column, so it has no first file
        // and only file 13 as its second.
        assertNull( deliberation.getFichierOr( ) );
        assertEquals( "delib nomination Nominations", deliberation.getFichierSc( ).getNom( ) + " " + deliberation.getCategorie( ).getLibelle( ) );

        // In archive mode the past sessions are searched: projet 3 is found even though the next
        // session is passed, while file 10 and the arrêté drop out.
        requete.setRechercheArchive( true );
        assertEquals( "3 projet", pdds( _home.findProjetsDeliberation( requete, _prochaine, listIds, _plugin ) ) );
        assertEquals( "", fichiers( _home.findAutresDocuments( requete, listIds, _plugin ) ) );
        assertEquals( 0, _home.findArretes( requete, List.of( "1" ), _plugin ).size( ) );
    }

    @Test
    void feedsToIndexAndOfAChangedSession( )
    {
        // false selects the upcoming rows and true the past ones; a null session still gives the
        // upcoming projets.
        assertEquals( "1 projet, 2 proposition", pdds( _home.findPDDsAIndexer( false, _prochaine, _plugin ) ) );
        assertEquals( "3 projet", pdds( _home.findPDDsAIndexer( true, _prochaine, _plugin ) ) );
        assertEquals( "1 projet, 2 proposition", pdds( _home.findPDDsAIndexer( false, null, _plugin ) ) );
        assertEquals( "A-1 amendement, V-1 voeu", vas( _home.findVAAIndexer( false, _prochaine, _plugin ) ) );
        // The past session holds no amendment or wish, so the archive feed is empty.
        assertEquals( "", vas( _home.findVAAIndexer( true, _prochaine, _plugin ) ) );
        // Both files tied to a session are fed for indexing, including file 11 that belongs to
        // projet 1.
        assertEquals( "ordre du jour voirie, annexe voirie", fichiers( _home.findFichiersAIndexer( _plugin ) ) );
        assertEquals( "Conseil municipal", _home.findDeliberationDesignationAIndexer( _plugin ).get( 0 ).getFormationConseil( ).getLibelle( ) );

        // The changed-session feeds filter on the given session id only: the past session holds
        // projet 3 and no files.
        assertEquals( "3 projet", pdds( _home.findPDDsChangementSeance( _passee.getIdSeance( ), _plugin ) ) );
        assertEquals( "A-1 amendement, V-1 voeu", vas( _home.findVAChangementSeance( _prochaine.getIdSeance( ), _plugin ) ) );
        assertEquals( "ordre du jour voirie, annexe voirie", fichiers( _home.findFichiersChangementSeance( _prochaine.getIdSeance( ), _plugin ) ) );
        assertEquals( "", fichiers( _home.findFichiersChangementSeance( _passee.getIdSeance( ), _plugin ) ) );
    }
}
