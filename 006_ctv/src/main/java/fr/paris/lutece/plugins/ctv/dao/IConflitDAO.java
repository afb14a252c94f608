package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.Conflit;

/**
 * Interface for DAO conflict
 *
 */
public interface IConflitDAO {

    /**
     * find conflict from demande numero
     * @param demandeNumber numero demande
     * @return conflict
     */
    Conflit findConflitByNumDemande( int demandeNumber );

    /**
     * insert conflict
     * @param conflit conflit
     * @param numDemande numero demande
     * @return id conflict create
     */
    int insert(Conflit conflit, int numDemande);

    /**
     * update conflict
     * @param conflit conflit
     * @param id id conflict
     * @return result of the update
     */
    int update(Conflit conflit, int id);

    /**
     * delete conflict
     * @param conflictId id conflict
     * @return result of the deletion
     */
    int delete(int conflictId);
}
