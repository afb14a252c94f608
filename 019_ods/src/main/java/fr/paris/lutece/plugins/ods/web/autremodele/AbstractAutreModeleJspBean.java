/*
 * Serves the back-office screens for "autres modèles": the list, create and edit forms, deletion,
 * and file download. Each screen or action checks an RBAC permission on the resource type
 * AUTRES_MODELES (CREATION, MISE_A_JOUR_COMPLETE or SUPPRESSION) before calling the injected
 * service. When the permission is missing, it returns either a no-right page or a no-right message
 * URL. The service returns models, which are rendered with fixed templates, or redirect URLs. An
 * empty URL from the service is replaced by the plugin home URL.
 */
package fr.paris.lutece.plugins.ods.web.autremodele;

import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;
import fr.paris.lutece.plugins.ods.service.autremodele.IAutreModeleService;
import fr.paris.lutece.portal.service.admin.AccessDeniedException;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.rbac.RBACService;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.portal.web.admin.PluginAdminPageJspBean;
import fr.paris.lutece.util.html.HtmlTemplate;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Unlike the arrêté bean, this class has no abstract members, and its templates are fixed
 * constants.
 */
public class AbstractAutreModeleJspBean extends PluginAdminPageJspBean implements IAutreModeleJspBean {
    /** Valeur serialVersionUID */
    private static final long serialVersionUID = 3080954565948035768L;
    /** templates */
    private static final String TEMPLATE_LISTE_AUTRES_MODELES = "admin/plugins/ods/autremodele/liste_autres_modeles.html";
    private static final String TEMPLATE_CREATION_AUTRE_MODELE = "admin/plugins/ods/autremodele/creation_autre_modele.html";
    private static final String TEMPLATE_MODIFICATION_AUTRE_MODELE = "admin/plugins/ods/autremodele/modification_autre_modele.html";

    // MESSAGES
    /** Propriete : titre page création autre modele */
    private static final String PROPERTY_PAGE_CREATION_AUTRE_MODELE = "ods.autremodele.creation.pageTitle";
    /** Propriete : titre page modification autre modele */
    private static final String PROPERTY_PAGE_MODIFICATION_AUTRE_MODELE = "ods.autremodele.modification.pageTitle";

    /**
     * This is the Spring-injected service that does all data access. Every screen and action below
     * delegates to it.
     */
    @Autowired
    private IAutreModeleService _autreModeleService;

    
    /**
	 * Initialise la session de l'utilisateur
	 * 
	 * @param request
	 *            la requête utilisateur
	 * @param response
	 *            la réponse de la requête
	 * @param strRight
	 *            le droit accordé
	 * @throws AccessDeniedException
	 *             si l'utilisateur n'a pas le droit
	 */
    public void init(HttpServletRequest request, HttpServletResponse response,
			String strRight) throws AccessDeniedException {
    	// Only the right check of the parent admin bean is done here. No service session state is
    	// reset.
    	super.init(request, strRight);
	}
    
