package fr.paris.lutece.plugins.couponreponse.dao;

import fr.paris.lutece.plugins.couponreponse.bo.Referent;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * DataAccessException is unchecked, so callers are not forced to handle it. The batch methods can
 * throw it too.
 */
public interface ReferentDao {
 
    /**
     * Retrieve a referent from database identified with his id
     * @param id referent unique identificator
     * @return Referent object
     * @throws DataAccessException if unknown error 
     */
    Referent findById(Long id) throws DataAccessException;
    
    
    /**
     * Retrieve a referent from database identified with his res id
     * @param resId referent unique identificator
     * @return Referent object
     * @throws DataAccessException if unknown error 
     */
    Referent findByResId(Integer resId) throws DataAccessException;
    
    /**
     * Update referent
     * @param referent referent to update
     * @throws DataAccessException if unknown error 
     */
    void updateReferent( Referent referent ) throws DataAccessException;
    
    
    /**
     * Create a referent in database
     * @param referent referent to create
     * @return the created Referent with its generated id
     * @throws DataAccessException if unknown error 
     */
    Referent create(Referent referent) throws DataAccessException;
    
    /**
     * find referents by enfantId
     * @param id enfant id
     * @return list of referents
     * @throws DataAccessException if unknown error 
     */
    List<Referent> findReferentsByEnfantId(Long id) throws DataAccessException;
    
    /**
     * create referents in batch mode
     * @param referentsList list of referent
     */
    void createReferentBatch( List<Referent> referentsList);
    
    /**
     * update referents in batch mode
     * @param referentsList list of referent
     */
    void updateReferentBatch( List<Referent> referentsList);

}
