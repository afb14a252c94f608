package fr.paris.lutece.plugins.library.cepfwk.web.jspbean;

import fr.paris.lutece.plugins.library.cepfwk.web.dto.GenericDTO;
import fr.paris.lutece.plugins.library.cepfwk.web.util.BookmarkConstants;
import fr.paris.lutece.plugins.library.cepfwk.web.util.FormUtil;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.util.html.HtmlTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * Classe abstraite pour les classes JSPBeans.
 * Cette classe comporte des methodes initForm() et submitForm().
 * Elle permet de faire fonctionner des formulaires AJAX.
 * 
 *
 */
public abstract class AbstractAjaxFormJSPBean<DTOType extends GenericDTO> extends AbstractJSPBean 
{

	/*######## ## ## ## ## ##
	## ATTRIBUTS
	########## ## ## ## ## */
	public static final String TEMPLATE_BLOCFORMINFOS = "admin/plugins/cep/util/blocFormInformation.html";
	
	
	/*######## ## ## ## ## ##
	## METHODES PUBLIQUES
	########## ## ## ## ## */

	/**
	 * Appele par la servlet, cette methode represente le point d'entree du bean
     * Cette initialisation remplit le formulaire avec tous les champs vides.
	 * 
	 * @param pRequest Requete HTTP
	 * @return String
	 */
	public String initForm(HttpServletRequest pRequest){

		// Holds everything the template can read: dto, global_pluginName, global_jspContext and
		// search_status, plus whatever FormUtil and doInitForm add.
		Map<String,Object> templateDatas = new HashMap<String,Object>();
		
		// Initialisation du DTO
		DTOType formDTO = this.createNewDTOInstance();
		
		// Initialisation des listes déroulantes souhaitées 
		FormUtil.initNewReferenceLists(pRequest, formDTO, templateDatas);

		// Remplissage des données du DTO si elles existent (redirection)
		DTOType formDTOModified = doInitForm(pRequest, templateDatas, formDTO);
		
		// doInitForm may return null to keep the empty DTO created above. A non-null return
		// replaces it as "dto" in the template.
		if(formDTOModified == null){
			templateDatas.put("dto", formDTO);
		}else{		
			templateDatas.put("dto", formDTOModified);
		}
			
		// Nom du plugin PARAMETRE OBLIGATOIRE
		if(pRequest.getParameter(AbstractJSPBean.PARAM_PLUGIN_NAME) == null){
			// When the request has no plugin_name, "cep" is used.
			templateDatas.put("global_pluginName", "cep");
		}else{
			templateDatas.put("global_pluginName", pRequest.getParameter(AbstractJSPBean.PARAM_PLUGIN_NAME));				
		}

		// Nom du composant courant
		templateDatas.put("global_jspContext", pRequest.getRequestURI().split("/[\\p{Alnum}]*.jsp$")[0]);
		
		// Est-ce que la recherche a été faite
        templateDatas.put( "search_status", BookmarkConstants.VAL_BOOKMARK_SEARCH_STATUS_REINIT);
	
		// Le template a afficher est donné par le fils de cette classe abstraite
		String sDefaultTemplatePath = this.getDefaultTemplatePath();
		// The default path is kept unless getComputedTemplatePath gives a non-empty one.
		String usedTemplatePath = sDefaultTemplatePath;
		
		// A missing default template is only logged and the method carries on. Unless a computed
		// path is supplied, the template lookup then runs with a null or empty path.
		if((sDefaultTemplatePath == null) || (sDefaultTemplatePath.equals(""))){
			
        	AppLogService.error("Impossible de construire une réponse à la JSP car aucun template n'est fourni par défaut dans cette classe : "+this.getClass().getName());
        	
		}

		// S'il y a une surcharge du template par defaut, c'est celle ci qui est utilisee
		String sComputedTemplatePath = getComputedTemplatePath(pRequest);
		if((sComputedTemplatePath != null) && !sComputedTemplatePath.equals("")){
			usedTemplatePath = sComputedTemplatePath;
		}
		
		HtmlTemplate template = AppTemplateService.getTemplate(usedTemplatePath, this.getLocale(), templateDatas);
        return getAdminPage( template.getHtml() );
	}
	
	
	/**
	 * Appelé par la servlet, cette methode represente le point d'entre du bean
	 * Cette validation remplit le formulaire suite à une modification
	 * Elle effectue un processus de modification sur la base de données en
	 * fonction des données saisies dans le formulaire
	 * 
	 * @param pRequest Requete HTTP
	 * @return la reponse JSON contenant le statut de la soumission
	 */
	public String submitForm(HttpServletRequest pRequest){
		
		// Created before the try, so a JSONException still returns whatever was put so far,
		// possibly an empty object.
		JSONObject jsonObject = new JSONObject();
		
		try{
			
			// Données liees au template qui affiche le bloc d'informations sur le formulaire
			Map<String,Object> formInfosTemplateDatas = new HashMap<String,Object>();
			
			// Information qui permet de savoir si des champs sont incorrects ou le formulaire contient une erreur
			boolean hasErrors = false;
			
			// DTO
			DTOType formDTO = this.createNewDTOInstance();
			
			// ## CONTROLES DE SAISIE (SURFACE)
			hasErrors = realiserControlesSurface(pRequest, formDTO, formInfosTemplateDatas);
	    	
	    	// ## LOGIQUE DE SOUMISSION DU FORMULAIRE
			String errMsg = null;
									
			// doSubmitForm runs only when the surface checks pass. A non-null return is treated as
			// a failure and shown as form_error in the information block.
			if(!hasErrors){
				errMsg = this.doSubmitForm(pRequest, formDTO);
				if (errMsg != null){
					hasErrors = true;
					formInfosTemplateDatas.put("form_error", errMsg);
				}
			}
			
			// ## RECUPERATION DE LA TEMPLATE HTML POUR AFFICHAGE 
			// ## DE LA NOUVELLE PAGE (RECHARGEMENT PAR AJAX)
			
			if(!hasErrors){
				// statusCode 0 means success and carries no HTML. statusCode 1 comes with the
				// rendered information block in divFormInformations.
				jsonObject.put("statusCode", 0);
			}else{
				
				HtmlTemplate template = AppTemplateService.getTemplate(AbstractAjaxFormJSPBean.TEMPLATE_BLOCFORMINFOS, this.getLocale(), formInfosTemplateDatas);
				
				jsonObject.put("statusCode", 1);
				jsonObject.put("divFormInformations", this.getAdminPage( template.getHtml()));
			}
		}catch(JSONException e){
			
			// The error is only logged. The client still receives the JSON built up to that point.
			AppLogService.error(e);
							                    
		}		
        return jsonObject.toString();  
	}
	
	
	/*######## ## ## ## ## ##
	## METHODES ABSTRAITES
	########## ## ## ## ## */
	
