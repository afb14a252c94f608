/*
 * Adds two prolongations to emprise 3 and one to emprise 4, then checks through
 * IProlongationService the numbering per emprise, the latest and latest-accepted lookups,
 * fillProlongations, status and comment updates, and a period search. Later steps take
 * prolongation ids and objects from the list read for emprise 3. They rely on that list being in
 * numero order, which the first assertion checks.
 */
package fr.paris.lutece.plugins.ctv.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.plugins.ctv.CtvTestContext;
import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.ctv.bo.Prolongation;
import fr.paris.lutece.plugins.ctv.bo.StatutProlongation;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Prolongations of an emprise through ProlongationServiceImpl.
 */
class ProlongationServiceTest extends CtvTestContext
{
    /**
     * Only the emprise and the request date vary; every prolongation starts as DEMANDEE and ends
     * 30 days from now.
     */
    private static Prolongation prolongation( int nEmpriseId, Date demande )
    {
        Prolongation prolongation = new Prolongation( );
        prolongation.setProlongationEmpriseId( nEmpriseId );
        prolongation.setProlongationStatut( StatutProlongation.DEMANDEE );
        prolongation.setProlongationDateDemande( demande );
        prolongation.setProlongationDateFin( days( 30 ) );
        return prolongation;
    }

    @Test
    void prolongationsOfAnEmprise( )
    {
        IProlongationService service = bean( IProlongationService.class );
        // numbered per emprise from 1
        service.insertProlongation( prolongation( 3, days( -10 ) ) );
        service.insertProlongation( prolongation( 3, days( -5 ) ) );
        service.insertProlongation( prolongation( 4, days( -1 ) ) );
        List<Prolongation> list = service.findProlongationsByEmpriseId( 3 );
        // Emprise 3 gets numeros 1 and 2, and the list comes back in that order.
        assertEquals( List.of( 1, 2 ), List.of( list.get( 0 ).getProlongationNumero( ), list.get( 1 ).getProlongationNumero( ) ) );
        // Emprise 4 starts its own count at 1.
        assertEquals( 1, service.findLastProlongationByEmpriseId( 4 ).getProlongationNumero( ) );

        Emprise withTwo = new Emprise( );
        withTwo.setEmpriseId( 3 );
        Emprise without = new Emprise( );
        without.setEmpriseId( 9 );
        // Sets the last prolongation on each emprise from its id; emprise 9 has none, so its value
        // stays null.
        service.fillProlongations( List.of( withTwo, without ) );
        assertEquals( 2, withTwo.getLastProlongation( ).getProlongationNumero( ) );
        assertNull( without.getLastProlongation( ) );

        // All prolongations are still DEMANDEE, so none counts as accepted yet.
        assertNull( service.findLastProlongationAcceptedByEmpriseId( 3 ) );
        service.updateStatut( list.get( 0 ).getProlongationId( ), StatutProlongation.ACCEPTEE );
        assertEquals( 1, service.findLastProlongationAcceptedByEmpriseId( 3 ).getProlongationNumero( ) );

        Prolongation last = list.get( 1 );
        last.setProlongationStatut( StatutProlongation.REFUSEE );
        last.setProlongationCommentaire( "trop tard" );
        // Writes the status and comment carried by the whole object, which the following read
        // confirms.
        service.updateProlongation( last );
        last = service.findLastProlongationByEmpriseId( 3 );
        assertEquals( StatutProlongation.REFUSEE, last.getProlongationStatut( ) );
        assertEquals( "trop tard", last.getProlongationCommentaire( ) );

        // The request dates are 10, 5 and 1 days ago; only the last two fall between 7 days ago
        // and now, which gives 2.
        assertEquals( 2, service.findAllProlongationsPeriode( days( -7 ), days( 0 ) ).size( ) );
    }
}
