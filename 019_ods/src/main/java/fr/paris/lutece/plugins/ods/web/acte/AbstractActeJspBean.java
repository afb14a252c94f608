/*
 * Shared base for the admin pages that manage actes: each page or action asks the service returned
 * by getActeService for its data or result, then either renders a template with that model or
 * passes on the service's result. get* methods return HTML and do* methods return a URL from the
 * service. Several of them first check an RBAC permission on resource type ACTES_GESTION_AVAL:
 * CREATION, MISE_A_JOUR_COMPLETE, SUPPRESSION, TRANSMISSION or ERREUR_TRANSMISSION. A denied page
 * shows a no-right template instead, and a denied action returns an admin message URL. Subclasses
 * supply the service and four template paths, and doDownloadFichier streams a stored file's bytes
 * into the HTTP response.
 */
package fr.paris.lutece.plugins.ods.web.acte;

import fr.paris.lutece.plugins.ods.dto.acte.IActeFilter;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.service.acte.IActeService;
import fr.paris.lutece.portal.service.admin.AccessDeniedException;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.rbac.RBACService;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.portal.web.admin.PluginAdminPageJspBean;
import fr.paris.lutece.util.html.HtmlTemplate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Cette classe abstraite presente des elements communs aux classes liee aux actes
 *
 * @param <GSeance> le bean d'une seance
 * @param <GFichier> le bean d'un fichier d'acte
 * @param <GActeFilter> le bean d'un filtre sur un acte
 * @param <GActeService> le service traitant les informations d'un acte
 */
