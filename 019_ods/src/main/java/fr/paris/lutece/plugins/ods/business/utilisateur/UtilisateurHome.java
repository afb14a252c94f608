package fr.paris.lutece.plugins.ods.business.utilisateur;

import fr.paris.lutece.plugins.ods.dto.utilisateur.Utilisateur;
import fr.paris.lutece.portal.service.plugin.Plugin;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The front-office users.
 */
public class UtilisateurHome
{
    @Autowired
    private UtilisateurDAO _utilisateurDAO;

    /**
     * Saves the user's copy addresses
     * @param utilisateur the user
     * @param plugin the plugin
     */
    public void update( Utilisateur utilisateur, Plugin plugin )
    {
        _utilisateurDAO.store( utilisateur, plugin );
    }

    /**
     * @param strIdUtilisateur the id
     * @param plugin the plugin
     * @return the user, or null
     */
    public Utilisateur findByPrimaryKey( String strIdUtilisateur, Plugin plugin )
    {
        return _utilisateurDAO.load( strIdUtilisateur, plugin );
    }
}
