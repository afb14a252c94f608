/*
 * Spring service that forwards child-referent link lookups, creation and send-status updates to
 * EnfantReferentDao. It adds its own logic only in creation, which first looks for an existing
 * link between the same child and referent.
 */
package fr.paris.lutece.plugins.couponreponse.business;

import fr.paris.lutece.plugins.couponreponse.bo.EnfantReferent;
import fr.paris.lutece.plugins.couponreponse.dao.EnfantReferentDao;

import java.io.Serializable;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class EnfantReferentService implements Serializable
{
    private static final long serialVersionUID = 299795948300665957L;

    @Autowired
    private EnfantReferentDao enfantReferentDao;
    
    public List<EnfantReferent> getEnfantReferentIdByIdReferent(Long referentId) throws DataAccessException
    {
        return enfantReferentDao.findByIdReferent(referentId);
    }
    
    public List<EnfantReferent> getEnfantReferentIdByIdEnfant(Long enfantId) throws DataAccessException
    {
        return enfantReferentDao.findByIdEnfant(enfantId);
    }
    
    public List<EnfantReferent> getEnfantReferentByBenCode(String benCode) throws DataAccessException
    {
        return enfantReferentDao.findByBenCode(benCode);
    }
    
    public EnfantReferent getByIdEnfantIdReferent(Long idEnfant, Long idReferent) throws DataAccessException
    {
        return enfantReferentDao.findByIdEnfantIdReferent(idEnfant, idReferent);
    }
    
    public EnfantReferent createEnfantReferent(EnfantReferent enfantReferent) throws DataAccessException
    {
    	 // The argument's getEnfant() and getReferent() must both be non-null with ids set. The
    	 // lookup result is dereferenced on the next line, so it must be non-null as well.
    	 EnfantReferent enfantReferentExistant =getByIdEnfantIdReferent(enfantReferent.getEnfant().getId(), enfantReferent.getReferent().getId());
    	 
    	 
    	// A link counts as absent only when the found object has neither child nor referent.
    	// Otherwise the found object is returned and none of the argument's fields, such as
    	// benCode or dateMaj, are written.
    	if(enfantReferentExistant.getEnfant()== null && enfantReferentExistant.getReferent() == null)
    	{
    		return enfantReferentDao.create(enfantReferent);

    	}else
    	{
    		return enfantReferentExistant;
    		
    	}
    }

	public void updateStatutEnvoi(Long idEnfant, Long idReferent, String dateEnvoi) throws DataAccessException {
		enfantReferentDao.updateStatutEnvoi(idEnfant, idReferent, dateEnvoi);
		
	}
}