	/**
	 * Retourne la classe du DTO utilise pour ce beans.
	 * 
	 * @return le nom de la classe.
	 */
	protected abstract Class<DTOType> getDTOClassName();
	
	
	/**
	 * Retourne le chemin du template utilise pour ce beans.
	 * 
	 * @return l'expression qui correspond au chemin du template a remplir HTML. 
	 */
	protected abstract String getDefaultTemplatePath();
	
	
	/**
	 * Peuple le dto si besoin a l'initialisation du formulaire.
	 * 
	 * @return le DTO initialise ou pré-rempli.
	 */
    protected abstract DTOType doInitForm(	HttpServletRequest pRequest,
    										Map<String, Object> pTemplateDatas,
    										DTOType pFormDTO
    										);
	
	
	/**
	 * Effectue la logique de la soumission du formulaire.
	 * 
	 * @param pRequest La requete HTTP.
	 * @param pFormDTO Le DTO contenant les donnees du formulaire.
	 * @return Une chaine de caractere a afficher si la soumission du formulaire s'est mal deroulee.
	 */
    protected abstract String doSubmitForm( HttpServletRequest pRequest,
    										DTOType pFormDTO
    										);
	
	
	/* ######## ## ## ## ## ##
	## METHODES EVENTUELLEMENT SURCHARGEES
	########## ## ## ## ## */	
	
	/**
	 * Par defaut aucun template n'est surcharge selon une logique metier, la surcharge s'effectue dans la JSP.
	 * 
	 * @param pRequest La requete HTTP.
	 * @return Le chemin relatif vers le template HTML.
	 */
	protected String getComputedTemplatePath(HttpServletRequest pRequest){
		
		// Returning null or an empty string keeps the default template.
		return null;
	}


	/* ######## ## ## ## ## ##
	## METHODES PRIVEES
	########## ## ## ## ## */
	
	/**
	 * Initialise un nouveau DTO.
	 * 
	 * @return le DTO cree.
	 */
	private DTOType createNewDTOInstance(){
		
		// Class name
		Class<DTOType> dtoClazz = this.getDTOClassName();
		
		// DTO
		DTOType newDTOInstance = null;

		// Instanciation
		try {
			// The DTO class needs an accessible no-argument constructor. Otherwise the error is
			// logged and null is returned, and callers go on with a null DTO.
			newDTOInstance = dtoClazz.newInstance();
		} catch (InstantiationException e) {
			AppLogService.error("Impossible d'instancier la classe : "+dtoClazz.getName());
		} catch (IllegalAccessException e) {
			AppLogService.error("L'instanciation de la classe : "+dtoClazz.getName() +" n'est pas autorisé par la JVM.");
		}
		
		return newDTOInstance;
	}
	
	
	/**
	 * Effectue les controles de saisie sur les champs du formulaire.
	 * 
	 * @param pRequest La requete HTTP.
	 * @param pFormDto Le DTO contenant les informations du formulaire.
	 * @param pTemplateDatas Les donnees du template.
	 * @return boolean True si au moins un champ du formulaire est en erreur.
	 */
	private boolean realiserControlesSurface(	HttpServletRequest pRequest,
											DTOType pFormDto,
											Map<String, Object> pTemplateDatas
											){
		// * Record the fields in error
		List<String> listFieldsInError = FormUtil.getFormData( pRequest, pFormDto );
		boolean error = false;

		// Any field reported by FormUtil.getFormData marks the whole form as in error. The list of
		// those fields goes to the template as list_error.
		if ( listFieldsInError.size(  ) != 0 )
		{
	    	error = true;
			pTemplateDatas.put( "form_error",
								"Vous n'avez pas correctement rempli le formulaire, veuillez effectuer des modifications sur les champs en rouge" );
			pTemplateDatas.put( "list_error", listFieldsInError );
		}
		
		return error;
	}

}
