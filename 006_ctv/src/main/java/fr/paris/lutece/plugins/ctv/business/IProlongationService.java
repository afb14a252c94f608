/*
 * Declares operations on prolongations attached to emprises: attaching each emprise's latest
 * prolongation, listing, inserting, updating status or content, and querying by period.
 */
package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.ctv.bo.Prolongation;
import fr.paris.lutece.plugins.ctv.bo.StatutProlongation;

import java.util.Date;
import java.util.List;

public interface IProlongationService {

    /**
     * In the shown implementation, each emprise in the list gets its last prolongation set in
     * place, and nothing is returned.
     */
    public void fillProlongations( List<Emprise> liste );

    public List<Prolongation> findProlongationsByEmpriseId( int numEmprise );

    public void insertProlongation( Prolongation prolongation );

    public Prolongation findLastProlongationByEmpriseId( int empriseId );

    public Prolongation findLastProlongationAcceptedByEmpriseId( int empriseId );

    public void updateStatut( int prolongationId, StatutProlongation statutProlongation );

    public void updateProlongation( Prolongation prolongation );

    public List<Prolongation> findAllProlongationsPeriode( Date dateDebut, Date dateFin );

}
