/*
 * Stores a demande's saisines through the DAO, where inserting acts as a full replacement of the
 * existing set.
 */
package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.Saisine;
import fr.paris.lutece.plugins.ctv.dao.ISaisineDAO;

import java.util.Collection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("saisineService") public class SaisineServiceImpl implements ISaisineService {

    @Autowired
    private ISaisineDAO saisineDAO;

    @Override
    public void insertSaisines(Collection<Saisine> saisines, int numDemande) {
        // Existing saisines are deleted first, so the collection replaces them rather than adding
        // to them. An empty collection therefore just clears the demande's saisines.
        saisineDAO.deleteAllByNumDemande(numDemande);
        for (Saisine saisine : saisines) {
            saisineDAO.insert(saisine, numDemande);
        }
    }

    @Override
    public Saisine findByType(Saisine.TypeSaisine type, int numDemande) {
        return saisineDAO.findByType(type, numDemande);
    }

    @Override
    public void deleteSaisines(int numDemande) {
        saisineDAO.deleteAllByNumDemande(numDemande);
    }


}
