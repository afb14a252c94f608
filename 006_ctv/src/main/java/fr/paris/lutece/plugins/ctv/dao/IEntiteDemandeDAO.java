package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.EntiteDemande;
import fr.paris.lutece.plugins.ctv.bo.TypeEntite;

/**
 * Access to the requester and executing entities of the demandes.
 */
public interface IEntiteDemandeDAO
{
    /**
     * Inserts an entity; returns its id
     */
    int insert( EntiteDemande entite, TypeEntite type );

    /**
     * Entity of the given role of a demande, or null
     */
    EntiteDemande findEntiteByNumDemande( int numDemande, TypeEntite type );

    /**
     * Updates an entity
     */
    void update( EntiteDemande entite );

    /**
     * Deletes an entity
     */
    void delete( int entiteId );
}
