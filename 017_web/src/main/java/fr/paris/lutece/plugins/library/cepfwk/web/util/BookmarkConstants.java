package fr.paris.lutece.plugins.library.cepfwk.web.util;

import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.portal.service.util.AppPropertiesService;

/**
 *
 * <b>Classe utilitaire</b>.<br/> Contient les Constantes des bookmarks
 *
 *
 */
public class BookmarkConstants {

	/**
	 * constructeur,juste pour mettre un log.
	 * 
	 */
	protected BookmarkConstants() {
		// The constructor is protected, so subclasses can still call it. Every member here is a
		// static constant, so an instance carries no state and the only effect of creating one is
		// this debug log line. The row-per-page value below is read from properties once, when the
		// class is initialised, and falls back to 10 if the property is missing.
		AppLogService.debug("Création de l'instance " + BookmarkConstants.class.getName());
	}

	/** nom du plugin, pour pouvoir le récupérer dans les templates <br />*/
	public static final String BOOKMARK_GLOBAL_PLUGINNAME = "global_pluginName";
	/** jspcontext, pour pouvoir le récupérer dans les templates <br />*/
	public static final String BOOKMARK_GLOBAL_JSPCONTEXT = "global_jspContext";
	
	/** bookmark pour une page de recherche. contient le status : RAZ ou RechercheDéclenchéé <br/>*/
	public static final String BOOKMARK_SEARCH_STATUS = "search_status";
	/** bookmark pour une page de recherche. *	 */
	public static final String BOOKMARK_FORM_ERROR = "form_error";
	/** bookmark pour une page de recherche. *	 */
	public static final String BOOKMARK_LIST_ERROR = "list_error";
	/** attribut pour les messages d'erreurs */
	public static final String ATTR_SESSION_ERROR_MSG = "attr_error_msg";
	/** attribut pour les messages d'info */
	public static final String BOOKMARK_INFO_MSG = "info_msg";
	/** attribut pour les messages d'info */
	public static final String ATTR_SESSION_INFO_MSG = "attr_info_msg";
	/** bookmark pour la page de "création modif" d'un objet DTO déclaré dans une Action Spring */
    public static final String BOOKMARK_DTO = "dto";
	/** bookmark pour l'entête de l'objet DTO déclaré dans une Action Spring */
    public static final String BOOKMARK_ENTETE_CONCOURS_DTO = "enteteDto";
	/** info de redirection inter-pluigins dans un attribut de session*	 */
	public static final String SESSION_ATTR_IS_REDIRECTION = "attr_is_redirection";
	
	/** status d'une page de recherche : RAZ *	 */
	public static final String VAL_BOOKMARK_SEARCH_STATUS_REINIT="0";
	/** status d'une page de recherche : une recherche a été déclenchée: ne pas raffraichir le formulaire de recherche ! *	 */
	public static final String VAL_BOOKMARK_SEARCH_STATUS_DOSEARCH="1";

	/** bookmark pour une page de "listing". liste des résultats*	 */
	public static final String BOOKMARK_SEARCH_RESULT="search_result";
	/** bookmark pour une page de "listing". sortedBy*	 */
	public static final String BOOKMARK_LST_SORTEDBY="sort";
	/** bookmark pour une page de "listing". couple SortedBy / sortDir exemple =  name ASC*	 */
	public static final String BOOKMARK_LST_SORTDIR="dir";
	/** bookmark pour une page de "listing". index de debut d'extract*	 */
	public static final String BOOKMARK_LST_STARTIDX="startIndex";
	/** bookmark pour une page de "listing". nombre max de resultats*	 */
	public static final String BOOKMARK_LST_RESULTS="results";


	/** bookmark pour une page de "listing". sortDir*	 */
	public static final String DEFAULTVAL_BOOKMARK_LST_SORTDIR="asc";
	/** bookmark pour une page de "listing". startIndex*	 */
	public static final String DEFAULTVAL_BOOKMARK_LST_STARTIDX="0";
	/** bookmark pour une page de "listing". results*	 */
	public static final String DEFAULTVAL_BOOKMARK_LST_RESULTS="10";
	
	/** constante 'publique', pour utilisation dans les formulaires JSP *	 */
	public static final int DATATABLE_ROW_PER_PAGE = AppPropertiesService
			.getPropertyInt("cep.admin.rechercherprocedures.rowperpage", 10);


	/** bookmark - WF : flag sur Connexion Candidat existante *	 */
	public static final String RCH_CAND_ID_PROC = "rchCandIdProcExist";
	
}
