package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.Prolongation;
import fr.paris.lutece.plugins.ctv.bo.StatutProlongation;
import java.util.Date;
import java.util.List;

/**
 * Access to the prolongations of the emprises.
 */
public interface IProlongationDAO
{
    /**
     * Prolongation of the emprise with the highest number, or null
     */
    Prolongation findLastProlongationByEmpriseId( int empriseId );

    /**
     * Prolongations of an emprise by number
     */
    List<Prolongation> findProlongationsByEmpriseId( int empriseId );

    /**
     * Inserts a prolongation
     */
    void insertProlongation( Prolongation prolongation );

    /**
     * Sets the status of a prolongation
     */
    void updateStatut( int prolongationId, StatutProlongation statutProlongation );

    /**
     * Updates a prolongation
     */
    void updateProlongation( Prolongation prolongation );

    /**
     * Accepted prolongation of the emprise with the highest number, or null
     */
    Prolongation findLastProlongationAcceptedByEmpriseId( int empriseId );

    /**
     * Prolongations asked between two dates
     */
    List<Prolongation> findAllProlongations( Date dateDebut, Date dateFin );
}
