package fr.paris.lutece.plugins.couponreponse.dao;

import fr.paris.lutece.plugins.couponreponse.bo.EnfantReferent;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Access to the links between an Enfant and a referent. A link can be looked up by either id, by
 * the enfant's ben code, or by the pair of ids. The pair lookup returns a single link, so a pair
 * is expected to match at most one link. The send status is passed as a String.
 */
public interface EnfantReferentDao 
{

	/**
     * Returns the enfant-referent links of the given referent
     * @param idReferent the id of the referent
     * @return the list of enfant-referent links
     */
	List<EnfantReferent> findByIdReferent( Long idReferent ) throws DataAccessException;
	
	/**
     * Returns the enfant-referent links of the given enfant
     * @param idEnfant the id of the enfant
     * @return the list of enfant-referent links
     */
	List<EnfantReferent> findByIdEnfant( Long idEnfant ) throws DataAccessException;
	
	/**
     * Returns the enfant-referent links of the enfant with the given ben code
     * @param benCode the ben code of the enfant
     * @return the list of enfant-referent links
     */
	List<EnfantReferent> findByBenCode( String benCode ) throws DataAccessException;
	
	/**
     * Enregistre le lien enfant-référent en base
     * 
     * @param enfantReferent le lien à enregistrer
     * @return le lien enregistré
     */
    EnfantReferent create( EnfantReferent enfantReferent ) throws DataAccessException;
	
    
    /**
     * Renvoie le lien enfant-référent a partir de l'id de l'enfant et de l'id du référent
     * 
     * @param idEnfant id de l'enfant
     * @param idReferent id du référent
     * @return le lien trouvé
     */
    EnfantReferent findByIdEnfantIdReferent( Long idEnfant, Long idReferent )  throws DataAccessException;
    
    /**
     * Update the status in enfantReferent table referenced by idEnfant and idReferent
     * @param idEnfant the id of the enfant
     * @param idReferent the id of the referent
     * @param dateEnvoi the date the mail was sent
     */
    void updateStatutEnvoi(Long idEnfant, Long idReferent, String dateEnvoi) throws DataAccessException;
    
}
