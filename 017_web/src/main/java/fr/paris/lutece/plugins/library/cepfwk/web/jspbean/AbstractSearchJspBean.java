package fr.paris.lutece.plugins.library.cepfwk.web.jspbean;

import fr.paris.lutece.plugins.library.cepfwk.business.bean.EntityBean;
import fr.paris.lutece.plugins.library.cepfwk.web.dto.DatatableAjaxDTO;
import fr.paris.lutece.plugins.library.cepfwk.web.dto.GenericDTO;
import fr.paris.lutece.plugins.library.cepfwk.web.util.BookmarkConstants;
import fr.paris.lutece.plugins.library.cepfwk.web.util.FormUtil;
import fr.paris.lutece.plugins.library.cepfwk.web.util.WebAnnotationsParser;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.util.html.HtmlTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

/**
 * Classe abstraite pour les classes JSPBeans
 * Cette classe comporte les méthodes doSearch(), doSearchInitialization() et doValidation(). Elle permet de faire fonctionner des formulaires AJAX
 * Cette classe n'est pas utilisable en tant que telle, elle doit servir de mère à d'autres classes.
 * 
 * @param <ENTITY> Objet sur lequel est basé le formulaire
 */
public abstract class AbstractSearchJspBean<ENTITY extends EntityBean> extends AbstractJSPBean 
{

	/*######## ## ## ## ## ##
	## ATTRIBUTS
	########## ## ## ## ## */
    // Datas
	private static final String PARAMETER_SORTEDBY = "sort";
	
	/**
	 * Request parameter names sent by the datatable component. startIndex, sort and dir reuse the
	 * same names as the response keys below.
	 */
	private static final String PARAMETER_SORTDIR = "dir";
	
	private static final String PARAMETER_STARTIDX = "startIndex";
		
	private static final String PARAMETER_RESULTS = "results";
	
	/**
	 * Keys of the JSON reply built by doSearch.
	 */
	protected static final String DATATABLE_RESPONSE_RECORD_RETURNED = "recordsReturned";

	protected static final String DATATABLE_RESPONSE_TOTAL_RECORDS = "totalRecords";
	
	protected static final String DATATABLE_RESPONSE_START_INDEX = "startIndex";
	
	protected static final String DATATABLE_RESPONSE_SORT = "sort";
	
	protected static final String DATATABLE_RESPONSE_DIR = "dir";
	
	protected static final String DATATABLE_RESPONSE_PAGE_SIZE = "pageSize";
	
	private static final String DATATABLE_RESPONSE_RECORDS = "records";
	
	/*######## ## ## ## ## ##
	## METHODES
	########## ## ## ## ## */

