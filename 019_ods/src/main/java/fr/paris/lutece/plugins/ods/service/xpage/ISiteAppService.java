package fr.paris.lutece.plugins.ods.service.xpage;

import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * What the page services of the site have in common: a model, its template, the i18n keys of its title and path label.
 */
public interface ISiteAppService
{
    /**
     * @param request the request
     * @param nMode the mode
     * @param plugin the plugin
     * @return the model of the page
     */
    HashMap<String, Object> getPage( HttpServletRequest request, int nMode, Plugin plugin );

    /**
     * @return the template path
     */
    String getTemplate( );

    /**
     * @return the i18n key of the page title
     */
    String getPropertyPageTitle( );

    /**
     * @return the i18n key of the path label
     */
    String getPropertyPathLabel( );
}