public abstract class AbstractActeJspBean<GSeance extends ISeance, GFichier extends IFichier<GSeance, GFichier>, GActeFilter extends IActeFilter<GFichier, GSeance>, GActeService extends IActeService<GSeance, GFichier, GActeFilter>>
    extends PluginAdminPageJspBean implements IActeJspBean
{
    /**
     * Generated serial id
     */
    private static final long serialVersionUID = 6177352616157957583L;

    /**
     * Templates used directly by the shared confirmation pages, whatever the subclass; the list,
     * creation, modification and visualisation templates come from the abstract getters instead.
     */
    private static final String TEMPLATE_CONFIRMATION_SUPPRESSION_ACTE = "admin/plugins/ods/acte/confirmation_suppression_acte.html";
    private static final String TEMPLATE_ANNULATION_ACTE = "admin/plugins/ods/acte/annulation_acte.html";
    private static final String TEMPLATE_CONFIRMATION_FINAL = "admin/plugins/ods/acte/confirmation_finaliser_acte.html";
    private static final String TEMPLATE_CONFIRMATION_RECEPTION = "admin/plugins/ods/acte/confirmation_reception_acte.html";
    private static final String TEMPLATE_CONFIRMATION_REJET = "admin/plugins/ods/acte/confirmation_rejeter_acte.html";
    private static final String TEMPLATE_CONFIRMATION_ERREUR_TRANSMISSION = "admin/plugins/ods/acte/confirmation_erreurTransmission_acte.html";

    /**
     * Property keys passed to setPageTitleProperty before rendering; the modification key serves
     * both getModificationActe and getModificationActePDD.
     */
    private static final String PROPERTY_PAGE_PREPARATION_ACTE = "ods.acte.preparation.page.title";
    private static final String PROPERTY_PAGE_MODIFICATION_ACTE = "ods.acte.modification.page.title";
    private static final String PROPERTY_PAGE_SUPPRESSION_ACTE = "ods.acte.suppression.page.title";
    private static final String PROPERTY_PAGE_VISUALISATION_ACTE = "ods.acte.visualisation.page.title";

    /**
     * getActeList sets this key to true only when the user holds ERREUR_TRANSMISSION; it is
     * protected so subclasses can use the same key in their own models.
     */
    protected static final String MARK_PERMISSION_ERREUR_TRANSMISSION = "permission_erreur_transmission";

    /**
     * Path of the list template, rendered by getActeList with the model built by the service.
     */
    protected abstract String getActeListTemplate(  );

    /**
     * Path of the creation template, rendered by getPreparationActe only after the CREATION check
     * passes.
     */
    protected abstract String getCreationActeTemplate(  );

    /**
     * Path used by getModificationActePDD; getModificationActe does not use it, because its page
     * content comes from the service as a string.
     */
    protected abstract String getModificationActeTemplate(  );

    /**
     * Path rendered by getVisualisationActe with the service's model; no permission is checked
     * before it.
     */
    protected abstract String getVisualisationActeTemplate(  );

    /**
     * Obtient le service traitant les informations d'un acte
     * @return le service
     */
    public abstract GActeService getActeService(  );

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getRight()
     */
    public String getRight(  )
    {
        // The right is not stored here: each call asks the service, so it follows whatever the
        // subclass's service returns.
        return getActeService(  ).getRight(  );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#initPDD(javax.servlet.http.HttpServletRequest)
     */
    public void initPDD( HttpServletRequest request ) throws AccessDeniedException
    {
        // The service derives the PDD type from the request; a null or empty result skips
        // initialisation, and the method returns without error.
        String strTypePDD = getActeService(  ).initPDD( request );

        if( ( strTypePDD != null ) && !strTypePDD.equals( "" ) )
        {
            try
            {
                // The returned type is passed as the right to the inherited two-argument init,
                // which throws AccessDeniedException when the user lacks it.
                init( request, strTypePDD );
            }
            catch( AccessDeniedException ade )
            {
                // A denial is logged and passed on to the caller.
                AppLogService.error( ade );
                throw ade;
            }
        }
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getActeList(javax.servlet.http.HttpServletRequest)
     */
    public String getActeList( HttpServletRequest request )
    {
        // The map built by the service is then added to here, so the service must return a
        // modifiable map.
        HashMap<String, Object> model = getActeService(  ).getActeList( request );

        // Permission ERREUR_TRANSMISSION on every resource id ("*"); on refusal the key is left
        // absent rather than set to false, so the template must read a missing key as no
        // permission.
        if( RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "ERREUR_TRANSMISSION", getUser(  ) ) )
        {
            model.put( MARK_PERMISSION_ERREUR_TRANSMISSION, true );
        }

        HtmlTemplate template = AppTemplateService.getTemplate( getActeListTemplate(  ), getLocale(  ), model );

        // getAdminPage wraps the rendered template in the admin page frame; most pages here use
        // it, but the confirmation fragments below do not.
        return getAdminPage( template.getHtml(  ) );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getPreparationActe(javax.servlet.http.HttpServletRequest)
     */
    public String getPreparationActe( HttpServletRequest request )
    {
        HtmlTemplate template;

        // Without CREATION the service is never called and the no-right template is rendered with
        // no model, still inside the admin frame.
        if( RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "CREATION", getUser(  ) ) )
        {
            setPageTitleProperty( PROPERTY_PAGE_PREPARATION_ACTE );

            HashMap<String, Object> model = getActeService(  ).getPreparationActe( request );
            template = AppTemplateService.getTemplate( getCreationActeTemplate(  ), getLocale(  ), model );
        }
        else
        {
            template = AppTemplateService.getTemplate( "admin/plugins/ods/profil/error_no_right.html",
                    getLocale(  ) );
        }

        return getAdminPage( template.getHtml(  ) );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getModificationActe(javax.servlet.http.HttpServletRequest)
     */
    public String getModificationActe( HttpServletRequest request )
    {
        // Only the title is set here: there is no permission check and no template, and the string
        // built by the service is returned as is, without getAdminPage.
        setPageTitleProperty( PROPERTY_PAGE_MODIFICATION_ACTE );

        return getActeService(  ).getModificationActe( request );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getModificationActePDD(javax.servlet.http.HttpServletRequest)
     */
    public String getModificationActePDD( HttpServletRequest request )
    {
        HtmlTemplate template;

        // Same pattern as getPreparationActe, guarded by MISE_A_JOUR_COMPLETE: refusal skips the
        // service and shows the no-right template.
        if( RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "MISE_A_JOUR_COMPLETE", getUser(  ) ) )
        {
            setPageTitleProperty( PROPERTY_PAGE_MODIFICATION_ACTE );

            HashMap<String, Object> model = getActeService(  ).getModificationActePDD( request );
            template = AppTemplateService.getTemplate( getModificationActeTemplate(  ), getLocale(  ), model );
        }
        else
        {
            template = AppTemplateService.getTemplate( "admin/plugins/ods/profil/error_no_right.html",
                    getLocale(  ) );
        }

        return getAdminPage( template.getHtml(  ) );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getVisualisationActe(javax.servlet.http.HttpServletRequest)
     */
    public String getVisualisationActe( HttpServletRequest request )
    {
        // No permission check here; anyone reaching this page gets the service's model rendered
        // with the subclass template.
        setPageTitleProperty( PROPERTY_PAGE_VISUALISATION_ACTE );

        HashMap<String, Object> model = getActeService(  ).getVisualisationActe( request );
        HtmlTemplate template = AppTemplateService.getTemplate( getVisualisationActeTemplate(  ), getLocale(  ), model );

        return getAdminPage( template.getHtml(  ) );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getConfirmFinaliser(javax.servlet.http.HttpServletRequest)
     */
    public String getConfirmFinaliser( HttpServletRequest request )
    {
        HashMap<String, Object> model = getActeService(  ).getConfirmFinaliser( request );
        HtmlTemplate template = AppTemplateService.getTemplate( TEMPLATE_CONFIRMATION_FINAL, getLocale(  ), model );

        // Returned without getAdminPage, so the caller gets only the template's HTML fragment;
        // getConfirmRejeter and the permitted case of getErreurTransmissionActe do the same.
        return template.getHtml(  );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getConfirmRejeter(javax.servlet.http.HttpServletRequest)
     */
    public String getConfirmRejeter( HttpServletRequest request )
    {
        // This service model maps String to String, unlike the Object-valued maps of most other
        // pages.
        HashMap<String, String> model = getActeService(  ).getConfirmRejeter( request );
        HtmlTemplate template = AppTemplateService.getTemplate( TEMPLATE_CONFIRMATION_REJET, getLocale(  ), model );

        return template.getHtml(  );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getReceptionActe(javax.servlet.http.HttpServletRequest)
     */
    public String getReceptionActe( HttpServletRequest request )
    {
        HashMap<String, Object> model = getActeService(  ).getReceptionActe( request );
        HtmlTemplate template = AppTemplateService.getTemplate( TEMPLATE_CONFIRMATION_RECEPTION, getLocale(  ), model );

        // Unlike the two confirmation pages above, this one is wrapped in the admin frame, though
        // no page title is set.
        return getAdminPage( template.getHtml(  ) );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getSuppressionActe(javax.servlet.http.HttpServletRequest)
     */
    public String getSuppressionActe( HttpServletRequest request )
    {
        HtmlTemplate template;

        // SUPPRESSION guards both this confirmation page and doSuppressionActe, so showing and
        // performing a deletion each require it.
        if( RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "SUPPRESSION", getUser(  ) ) )
        {
            setPageTitleProperty( PROPERTY_PAGE_SUPPRESSION_ACTE );

            HashMap<String, String> model = getActeService(  ).getSuppressionActe( request );
            template = AppTemplateService.getTemplate( TEMPLATE_CONFIRMATION_SUPPRESSION_ACTE, getLocale(  ), model );
        }
        else
        {
            template = AppTemplateService.getTemplate( "admin/plugins/ods/profil/error_no_right.html",
                    getLocale(  ) );
        }

        return getAdminPage( template.getHtml(  ) );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getAnnulationActe(javax.servlet.http.HttpServletRequest)
     */
    public String getAnnulationActe( HttpServletRequest request )
    {
        // No permission check and no page title; the service's model is rendered into the
        // cancellation template inside the admin frame.
        HashMap<String, Object> model = getActeService(  ).getAnnulationActe( request );
        HtmlTemplate template = AppTemplateService.getTemplate( TEMPLATE_ANNULATION_ACTE, getLocale(  ), model );

        return getAdminPage( template.getHtml(  ) );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doPreparationActe(javax.servlet.http.HttpServletRequest)
     */
    public String doPreparationActe( HttpServletRequest request )
    {
        // The empty starting value is always replaced, since one of the two branches always
        // assigns it.
        String strUrl = "";

        if( RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "CREATION", getUser(  ) ) )
        {
            // Unlike the other actions, the service also receives the admin locale here.
            strUrl = getActeService(  ).doPreparationActe( request, getLocale(  ) );
        }
        else
        {
            // A refusal returns the URL of an admin message page with key
            // ods.all.message.profilNoRight; every guarded do* method here uses the same key and
            // type argument.
            strUrl = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }

        return strUrl;
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doModificationActe(javax.servlet.http.HttpServletRequest, int)
     */
    public String doModificationActe( HttpServletRequest request, int nTypeRetour )
    {
        String strUrl = "";

        if( RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "MISE_A_JOUR_COMPLETE", getUser(  ) ) )
        {
            // nTypeRetour is passed through unchanged; this class does not read it.
            strUrl = getActeService(  ).doModificationActe( request, nTypeRetour );
        }
        else
        {
            strUrl = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }

        return strUrl;
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doFinaliserActe(javax.servlet.http.HttpServletRequest)
     */
    public String doFinaliserActe( HttpServletRequest request )
    {
        // No permission check is made in this class for this action; the service's URL is returned
        // unchanged.
        return getActeService(  ).doFinaliserActe( request );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doTransmissionActe(javax.servlet.http.HttpServletRequest)
     */
    public String doTransmissionActe( HttpServletRequest request )
    {
        String strUrl = "";

        // The same TRANSMISSION permission guards both this method and doTransmissionManuelleActe.
        if( RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "TRANSMISSION", getUser(  ) ) )
        {
            strUrl = getActeService(  ).doTransmissionActe( request );
        }
        else
        {
            strUrl = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }

        return strUrl;
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doTransmissionManuelleActe(javax.servlet.http.HttpServletRequest)
     */
    public String doTransmissionManuelleActe( HttpServletRequest request )
    {
        String strUrl = "";

        if( RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "TRANSMISSION", getUser(  ) ) )
        {
            strUrl = getActeService(  ).doTransmissionManuelleActe( request );
        }
        else
        {
            strUrl = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }

        return strUrl;
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doVisualiserActe(javax.servlet.http.HttpServletRequest)
     */
    public String doVisualiserActe( HttpServletRequest request )
    {
        // Plain delegation with no permission check; doVisualiserActeForSuiviActe below does the
        // same through a separate service method.
        return getActeService(  ).doVisualiserActe( request );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doVisualiserActeForSuiviActe(javax.servlet.http.HttpServletRequest)
     */
    public String doVisualiserActeForSuiviActe( HttpServletRequest request )
    {
        return getActeService(  ).doVisualiserActeForSuiviActe( request );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doReceptionActe(javax.servlet.http.HttpServletRequest)
     */
    public String doReceptionActe( HttpServletRequest request )
    {
        // Reception, rejection, cancellation and cloning below are all plain delegations that
        // return the service's URL without a check here.
        return getActeService(  ).doReceptionActe( request );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doRejeterActe(javax.servlet.http.HttpServletRequest)
     */
    public String doRejeterActe( HttpServletRequest request )
    {
        return getActeService(  ).doRejeterActe( request );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doAnnulerActe(javax.servlet.http.HttpServletRequest)
     */
    public String doAnnulerActe( HttpServletRequest request )
    {
        return getActeService(  ).doAnnulerActe( request );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doClonerActe(javax.servlet.http.HttpServletRequest)
     */
    public String doClonerActe( HttpServletRequest request )
    {
        return getActeService(  ).doClonerActe( request );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doSuppressionActe(javax.servlet.http.HttpServletRequest)
     */
    public String doSuppressionActe( HttpServletRequest request )
    {
        String strUrl = "";

        if( RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "SUPPRESSION", getUser(  ) ) )
        {
            // Performs the deletion only when SUPPRESSION is held; the same check gates the
            // confirmation page in getSuppressionActe.
            strUrl = getActeService(  ).doSuppressionActe( request );
        }
        else
        {
            strUrl = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }

        return strUrl;
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#getErreurTransmissionActe(javax.servlet.http.HttpServletRequest)
     */
    public String getErreurTransmissionActe( HttpServletRequest request )
    {
        // The check comes before the service call, so a refused user never triggers model
        // building; the no-right page is returned bare, without getAdminPage, like the fragment
        // below.
        if( !RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "ERREUR_TRANSMISSION", getUser(  ) ) )
        {
            return AppTemplateService.getTemplate( "admin/plugins/ods/profil/error_no_right.html",
                getLocale(  ) ).getHtml(  );
        }

        HashMap<String, Object> model = getActeService(  ).getErreurTransmissionActe( request );

        return AppTemplateService.getTemplate( TEMPLATE_CONFIRMATION_ERREUR_TRANSMISSION, getLocale(  ), model )
                                 .getHtml(  );
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doErreurTransmissionActe(javax.servlet.http.HttpServletRequest)
     */
    public String doErreurTransmissionActe( HttpServletRequest request )
    {
        String strUrl = "";

        // The condition is inverted compared with the other guarded actions, with the refusal
        // branch first, but the outcome is the same.
        if( !RBACService.isAuthorized( "ACTES_GESTION_AVAL", "*", "ERREUR_TRANSMISSION", getUser(  ) ) )
        {
            strUrl = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }
        else
        {
            strUrl = getActeService(  ).doErreurTransmissionActe( request );
        }

        return strUrl;
    }

    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.acte.IActeJspBean#doDownloadFichier(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public void doDownloadFichier( HttpServletRequest request, HttpServletResponse response )
    {
        // The service picks the file from the request; a null result writes nothing, so the
        // response is left without a body or headers.
        GFichier fichierTelecharger = getActeService(  ).doDownloadFichier( request );

        if( fichierTelecharger != null )
        {
            try
            {
                // With nom "arrete" and extension "pdf", the name is "arrete.pdf", quoted in the
                // Content-Disposition header as an attachment.
                String strFileName = fichierTelecharger.getNom(  ) + "." + fichierTelecharger.getExtension(  );
                // The bytes are buffered in memory so that their exact count is known for
                // Content-Length before any of the body is sent.
                ByteArrayOutputStream ba = new ByteArrayOutputStream(  );

                ba.write( fichierTelecharger.getFichier(  ).getDonnees(  ) );

                response.setContentLength( ba.size(  ) );
                response.setHeader( "Content-Disposition", "attachment ;filename=\"" + strFileName + "\"" );
                // The content type is application/pdf for every file sent through this method.
                response.setContentType( "application/pdf" );
                // These three headers ask clients and proxies to revalidate rather than reuse a
                // cached copy.
                response.setHeader( "Pragma", "public" );
                response.setHeader( "Expires", "0" );
                response.setHeader( "Cache-Control", "must-revalidate,post-check=0,pre-check=0" );
                // The body is written only after every header is set, since headers cannot be
                // changed once output has been committed.
                ba.writeTo( response.getOutputStream(  ) );
                response.getOutputStream(  ).flush(  );
            }
            catch( IOException e )
            {
                // An IOException is only logged: headers and part of the body may already have
                // been sent, and the caller is not told of the failure.
                AppLogService.error( e );
            }
        }
    }
}
