package fr.paris.lutece.plugins.ods.web.indexer;

import fr.paris.lutece.plugins.ods.service.indexer.IIndexerService;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.portal.web.admin.PluginAdminPageJspBean;
import fr.paris.lutece.util.html.HtmlTemplate;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * IndexerJspBean
 * 
 */
public class IndexerJspBean extends PluginAdminPageJspBean
{
    private static final long serialVersionUID = -5644987481361434597L;

    /**
     * le token pour le droit d'indexer
     */
    public static final String RIGHT_ODS_INDEXER = "ODS_INDEXER";

    /**
     * Template rendered by getListeIndexer, filled with the model the indexer service builds.
     */
    private static final String TEMPLATE_LISTE_INDEXER = "admin/plugins/ods/indexer/liste_indexer.html";

    private static final String PROPERTY_PAGE_TITLE = "ods.listeindexer.page.title";

    @Autowired
    private IIndexerService _indexerService;

    /**
     * Affiche la liste des indexeurs
     * 
     * @param request
     * @return la page d'administration
     */
    public String getListeIndexer( HttpServletRequest request )
    {
        setPageTitleProperty( PROPERTY_PAGE_TITLE );

        // The service builds the whole model from the request; this bean only adds the template
        // and the locale.
        HashMap<String, Object> model = _indexerService.getListeIndexer( request );
        HtmlTemplate template = AppTemplateService.getTemplate( TEMPLATE_LISTE_INDEXER, getLocale( ), model );
        return getAdminPage( template.getHtml( ) );
    }

    /**
     * Demande de confirmation d'indexation
     * 
     * @param request
     * @return l'url de confirmation
     */
    public String getDemandeIndexation( HttpServletRequest request )
    {
        // Returns a URL, not HTML; the service decides where the user goes to confirm.
        return _indexerService.getDemandeIndexation( request );
    }

    /**
     * Lance l'indexation puis retourne à l'accueil
     * 
     * @param request
     * @return l'url d'accueil
     */
    public String doDemandeIndexation( HttpServletRequest request )
    {
        // The indexation runs inside this request, and the redirect to the home URL happens only
        // after the service returns.
        _indexerService.doDemandeIndexation( request );
        return getHomeUrl( request );
    }

}
