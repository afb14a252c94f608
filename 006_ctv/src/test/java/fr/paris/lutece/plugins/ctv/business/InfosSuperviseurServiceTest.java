/*
 * Walks one decision record for demande number 5 through IInfosSuperviseurService, checking which
 * writes update performs for the instructor and supervisor ids it finds on the object. The
 * expected return values are 1 for the first insert or a single write, 2 when both ids are set,
 * and 0 for a demande that has no record. No ctv_demande row is created, so the record is keyed by
 * the number alone. Each step reads the record back, and the next step changes that read object.
 */
package fr.paris.lutece.plugins.ctv.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.plugins.ctv.CtvTestContext;
import fr.paris.lutece.plugins.ctv.bo.InfosSuperviseur;
import fr.paris.lutece.plugins.ctv.bo.InfosSuperviseur.AutorisationIntervention;
import fr.paris.lutece.plugins.ctv.bo.InfosSuperviseur.Intervention;

import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Supervisor and instructor decision on a demande through InfosSuperviseurServiceImpl.
 */
class InfosSuperviseurServiceTest extends CtvTestContext
{
    @Test
    void decisionOfADemande( )
    {
        IInfosSuperviseurService service = bean( IInfosSuperviseurService.class );
        InfosSuperviseur infos = new InfosSuperviseur( );
        infos.setInfosSuperviseurTypeAutorisation( AutorisationIntervention.FOUILLE );
        infos.setInfosSuperviseurCommentaire( "à instruire" );
        // no id: inserted
        assertEquals( 1, service.update( infos, 5 ) );
        InfosSuperviseur read = service.findByNumDemande( 5 );
        assertEquals( AutorisationIntervention.FOUILLE, read.getInfosSuperviseurTypeAutorisation( ) );
        assertEquals( "à instruire", read.getInfosSuperviseurCommentaire( ) );
        // No instructor id was set on the inserted object, so none is stored.
        assertNull( read.getInfosSuperviseurInstructeurId( ) );

        // the instructor signs: his id and the date of instruction are written with the decision
        Date date = days( -1 );
        read.setInfosSuperviseurInstructeurId( 11 );
        read.setInfosSuperviseurDateInstruction( date );
        read.setInfosSuperviseurIntervention( Intervention.OUI );
        assertEquals( 1, service.update( read, 5 ) );
        read = service.findByNumDemande( 5 );
        assertEquals( 11, read.getInfosSuperviseurInstructeurId( ) );
        assertEquals( date, read.getInfosSuperviseurDateInstruction( ) );
        assertEquals( Intervention.OUI, read.getInfosSuperviseurIntervention( ) );
        // The instructor step leaves the supervisor id as it was, still null.
        assertNull( read.getInfosSuperviseurSuperviseurId( ) );

        // instructor and supervisor: both updates run
        read.setInfosSuperviseurSuperviseurId( 12 );
        read.setInfosSuperviseurDateSignature( date );
        // Both ids are set, so the instructor write and the supervisor write both run, giving 2.
        assertEquals( 2, service.update( read, 5 ) );
        assertEquals( 12, service.findByNumDemande( 5 ).getInfosSuperviseurSuperviseurId( ) );

        // neither: the plain update writes the decision and keeps the signatures
        read.setInfosSuperviseurInstructeurId( null );
        read.setInfosSuperviseurSuperviseurId( null );
        read.setInfosSuperviseurCommentaire( "vu" );
        assertEquals( 1, service.update( read, 5 ) );
        read = service.findByNumDemande( 5 );
        assertEquals( "vu", read.getInfosSuperviseurCommentaire( ) );
        // The object carries a null instructor id, yet 11 is still stored: the plain update does
        // not touch the signatures.
        assertEquals( 11, read.getInfosSuperviseurInstructeurId( ) );
        // an update of a demande without a decision changes nothing
        assertEquals( 0, service.update( read, 6 ) );

        // One row is removed, after which the lookup yields null.
        assertEquals( 1, service.delete( 5 ) );
        assertNull( service.findByNumDemande( 5 ) );
    }
}
