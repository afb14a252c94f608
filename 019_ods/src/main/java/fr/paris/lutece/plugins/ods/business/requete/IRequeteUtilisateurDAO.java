package fr.paris.lutece.plugins.ods.business.requete;

import fr.paris.lutece.plugins.ods.dto.requete.IRequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;

/**
 * 
 * Interface of DAO to manage Requete
 * 
 *
 * @param <GRequeteUtilisateur>
 */
public interface IRequeteUtilisateurDAO<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GRequeteUtilisateur extends IRequeteUtilisateur<GSeance, GSeanceFilter>>
{
    /**
     * Insert a requete in the table
     * 
     * @param requeteUtilisateur
     * @param plugin
     */
    void insert( GRequeteUtilisateur requeteUtilisateur, Plugin plugin );

    /**
     * Delete a requete from the table
     * 
     * @param requeteUtilisateur
     * @param plugin
     */
    void delete( GRequeteUtilisateur requeteUtilisateur, Plugin plugin );

    /**
     * Update a requete from the table
     * 
     * @param requeteUtilisateur
     * @param plugin
     */
    void update( GRequeteUtilisateur requeteUtilisateur, Plugin plugin );

    /**
     * Load a requete from the table
     * 
     * @param idRequete
     * @param plugin
     * @return GRequeteUtilisateur RequeteUtilisateur
     */
    GRequeteUtilisateur load( int idRequete, Plugin plugin );
    
    /**
     * Load a requete list from the table
     * 
     * @param strUserName
     * @param plugin
     *
     * @return List<GRequeteUtilisateur>
     */
    List<GRequeteUtilisateur> selectRequetesByUser( String strUserName, Plugin plugin );
}
