package fr.paris.lutece.plugins.ods.service.xpage.seance;

import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Contract for the next-council page. getPage returns the template model and may also set cookies
 * on the current response.
 */
public interface IProchainConseilAppService
{
    /**
     * Gets the 'Prochains Conseils Page'
     * @param request A HttpServletRequest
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
