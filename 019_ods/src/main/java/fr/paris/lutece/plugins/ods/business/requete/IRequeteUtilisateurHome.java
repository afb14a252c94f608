package fr.paris.lutece.plugins.ods.business.requete;

import fr.paris.lutece.plugins.ods.dto.requete.IRequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;

/**
 * 
 * Interface of Home to use Request
 * 
 *
 * @param <GRequeteUtilisateur>
 */
public interface IRequeteUtilisateurHome<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GRequeteUtilisateur extends IRequeteUtilisateur<GSeance, GSeanceFilter>>
{
    /**
     * Create a requete
     * 
     * @param requete
     * @param plugin
     */
    void create( GRequeteUtilisateur requete, Plugin plugin );

    /**
     * Store a requete
     * 
     * @param requete
     * @param plugin
     */
    void store( GRequeteUtilisateur requete, Plugin plugin );

    /**
     * Delete a requete from the home
     * 
     * @param requete
     * @param plugin
     */
    void remove( GRequeteUtilisateur requete, Plugin plugin );

    /**
     * Find a requete from the home
     * 
     * @param nIdRequete
     * @param plugin
     * @return GRequeteUtilisateur
     */
    GRequeteUtilisateur findByPrimaryKey( int nIdRequete, Plugin plugin );
    
    /**
     * Find a list of requete from the home
     * @param strUsername
     * @param plugin
     * @return List<GRequeteUtilisateur>
     */
    List<GRequeteUtilisateur> findByUser(String strUsername, Plugin plugin);
}