	/**
     * Appele par la servlet, cette methode represente le point d'entree du bean
     * Cette initialisation remplit le formulaire avec tous les champs vides
     * 
     * @param pRequest Requete HTTP
     * @return String
     */
    public String doSearchInitialization( HttpServletRequest pRequest )
    {
         // Initialisation des donnees que pourra manipuler
         // les fichiers templates HTML
         Map<Object, Object> templateDatas = new HashMap<Object, Object>(  );

         // Verification des acces et recuperation des ID en parametre
         performAccess(pRequest, templateDatas);
         
        // Initialisation specifique au beans
        performSpecificInitialization(pRequest, templateDatas);
        
        // On cree un DTO de formulaire :si une donnee a ete saisie on a ses valeurs par defaut
        GenericDTO formData = null;
        // _isNouveauFormulaire starts as TRUE, so an empty DTO is used unless a subclass sets it
        // to false. It is unboxed here, so it must not be null.
        if(_isNouveauFormulaire){
	        // Nouveau formulaire : DTO vide
	    	formData = getNewFormDataInstance();
        
        }else{
        	// Falls back to an empty DTO when nothing is stored in the session.
        	formData = getFormData( pRequest );
        	if(formData == null){
	        	// Aucun DTO en session : DTO vide
	        	formData = getNewFormDataInstance();
        	}
        }

        
        // Initialisation des listes souhaitees 
        // L'objet formData contiendra les listes souhaitees 
        FormUtil.initReferenceLists(pRequest, formData, templateDatas);
        
        // L'objet formData est mis dans le template
        templateDatas.put("dto", formData);
         
         // Nom du plugin
         if(pRequest.getParameter(AbstractJSPBean.PARAM_PLUGIN_NAME) == null){
                 // When the request has no plugin_name, "cep" is used.
                 templateDatas.put("global_pluginName", "cep");
         }else{
                 templateDatas.put("global_pluginName", pRequest.getParameter(AbstractJSPBean.PARAM_PLUGIN_NAME));
         }
         
         // Nom du composant courant (Exemple : contractandrequest/ExaminerContrat)
         templateDatas.put("global_jspContext", pRequest.getRequestURI().split("/[\\p{Alnum}]*.jsp$")[0]);
         
    	// Est-ce que la recherche a été faite
        templateDatas.put( "search_status", BookmarkConstants.VAL_BOOKMARK_SEARCH_STATUS_REINIT);

         // On recupere le nom du template
         String sTemplateName = WebAnnotationsParser.getSearchCriteriasTemplate(this);
         
         // Generation de la page
         HtmlTemplate template = AppTemplateService.getTemplate(sTemplateName, this.getLocale(), templateDatas);
         return getAdminPage( template.getHtml() );
    }
     
    
     /**
     * Appele par la servlet, cette methode represente le point d'entrE du bean
     * Cette validation remplit le formulaire suite A une modification
     * Elle effectue un processus de modification sur la base de donnees en
     * fonction des donnees saisies dans le formulaire
     * 
     * @param pRequest Requete HTTP
     * @return la page HTML a afficher
     */
    public String doValidation( HttpServletRequest pRequest )
    {
         // Donnees que pourra manipuler le template HTML
         Map<Object, Object> templateDatas = new HashMap<Object, Object>(  );

         // Verification des droits
         performAccess(pRequest, templateDatas);
         
         // Gerer les en-tetes pour le tri du tableau
         
         String paramSortedBy = pRequest.getParameter(PARAMETER_SORTEDBY); 
         // Defaults when a parameter is absent: dir "asc", startIndex "0", results "10". sort
         // stays null. The values are kept as unchecked strings so the results page can rebuild
         // the table in the same state.
         String paramSortDir = pRequest.getParameter(PARAMETER_SORTDIR); 
         String paramStartIndex = pRequest.getParameter(PARAMETER_STARTIDX);
         String paramResults = pRequest.getParameter(PARAMETER_RESULTS);
         
         String valBookmarkSortedBy = paramSortedBy; 
         String valBookmarkSortedDir = (paramSortDir == null) ? "asc" : paramSortDir;
         String valBookmarkStartIndex = (paramStartIndex == null) ? BookmarkConstants.DEFAULTVAL_BOOKMARK_LST_STARTIDX : paramStartIndex;
		 String valBookmarkResults = (paramResults == null) ? BookmarkConstants.DEFAULTVAL_BOOKMARK_LST_RESULTS : paramResults;
				 
		 // Put before performSpecificInitialization so the subclass can read or replace them.
		 templateDatas.put(PARAMETER_SORTEDBY, valBookmarkSortedBy);
         templateDatas.put(PARAMETER_SORTDIR, valBookmarkSortedDir);
         templateDatas.put(PARAMETER_STARTIDX, valBookmarkStartIndex);
         templateDatas.put(PARAMETER_RESULTS, valBookmarkResults);

         // Initialisation specifique au beans
        performSpecificInitialization(pRequest, templateDatas);
        
         // * Recuperation du formulaire
        GenericDTO formData = null;
 
    	// A redirection flag in the session makes this call reuse the stored DTO instead of
    	// reading the request fields. The flag is removed, so only this one call is affected.
    	if(pRequest.getSession().getAttribute("attr_is_redirection") != null){
    		
            formData = getFormData( pRequest );
            if(formData == null){
            	// Aucun DTO en session : DTO vide
            	formData = getNewFormDataInstance();
            }
            pRequest.getSession().removeAttribute("attr_is_redirection");
    	}else{
    		
            formData = getNewFormDataInstance(  );
    		// The list of fields in error is discarded, so this method always goes on to the
    		// results template.
    		FormUtil.getFormData( pRequest, formData );
    	}
        
         // Gestion des listes de valeurs
        FormUtil.initReferenceLists(pRequest, formData, templateDatas);
        // Stored after the reference lists are filled, so the DTO in the session includes them.
        putFormDataInSession( pRequest, formData );
         
        // Validation specifique
        performValidation(pRequest);

        // On place formData dans templateDatas afin que l'objet soit utilisable dans le template.
        templateDatas.put("dto", formData);
        
         // Nom du plugin ( <plugin_name>=défaut dans tous les cas )
         if(pRequest.getParameter(AbstractJSPBean.PARAM_PLUGIN_NAME) == null){
                 templateDatas.put("global_pluginName", "cep");
         }else{
                 templateDatas.put("global_pluginName", pRequest.getParameter(AbstractJSPBean.PARAM_PLUGIN_NAME));                 
         }

         // Nom du composant courant (Exemple : contractandrequest/ExaminerContrat
         templateDatas.put("global_jspContext", pRequest.getRequestURI().split("/[\\p{Alnum}]*.jsp$")[0]);
         
    	// Est-ce que la recherche a été faite
        templateDatas.put( "search_status", BookmarkConstants.VAL_BOOKMARK_SEARCH_STATUS_DOSEARCH);
                 
        String sTemplateName = null;
        // Always the results template. Field errors never send this method back to the criteria
        // template.
        sTemplateName = WebAnnotationsParser.getSearchResultsTemplate(this);
        
             
         // Page de sortie a fournir
         HtmlTemplate template = AppTemplateService.getTemplate(sTemplateName, this.getLocale(), templateDatas);
         return getAdminPage( template.getHtml() );
    }
   
