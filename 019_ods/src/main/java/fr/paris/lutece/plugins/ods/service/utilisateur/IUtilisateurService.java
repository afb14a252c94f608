package fr.paris.lutece.plugins.ods.service.utilisateur;

import fr.paris.lutece.plugins.ods.dto.utilisateur.Utilisateur;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The front-office user of the request.
 */
public interface IUtilisateurService
{
    /**
     * Puts the user's data in a page model
     * @param model the model
     * @param request the request
     * @param plugin the plugin
     */
    void gestionUtilisateur( Map<String, Object> model, HttpServletRequest request, Plugin plugin );

    /**
     * @param request the request
     * @param plugin the plugin
     * @return the user of the request, or null
     */
    Utilisateur getUtilisateurCourant( HttpServletRequest request, Plugin plugin );
}
