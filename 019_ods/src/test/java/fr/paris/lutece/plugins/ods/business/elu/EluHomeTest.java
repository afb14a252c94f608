/*
 * Checks EluHome's member queries against the test database. The setup empties ods_elu, then three
 * members are created. Each finder's result is compared as a comma-joined list of names.
 */
package fr.paris.lutece.plugins.ods.business.elu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.business.groupepolitique.GroupePolitiqueHome;
import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EluHomeTest
{
    @BeforeAll
    static void start( )
    {
        OdsTestSupport.start( );
        // Links held in ods_id_elu are cleared first, so no row still refers to another while the
        // table is emptied.
        OdsTestSupport.sql( "UPDATE ods_elu SET ods_id_elu = NULL", "DELETE FROM ods_elu" );
    }

    private static String names( List<? extends IElu> list )
    {
        return list.stream( ).map( IElu::getNomElu ).collect( Collectors.joining( "," ) );
    }

    /**
     * The group is loaded by id, so groups 1 and 2 must already exist in the schema data for the
     * member to be created with a group.
     */
    private static Elu elu( String strNom, int nIdGroupe, boolean bActif, IElu eluRemplace )
    {
        Plugin plugin = OdsTestSupport.plugin( );
        Elu elu = new Elu( );
        elu.setCivilite( "M." );
        elu.setPrenomElu( "Jean" );
        elu.setNomElu( strNom );
        elu.setActif( bActif );
        elu.setEluRemplace( eluRemplace );
        elu.setGroupe( OdsTestSupport.bean( GroupePolitiqueHome.class ).findByPrimaryKey( nIdGroupe, plugin ) );
        OdsTestSupport.bean( EluHome.class ).create( elu, plugin );
        return elu;
    }

    @Test
    void queriesOnTheMembers( )
    {
        // Bernard replaces Arnaud, which is why Arnaud alone comes back from
        // findEluRemplacantsActifs. Colin is inactive, so he appears only among all rapporteurs
        // and in group 1.
        Elu arnaud = elu( "Arnaud", 1, true, null );
        elu( "Colin", 1, false, null );
        elu( "Bernard", 2, true, arnaud );
        EluHome home = OdsTestSupport.bean( EluHome.class );
        Plugin plugin = OdsTestSupport.plugin( );

        assertEquals( "Arnaud,Bernard", names( home.findElusActifs( plugin ) ) );
        assertEquals( "Arnaud,Bernard,Colin", names( home.findAllRapporteurs( plugin ) ) );
        assertEquals( "Arnaud,Bernard", names( home.findElusRapporteursActifs( plugin ) ) );
        assertEquals( "Arnaud", names( home.findEluRemplacantsActifs( plugin ) ) );
        assertEquals( "Arnaud,Colin", names( home.findEluListbyIdGroupe( 1, plugin ) ) );
        // No member belongs to group 3, so the joined names are an empty string.
        assertEquals( "", names( home.findEluListbyIdGroupe( 3, plugin ) ) );
    }
}
