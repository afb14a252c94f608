/*
 * Spring service exposing a single read that fetches every Referentiel entry from ReferentielDao
 * without filtering. The returned list comes straight from the DAO, and an unchecked
 * DataAccessException reaches the caller untouched.
 */
package fr.paris.lutece.plugins.couponreponse.business;

import fr.paris.lutece.plugins.couponreponse.bo.Referentiel;
import fr.paris.lutece.plugins.couponreponse.dao.ReferentielDao;

import java.io.Serializable;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class ReferentielService implements Serializable
{
    private static final long serialVersionUID = 7734286090818918278L;

    @Autowired
    private ReferentielDao referentielDao;
    
    public List<Referentiel> getAllReferentiel() throws DataAccessException
    {
        return referentielDao.getAllReferentiel();
    }
    
    
}
