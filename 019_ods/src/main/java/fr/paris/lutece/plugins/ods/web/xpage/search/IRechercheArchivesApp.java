package fr.paris.lutece.plugins.ods.web.xpage.search;

import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.web.xpages.XPage;

import javax.servlet.http.HttpServletRequest;

/**
 * Same getPage contract for the archive search. Unlike IRechercheApp, it does not extend
 * XPageApplication.
 */
public interface IRechercheArchivesApp {

	/**
	 * Returns the content of the page archives search.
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