    /**
     * Appele par la servlet, cette methode represente le point d'entree du bean
     * Cette initialisation lance une recherche permettant de trouver les données
     * en fonction des critères de recherche saisis par l'utilisateur dans l'écran
     * de saisie
     * Methode spécifique à l'UTILISATION DU COMPOSANT DATATABLE-AJAX
     * 
     * @param pRequest Requete HTTP
     * @return la chaine de caractere construite
     */
    public String doSearch( HttpServletRequest pRequest )
    {
    	DatatableAjaxDTO datatableParameters = null;
 		
    	// Quand on cree l'objet db, le startIndex par defaut est 0
    	String strLineBeginRequest = (pRequest.getParameter(PARAMETER_STARTIDX) != null) 
    																	? pRequest.getParameter(PARAMETER_STARTIDX) 
    																	: BookmarkConstants.DEFAULTVAL_BOOKMARK_LST_STARTIDX;

    	// startIndex defaults to "0". A non-numeric value makes Integer.parseInt throw
    	// NumberFormatException, which is not caught here. results, sort and dir are passed on as
    	// they are and may be null.
    	datatableParameters = new DatatableAjaxDTO( pRequest.getParameter(PARAMETER_RESULTS),
								 					pRequest.getParameter(PARAMETER_SORTEDBY), 
								 					pRequest.getParameter(PARAMETER_SORTDIR), 
								 					Integer.parseInt(strLineBeginRequest) );

        // creation de l'objet JSON retourne au client
    	JSONObject jsonObject = new JSONObject();
		
		// performSearch is expected to set the returned count, total count and page size on
		// datatableParameters. The reply reads them back afterwards.
		List businessObjectList = performSearch( pRequest, datatableParameters );
        // JSONSerializer turns the list into a JSON array, each element serialized from its bean
        // properties.
        Object jsonListe = JSONSerializer.toJSON(businessObjectList);


        try{
        	// Each key is new on this object, so accumulate acts like put. startIndex, sort and
        	// dir echo the request back to the table.
        	jsonObject
        		.accumulate(DATATABLE_RESPONSE_RECORD_RETURNED, datatableParameters.getRecordReturnedResponse())
        		.accumulate(DATATABLE_RESPONSE_TOTAL_RECORDS, datatableParameters.getTotalRecordsResponse())
        		.accumulate(DATATABLE_RESPONSE_START_INDEX, datatableParameters.getStartIndexRequest())
        		.accumulate(DATATABLE_RESPONSE_SORT, datatableParameters.getSortRequest())
        		.accumulate(DATATABLE_RESPONSE_DIR, datatableParameters.getDirRequest())
        		.accumulate(DATATABLE_RESPONSE_PAGE_SIZE, datatableParameters.getPageSizeResponse())
        		.put(DATATABLE_RESPONSE_RECORDS, jsonListe);

        }catch(JSONException e){
                 // The stack trace is printed and the partly filled object is still returned.
                 e.printStackTrace();
        }
        return jsonObject.toString();  
    }

    
    /*######## ## ## ## ## ##
	## METHODES ABSTRAITES
	########## ## ## ## ## */
    
    /**
     * Initialisation specifique au bean
     * 
     * @param pRequest Requete HTTP
     * @param pTemplateDatas Datas digéré pour le template
     */
    protected abstract void performSpecificInitialization( HttpServletRequest pRequest, Map<Object, Object> pTemplateDatas );
    
    
     /**
     * Validation specifique au bean
     * 
     * @param pRequest Requete HTTP
     */
    protected abstract void performValidation( HttpServletRequest pRequest );
    
    
    /**
     * Effectue une recherche selon les critères donnés par l'utilisateur dans l'écran d'accueil
     * et retourne la liste des résultats
     * 
     * @param pRequest Requete HTTP
     * @param pDatatableParameters Parametres de tri et de pagination de la table
     * @return la liste des résultats
     */
    protected abstract List<GenericDTO> performSearch( HttpServletRequest pRequest, DatatableAjaxDTO pDatatableParameters );
    
    
    /**
     * Verifie les droits d'acces
     * 
     * @param pRequest Requete HTTP
     * @param pTemplateDatas Datas digéré pour le template
     */
    protected abstract void performAccess( HttpServletRequest pRequest, Map<Object, Object> pTemplateDatas );
    
}
