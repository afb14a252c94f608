package fr.paris.lutece.plugins.library.cepfwk.web.jspbean;

import fr.paris.lutece.plugins.library.cepfwk.business.bean.EntityBean;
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

/**
 * Classe abstraite pour les classes JSPBeans. Cette classe comporte des methodes doFormInitialization() et
 * doFormValidation().
 * 
 * @param <ENTITY>
 *            Objet sur lequel est base le formulaire
 */
public abstract class AbstractFormJspBean<ENTITY extends EntityBean> extends AbstractJSPBean
{
    // Parameters
    protected static final String PARAMETER_RETOURMODIF = "retourModif";
    protected static final String PARAMETER_FORMSUBMIT = "formSubmit";

    // Datas
    private static final String ATTRIBUTE_REQUEST_TEMPLATEDATAS = "templateDatas";

    /**
     * Appele par la servlet, cette methode represente le point d'entree du bean Cette initialisation remplit le
     * formulaire avec tous les champs vides
     * 
     * @param pRequest
     *            Requete HTTP
     * @return String
     */
    public String doFormInitialization( HttpServletRequest pRequest )
    {
        // Initialisation des donnees que pourra manipuler
        // les fichiers templates HTML
        Map<Object, Object> templateDatas = null;
        // Without retourModif, the data saved in the session by an earlier doFormValidation is
        // dropped and the form starts empty. With it, that saved map is reused, so earlier results
        // and messages show again.
        if ( pRequest.getParameter( PARAMETER_RETOURMODIF ) == null )
        {
            // Nouvelle demande
            pRequest.getSession(  ).removeAttribute( ATTRIBUTE_REQUEST_TEMPLATEDATAS );
            templateDatas = new HashMap<Object, Object>(  );
        }
        else
        {
            // Retour a la page
            templateDatas = (Map<Object, Object>) pRequest.getSession(  )
                                                          .getAttribute( ATTRIBUTE_REQUEST_TEMPLATEDATAS );
            if ( templateDatas == null )
            {
                // Aucune donnee en session : on repart d'un formulaire vide
                templateDatas = new HashMap<Object, Object>(  );
            }
        }

        // Verification des acces et recuperation des ID en parametre
        performAccess( pRequest, templateDatas );

        // Initialisation specifique au beans
        performSpecificInitialization( pRequest, templateDatas );

        // On cree un DTO de formulaire :si une donnee a deja ete saisie on a ses valeurs par defaut
        GenericDTO formData = getNewFormDataInstance(  );

        // A DTO already stored under the bean's session key replaces the empty one, so the values
        // entered before reappear. Both calls read the same session attribute.
        if ( getFormData( pRequest ) != null )
        {
            formData = getFormData( pRequest );
        }
        // Initialisation des listes souhaitees 
        // L'objet formData contiendra les listes souhaitees 
        FormUtil.initReferenceLists( pRequest, formData, templateDatas );

        // L'objet formData est mis dans le template
        templateDatas.put( "dto", formData );

        // Nom du plugin ( <plugin_name>=défaut dans tous les cas )
        if ( pRequest.getParameter( AbstractJSPBean.PARAM_PLUGIN_NAME ) == null )
        {
            // When the request has no plugin_name, "cep" is used.
            templateDatas.put( "global_pluginName", "cep" );
        }
        else
        {
            templateDatas.put( "global_pluginName", pRequest.getParameter( AbstractJSPBean.PARAM_PLUGIN_NAME ) );
        }

        // Nom du composant courant (Exemple : contractandrequest/ExaminerContrat
        templateDatas.put( "global_jspContext",
                           pRequest.getRequestURI(  ).split( "/[\\p{Alnum}]*.jsp$" )[0] );
                           
		// Est-ce que la recherche a été faite
        templateDatas.put( "search_status", BookmarkConstants.VAL_BOOKMARK_SEARCH_STATUS_REINIT);
        
        // On recupere le nom du template
        String sTemplateName = WebAnnotationsParser.getSearchCriteriasTemplate( this );

        // Generation de la page
        HtmlTemplate template = AppTemplateService.getTemplate( sTemplateName, getLocale(  ), templateDatas );

        return getAdminPage( template.getHtml(  ) );
    }

