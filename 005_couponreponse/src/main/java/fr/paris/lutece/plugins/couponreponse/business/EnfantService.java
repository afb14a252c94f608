/*
 * Spring service that passes each child operation straight to EnfantDao with no checks of its own.
 * The single-record methods carry no transaction annotation and join whatever transaction the
 * caller has. The batch, extraction and flag-reset methods are @Transactional, so an unchecked
 * DataAccessException rolls back the whole call. These annotations take effect only when the
 * methods are called through the Spring proxy, not from inside this class.
 */
package fr.paris.lutece.plugins.couponreponse.business;

import fr.paris.lutece.plugins.couponreponse.bo.Enfant;
import fr.paris.lutece.plugins.couponreponse.dao.EnfantDao;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EnfantService implements Serializable
{
    private static final long serialVersionUID = 4856516361336774537L;

    @Autowired
    private EnfantDao enfantDao;
    
    public Enfant createEnfant(Enfant enfant) throws DataAccessException
    {
        return enfantDao.create(enfant);
    }
    
    public Enfant getEnfantById(Long enfantId) throws DataAccessException
    {
        return enfantDao.findById(enfantId);
    }
    
    public Enfant getEnfantByBenCode(String benCode) throws DataAccessException
    {
        return enfantDao.findByBenCode(benCode);
    }
    
    public void updateEnfant(Enfant enfant) throws DataAccessException
    {
        enfantDao.update(enfant);
    }
    
    public List<Enfant> getListEnfantReferer(Long id)throws DataAccessException
    {
        return enfantDao.getListEnfantReferer(id);
    }
    
    /**
     * ParseException is declared alongside DataAccessException, so callers must handle it as a
     * checked exception.
     */
    public List<Enfant> rechercheEnfant(String nom, Date date)throws ParseException,DataAccessException
    {
        return enfantDao.rechercheEnfant(nom, date);
    }

	/**
	 * The flag arrives as a Long, not the Boolean the entity holds, and goes to the DAO as given.
	 */
	public void updateCarteStatutByEnfantId(Long idEnfant, Long flCarte) throws DataAccessException
	{
		enfantDao.updateCarteStatutByEnfantId(idEnfant, flCarte);
        
	}
	
	 /**
     * Update enfants for extraction.
     *
     * @param enfantIds the ids enfants
     * @return the number of modified records
     */
	@Transactional
    public long updateEnfantsForExtraction( List<Long> enfantIds)
        throws DataAccessException
    {
        // Returns the DAO's count of modified records; every update in the list commits or rolls
        // back together.
        return enfantDao.updateEnfantsForExtraction( enfantIds );
    }
	
	/**
     * Insert batch.
     *
     * @param enfants the enfants
     */
    @Transactional
    public void insertBatch(List<Enfant> enfants)
    {
    	enfantDao.batchInsert(enfants);
    }
    
    /**
     * Update batch.
     *
     * @param enfants the enfants
     */
    @Transactional
    public void updateBatch(List<Enfant> enfants)
    {
    	enfantDao.batchUpdate(enfants);
    }
    
    /**
     * Find by ben codes.
     *
     * @param benCodes the ben codes
     * @return the list
     */
    @Transactional(readOnly = true)
    public List<Enfant> findByBenCodes(List<String> benCodes) {
        // Runs in a read-only transaction, a hint that no writes are expected here.
        return enfantDao.findByBenCodes(benCodes);
    }
    
    @Transactional
    public void resetUpdatedByLastImportFlag() {
    	enfantDao.resetUpdatedByLastImportFlag();
    }
    
}
