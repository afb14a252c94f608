package fr.paris.lutece.plugins.ods.business.requete;

import fr.paris.lutece.plugins.ods.dto.requete.IRequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Generic home that forwards each call unchanged to the DAO autowired by Spring. An instance built
 * outside the container keeps a null DAO, so every method would then throw NullPointerException.
 */
public abstract class AbstractRequeteUtilisateurHome<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GRequeteUtilisateur extends IRequeteUtilisateur<GSeance, GSeanceFilter>, GRequeteUtilisateurDAO extends IRequeteUtilisateurDAO<GSeance, GSeanceFilter, GRequeteUtilisateur>>
    implements IRequeteUtilisateurHome<GSeance, GSeanceFilter, GRequeteUtilisateur>
{
    // Injected DAO instance
    @Autowired
    protected GRequeteUtilisateurDAO _requeteUtilisateurDAO;

    /**
     * Create an instance of the requete class
     * @param requete The instance of the requete which contains the informations to store
     * @param plugin the Plugin
     */
    @Override
    public void create( GRequeteUtilisateur requete, Plugin plugin )
    {
         _requeteUtilisateurDAO.insert( requete, plugin );
    }

    /**
     * Update of the requete which is specified in parameter
     * @param requete The instance of the requete which contains the data to store
     * @param plugin The Plugin plugin
     */
    @Override
    public void store( GRequeteUtilisateur requete, Plugin plugin )
    {
        // The home's store maps to the DAO's update. AbstractSeanceHome uses the reverse pairing,
        // where update calls the DAO's store.
        _requeteUtilisateurDAO.update( requete, plugin );
    }

    /**
     * Remove the requete specified in parameter
     * 
     * @param requete The instance of the requete which contains the data
     * @param plugin The Plugin plugin
     */
    @Override
    public void remove( GRequeteUtilisateur requete, Plugin plugin )
    {
         // Deletion takes the whole object rather than an identifier, unlike
         // AbstractSeanceHome.remove.
         _requeteUtilisateurDAO.delete( requete, plugin );
    }

    /**
     * Finds the requete whose identifier is specified in parameter
     * 
     * @param nKey The primary key of the requete
     * @param plugin The Plugin plugin
     * @return the instance of the requeteUtilisateur
     */
    @Override
    public GRequeteUtilisateur findByPrimaryKey( int nKey, Plugin plugin )
    {
        return _requeteUtilisateurDAO.load( nKey, plugin );
    }
    
    /**
     * The user name is passed on as given. Null or empty names are not checked here.
     */
    @Override
    public List<GRequeteUtilisateur> findByUser( String strUserName, Plugin plugin )
    {
        return _requeteUtilisateurDAO.selectRequetesByUser(strUserName, plugin);
    }

}