    /**
     * Appelé par la servlet, cette methode represente le point d'entre du bean Cette validation remplit le formulaire
     * suite a une modification Elle effectue un processus de modification sur la base de donnees en fonction des
     * donnees saisies dans le formulaire
     * 
     * @param pRequest
     *            Requete HTTP
     * @return la page HTML a afficher
     */
    public String doFormValidation( HttpServletRequest pRequest )
    {
        // Donnees que pourra manipuler le template HTML
        Map<Object, Object> templateDatas = new HashMap<Object, Object>(  );

        // Verification des droits
        performAccess( pRequest, templateDatas );

        // Initialisation specifique au beans
        performSpecificInitialization( pRequest, templateDatas );

        // * Recuperation du formulaire
        GenericDTO formData = getNewFormDataInstance(  );

        // Gestion des listes de valeurs
        FormUtil.initReferenceLists( pRequest, formData, templateDatas );
        
        // * Record the fields in error
        List<String> listFieldsInError = FormUtil.getFormData( pRequest, formData );
        // The DTO is stored even when fields are in error. This lets doFormInitialization restore
        // the entered values on return to the page.
        putFormDataInSession( pRequest, formData );

        boolean error = false;

        // A single field in error skips performValidation and redisplays the criteria template
        // with the error list. Only valid input reaches the results template.
        if ( listFieldsInError.size(  ) != 0 )
        {
            error = true;
        }

        if ( !error )
        {
            // Runs only on valid input. Entries it puts under dto, global_pluginName,
            // global_jspContext or search_status are overwritten just below.
            performValidation( pRequest, templateDatas );
        }

        // Nom du plugin
        templateDatas.put( "global_pluginName", ( pRequest.getParameter( AbstractJSPBean.PARAM_PLUGIN_NAME ) == null ) ? "cep"
                : pRequest.getParameter( AbstractJSPBean.PARAM_PLUGIN_NAME ) );

        // Nom du composant courant (Exemple : examineapplication)
        templateDatas.put( "global_jspContext",
                           pRequest.getRequestURI(  ).split( "/[\\p{Alnum}]*.jsp$" )[0] );
                           
	    // Est-ce que la recherche a été faite
        templateDatas.put( "search_status", BookmarkConstants.VAL_BOOKMARK_SEARCH_STATUS_DOSEARCH);
        
        // On place formData dans templateDatas afin que l'objet soit utilisable dans le template.
        templateDatas.put( "dto", formData );
        
        HtmlTemplate template = null;

        // Fill the form
        if ( error )
        {
            // The error message and list are added only on this path, so the results template
            // never receives them.
            templateDatas.put( "form_error",
                               "Vous n'avez pas correctement rempli le formulaire, veuillez effectuer des modifications sur les champs en rouge" );
            templateDatas.put( "list_error", listFieldsInError );
            String sTemplateName = WebAnnotationsParser.getSearchCriteriasTemplate( this );
            template = AppTemplateService.getTemplate( sTemplateName, getLocale(  ), templateDatas );
        }
        else
        {
            // Reached only when every field passed the checks and performValidation has run.
            String sTemplateName = WebAnnotationsParser.getSearchResultsTemplate( this );
            template = AppTemplateService.getTemplate( sTemplateName, getLocale(  ), templateDatas );
        }
        
        // On garde les donnees en session
        pRequest.getSession(  ).setAttribute( ATTRIBUTE_REQUEST_TEMPLATEDATAS, templateDatas );

        // Page de sortie a fournir
        return getAdminPage( template.getHtml(  ) );
    }

    /**
     * Initialisation specifique au bean
     * 
     * @param pRequest
     *            Requete HTTP
     * @param pTemplateDatas
     *            Datas digere pour le template
     */
    protected abstract void performSpecificInitialization( HttpServletRequest pRequest,
                                                           Map<Object, Object> pTemplateDatas );

    /**
     * Traitement specifique effectue lorsque la saisie du formulaire est valide
     * 
     * @param pRequest
     *            Requete HTTP
     * @param pTemplateDatas
     *            Datas digere pour le template
     */
    protected abstract void performValidation( HttpServletRequest pRequest,
                                               Map<Object, Object> pTemplateDatas );

    /**
     * Verifie les droits d'acces
     * 
     * @param pRequest
     *            Requete HTTP
     * @param pTemplateDatas
     *            Datas digere pour le template
     */
    protected abstract void performAccess( HttpServletRequest pRequest,
                                           Map<Object, Object> pTemplateDatas );
}
