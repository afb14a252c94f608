/*
 * Finds the site user behind a request for page models: getUtilisateurCourant loads the stored
 * record keyed by the container's remote user name, and gestionUtilisateur stores that result in
 * the model.
 */
package fr.paris.lutece.plugins.ods.service.utilisateur;

import fr.paris.lutece.plugins.ods.business.utilisateur.UtilisateurHome;
import fr.paris.lutece.plugins.ods.dto.utilisateur.Utilisateur;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The front-office user of the request: the site user signed in by the host (the request's remote user), as stored in
 * ods_utilisateur.
 */
public class UtilisateurService implements IUtilisateurService
{
    private static final String MARK_UTILISATEUR = "utilisateur";

    @Autowired
    private UtilisateurHome _utilisateurHome;

    @Override
    public void gestionUtilisateur( Map<String, Object> model, HttpServletRequest request, Plugin plugin )
    {
        // Null is put too, so anonymous requests still carry the key.
        model.put( MARK_UTILISATEUR, getUtilisateurCourant( request, plugin ) );
    }

    @Override
    public Utilisateur getUtilisateurCourant( HttpServletRequest request, Plugin plugin )
    {
        String strIdUtilisateur = request.getRemoteUser( );
        // An absent remote user gives null at once, without touching the database.
        return ( strIdUtilisateur == null ) ? null : _utilisateurHome.findByPrimaryKey( strIdUtilisateur, plugin );
    }
}
