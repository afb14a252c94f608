package fr.paris.lutece.plugins.ods.service.xpage.profil;

import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Profile XPage Service interface
 *
 */
public interface IProfilAppService
{
	/**
	 * Retourne le modèle de la page du profil
	 * @param request la requete
	 * @param nMode le mode (Back-office/Front-office)
	 * @param plugin le plugin
	 * @return le modèle de la page
	 */
	HashMap<String, Object> getPage(HttpServletRequest request, int nMode, Plugin plugin);

    /**
     * Gets the property's value indicating the page title.
     * @return the page title.
     */
    String getPropertyPageTitle();
	

    /**
     * Gets the property's value indicating the page path label.
     * @return the page path label.
     */
    String getPropertyPathLabel();
    
    /**
     * Gets the property's value indicating the template.
     * @return the template address.
     */
    String getTemplate();
}
