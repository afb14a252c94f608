/*
 * Tests SeanceHome's session queries around the current time. Before each test the session and
 * agenda tables are emptied, and sessions are created with start and end offsets from NOW. The
 * main test checks the next, last and current session, past and future lists, date-range and type
 * filters, lookup by proposal through an agenda entry, a full update and a removal. The second
 * test covers the case where only past sessions exist.
 */
package fr.paris.lutece.plugins.ods.business.seance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SeanceHomeTest
{
    private static final long HOUR = 3_600_000L;
    /**
     * Truncated to whole seconds, so timestamps compare equal after a round trip even where the
     * column keeps no milliseconds.
     */
    private static final long NOW = System.currentTimeMillis( ) / 1000 * 1000;
    private SeanceHome _home;
    private Plugin _plugin;

    @BeforeAll
    static void start( )
    {
        OdsTestSupport.start( );
    }

    @BeforeEach
    void clean( )
    {
        // Agenda entries and agendas are deleted before sessions, as agendas refer to sessions.
        OdsTestSupport.sql( "DELETE FROM ods_entree_ordre_jour", "DELETE FROM ods_odj", "DELETE FROM ods_seance" );
        _home = OdsTestSupport.bean( SeanceHome.class );
        _plugin = OdsTestSupport.plugin( );
    }

    /**
     * Offsets are milliseconds from NOW. For example, -HOUR to HOUR gives a session spanning the
     * present.
     */
    private Seance seance( long lStart, long lEnd, int nType, int nIdFormation )
    {
        Seance seance = new Seance( );
        seance.setDateSeance( new Timestamp( NOW + lStart ) );
        seance.setDateFinSeance( new Timestamp( NOW + lEnd ) );
        seance.setTypeSeance( nType );
        FormationConseil formation = new FormationConseil( );
        formation.setIdFormationConseil( nIdFormation );
        seance.setFormationConseil( formation );
        _home.create( seance, _plugin );
        return seance;
    }

    private static String ids( List<Seance> list )
    {
        // A null session prints as "-", so an absent next or current session still shows in the
        // compared string.
        return list.stream( ).map( s -> ( s == null ) ? "-" : String.valueOf( s.getIdSeance( ) ) ).collect( Collectors.joining( "," ) );
    }

    private static void assertIds( List<Seance> list, Seance... expected )
    {
        assertEquals( ids( Arrays.asList( expected ) ), ids( list ) );
    }

    private static PDD pdd( int nId, int nIdFormation )
    {
        PDD pdd = new PDD( );
        pdd.setId( nId );
        pdd.setFormationConseil( new FormationConseil( ) );
        pdd.getFormationConseil( ).setIdFormationConseil( nIdFormation );
        return pdd;
    }

    @Test
    void sessions( )
    {
        // Layout: passee ten days ago, enCours from one hour ago to one hour ahead, prochaine in
        // five days, and autre in ten days with type 1 and formation 2.
        Seance passee = seance( -240 * HOUR, -238 * HOUR, 0, 1 );
        Seance enCours = seance( -HOUR, HOUR, 0, 1 );
        Seance prochaine = seance( 120 * HOUR, 122 * HOUR, 0, 1 );
        Seance autre = seance( 240 * HOUR, 242 * HOUR, 1, 2 );

        // enCours is both the last started session and the current one, while prochaine is the
        // first not yet started.
        assertIds( Arrays.asList( _home.getProchaineSeance( _plugin ), _home.getDerniereSeance( _plugin ), _home.getSeanceEnCours( _plugin ) ), prochaine,
                enCours, enCours );
        // Old sessions include the one under way and come newest first.
        assertIds( _home.findOldSeance( _plugin ), enCours, passee );
        assertIds( _home.findSeanceAfter( enCours.getIdSeance( ), _plugin ), enCours );
        assertIds( _home.findSeanceList( _plugin ), passee, enCours, prochaine, autre );
        // Future sessions leave out the one under way.
        assertIds( _home.findNextSeancesList( _plugin ), prochaine, autre );

        Timestamp tsFrom = new Timestamp( NOW - 300 * HOUR );
        Timestamp tsTo = new Timestamp( NOW + 300 * HOUR );
        // autre lies inside the plus-or-minus 300 hour range but is left out without a filter. The
        // list is sorted by id, since its order is not what is tested.
        List<Seance> list = _home.findSeanceWithFilterList( tsFrom, tsTo, _plugin );
        list.sort( Comparator.comparing( Seance::getIdSeance ) );
        assertIds( list, passee, enCours, prochaine );
        SeanceFilter filter = new SeanceFilter( );
        filter.setTypeSeance( 1 );
        assertIds( _home.findSeanceWithFilterList( tsFrom, tsTo, filter, _plugin ), autre );

        // Agenda 1 belongs to prochaine, and entry 1 links it to proposal 42.
        OdsTestSupport.sql( "INSERT INTO ods_odj VALUES (1, " + prochaine.getIdSeance( ) + ", 2)", "INSERT INTO ods_entree_ordre_jour VALUES (1, 1, 42, 6)" );
        assertIds( Arrays.asList( _home.findSeanceByPdd( 42, _plugin ), _home.findSeanceByPddSpec( pdd( 42, 1 ), _plugin ) ), prochaine, prochaine );
        // The same proposal with formation 2 instead of 1 finds no session, and unknown proposal
        // 43 finds none either.
        assertNull( _home.findSeanceByPddSpec( pdd( 42, 2 ), _plugin ) );
        assertNull( _home.findSeanceByPdd( 43, _plugin ) );

        autre.setTypeSeance( 0 );
        autre.setDateFinSeance( new Timestamp( NOW + 250 * HOUR ) );
        autre.setDatePublicationArchive( new Timestamp( NOW ) );
        autre.setTailleArchive( 2048 );
        _home.update( autre, _plugin );
        Seance loaded = _home.findByPrimaryKey( autre.getIdSeance( ), _plugin );
        // Expected: type 0, formation 2 unchanged, new end NOW plus 250 hours, publication NOW and
        // size 2048, with times in milliseconds.
        assertEquals( "0 2 " + ( NOW + 250 * HOUR ) + " " + NOW + " 2048", loaded.getTypeSeance( ) + " " + loaded.getFormationConseil( ).getIdFormationConseil( ) + " "
                + loaded.getDateFinSeance( ).getTime( ) + " " + loaded.getDatePublicationArchive( ).getTime( ) + " " + loaded.getTailleArchive( ) );

        _home.remove( passee.getIdSeance( ), _plugin );
        assertNull( _home.findByPrimaryKey( passee.getIdSeance( ), _plugin ) );
    }

    @Test
    void withOnlyPastSessionsThereIsNoNextNorCurrentSession( )
    {
        // One session that ended 47 hours ago is the last session, but it is neither next nor
        // current.
        Seance passee = seance( -48 * HOUR, -47 * HOUR, 0, 1 );
        assertNull( _home.getProchaineSeance( _plugin ) );
        assertNull( _home.getSeanceEnCours( _plugin ) );
        assertEquals( passee.getIdSeance( ), _home.getDerniereSeance( _plugin ).getIdSeance( ) );
        assertEquals( 0, _home.findNextSeancesList( _plugin ).size( ) );
    }
}
