/*
 * Saves superviseur and instructeur info for a demande through the DAO. It chooses between an
 * insert and targeted updates depending on which ids are set. Lookups and deletes go straight to
 * the DAO.
 */
package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.InfosSuperviseur;
import fr.paris.lutece.plugins.ctv.dao.IInfosSuperviseurDAO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * infos du super viseur
 *
 */
@Service("infosSuperviseurService") public class InfosSuperviseurServiceImpl implements IInfosSuperviseurService {

    @Autowired
    private IInfosSuperviseurDAO infosSuperviseurDAO;

    /**
     * Mettre a jour le super-viseur et l'instructeur
     */
    @Override
    public int update(InfosSuperviseur infosDemande, int numDemande) {
        int nbRows = 0;
        // A null infosSuperviseurId means no row exists yet, so the else branch inserts. Otherwise
        // each non-null role id triggers its own DAO update, and the row counts are summed.
        if (infosDemande.getInfosSuperviseurId() != null) {
           if (infosDemande.getInfosSuperviseurInstructeurId() != null) {
                nbRows += infosSuperviseurDAO.updateByInstructeur(infosDemande, numDemande);
            }
        if (infosDemande.getInfosSuperviseurSuperviseurId() != null) {
            nbRows += infosSuperviseurDAO.updateBySuperviseur(infosDemande, numDemande);
        }
        // When neither role id is set, a general update runs instead. For example, with both role
        // ids set, the result is updateByInstructeur plus updateBySuperviseur.
        if ((infosDemande.getInfosSuperviseurInstructeurId() == null) && (infosDemande.getInfosSuperviseurSuperviseurId() == null)) {
            nbRows += infosSuperviseurDAO.update(infosDemande, numDemande);
        }
            return nbRows;
        } else {
            return infosSuperviseurDAO.insert(infosDemande, numDemande);
        }
    }

    @Override
    public InfosSuperviseur findByNumDemande(int numDemande) {
        return infosSuperviseurDAO.findByNumDemande(numDemande);
    }

    @Override
    public int delete(int numDemande) {
        return infosSuperviseurDAO.delete(numDemande);
    }

}
