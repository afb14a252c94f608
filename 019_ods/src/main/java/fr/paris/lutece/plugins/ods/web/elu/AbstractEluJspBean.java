/*
 * Manages elected officials (élus) through admin pages. Each action except the list checks the
 * same RBAC permission (GESTION on any ADMINISTRATION_SAUF_ODJ resource) for the current user,
 * then delegates to the injected IEluService. get methods render a page from a template path
 * supplied by the subclass, while do and suppression methods return a redirect URL. When the
 * permission is missing, pages render a shared no-right template, and URL-returning actions return
 * an admin message URL instead.
 */
package fr.paris.lutece.plugins.ods.web.elu;

import fr.paris.lutece.plugins.ods.service.elu.IEluService;
import fr.paris.lutece.portal.service.admin.AccessDeniedException;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.rbac.RBACService;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.portal.web.admin.PluginAdminPageJspBean;
import fr.paris.lutece.util.html.HtmlTemplate;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractEluJspBean extends PluginAdminPageJspBean implements IEluJspBean
{
    private static final long serialVersionUID = -1911036453455376686L;

    /* Proprietees */
    private static final String PROPERTY_PAGE_TITLE_MODIFICATION_ELU = "ods.modificationelu.pageTitle";
    private static final String PROPERTY_PAGE_TITLE_CREATION_ELU = "ods.creationelu.label.title";

    /* services */
    @Autowired
    private IEluService _eluService;

    /* Template*/

    protected  abstract String getListeTemplate();
    /**
     * Subclasses choose the template paths for the list, creation and modification pages, so one
     * permission and service flow can serve several page variants.
     */
    protected abstract String getCreationTemplate();
    protected abstract String getModificationTemplate();

    @Override
    public void init( HttpServletRequest request, HttpServletResponse response, String strRight )
            throws AccessDeniedException
    {
        // The response is unused; the parent's init receives only the request and the right that
        // the caller requires.
        super.init( request, strRight );
    }
    @Override
    public String getCreationElu( HttpServletRequest request )
    {
        HtmlTemplate template;
        HashMap<String, Object> model;
        // The "*" resource id asks for the GESTION permission over every resource of this type,
        // not over one particular élu.
        if( RBACService.isAuthorized( "ADMINISTRATION_SAUF_ODJ", "*", "GESTION", getUser(  ) ) )
        {
            setPageTitleProperty( PROPERTY_PAGE_TITLE_CREATION_ELU );
            // The service builds the whole form model from the request; this bean only sets the
            // title and renders it.
            model = _eluService.getCreationElu( request );
            template = AppTemplateService.getTemplate( getCreationTemplate(), getLocale(  ), model );
        }
        else
        {
            template = AppTemplateService.getTemplate( "admin/plugins/ods/profil/error_no_right.html", getLocale(  ) );
        }

        return getAdminPage( template.getHtml(  ) );
    }
    @Override
    public String doCreationElu( HttpServletRequest request )
    {
        String strReturn = ""; //$NON-NLS-1$

        if( RBACService.isAuthorized( "ADMINISTRATION_SAUF_ODJ", "*", "GESTION", getUser(  ) ) )
        {
            // The home URL is passed so the service can return it as the redirect target once the
            // creation is done.
            strReturn = _eluService.doCreationElu( request, getHomeUrl( request ) );
        }
        else
        {
            // Without the permission nothing is created; the caller is sent to a message page
            // keyed by ods.all.message.profilNoRight.
            strReturn = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight",
                    2 );
        }

        return strReturn;
    }
    @Override
    public String getModificationElu( HttpServletRequest request )
    {
        HtmlTemplate template;
        HashMap<String, Object> model;
        if( RBACService.isAuthorized( "ADMINISTRATION_SAUF_ODJ", "*", "GESTION", getUser(  ) ) )
        {
            model = _eluService.getModificationElu( request );

            // A null model means the service produced nothing to edit, so the list page is shown
            // instead and no modification title is set.
            if( model == null )
            {
                return getEluList( request );
            }

            setPageTitleProperty( PROPERTY_PAGE_TITLE_MODIFICATION_ELU );
            template = AppTemplateService.getTemplate( getModificationTemplate(), getLocale(  ), model );
        }
        else
        {
            template = AppTemplateService.getTemplate( "admin/plugins/ods/profil/error_no_right.html", getLocale(  ) );
        }

        return getAdminPage( template.getHtml(  ) );
    }
    @Override
    public String doModificationElu( HttpServletRequest request )
    {
        String strReturn = ""; //$NON-NLS-1$

        if( RBACService.isAuthorized( "ADMINISTRATION_SAUF_ODJ", "*", "GESTION", getUser(  ) ) )
        {
            strReturn = _eluService.doModificationElu( request, getHomeUrl( request ) );
        }
        else
        {
            strReturn = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight",
                    2 );
        }

        return strReturn;
    }
    @Override
    public String getSuppressionElu( HttpServletRequest request )
    {
        String strReturn = ""; //$NON-NLS-1$

        if( RBACService.isAuthorized( "ADMINISTRATION_SAUF_ODJ", "*", "GESTION", getUser(  ) ) )
        {
            // Deletion happens in two steps: this first step returns the URL the service builds,
            // and doSuppressionElu performs the deletion.
            strReturn = _eluService.getSuppressionElu( request, getHomeUrl( request ) );
        }
        else
        {
            strReturn = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight",
                    2 );
        }

        return strReturn;
    }
    @Override
    public String doSuppressionElu( HttpServletRequest request )
    {
        String strReturn = ""; //$NON-NLS-1$

        if( RBACService.isAuthorized( "ADMINISTRATION_SAUF_ODJ", "*", "GESTION", getUser(  ) ) )
        {
            strReturn = _eluService.doSuppressionElu( request );

            // Sans message d'erreur, retour à la page d'accueil
            if( strReturn.equals( "" ) )
            {
                // An empty string from the service means the deletion succeeded, so the user goes
                // home. Any other value is a message URL and is returned unchanged.
                strReturn = getHomeUrl( request );
            }
        }
        else
        {
            strReturn = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight",
                    2 );
        }

        return strReturn;
    }
    @Override
    public String getEluList( HttpServletRequest request )
    {
        // Fil d'Ariane
        setPageTitleProperty( "" );

        // Création de la liste des élus sous forme de HashMap
        HashMap<String, Object> model = _eluService.getEluList( request );
        // The list itself has no permission check. The flag added here lets the template hide
        // management actions from users whom the do methods would refuse.
        ajouterPermissionsDansHashmap( model );
        // Appel du template d'affichage de la liste des élus
        HtmlTemplate template = AppTemplateService.getTemplate( getListeTemplate(), getLocale(),
                model );

        return getAdminPage( template.getHtml(  ) );
    }
    /**
     * Ajouter les permissions dans la HashMap
     *
     * @param model La hashmap
     */
    private void ajouterPermissionsDansHashmap( Map<String, Object> model )
    {
        // The flag starts true and is cleared only when the same check used by the other actions
        // fails, so the page and the actions stay consistent.
        boolean bPermissionGestion = true;

        if( !RBACService.isAuthorized( "ADMINISTRATION_SAUF_ODJ", "*", "GESTION",
                    getUser(  ) ) )
        {
            bPermissionGestion = false;
        }

        model.put( "permission_gestion", bPermissionGestion );
    }

}
