/*
 * Serves the back-office screens for managing arrêtés: listing, creation, modification, history,
 * deletion, publication and file download. Each screen method follows the same path. It checks an
 * RBAC permission on the resource type ARRETE_GESTION_AVAL where one is needed, takes a model map
 * or a redirect URL from the injected arrêté service, and renders the model with a template
 * supplied by the concrete subclass. All data and session work is delegated to that service. This
 * class only does permission checks, page titles, template selection and writing the HTTP download
 * response.
 */
package fr.paris.lutece.plugins.ods.web.arrete;

import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.service.arrete.IArreteService;
import fr.paris.lutece.portal.service.admin.AccessDeniedException;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.rbac.RBACService;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.portal.web.admin.AdminPageJspBean;
import fr.paris.lutece.util.html.HtmlTemplate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractArreteJspBean<GSeance extends ISeance,GFichier extends IFichier<GSeance,GFichier>> extends AdminPageJspBean implements IArreteJspBean
{

    
    /** Valeur serialVersionUID */
    private static final long serialVersionUID = 9175155991345993466L;

    /**
     * Subclasses supply the template paths for the list, creation and modification screens, so
     * each concrete bean can reuse the same flow with its own pages.
     */
    protected abstract String getTemplateListeArretes();
    protected abstract String getTemplateCreationArrete();
    protected abstract String getTemplateModificationArrete();
	
	/**
	 * Le  template pour affiche l'historique
	 */
	protected String getTemplateHistorique()
	{
		// The default history template, which a subclass can override. getHistoriqueArrete always
		// reads it through this method rather than through the constant.
		return TEMPLATE_HISTORIQUE;
	}
	// MESSAGES
    /** Propriete : titre page création arrete */
    private static final String PROPERTY_PAGE_CREATION_ARRETE = "ods.arretes.creation.pageTitle";
    /** Propriete : titre page modification arrete */
    private static final String PROPERTY_PAGE_MODIFICATION_ARRETE = "ods.arretes.modification.pageTitle";

    /** Propriete : titre page historique */
    private static final String PROPERTY_PAGE_HISTORIQUE = "ods.historique.pageTitle";
    
    /** Template de historique */
    private static final String TEMPLATE_HISTORIQUE = "admin/plugins/ods/historique/historique.html";
    
    //ATTRIBUTES
    @Autowired
    private IArreteService<GSeance,GFichier> _arreteService;
    
    /** ReInitialise la session de l'utilisateur
     * @param request la requête utilisateur
     * @param response la réponse de la requête
     * @param strRight le droit accordé
     * @throws AccessDeniedException si l'utilisateur n'a pas le droit
     */
    public void reinitSession( HttpServletRequest request, HttpServletResponse response, String strRight )  throws AccessDeniedException
    {
    	super.init( request, strRight );
    	// The service session is reset only after super.init has checked the right. If the user
    	// lacks it, the AccessDeniedException is thrown first and the session is left untouched.
    	_arreteService.reinitSession( request );
    }
    
	/** Initialise la session de l'utilisateur
     * @param request la requête utilisateur
     * @param response la réponse de la requête
     * @param strRight le droit accordé
     * @throws AccessDeniedException si l'utilisateur n'a pas le droit
     */
    public void init( HttpServletRequest request, HttpServletResponse response, String strRight ) throws AccessDeniedException
    {
    	super.init( request, strRight );

    }
    
    // PARTIE ARRETES
	/* (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean#getArreteList(javax.servlet.http.HttpServletRequest)
	 */
	public String getArreteList(HttpServletRequest request) 
	{
	    // The list page sets an empty title property, unlike the other screens, which each use a
	    // dedicated title key.
	    setPageTitleProperty("");
		        
        HashMap<String,Object> model=_arreteService.getArreteList(request);
        
        // The map returned by the service is filled with the three permission flags before
        // rendering, so the template can show or hide actions. This relies on the service
        // returning a non-null map.
        ajouterPermissionsDansHashmap(model);
        HtmlTemplate template = AppTemplateService.getTemplate(getTemplateListeArretes(), getLocale(),model );
        
        return getAdminPage(template.getHtml()); 
	}
	
	
    /* (non-Javadoc)
     * @see fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean#doPublicationArrete(javax.servlet.http.HttpServletRequest)
     */
    public String doPublicationArrete( HttpServletRequest request )
    {
        return _arreteService.doPublicationArrete(request);

    }

	/* (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean#getCreationArrete(javax.servlet.http.HttpServletRequest)
	 */
	public String getCreationArrete(HttpServletRequest request) 
	{
	    setPageTitleProperty(PROPERTY_PAGE_CREATION_ARRETE);
	        
		HashMap<String,Object> model=_arreteService.getCreationArrete(request);
        HtmlTemplate template = AppTemplateService.getTemplate(getTemplateCreationArrete(), getLocale(),model );
        return getAdminPage(template.getHtml());
	}

	/* (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean#getModificationArrete(javax.servlet.http.HttpServletRequest)
	 */
	public String getModificationArrete(HttpServletRequest request) 
	{
	    HtmlTemplate template;
	    
	    // The MAJ_SI_PUBLIE permission is checked before any data is loaded. Without it, the
	    // method returns the rendered no-right page as HTML, not a message URL.
	    if(!RBACService.isAuthorized("ARRETE_GESTION_AVAL","*","MAJ_SI_PUBLIE", this.getUser()))
	    {
	        template = AppTemplateService.getTemplate( "admin/plugins/ods/profil/error_no_right.html", this.getLocale());
	        return getAdminPage( template.getHtml() );
	    }
	    
		HashMap<String,Object> model=_arreteService.getModificationArrete(request);
		// A null model means the service found nothing to edit. In that case the method returns a
		// message URL instead of page HTML, and no page title is set.
		if(null==model)
        {
            return AdminMessageService.getMessageUrl( request, "ods.updateobject.notfound", 2 ); 
        }
	    setPageTitleProperty(PROPERTY_PAGE_MODIFICATION_ARRETE);
	        
        template = AppTemplateService.getTemplate(getTemplateModificationArrete(), getLocale(),model );

		
        return getAdminPage(template.getHtml());
	}
	
	/* (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean#getHistoriqueArrete(javax.servlet.http.HttpServletRequest)
	 */
	public String getHistoriqueArrete(HttpServletRequest request) 
	{
		HashMap<String,Object> model=_arreteService.getHistoriqueArrete(request);
		// Unlike modification, the history screen has no RBAC check here. Only a null model,
		// meaning no history was found, switches the result to a message URL.
		if(null==model)
        {
            return AdminMessageService.getMessageUrl( request, "ods.updateobject.notfound", 2 ); 
        }
        setPageTitleProperty(PROPERTY_PAGE_HISTORIQUE);

        HtmlTemplate template = AppTemplateService.getTemplate(getTemplateHistorique(), getLocale(),model );
        
        return getAdminPage(template.getHtml());

	}
	/* (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean#getSuppressionArrete(javax.servlet.http.HttpServletRequest)
	 */
	public String getSuppressionArrete(HttpServletRequest request) 
	{
		// The confirmation step is left entirely to the service, with no permission check at this
		// level.
		return _arreteService.getSuppressionArrete(request);

	}
	
	/* (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean#doSuppressionArrete(javax.servlet.http.HttpServletRequest)
	 */
	@SuppressWarnings("deprecation")
    public String doSuppressionArrete(HttpServletRequest request) 
	{
	   String strUrl = "";
	        
	    // Deletion requires SUPPRESSION_SI_PUBLIE. When it is missing the service is never called,
	    // and the result is the no-right message URL.
	    if (!RBACService.isAuthorized("ARRETE_GESTION_AVAL",
	            "*", "SUPPRESSION_SI_PUBLIE", this.getUser( ))
	    )
	    {		
	       strUrl = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
           
	    }
	    else
	    {
	    	strUrl = _arreteService.doSuppressionArrete(request);
	    }
		return strUrl;
	}
	
	/* (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean#doModificationArrete(javax.servlet.http.HttpServletRequest)
	 */
	public String doModificationArrete(HttpServletRequest request) 
	{
	       
     // This is the same MAJ_SI_PUBLIE permission that guards the modification form, so the form
     // and its submission are granted or refused together.
     if (!RBACService.isAuthorized("ARRETE_GESTION_AVAL",
		        "*", "MAJ_SI_PUBLIE", this.getUser( ))
	 )
	 {
          return AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );  
	 }
	
     return _arreteService.doModificationArrete(request);
	}
	
	/* (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ods.web.arrete.IArreteJspBean#doCreationArrete(javax.servlet.http.HttpServletRequest)
	 */
	public String doCreationArrete(HttpServletRequest request) 
	{
        // Creation requires the CREATION permission on ARRETE_GESTION_AVAL. Only the submission is
        // guarded, since getCreationArrete renders the form without a check.
        if (!RBACService.isAuthorized("ARRETE_GESTION_AVAL",
		        "*", "CREATION", this.getUser( ))
		 )
		 {
	        return AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
		 }

        return _arreteService.doCreationArrete(request);
	}
	
	 /**
     * Envoie le fichier à télécharger en sortie
     * @param request la requête HTTP
     * @param response la réponse HTTP
     */
    public void doDownloadFichier( HttpServletRequest request, HttpServletResponse response )
    {
        // When the service returns null, nothing is written to the response and no headers are
        // set.
        GFichier fichierTelecharger=_arreteService.doDownloadFichier(request);
        
        if ( fichierTelecharger != null )
        {
            try
            {
                // The download name joins the stored name and extension with a dot. For example,
                // nom "arrete12" and extension "pdf" give "arrete12.pdf".
                String strFileName = fichierTelecharger.getNom()+"."+fichierTelecharger.getExtension();
                
                // The bytes are buffered first so their exact size can be set as the
                // Content-Length before the body is written.
                ByteArrayOutputStream ba = new ByteArrayOutputStream(  );
                ba.write( fichierTelecharger.getFichier().getDonnees() );
                response.setContentLength( ba.size(  ) );
                response.setHeader( "Content-Disposition",
                    "attachment ;filename=\"" + strFileName + "\"" );
                // The content type is always application/pdf, whatever the file's extension.
                response.setContentType( "application/pdf" );
                response.setHeader( "Pragma", "public" );
                // Expires 0 and the Cache-Control values ask clients not to reuse a cached copy of
                // the file.
                response.setHeader( "Expires", "0" );
                response.setHeader( "Cache-Control",
                    "must-revalidate,post-check=0,pre-check=0" );
                ba.writeTo( response.getOutputStream(  ) );
                response.getOutputStream(  ).flush(  );
            }
            catch ( IOException e )
            {
                // An I/O failure is only logged, so the client may receive a partial or empty
                // response.
                AppLogService.error( e );
            }
        }
    }
    
    /**
     * Each flag defaults to true and becomes false when the matching RBAC check on
     * ARRETE_GESTION_AVAL with id "*" fails. The map keys are permission_depublication,
     * permission_modification and permission_suppression, which the list template reads.
     */
    private void  ajouterPermissionsDansHashmap( Map<String,Object> model )
    {
        boolean bPermissionDepublication=true;
        
        if (!RBACService.isAuthorized("ARRETE_GESTION_AVAL",
                "*", "DEPUBLICATION", this.getUser( ))
     )
     {
            bPermissionDepublication=false;
     }
        model.put("permission_depublication", bPermissionDepublication);
        
        boolean bPermissionModification=true;
        
        if (!RBACService.isAuthorized("ARRETE_GESTION_AVAL",
                "*", "MAJ_SI_PUBLIE", this.getUser( ))
     )
     {
            bPermissionModification=false;
     }
        model.put("permission_modification", bPermissionModification);
        
        boolean bPermissionSuppression=true;
        
        if (!RBACService.isAuthorized("ARRETE_GESTION_AVAL",
                "*", "SUPPRESSION_SI_PUBLIE", this.getUser( ))
     )
     {
            bPermissionSuppression=false;
     }
        model.put("permission_suppression", bPermissionSuppression);

        
        
    }

}
