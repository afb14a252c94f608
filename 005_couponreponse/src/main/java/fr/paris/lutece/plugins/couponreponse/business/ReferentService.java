/*
 * Spring service forwarding referent create, read and update calls to ReferentDao. Its only logic
 * of its own converts a string res id to an integer. The two batch methods each run in one
 * transaction, so a failure anywhere in the list rolls back the whole batch.
 */
package fr.paris.lutece.plugins.couponreponse.business;

import fr.paris.lutece.plugins.couponreponse.bo.Referent;
import fr.paris.lutece.plugins.couponreponse.dao.ReferentDao;

import java.io.Serializable;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ReferentService implements Serializable
{
    private static final long serialVersionUID = 7381430231848456320L;

    @Autowired
    private ReferentDao referentDao;
    
    
    public Referent createReferent(Referent referent) throws DataAccessException
    {
        return referentDao.create(referent);
    }
    
    public Referent getReferentById(Long referentId) throws DataAccessException
    {
        return referentDao.findById(referentId);
    }
    
    public Referent getReferentByResId(String resId) throws DataAccessException
    {
        // Integer.parseInt accepts only a decimal integer string, so "42" becomes 42. A null,
        // blank or "4a" value, or one beyond int range, throws NumberFormatException before the
        // DAO is reached.
        return referentDao.findByResId(Integer.parseInt(resId));
    }
    
    public void updateReferent(Referent referent) throws DataAccessException
    {
        referentDao.updateReferent( referent);
    }

	public List<Referent> findReferentsByEnfantId(Long id) {
		return referentDao.findReferentsByEnfantId(id);
	}
	
	 @Transactional
	    public void createReferentBatch(List<Referent> referentsList)
	    {
			 referentDao.createReferentBatch( referentsList );
	    }
	    
	    @Transactional
	    public void updateReferentBatch(List<Referent> referentsList)
	    {
			 referentDao.updateReferentBatch( referentsList );
	    }
	    
}
