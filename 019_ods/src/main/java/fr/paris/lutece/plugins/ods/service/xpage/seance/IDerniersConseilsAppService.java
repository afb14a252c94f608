package fr.paris.lutece.plugins.ods.service.xpage.seance;

import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Contract for the page of past council sessions. Implementations return the model for the
 * template named by getTemplate.
 */
public interface IDerniersConseilsAppService
{
    /**
     * Gets the 'Derniers Conseils Page'
     * @param request the HTTP request
     * @param nMode the HTTP mode
     * @param plugin the current plugin
     * @return the model with the dataes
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
