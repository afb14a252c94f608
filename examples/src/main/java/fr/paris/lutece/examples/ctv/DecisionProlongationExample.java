/*
 * Builds a demande and follows it from decision to prolongation. CtvHost starts the context and
 * inserts the chantier and demande, and one signed emprise is inserted under it. Through
 * IInfosSuperviseurService the decision is written in two updates, and the row is read back after
 * each. Two prolongations are then requested on the emprise and the first one listed is accepted.
 * The emprise id returned by the insert ties the prolongations to it, so the emprise must exist
 * before any prolongation.
 */
package fr.paris.lutece.examples.ctv;

import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.ctv.bo.InfosSuperviseur;
import fr.paris.lutece.plugins.ctv.bo.Prolongation;
import fr.paris.lutece.plugins.ctv.bo.StatutProlongation;
import fr.paris.lutece.plugins.ctv.business.IInfosSuperviseurService;
import fr.paris.lutece.plugins.ctv.business.IProlongationService;
import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.constant.TypeDemande;
import fr.paris.lutece.plugins.ctv.dao.IEmpriseDAO;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Example of 006_ctv, part 2: for a new intervention demande with one footprint, records the instructor's decision
 * (type of authorisation), then the supervisor's signature, and asks for a prolongation of the footprint, which the
 * instructor accepts; prints the decision and the prolongations.
 * <p>
 * Arguments: type of authorisation (AUTORISATION_DISPENSEE, BARRAGE or FOUILLE), instructor id, supervisor id, new end
 * date of the footprint (yyyy-MM-dd).
 */
public final class DecisionProlongationExample
{
    private DecisionProlongationExample( )
    {
    }

    /**
     * @param args
     *            authorisation, instructor id, supervisor id, new end date
     * @throws Exception
     *             on a bad argument or a database failure
     */
    public static void main( String [ ] args ) throws Exception
    {
        // The one format parses the new end date from args[3] and prints the stored end dates
        // back; a malformed date throws ParseException out of main.
        SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );
        // Closing the context at the end of the block ends the run.
        try ( ClassPathXmlApplicationContext context = CtvHost.start( ) )
        {
            int nDemande = CtvHost.demande( context, TypeDemande.INTERVENTION.name( ), "EXEMPLE" );
            Emprise emprise = new Emprise( );
            emprise.setEmpriseNumero( 1 );
            emprise.setEmpriseStatut( StatutEmprise.SIGNE );
            emprise.setEmpriseType( TypeDemande.INTERVENTION );
            int nEmprise = context.getBean( IEmpriseDAO.class ).insert( nDemande, emprise );

            IInfosSuperviseurService decisions = context.getBean( IInfosSuperviseurService.class );
            InfosSuperviseur infos = new InfosSuperviseur( );
            // valueOf throws IllegalArgumentException for any name outside the authorisation
            // types.
            infos.setInfosSuperviseurTypeAutorisation( InfosSuperviseur.AutorisationIntervention.valueOf( args [0] ) );
            System.out.println( "Decision recorded: " + decisions.update( infos, nDemande ) + " row" );
            // The stored row is read back and then completed, so the second update still carries
            // the authorisation type written by the first.
            infos = decisions.findByNumDemande( nDemande );
            infos.setInfosSuperviseurInstructeurId( Integer.valueOf( args [1] ) );
            infos.setInfosSuperviseurDateInstruction( new Date( ) );
            infos.setInfosSuperviseurSuperviseurId( Integer.valueOf( args [2] ) );
            infos.setInfosSuperviseurDateSignature( new Date( ) );
            System.out.println( "Instructed and signed: " + decisions.update( infos, nDemande ) + " rows" );
            infos = decisions.findByNumDemande( nDemande );
            System.out.println( "Demande " + nDemande + ": " + infos.getInfosSuperviseurTypeAutorisation( ) + ", instructor "
                    + infos.getInfosSuperviseurInstructeurId( ) + ", supervisor " + infos.getInfosSuperviseurSuperviseurId( ) );

            IProlongationService prolongations = context.getBean( IProlongationService.class );
            // Two requests with the same end date; the service numbers them, and the numbers are
            // printed below.
            for ( int i = 0; i < 2; i++ )
            {
                Prolongation prolongation = new Prolongation( );
                prolongation.setProlongationEmpriseId( nEmprise );
                prolongation.setProlongationStatut( StatutProlongation.DEMANDEE );
                prolongation.setProlongationDateDemande( new Date( ) );
                prolongation.setProlongationDateFin( format.parse( args [3] ) );
                prolongations.insertProlongation( prolongation );
            }
            // Only the first prolongation returned for the emprise is accepted; the second stays
            // DEMANDEE.
            prolongations.updateStatut( prolongations.findProlongationsByEmpriseId( nEmprise ).get( 0 ).getProlongationId( ), StatutProlongation.ACCEPTEE );
            for ( Prolongation prolongation : prolongations.findProlongationsByEmpriseId( nEmprise ) )
            {
                System.out.println( "Emprise " + nEmprise + ", prolongation " + prolongation.getProlongationNumero( ) + " to "
                        + format.format( prolongation.getProlongationDateFin( ) ) + ": " + prolongation.getProlongationStatut( ) );
            }
            // One prolongation was accepted just above, so the last accepted one is that one.
            System.out.println( "Last accepted: " + prolongations.findLastProlongationAcceptedByEmpriseId( nEmprise ).getProlongationNumero( ) );
        }
    }
}
