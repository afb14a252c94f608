package fr.paris.lutece.plugins.ods.service.xpage.seance;

import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Contract for the session-archive page. getPage builds the model whose keys the template given by
 * getTemplate reads.
 */
public interface ISeanceArchivesAppService
{
    /**
     * Get the page to display the archives
     * @param request The request to get URL parameters
     * @param nMode
     * @param plugin the current plugin
     * @return The result 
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
