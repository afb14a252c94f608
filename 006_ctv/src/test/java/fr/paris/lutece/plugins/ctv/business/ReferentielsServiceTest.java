/*
 * Fills the reference table with three NATURE_TRAVAUX items and one FORME_EMPRISE item through
 * IReferentielsService. It then checks the lists per type, the occupation and intention filters,
 * activation, full updates and the generic column lookup of ISimpleDAO. The items are built by
 * item() with explicit occupation and intention flags, and those flags drive the filter counts.
 * The ravalement object gets its id from addItemReferentiel, and that id is used for every later
 * read.
 */
package fr.paris.lutece.plugins.ctv.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.ctv.CtvTestContext;
import fr.paris.lutece.plugins.ctv.bo.ItemReferentiel;
import fr.paris.lutece.plugins.ctv.bo.ItemReferentiel.TypeReferentiel;
import fr.paris.lutece.plugins.ctv.dao.ISimpleDAO;

import org.junit.jupiter.api.Test;

/**
 * Reference lists through ReferentielsServiceImpl.
 */
class ReferentielsServiceTest extends CtvTestContext
{
    /**
     * Builds an unsaved item; the active flag is left to addItemReferentiel.
     */
    private static ItemReferentiel item( String strValue, TypeReferentiel type, boolean bOccupation, boolean bIntention )
    {
        ItemReferentiel item = new ItemReferentiel( );
        item.setValue( strValue );
        item.setType( type );
        item.setOccupation( bOccupation );
        item.setIntentionIntervention( bIntention );
        return item;
    }

    @Test
    void referenceLists( )
    {
        IReferentielsService service = bean( IReferentielsService.class );
        ItemReferentiel ravalement = item( "Ravalement", TypeReferentiel.NATURE_TRAVAUX, true, false );
        service.addItemReferentiel( ravalement );
        service.addItemReferentiel( item( "Branchement", TypeReferentiel.NATURE_TRAVAUX, true, true ) );
        service.addItemReferentiel( item( "Fouille", TypeReferentiel.NATURE_TRAVAUX, false, true ) );
        service.addItemReferentiel( item( "Carre", TypeReferentiel.FORME_EMPRISE, false, false ) );

        assertEquals( 3, service.getItemReferentielList( TypeReferentiel.NATURE_TRAVAUX ).size( ) );
        assertEquals( "Carre", service.getItemReferentielList( TypeReferentiel.FORME_EMPRISE ).get( 0 ).getValue( ) );
        // Ravalement and Branchement have the occupation flag; Fouille does not, which gives 2.
        assertEquals( 2, service.getNatureTravauxOccupation( ).size( ) );
        // Branchement and Fouille both carry the intention flag; the test expects Branchement
        // first.
        assertEquals( "Branchement", service.getNatureTravauxIntentionIntervention( ).get( 0 ).getValue( ) );
        // added as active
        ItemReferentiel read = service.findItemById( ravalement.getId( ) );
        assertTrue( read.isActive( ) );

        // deactivate and activate send the id and the flag only: the rest stays
        service.deactivateItemReferentiel( ravalement.getId( ) );
        read = service.findItemById( ravalement.getId( ) );
        assertFalse( read.isActive( ) );
        assertEquals( "Ravalement", read.getValue( ) );
        assertEquals( TypeReferentiel.NATURE_TRAVAUX, read.getType( ) );
        assertTrue( read.isOccupation( ) );
        service.activateItemReferentiel( ravalement.getId( ) );
        assertTrue( service.findItemById( ravalement.getId( ) ).isActive( ) );

        // read was fetched while the item was deactivated, so it still carries active false.
        read.setValue( "Ravalement de façade" );
        read.setIntentionIntervention( true );
        service.updateItem( read );
        read = service.findItemById( ravalement.getId( ) );
        assertEquals( "Ravalement de façade", read.getValue( ) );
        assertTrue( read.isIntentionIntervention( ) );

        ISimpleDAO<?> dao = bean( ISimpleDAO.class );
        // Four items were added as active. Only 3 are expected because updateItem wrote back the
        // stale inactive flag of read.
        assertEquals( 3, dao.findByColumn( "active", "true" ).size( ) );
        // A column argument that is not a plain column name is rejected with
        // IllegalArgumentException.
        assertThrows( IllegalArgumentException.class, ( ) -> dao.findByColumn( "1=1 or type", "x" ) );
    }
}
