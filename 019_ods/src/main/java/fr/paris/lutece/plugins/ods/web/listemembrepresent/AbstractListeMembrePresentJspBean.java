/*
 * Serves as the shared admin web layer for lists of members present, generic over a session type
 * and a file type. Each action passes the request to the injected list service; page actions
 * render the model it returns into an admin template, while the do actions return the URL the
 * service gives, or the home URL when that URL is empty. Subclasses supply only the templates for
 * the list, creation and modification pages. Creation, and changes to or deletion of a published
 * list, are also guarded by RBAC permissions on the resource type
 * LISTE_MEMBRE_PRESENT_GESTION_AVAL for every instance.
 */
package fr.paris.lutece.plugins.ods.web.listemembrepresent;

import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.service.listemembrepresent.IListeMembrePresentService;
import fr.paris.lutece.plugins.ods.utils.business.OdsUtils;
import fr.paris.lutece.portal.service.admin.AccessDeniedException;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.rbac.RBACService;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.portal.service.util.AppPathService;
import fr.paris.lutece.portal.web.admin.PluginAdminPageJspBean;
import fr.paris.lutece.util.html.HtmlTemplate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Classe mère gérant toutes les actions sur des listes de membres présents (en générique) pour les différentes instances
 * 
 */
public abstract class AbstractListeMembrePresentJspBean<GSeance extends ISeance, GFichier extends IFichier<GSeance, GFichier>> extends PluginAdminPageJspBean implements
        IListeMembrePresentJspBean
{
    private static final long serialVersionUID = -5152857573861357101L;
    /**
     * Template paths for the list, creation and modification pages are supplied by each concrete
     * subclass, so one set of actions can serve several instances.
     */
    protected abstract String getTemplateListMembrePresent( );

    protected abstract String getTemplateCreationListeMembrePresent( );

    protected abstract String getTemplateModificationListeMembrePresent( );

    private static final String TEMPLATE_HISTORIQUE = "admin/plugins/ods/historique/historique.html";

    private static final String TEMPLATE_CONFIRMATION_FINALISATION = "admin/plugins/ods/listemembrepresent/confirmation_finaliser_acte.html";

    private static final String PROPERTY_PAGE_CREATION_LISTE_MEMBRE_PRESENT = "ods.listemembrepresent.creation.pageTitle";
    private static final String PROPERTY_PAGE_MODIFICATION_LISTE_MEMBRE_PRESENT = "ods.listemembrepresent.modification.pageTitle";
    private static final String PROPERTY_PAGE_HISTORIQUE = "ods.historique.pageTitle";

    /**
     * Spring-injected service that holds the business logic and session state; every action in
     * this class delegates to it, typed with the same session and file parameters as the bean.
     */
    @Autowired
    protected IListeMembrePresentService<GSeance, GFichier> _listeMembrePresentService;

    /**
     * The response is not used; this variant behaves exactly like the two-argument init, checking
     * the right through the parent class.
     */
    @Override
    public void init( HttpServletRequest request, HttpServletResponse response, String strRight ) throws AccessDeniedException
    {
        super.init( request, strRight );
    }

    @Override
    public void init( HttpServletRequest request, String strRight ) throws AccessDeniedException
    {
        super.init( request, strRight );
    }

    /**
     * Checks the right first, so an AccessDeniedException stops the call before the service clears
     * any session state.
     */
    @Override
    public void reinitSession( HttpServletRequest request, HttpServletResponse response, String strRight ) throws AccessDeniedException
    {
        super.init( request, strRight );
        _listeMembrePresentService.reinitSession( request );
    }

    /**
     * Initialise l'url de retour, a appeler juste apres le new
     * 
     * @param strUrl
     * @param request
     */
    @Override
    public void initUrlRetour( String strUrl, HttpServletRequest request )
    {
        _listeMembrePresentService.initUrlRetour( strUrl, request );
    }

    /**
     * Méthode générique retournant la liste des listes_membres_presents pour l'admin
     * 
     * @param request
     * @return
     */
    @Override
    public String getAdminListeMembrePresent( HttpServletRequest request )
    {
        // An empty property key is passed here, unlike the other pages, which each use a named
        // title property.
        setPageTitleProperty( "" );

        HashMap<String, Object> model = _listeMembrePresentService.getAdminListeMembrePresent( request );
        // Adds three permission flags to the service's model so the list template can show or hide
        // the unpublish, modify and delete actions per user.
        ajouterPermissionsDansHashmap( model );

        HtmlTemplate template = AppTemplateService.getTemplate( getTemplateListMembrePresent( ), getLocale( ), model );
        return getAdminPage( template.getHtml( ) );
    }

    /**
     * Changer l'état d'une liste des membres
     * 
     * @param request
     * @return
     */
    @Override
    public String doChangementEtatListeMembrePresent( HttpServletRequest request )
    {
        // An empty string from the service means it has no specific destination, so the user falls
        // back to the list page; the same convention is used by every do action below that tests
        // for an empty string.
        String strReturn = _listeMembrePresentService.doChangementEtatListeMembrePresent( request );
        if ( strReturn.equals( "" ) )
        {
            strReturn = getHomeUrl( request );
        }
        return strReturn;
    }

    /**
     * Méthode générique permettant d'accéder à la page de création d'une liste des membres
     * 
     * @param request
     * @return
     */
    @Override
    public String getCreationListeMembrePresent( HttpServletRequest request )
    {
        setPageTitleProperty( PROPERTY_PAGE_CREATION_LISTE_MEMBRE_PRESENT );
        HashMap<String, Object> model = _listeMembrePresentService.getCreationListeMembrePresent( request );
        HtmlTemplate template = AppTemplateService.getTemplate( getTemplateCreationListeMembrePresent( ), getLocale( ), model );
        return getAdminPage( template.getHtml( ) );
    }

    /**
     * Méthode générant l'acte
     * 
     * @param request
     * @return
     */
    @Override
    public String doFinaliserActe( HttpServletRequest request )
    {
        // Finalising the act is entirely up to the service; this bean only maps an empty result to
        // the home URL.
        String strReturn = _listeMembrePresentService.doFinaliserActe( request );
        if ( strReturn.equals( "" ) )
        {
            strReturn = getHomeUrl( request );
        }
        return strReturn;
    }

    /**
     * Confirmation avant finalisation de l'acte
     * 
     * @param request
     * @return
     */
    @Override
    public String getConfirmFinaliser( HttpServletRequest request )
    {
        // Uses a fixed confirmation template rather than a subclass template, so all instances
        // share the same confirmation page.
        HashMap<String, Object> model = _listeMembrePresentService.getConfirmFinaliser( request );
        HtmlTemplate template = AppTemplateService.getTemplate( TEMPLATE_CONFIRMATION_FINALISATION, getLocale( ), model );
        return getAdminPage( template.getHtml( ) );
    }

    /**
     * Méthode générique pour modifier une liste des membres
     * 
     * @param request
     * @return
     */
    @Override
    public String getModificationListeMembrePresent( HttpServletRequest request )
    {
        setPageTitleProperty( PROPERTY_PAGE_MODIFICATION_LISTE_MEMBRE_PRESENT );
        // The list id is read directly from the request to decide, before building any model,
        // whether the list is published and the extra right is needed.
        int nIdListeMembre = OdsUtils.getIntegerParameter( "id_liste_membre_present", request );
        if ( _listeMembrePresentService.isPublier( nIdListeMembre ) )
        {
            // Only published lists need MAJ_SI_PUBLIE; an unpublished list goes straight to the
            // modification page for any user who passed init.
            if ( !RBACService.isAuthorized( "LISTE_MEMBRE_PRESENT_GESTION_AVAL", "*",
                    "MAJ_SI_PUBLIE", getUser( ) ) )
            {
                // Without the right, an error page is rendered in place, rather than a message URL
                // as in the do actions, because this method returns page HTML.
                HtmlTemplate template = AppTemplateService.getTemplate( "admin/plugins/ods/profil/error_no_right.html", getLocale( ) );
                return getAdminPage( template.getHtml( ) );
            }
        }
        HashMap<String, Object> model = _listeMembrePresentService.getModificationListeMembrePresent( request );
        HtmlTemplate template = AppTemplateService.getTemplate( getTemplateModificationListeMembrePresent( ), getLocale( ), model );
        return getAdminPage( template.getHtml( ) );
    }

    /**
     * Méthode générique pour accéder à l'historique
     * 
     * @param request
     * @return
     */
    @Override
    public String getHistoriqueListeMembrePresent( HttpServletRequest request )
    {
        setPageTitleProperty( PROPERTY_PAGE_HISTORIQUE );
        HashMap<String, Object> model = _listeMembrePresentService.getHistoriqueListeMembrePresent( request );
        HtmlTemplate template = AppTemplateService.getTemplate( TEMPLATE_HISTORIQUE, getLocale( ), model );
        return getAdminPage( template.getHtml( ) );
    }

    /**
     * Méthode générique permettant d'accéder à la page de confirmation de suppression d'une liste des membres
     * 
     * @param request
     * @return
     */
    @Override
    public String getSuppressionListeMembrePresent( HttpServletRequest request )
    {
        return _listeMembrePresentService.getSuppressionListeMembrePresent( request );
    }

    /**
     * Méthode générique pour supprimer une liste des membres
     * 
     * @param request
     * @return
     */
    @Override
    public String doSuppressionListeMembrePresent( HttpServletRequest request )
    {
        // A value of -1 is treated as "no usable id", and the user is sent back to the list
        // without calling the service.
        int nIdListeMembre = OdsUtils.getIntegerParameter( "id_liste_membre_present", request );
        if ( nIdListeMembre == -1 )
        {
            return getHomeUrl( request );
        }
        // For example, deleting a published list by a user lacking SUPPRESSION_SI_PUBLIE returns
        // the no-right message URL and the list is kept; an unpublished list skips this check.
        if ( _listeMembrePresentService.isPublier( nIdListeMembre ) )
        {
            if ( !RBACService.isAuthorized( "LISTE_MEMBRE_PRESENT_GESTION_AVAL", "*",
                    "SUPPRESSION_SI_PUBLIE", getUser( ) ) )
            {
                // Returns a URL to the admin message page with the profile-no-right message key,
                // which the caller redirects to instead of the list.
                return AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
            }
        }
        // Reached only when the list is unpublished or the user holds the right, so the service
        // can delete without repeating the check.
        String strReturn = _listeMembrePresentService.doSuppressionListeMembrePresent( request );
        if ( strReturn.equals( "" ) )
        {
            strReturn = getHomeUrl( request );
        }
        return strReturn;
    }

    /**
     * Méthode générique pour modifier une liste des membres
     * 
     * @param request
     * @return
     */
    @Override
    public String doModificationListeMembrePresent( HttpServletRequest request )
    {
        // As in getModificationListeMembrePresent, this right is checked only for a published list.
        if ( _listeMembrePresentService.isPublier( OdsUtils.getIntegerParameter( "id_liste_membre_present", request ) )
                && !RBACService.isAuthorized( "LISTE_MEMBRE_PRESENT_GESTION_AVAL", "*", "MAJ_SI_PUBLIE",
                getUser( ) ) )
        {
            return AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }
        // Reached only after the publication check above has passed, so the service performs the
        // update.
        String strReturn = _listeMembrePresentService.doModificationListeMembrePresent( request );
        if ( strReturn.equals( "" ) )
        {
            strReturn = getHomeUrl( request );
        }
        return strReturn;
    }

    /**
     * Méthode générique pour créer une liste des membres
     * 
     * @param request
     * @return
     */
    @Override
    public String doCreationListeMembrePresent( HttpServletRequest request )
    {
        // Creation is checked against the CREATION permission regardless of any publication state,
        // since a new list has none yet.
        if ( !RBACService.isAuthorized( "LISTE_MEMBRE_PRESENT_GESTION_AVAL", "*", "CREATION", getUser( ) ) )
        {
            return AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }
        String strReturn = _listeMembrePresentService.doCreationListeMembrePresent( request );
        if ( strReturn.equals( "" ) )
        {
            strReturn = getHomeUrl( request );
        }
        return strReturn;
    }

    /**
     * Méthode générique pour télécharger un fichier des listes des membres
     * 
     * @param request
     * @param response
     */
    @Override
    public void doDownloadFichier( HttpServletRequest request, HttpServletResponse response )
    {
        // A null file from the service produces no output at all; the response is left untouched.
        GFichier fichier = _listeMembrePresentService.getFichier( request );
        if ( fichier != null )
        {
            try
            {
                // The download name is the stored name plus a dot and the extension, for example
                // "liste" and "pdf" give "liste.pdf".
                String strFileName = fichier.getNom( ) + "." + fichier.getExtension( );
                // Buffering the bytes first gives the exact length for Content-Length before
                // anything is written to the response.
                ByteArrayOutputStream ba = new ByteArrayOutputStream( );
                ba.write( fichier.getFichier( ).getDonnees( ) );
                response.setContentLength( ba.size( ) );
                response.setHeader( "Content-Disposition", "attachment ;filename=\"" + strFileName + "\"" );
                // The content type is always set to application/pdf, whatever the file's
                // extension.
                response.setContentType( "application/pdf" );
                // These headers let the client store the file, while Expires 0 and must-revalidate
                // ask it to recheck rather than reuse a cached copy.
                response.setHeader( "Pragma", "public" );
                response.setHeader( "Expires", "0" );
                response.setHeader( "Cache-Control", "must-revalidate,post-check=0,pre-check=0" );
                ba.writeTo( response.getOutputStream( ) );
                response.getOutputStream( ).flush( );
            }
            catch ( IOException e )
            {
                // An IOException while writing is only logged; the caller receives no error and
                // the response may be partly written.
                AppLogService.error( e );
            }

        }
    }

    /**
     * Ajout des permissions dans la hashmap
     * 
     * @param model
     */
    protected void ajouterPermissionsDansHashmap( final Map<String, Object> model )
    {
        // Permission de depublication
        boolean bPermissionDepublication = true;
        // Each flag starts true and is set to false when RBACService refuses the permission to the
        // current user, for any instance of the resource type.
        if ( !RBACService.isAuthorized( "LISTE_MEMBRE_PRESENT_GESTION_AVAL", "*",
                "DEPUBLICATION", getUser( ) ) )
        {
            bPermissionDepublication = false;
        }
        model.put( "permission_depublication", bPermissionDepublication );

        // Permission de modification
        boolean bPermissionModification = true;
        // This uses the same MAJ_SI_PUBLIE permission that guards modification of published lists,
        // so the template flag matches the server-side check.
        if ( !RBACService.isAuthorized( "LISTE_MEMBRE_PRESENT_GESTION_AVAL", "*",
                "MAJ_SI_PUBLIE", getUser( ) ) )
        {
            bPermissionModification = false;
        }
        model.put( "permission_modification", bPermissionModification );

        // Permission de suppression
        boolean bPermissionSuppression = true;
        // Matches the SUPPRESSION_SI_PUBLIE check in doSuppressionListeMembrePresent.
        if ( !RBACService.isAuthorized( "LISTE_MEMBRE_PRESENT_GESTION_AVAL", "*",
                "SUPPRESSION_SI_PUBLIE", getUser( ) ) )
        {
            bPermissionSuppression = false;
        }
        model.put( "permission_suppression", bPermissionSuppression );
    }

    @Override
    public String getHomeUrl( HttpServletRequest request )
    {
        // The base URL of the request is prefixed to the relative JSP path from the interface,
        // giving an absolute URL to the list page without session reinitialisation.
        String strJspReturn = AppPathService.getBaseUrl( request );
        strJspReturn += JSP_URL_LISTE_MEMBRE_PRESENT;
        return strJspReturn;
    }

}
