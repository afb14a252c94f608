package fr.paris.lutece.plugins.couponreponse.dao;

import fr.paris.lutece.plugins.couponreponse.bo.Referentiel;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Declares only a read of all referentiel entries; there are no write methods.
 */
public interface ReferentielDao {
    /**
     * Retrieve all referentiel themes
     * @return list of referentiel
     * @throws DataAccessException if unknown error 
     */
    List<Referentiel> getAllReferentiel() throws DataAccessException;
}