    /**
	 * {@inheritDoc}
	 */
	public String getAutresModelesList( HttpServletRequest request )
	{
		setPageTitleProperty( "" );
		HashMap<String,Object> model=_autreModeleService.getAutresModelesList(request);
		// The list itself needs no permission, but the permission_gestion flag is added to the
		// model so the template can hide management actions.
		ajouterPermissionsDansHashmap(model);

        HtmlTemplate template = AppTemplateService.getTemplate( TEMPLATE_LISTE_AUTRES_MODELES,
                getLocale(  ),model );
        return getAdminPage( template.getHtml(  ) );
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getCreationAutreModele( HttpServletRequest request )
	{
		HtmlTemplate template;
		// The page title and model are only built when CREATION is granted. Otherwise the no-right
		// template is rendered with no model.
		if (RBACService.isAuthorized("AUTRES_MODELES", "*","CREATION", this.getUser( )))       
        {
        	setPageTitleProperty( PROPERTY_PAGE_CREATION_AUTRE_MODELE );
        	HashMap<String,Object> model=_autreModeleService.getCreationAutreModele(request);
            template = AppTemplateService.getTemplate( TEMPLATE_CREATION_AUTRE_MODELE,
                    getLocale(  ),model );        
        }
		else
		{
			template = AppTemplateService.getTemplate( "admin/plugins/ods/profil/error_no_right.html", this.getLocale());
		}
        
        return getAdminPage( template.getHtml(  ) );
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getModificationAutreModele( HttpServletRequest request )
	{
		HtmlTemplate template;
		 // Editing needs MISE_A_JOUR_COMPLETE, the same permission checked again by
		 // doModificationAutreModele on submission.
		 if (RBACService.isAuthorized("AUTRES_MODELES", "*","MISE_A_JOUR_COMPLETE", this.getUser( )))       
	     {
	        	setPageTitleProperty( PROPERTY_PAGE_MODIFICATION_AUTRE_MODELE );
	        	HashMap<String,Object> model=_autreModeleService.getModificationAutreModele(request);
	            template = AppTemplateService.getTemplate( TEMPLATE_MODIFICATION_AUTRE_MODELE,
	                    getLocale(  ),model );        
	     }
		 else
		 {
				template = AppTemplateService.getTemplate( "admin/plugins/ods/profil/error_no_right.html", this.getLocale());
		  }
	        
	     return getAdminPage( template.getHtml(  ) );
    }
	
	/**
	 * {@inheritDoc}
	 */
	public String doCreationAutreModele( HttpServletRequest request )
	{
		String strReturn = "";

        if (RBACService.isAuthorized("AUTRES_MODELES", "*","CREATION", this.getUser( )))
        {
        	// The home URL is passed to the service, which builds the redirect itself. This is
        	// why, unlike the other actions, there is no empty-result fallback here.
        	strReturn = _autreModeleService.doCreationAutreModele(request,getHomeUrl( request ));
        }
        else
        {
        	strReturn = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }

        return strReturn;
	}
	
	
    /**
     * {@inheritDoc}
     */
    public String doModificationAutreModele( HttpServletRequest request )
    {
        String strReturn = "";

        if (RBACService.isAuthorized("AUTRES_MODELES", "*","MISE_A_JOUR_COMPLETE", this.getUser( )))
        {
        	strReturn = _autreModeleService.doModificationAutreModele(request);
        	
        	// An empty result from the service means no specific destination, so the user is sent
        	// to the plugin home URL. Any other value, such as a message URL, is returned as is.
        	if ( strReturn.equals("") )
             {
        		 strReturn = getHomeUrl( request ); 
             }
        }
        else
        {
        	strReturn = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }

        return strReturn;
    }
    
    /**
	 * {@inheritDoc}
	 */
	public String getSuppressionAutreModele( HttpServletRequest request )
	{
		String strReturn = "";

        // The confirmation step already requires SUPPRESSION, so the user cannot even reach the
        // delete prompt without that permission.
        if (RBACService.isAuthorized("AUTRES_MODELES", "*","SUPPRESSION", this.getUser( )))
        {
        	strReturn = _autreModeleService.getSuppressionAutreModele(request);
        	
        	if ( strReturn.equals("") )
             {
        		 strReturn = getHomeUrl( request ); 
             }
        }
        else
        {
        	strReturn = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }

        return strReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String doSuppressionAutreModele( HttpServletRequest request )
	{
		String strReturn = "";

        // Deletion rechecks SUPPRESSION rather than relying on the confirmation step. As before,
        // an empty result falls back to the home URL.
        if (RBACService.isAuthorized("AUTRES_MODELES", "*","SUPPRESSION", this.getUser( )))
        {
        	strReturn = _autreModeleService.doSuppressionAutreModele(request);
        	
        	if ( strReturn.equals("") )
             {
        		 strReturn = getHomeUrl( request ); 
             }
        }
        else
        {
        	strReturn = AdminMessageService.getMessageUrl( request, "ods.all.message.profilNoRight", 2 );
        }

        return strReturn;
	}
	
	
    /**
     * Envoie le fichier à télécharger en sortie
     * @param request la requête HTTP
     * @param response la réponse HTTP
     */
	public void doDownloadFichier( HttpServletRequest request, HttpServletResponse response )
    {
		// A null file from the service leaves the response untouched.
		FichierPhysique fichierPhysique=_autreModeleService.doDownloadFichier(request);
        
        if ( fichierPhysique != null )
        {
            OutputStream os = null;
            
            String strType = request.getParameter( "type" );

            try
            {
                // The file name comes from the request parameter "type", or ".XML" when it is
                // absent. After the next step, a value like a"b.doc becomes ab.doc.
                String strFileName = strType != null ? strType : ".XML";
                // Retire les caractères qui casseraient l'en-tête Content-Disposition
                strFileName = strFileName.replaceAll( "[\\r\\n\"]", "" );

                response.setHeader( "Content-Disposition",
                    "attachment ;filename=\"" + strFileName + "\"" );
                // Unlike the arrêté download, no Content-Length is set here, and the bytes are
                // streamed directly without buffering.
                response.setContentType( "application/x-msdownload" );

                response.setHeader( "Pragma", "public" );
                response.setHeader( "Expires", "0" );
                response.setHeader( "Cache-Control",
                    "must-revalidate,post-check=0,pre-check=0" );

                os = response.getOutputStream(  );
                if(fichierPhysique!=null)
                {
                os.write( fichierPhysique.getDonnees() );
                }

                // The response stream is closed after writing. If write throws, the stream is not
                // closed here and the error is only logged.
                os.close(  );
            }
            catch ( IOException e )
            {
                AppLogService.error( e );
            }
        }
    }
	
	
	/**
	 * The permission_gestion flag is true only when the user holds CREATION on AUTRES_MODELES.
	 * That single permission stands for all management actions shown in the list.
	 */
	private void  ajouterPermissionsDansHashmap( Map<String,Object> model )
    {
        boolean bPermissionGestion=true;
        
        if (!RBACService.isAuthorized("AUTRES_MODELES",
                "*", "CREATION", this.getUser( ))
     )
     {
           bPermissionGestion=false;
     }
        model.put("permission_gestion", bPermissionGestion);
        
    }
}
