package fr.paris.lutece.examples.ods;

import fr.paris.lutece.plugins.ods.business.modeleordredujour.ModeleOrdreDuJourHome;
import fr.paris.lutece.plugins.ods.business.seance.SeanceHome;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.modeleordredujour.ModeleOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.OrdreDuJourFilter;
import fr.paris.lutece.plugins.ods.dto.ordredujour.TypeOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.portal.service.init.AppInit;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginService;
import fr.paris.lutece.portal.service.spring.SpringContextService;

import java.sql.Timestamp;
import java.time.LocalDateTime;

/**
 * Example of the ODS part, council sessions and agenda templates through the plug-in's Homes: starts the host
 * (MariaDB database "ods", the plug-in's schema and Spring context), then
 * - "seance [start end type formation]": creates the session when its dates are given (yyyy-MM-ddTHH:mm) and prints
 * what was stored, then prints the next, in progress and last sessions (ordinary type 0) and every session;
 * - "modele [title formation type]": creates the agenda template when its title is given, then prints every template
 * and the first one for the formation and type.
 */
public final class SeanceExample
{
    private SeanceExample( )
    {
    }

    private static String describe( Seance seance )
    {
        return ( seance == null ) ? "none" : "#" + seance.getIdSeance( ) + " " + seance.getDateSeance( ) + " -> " + seance.getDateFinSeance( ) + " type "
                + seance.getTypeSeance( );
    }

    private static String describe( ModeleOrdreDuJour modele )
    {
        return ( modele == null ) ? "none" : "#" + modele.getIdModele( ) + " " + modele.getTitre( ) + " (" + modele.getFormationConseil( ).getLibelle( ) + ", "
                + modele.getTypeOrdreDuJour( ).getLibelle( ) + ")";
    }

    /**
     * Runs the example
     * @param args seance [start end type formation] | modele [title formation type]
     */
    public static void main( String [ ] args )
    {
        System.setProperty( "db.name", "ods" );
        AppInit.initServices( );
        if ( !AppInit.isWebappSuccessfullyLoaded( ) || args.length == 0 )
        {
            System.err.println( ( args.length == 0 ) ? "Usage: seance [start end type formation] | modele [title formation type]" : AppInit.getLoadingFailureDetails( ) );
            System.exit( 1 );
        }
        Plugin plugin = PluginService.getPlugin( "ods" );
        FormationConseil formation = new FormationConseil( );
        if ( "seance".equals( args [0] ) )
        {
            SeanceHome home = SpringContextService.getBean( SeanceHome.class );
            if ( args.length == 5 )
            {
                Seance seance = new Seance( );
                seance.setDateSeance( Timestamp.valueOf( LocalDateTime.parse( args [1] ) ) );
                seance.setDateFinSeance( Timestamp.valueOf( LocalDateTime.parse( args [2] ) ) );
                seance.setTypeSeance( Integer.parseInt( args [3] ) );
                formation.setIdFormationConseil( Integer.parseInt( args [4] ) );
                seance.setFormationConseil( formation );
                home.create( seance, plugin );
                Seance stored = home.findByPrimaryKey( seance.getIdSeance( ), plugin );
                System.out.println( ( stored == null ) ? "not created: nothing stored" : "created: " + describe( stored ) );
            }
            System.out.println( "next: " + describe( home.getProchaineSeance( plugin ) ) );
            System.out.println( "in progress: " + describe( home.getSeanceEnCours( plugin ) ) );
            System.out.println( "last: " + describe( home.getDerniereSeance( plugin ) ) );
            home.findSeanceList( plugin ).forEach( s -> System.out.println( "session " + describe( s ) ) );
        }
        else
        {
            ModeleOrdreDuJourHome home = SpringContextService.getBean( ModeleOrdreDuJourHome.class );
            OrdreDuJourFilter filter = new OrdreDuJourFilter( );
            if ( args.length == 4 )
            {
                ModeleOrdreDuJour modele = new ModeleOrdreDuJour( );
                modele.setTitre( args [1] );
                formation.setIdFormationConseil( Integer.parseInt( args [2] ) );
                modele.setFormationConseil( formation );
                modele.setTypeOrdreDuJour( new TypeOrdreDuJour( ) );
                modele.getTypeOrdreDuJour( ).setIdTypeOrdreDuJour( Integer.parseInt( args [3] ) );
                home.create( modele, plugin );
                filter.setIdFormationConseil( formation.getIdFormationConseil( ) );
                filter.setIdType( modele.getTypeOrdreDuJour( ).getIdTypeOrdreDuJour( ) );
                System.out.println( "first for formation and type: " + describe( home.findByFilter( filter, plugin ) ) );
            }
            home.findModeleOrdreDuJourList( plugin ).forEach( m -> System.out.println( "template " + describe( m ) ) );
        }
    }
}
