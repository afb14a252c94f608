// Stand-in for the framework core: an application that builds site pages.
package fr.paris.lutece.portal.web.xpages;

import fr.paris.lutece.portal.service.plugin.Plugin;

import javax.servlet.http.HttpServletRequest;

/**
 * Site page application.
 */
public interface XPageApplication
{
    /**
     * @param request the request
     * @param nMode the mode
     * @param plugin the plugin
     * @return the page
     */
    XPage getPage( HttpServletRequest request, int nMode, Plugin plugin );
}
