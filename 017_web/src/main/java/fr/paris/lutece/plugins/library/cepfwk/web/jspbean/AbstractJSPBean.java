package fr.paris.lutece.plugins.library.cepfwk.web.jspbean;

import fr.paris.lutece.plugins.library.cepfwk.web.dto.GenericDTO;
import fr.paris.lutece.plugins.library.cepfwk.web.util.WebAnnotationsParser;
import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.portal.web.system.PluginJspBean;

import javax.servlet.http.HttpServletRequest;

/**
 * Classe abstraite pour les classes JSPBeans
 * Cette classe intermédiaire récupère les informations de la classe fille.
 * Cette classe a pour but de ne jamais supporter la logique metier du projet.
 * Cette classe n'est pas utilisable en tant que telle, elle doit servir de mère à d'autres classes.
 * 
 *
 */
public abstract class AbstractJSPBean extends PluginJspBean 
{
	
	/*######## ## ## ## ## ##
	## ATTRIBUTES
	########## ## ## ## ## */
	
	// Nom commun à tous les composants possibles de Lutece (pas de réécriture de paramètre dans les JSP plugins)
    public static final String PARAM_PLUGIN_NAME = "plugin_name";
	
	// Autres
	protected Boolean _isNouveauFormulaire = Boolean.TRUE;
	
	
	/* ######## ## ## ## ## ##
	## PROTECTED METHODS
	########## ## ## ## ## */
	
	/**
     * Crée une instance de formulaire (DTO)
     * 
     * @return Instance de DTO
     */
	protected GenericDTO getNewFormDataInstance(  )
    {
    	// On a missing class or a failed instantiation, the error is logged and null is returned,
    	// so callers may receive null. The class named for the bean must extend GenericDTO;
    	// otherwise the cast throws ClassCastException, which is not caught here.
    	GenericDTO formData = null;

    	// On récupère le nom de la classe de formulaire (et donc de la servlet)
    	String sClassName = WebAnnotationsParser.getFormClassName(this);

         try
         {
        	 //  On retrouve l'objet de formulaire grâce au nom de la classe de la servlet et de son constructeur
        	 formData = (GenericDTO)Class.forName( sClassName ).newInstance(  );

         }
         catch ( ClassNotFoundException cnfe )
         {
             AppLogService.error( "Erreur lors de l'extraction des données d'un formulaire : " + sClassName );
         }
         catch ( InstantiationException e )
         {
        	 AppLogService.error( "Erreur lors de l'extraction des données d'un formulaire : " + sClassName );
         }
         catch ( IllegalAccessException e )
         {
        	 AppLogService.error( "Erreur lors de l'extraction des données d'un formulaire : " + sClassName );
         }

         return formData;
    }
	
	/**
     * Stocke un DTO de formulaire en session
     * La clef de l'objet dans sa session est retrouvée grace à une annotation propre à la servlet implémentant cette classe
     * @param pRequest Requete HTTP
     * @param pFormData DTO à stocker en session
     */
    protected void putFormDataInSession( HttpServletRequest pRequest, GenericDTO pFormData )
    {
 
    	// The key comes from the bean's own annotation. Beans declaring the same key overwrite
    	// each other's DTO in the session.
    	pRequest.getSession(  ).setAttribute( WebAnnotationsParser.getSessionKey(this), pFormData);
    }
    
    
    /**
     * Récupère un objet stocké en session.
     * 
     * @param pRequest
     *            Requete HTTP
     * @return DTO correspondant à l'objet posté en session. Null sinon
     */
    protected GenericDTO getFormData( HttpServletRequest pRequest )
    {
        // Returns null when nothing is stored under the key. A stored value that is not a
        // GenericDTO makes the cast throw ClassCastException.
        return (GenericDTO)pRequest.getSession(  ).getAttribute( WebAnnotationsParser.getSessionKey(this) );
    }
	
	
}
