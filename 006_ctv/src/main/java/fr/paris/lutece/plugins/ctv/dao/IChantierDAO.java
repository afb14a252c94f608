package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.AbstractChantier;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/** DAO generique couche acces aux donnees pour les chantiers */
public interface IChantierDAO<C extends AbstractChantier>
{
    /** insert chantier */
    int insert( C chantier );

    /** update chantier */
    void update( C chantier );

    /** Supprime un chantier */
    void delete( int chantierId );

    /** find return chantier from numero demande */
    C findChantierByNumDemande( int numDemande );

    /***
     * String query to find chantier from num demande
     * 
     * @return
     */
    String getQueryForFindChantier( );

    /***
     * String query for update chantier
     * 
     * @return
     */
    String getQueryForUpdateChantier( );

    /** map chantier values into the query parameters */
    void mapChantierInQuery( C chantier, MapSqlParameterSource sqlParameterSource );

    /**
     * Mise à jour du commentaire
     * 
     * @param chantier
     */
    void updateCommentaire( C chantier );

    /**
     * mise a jour des dates de début et de fin en fonction des dates réalisées des emprises. 
     * 
     * @param idChantier
     */
    void updateDateChantierFromEmprises( int idChantier );

}
