package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.ctv.bo.Prolongation;
import fr.paris.lutece.plugins.ctv.bo.StatutProlongation;
import fr.paris.lutece.plugins.ctv.dao.IProlongationDAO;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Prolongations are numbered per emprise in insertion order.
 */
@Service("prolongationService") public class ProlongationServiceImpl implements IProlongationService {

    @Autowired
    private IProlongationDAO prolongationDAO;

    /**
     * remplir les prolongations de la liste des emprises
     */
    @Override public void fillProlongations( List<Emprise> emprises )
    {
        // One DAO query per emprise. A null list throws, and a null lookup result sets
        // lastProlongation to null.
        for ( Emprise emprise : emprises )
        {
            Prolongation prolongation = prolongationDAO.findLastProlongationByEmpriseId( emprise.getEmpriseId( ) );
            emprise.setLastProlongation( prolongation );
        }
    }

    /**
     * recuperer toutes les prolongations relatives a une emprise
     */
    @Override public List<Prolongation> findProlongationsByEmpriseId( int empriseId ) {
        return prolongationDAO.findProlongationsByEmpriseId( empriseId );
    }

    /**
     * obtenir le numero de la prolongation
     */
    private int calculNumeroProlongation( int empriseId )
    {
        // Numbering starts at 1, and a null list is treated like an empty one. For example, 2
        // existing prolongations give number 3.
        int numProlongation = 1;
        List<Prolongation> prolongations = findProlongationsByEmpriseId( empriseId );

        if ( prolongations != null )
        {
            numProlongation = prolongations.size( ) + 1;
        }

        return numProlongation;
    }

    /**
     * Inserer une nouvelle prolongation;
     */
    @Override public void insertProlongation( Prolongation prolongation ) {
        int empriseId = prolongation.getProlongationEmpriseId( );
        // The number must be computed before the insert; otherwise the new row would be counted
        // too.
        prolongation.setProlongationNumero( calculNumeroProlongation( empriseId ) );
        prolongationDAO.insertProlongation( prolongation );
    }

    /**
     * recuperer la derniere prolongation d'une emprise
     */
    @Override public Prolongation findLastProlongationByEmpriseId( int empriseId ) {
        return prolongationDAO.findLastProlongationByEmpriseId( empriseId );
    }

    /**
     * mettre a jour le statut d'une prolongation
     */
    @Override public void updateStatut( int prolongationId, StatutProlongation statutProlongation ) {
        prolongationDAO.updateStatut( prolongationId, statutProlongation );
    }

    /**
     * mise a jour d'une prolongation
     */
    @Override public void updateProlongation( Prolongation prolongation ) {
        prolongationDAO.updateProlongation( prolongation );
    }

    /**
     * recuperer la derniere prolongation acceptee d'une emprise
     *
     */
    @Override public Prolongation findLastProlongationAcceptedByEmpriseId( int empriseId ) {
        return prolongationDAO.findLastProlongationAcceptedByEmpriseId( empriseId );
    }

    /**
     * recuperer les prolongations demandees entre deux dates
     */
    @Override public List<Prolongation> findAllProlongationsPeriode( Date dateDebut, Date dateFin ) {
        // The interface name ends in Periode; the DAO method takes the same two bounds.
        return prolongationDAO.findAllProlongations( dateDebut, dateFin );
    }
}
