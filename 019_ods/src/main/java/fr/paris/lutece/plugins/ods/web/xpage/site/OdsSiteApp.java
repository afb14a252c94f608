/*
 * Dispatches a site request to the page service registered under its "page" parameter. The service
 * names the template and fills its model, then gives the title and path label property keys, which
 * are localized with the request's locale. The map must be injected through setPages before any
 * request.
 */
package fr.paris.lutece.plugins.ods.web.xpage.site;

import fr.paris.lutece.plugins.ods.service.xpage.ISiteAppService;
import fr.paris.lutece.portal.service.i18n.I18nService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.portal.web.xpages.XPage;
import fr.paris.lutece.portal.web.xpages.XPageApplication;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The site pages of the plug-in: the page service named by the request parameter "page" fills its template.
 */
public class OdsSiteApp implements XPageApplication
{
    private static final String PARAMETER_PAGE = "page";
    private Map<String, ISiteAppService> _mapPages;

    /**
     * @param mapPages the page services by page name
     */
    public void setPages( Map<String, ISiteAppService> mapPages )
    {
        _mapPages = mapPages;
    }

    @Override
    public XPage getPage( HttpServletRequest request, int nMode, Plugin plugin )
    {
        ISiteAppService service = _mapPages.get( request.getParameter( PARAMETER_PAGE ) );
        XPage page = new XPage( );
        page.setContent( AppTemplateService.getTemplate( service.getTemplate( ), request.getLocale( ), service.getPage( request, nMode, plugin ) ).getHtml( ) );
        page.setTitle( I18nService.getLocalizedString( service.getPropertyPageTitle( ), request.getLocale( ) ) );
        page.setPathLabel( I18nService.getLocalizedString( service.getPropertyPathLabel( ), request.getLocale( ) ) );
        return page;
    }
}
