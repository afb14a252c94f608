package fr.paris.lutece.plugins.ods.web.xpage.search;

import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.web.xpages.XPage;
import fr.paris.lutece.portal.web.xpages.XPageApplication;

import javax.servlet.http.HttpServletRequest;

/**
 * Contract for the search XPage. Extending XPageApplication lets the portal serve it as a page
 * application.
 */
public interface IRechercheApp extends XPageApplication {

	/**
	 * Returns the content of the page search.
	 *
	 * @param request
	 *            The HTTP request
	 * @param nMode
	 *            The current mode
	 * @param plugin
	 *            The plugin
	 * @return The page
	 */
	XPage getPage(HttpServletRequest request, int nMode, Plugin plugin);
}
