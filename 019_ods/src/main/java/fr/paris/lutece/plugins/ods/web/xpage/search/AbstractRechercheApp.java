/*
 * Serves as the shared base for the ODS search page. getPage builds a template model and picks one
 * of three subclass-supplied pages: an error page when there is no next session, a result page
 * when a result flag or saved query id is posted, and the search form otherwise. Protected helpers
 * check the keyword and reference fields, fill a user query object for a reference or simple
 * search, and turn multi-valued id parameters into DTO lists. Each lookup goes through the
 * injected search service, which is the only state the class keeps beyond its constants.
 */
package fr.paris.lutece.plugins.ods.web.xpage.search;

import fr.paris.lutece.plugins.ods.dto.categoriedeliberation.CategorieDeliberation;
import fr.paris.lutece.plugins.ods.dto.direction.Direction;
import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.groupepolitique.IGroupePolitique;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.requete.IRequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.plugins.ods.service.xpage.search.IRechercheAppService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppPathService;
import fr.paris.lutece.portal.service.util.AppPropertiesService;
import fr.paris.lutece.portal.web.xpages.XPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractRechercheApp<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GRequeteUtilisateur extends IRequeteUtilisateur<GSeance, GSeanceFilter>, GElu extends IElu, GFichier extends IFichier<GSeance, GFichier>, GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>, GPDD extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>> implements IRechercheApp
{
	// Constants
	protected static final String MARK_LISTE_SELECTED_TYPES_DOCUMENT = "liste_selected_types_document";
	/**
	 * Target of the search form, given to templates under the url_formulaire key; it points back
	 * to this same page so that submitting the form lands in getPage again.
	 */
	protected static final String MARK_VALUE_URL_FORMULAIRE = "/jsp/site/Portal.jsp?page=ods_recherche";
	protected static final String MARK_URL_FORMULAIRE = "url_formulaire";
	protected static final String MARK_URL_PDD = "url_pdd";
	protected static final String MARK_VALUE_URL_PDD = "jsp/site/Portal.jsp?page=ods_pdd";
	protected static final String MARK_RAPPORTEURS = "rapporteurs";
	protected static final String MARK_ARRONDISSEMENTS = "arrondissements";
	protected static final String MARK_DIRECTIONS = "directions";
	protected static final String MARK_CATEGORIES_DELIBERATION = "categories_deliberation";
	protected static final String MARK_GROUPES = "groupes";
	protected static final String MARK_ELUS = "elus";
	protected static final String MARK_CHAMP_RECHERCHE = "champ_recherche";
	// request constants
	protected static final String PARAM_PROJET = "projet";
	protected static final String PARAM_PROPOSITION = "proposition";
	protected static final String PARAM_AMENDEMENT = "amendement";
	protected static final String PARAM_VOEU = "voeu";
	protected static final String PARAM_ARRONDISSEMENT1 = "arrondissement1";
	protected static final String PARAM_ARRONDISSEMENT2 = "arrondissement2";
	protected static final String PARAM_REQUETE = "id_requete";
	protected static final String PARAM_SELECTED_TYPES_DOC = "selected_types_document";
	protected static final String PARAM_SELECTED_RAPPORTEURS = "selected_rapporteurs";
	protected static final String PARAM_SELECTED_ARRONDISSEMENTS = "selected_arrondissements";
	protected static final String PARAM_SELECTED_DIRECTIONS = "selected_directions";
	protected static final String PARAM_SELECTED_CATEGORIES_DELIBERATION = "selected_categories_deliberation";
	protected static final String PARAM_SELECTED_GROUPES = "selected_groupes_depositaires";
	protected static final String PARAM_DEPOSE_EXECUTIF_SELECTED = "depose_executif_selected";
	protected static final String PARAM_SELECTED_ELUS = "selected_elus_depositaires";
	protected static final String PARAM_CHAMP_RECHERCHE = "champ_recherche";
	
	protected static final String MARK_LISTE_RAPPORTEURS = "liste_elus_rapporteurs";
	
	protected static final String MARK_LISTE_DIRECTIONS = "liste_directions";
	
	protected static final String MARK_LISTE_CATEGORIES = "liste_categories";
	
	protected static final String MARK_LISTE_GROUPES = "liste_groupes";
	
	protected static final String MARK_LISTE_ELUS = "liste_elus";
	
	protected static final String MARK_LISTE_SELECTED_ARRONDISSEMENTS = "liste_selected_arrondissements";
	
	protected static final String MARK_LISTE_SELECTED_RAPPORTEURS = "liste_selected_elus_rapporteurs";
	
	protected static final String MARK_LISTE_SELECTED_DIRECTIONS = "liste_selected_directions";
	
	protected static final String MARK_LISTE_SELECTED_CATEGORIES = "liste_selected_categories";
	
	protected static final String MARK_LISTE_SELECTED_GROUPES = "liste_selected_groupes";
	
	protected static final String MARK_DEPOSE_EXECUTIF_SELECTED = "depose_executif_selected";
	
	protected static final String MARK_LISTE_SELECTED_ELUS = "liste_selected_elus";
	
	protected static final String MARK_LISTE_PROJETS = "liste_projets";
	protected static final String MARK_LISTE_PROPOSITIONS = "liste_propositions";
	protected static final String MARK_LISTE_AMENDEMENTS = "liste_amendements";
	protected static final String MARK_LISTE_VOEUX = "liste_voeux";
	protected static final String MARK_NOMBRE_FICHIERS = "nombre_fichiers";
	protected static final String MARK_NOMBRE_OBJETS = "nombre_objets";
	protected static final String MARK_REQUETE_UTILISATEUR = "user_search";
	
	protected static final String MARK_LISTE_PDD_RATTACHE_ODJ = "liste_pdds_rattache_odj";
	protected static final String MARK_TROP_DE_RESULTATS = "trop_de_resultats";
	
	// Message pour afficher les resultats de la recherche
	protected static final String MARK_MESSAGE = "message";
	protected static final String MARK_ERROR_MESSAGE = "error_message";
	
	// Message pour le champ recherche par mot cle
	protected static final String ERREUR_REQUETE_SIMPLE_NON_VALIDE = "ods.front.rechercheresultats.message.nonValidSimpleRequest";
	protected static final String ERREUR_RECHERCHE_MOT_CLE_NON_VALIDE = "ods.front.rechercheresultats.message.nonValidChampMotCle";
	protected static final String ERREUR_REQUETE_UTILISATEUR = "ods.front.mescriteres.error.noaccess";
	protected static final String ERREUR_TROP_DE_RESULTATS = "ods.front.rechercheresultats.message.tooManyResults";

	protected static final String TYPE_PROJET = "projet";
	protected static final String TYPE_PROPOSITION = "proposition";
	protected static final String TYPE_AMENDEMENT = "amendement";
	protected static final String TYPE_VOEU = "voeu";
	
	
	/**
	 * Fallback limit used when the ods.search.maxNombreFichiers property is absent or unreadable.
	 */
	protected static final int DEFAUT_MAX_NOMBRE_FICHIERS = 50;
	protected static final String PROPERTY_MAX_NOMBRE_FICHIERS = "ods.search.maxNombreFichiers";
	
	/**
	 * Read once, when the class is loaded, through the Lutece properties service; a property
	 * changed later is not picked up until the class is reloaded.
	 */
	protected static final int MAX_NOMBRE_FICHIERS = AppPropertiesService.getPropertyInt(PROPERTY_MAX_NOMBRE_FICHIERS, DEFAUT_MAX_NOMBRE_FICHIERS);
	
	protected static final String MARK_NOMBRE_OBJETS_DETAILLES = "nombre_objets_detailles";
	
	// Request Constants
	protected static final String PARAM_SEARCH = "search_input";
	
	protected static final String TYPE_REQUETE_SIMPLE = "simple";
	
	private static final String PARAM_RESULT = "result";
	private static final String PARAM_CATEGORIES1 = "categorie1";
	private static final String PARAM_CATEGORIES2 = "categorie2";
	private static final String PARAM_GROUPES1 = "groupe1";
	private static final String PARAM_GROUPES2 = "groupe2";
	private static final String PARAM_ELUS = "elu";
	private static final String PARAM_DIRECTION = "direction";
	private static final String PARAM_RAPPORTEURS = "rapporteur";
	private static final String PARAM_SIMPLE_SEARCH = "search";
	private static final String PARAM_REFERENCE = "code_pdd";
	
    /**
     * Aucune prochaine seance n'est definie.
     */
	private static final String ERREUR_PAS_DE_PROCHAINE_SEANCE = "ods.front.rechercheresultats.message.aucuneProchaineSeance";
	
	/**
	 * Injected by Spring, so the subclass must be a Spring-managed bean; instances built with new
	 * have this field null and fail on the first call to getPage.
	 */
	@Autowired
	private IRechercheAppService<GSeance, GSeanceFilter, GRequeteUtilisateur, GElu, GFichier, GVoeuAmendement, GPDD> _rechercheAppService;
	
	/**
	 * Hook that subclasses fill in; prepareRequeteUtilisateurSimple calls it last, after the
	 * archive, type, keyword and notification fields are set, so an override can read or overwrite
	 * those values.
	 */
	protected abstract void prepareRequeteUtilisateurSimpleSpec(HttpServletRequest request, GRequeteUtilisateur rechercheUtilisateur);
	
	
	/* (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ods.web.xpage.search.IRechercheApp#getPage(javax.servlet.http.HttpServletRequest, int, fr.paris.lutece.portal.service.plugin.Plugin)
	 */
	public XPage getPage( HttpServletRequest request, int nMode, Plugin plugin )
	{
		 // One model is shared by every branch below, so the form, result and error pages all
		 // receive the base URL and whatever the user handling adds.
		 HashMap<String, Object> model = new HashMap<String, Object>();

		// Looked up first but only tested after the model is filled, so even the error page gets
		// the user data and the current session id.
		GSeance prochaineSeance = _rechercheAppService.getProchaineSeance( plugin );

		// Called before any branch is chosen, so whatever it adds to the model is present on the
		// form, result and error pages alike.
		_rechercheAppService.gestionUtilisateur(model, request, plugin);
		
		model.put("webapp", AppPathService.getBaseUrl(request));

		// La seance en cours
		ISeance seanceEnCours = _rechercheAppService.getSeanceEnCours(plugin);
		
		// A missing current session is not an error; the id_seance_en_cours key is simply left out
		// of the model.
		if (seanceEnCours != null) 
		{
			model.put("id_seance_en_cours", seanceEnCours.getIdSeance());
		}
		
		// Without a next session no page can be built, and the request ends on the
		// aucuneProchaineSeance message in the request locale.
		if ( prochaineSeance == null )
		{
			return getErrorPage( model , ERREUR_PAS_DE_PROCHAINE_SEANCE , request.getLocale( ) );
		}

		String strResult =  request.getParameter( PARAM_RESULT );
		
		String strIdRequete = request.getParameter( PARAM_REQUETE );
		
		// Because && binds tighter than ||, the result page is chosen when result is non-empty, or
		// when id_requete is present even as an empty string. For example, result=1 shows results,
		// while result= with no id_requete shows the form.
		if( ( strResult != null ) && !strResult.equals( "" ) || strIdRequete != null )
		{
			return getPageResultat( model , request , prochaineSeance , plugin );
		}
		else
		{
			return getPageFormulaire( model , request , plugin );
		}
	}
	
	/**
	 * Builds the search form; the model already holds the base URL, the user data and, when one
	 * exists, the current session id.
	 */
	public abstract XPage getPageFormulaire(Map<String, Object> model, HttpServletRequest request, Plugin plugin);

	/**
	 * Builds the results; it receives the next session, which getPage has already checked is not
	 * null.
	 */
	public abstract XPage getPageResultat(Map<String, Object> model, HttpServletRequest request, GSeance prochaineSeance, Plugin plugin);

	/**
	 * Receives a message key, not a message text, along with the locale in which to render it.
	 */
	public abstract XPage getErrorPage(Map<String, Object> model, String strMessage, Locale locale);

	/**
	 * True only when code_pdd is present and not blank after trimming;
	 * prepareRequeteUtilisateurReference relies on this, since it trims the value without a null
	 * check.
	 */
	protected boolean isReferenceValideForm(HttpServletRequest request)
	{
		return request.getParameter( PARAM_REFERENCE) != null && ! request.getParameter( PARAM_REFERENCE).trim( ).equals( "" );
	}
	
	/**
	 * Checks "search", the parameter that prepareRequeteUtilisateurSimple and isChampMotCleValide read.
	 */
	protected boolean isSimpleValideForm(HttpServletRequest request)
	{
		return request.getParameter( PARAM_SIMPLE_SEARCH ) != null && ! request.getParameter( PARAM_SIMPLE_SEARCH ).trim( ).equals( "" );
	}
	
	/**
	 * Fills the query for a search by reference code: no archives, no notification, and the
	 * trimmed code_pdd as the search text.
	 */
	protected void prepareRequeteUtilisateurReference(HttpServletRequest request, GRequeteUtilisateur rechercheUtilisateur )
	{
		rechercheUtilisateur.setRechercheArchive( false );
		rechercheUtilisateur.setTypeRequete( "reference" );
		// A null value throws NullPointerException here.
		rechercheUtilisateur.setChampRecherche( request.getParameter( PARAM_REFERENCE ).trim( ) );
		rechercheUtilisateur.setNotifie( false );
	}

	/**
	 * Requires isSimpleValideForm to be true first, because the search parameter is trimmed
	 * without a null check; a missing parameter ends in a NullPointerException.
	 */
	protected void prepareRequeteUtilisateurSimple( HttpServletRequest request, GRequeteUtilisateur rechercheUtilisateur )
	{
		rechercheUtilisateur.setRechercheArchive( false );
		rechercheUtilisateur.setTypeRequete( TYPE_REQUETE_SIMPLE );
		rechercheUtilisateur.setChampRecherche( request.getParameter( PARAM_SIMPLE_SEARCH ).trim( ) );
		rechercheUtilisateur.setNotifie( false );
		prepareRequeteUtilisateurSimpleSpec( request , rechercheUtilisateur );
	}

	/**
	 * Vérifier la validité du contenu du champ mot clé dans la recherche simple.
	 * 
	 * Le critère de recherche ne doit pas commencer par un tiret ni contenir
	 * " -", ni contenir les opérateurs et caractères spéciaux Lucene
	 * (AND, OR, &, |, !, ~, *, ?, +, (), {}, [], ^, :, ", \).
	 * 
	 * @param request
	 *            La requete contenant le champ recherché.
	 * @return True si le champ mot cle est valide, sinon false.
	 */
	protected boolean isChampMotCleValide(HttpServletRequest request)
	{
		// Reads the same search parameter that prepareRequeteUtilisateurSimple uses as the query
		// text.
		String strRequete = request.getParameter( PARAM_SIMPLE_SEARCH );
		// A missing or blank field counts as valid here and falls through to return true;
		// emptiness is checked by isSimpleValideForm.
		if ( strRequete != null && !strRequete.trim( ).equals( "" ) )
		{
			strRequete = strRequete.trim( );

			// Rejects a term that starts with a dash or has a dash right after a space, so "-eau"
			// and "eau -gaz" fail while "eau-gaz" passes.
			if ( strRequete.indexOf( " -" ) > -1 || strRequete.startsWith( "-" ) ){
				return false;
			}
			//Les delimiteurs de tokens syntaxiques Lucene
			String strDelimiteurs = " &~|!*?+(){}[]^:\"";

			// Les constantes Lucene qui sont exclues de la recherche
			String [ ] tabMotsExclus = { "&", "|", "~", "!", "*", "?", "+", "(", ")", "{", "}", "[", "]", "^", ":", "\"", "\\", "AND", "and", "OR" , "or" };
			
			// The array is copied into a list so that contains can test each token against it.
			List<String> listMotsExclus = new ArrayList<String>(  );
			
			for ( String strMotExclu : tabMotsExclus )
			{
				listMotsExclus.add( strMotExclu );
			}

			// With returnDelims set to true, each delimiter comes back as its own token. For
			// example, "eau AND gaz" splits into "eau", " ", "AND", " ", "gaz", so the exclusion
			// list can catch both single special characters and whole operator words.
			StringTokenizer stringTokenizer = new StringTokenizer( strRequete, strDelimiteurs, true );
			
			while (  stringTokenizer.hasMoreTokens( ) )
			{
				// A single match rejects the whole term. Words are compared whole and
				// case-sensitively, so "ANDROID" passes while "AND" and "and" fail.
				if ( listMotsExclus.contains( stringTokenizer.nextToken( ) ) )
				{
					return false;
				}
			}
		}

		// Reached when the field is blank or when no token was on the exclusion list.
		return true;
	}
	
	/**
	 * Constuire la liste des ceategories de deliberation selectionnees
	 * @param request la requete http
	 * @param plugin le plugin ods
	 * @return la liste des categories de deliberation selectionnees
	 */
	protected List<CategorieDeliberation> getListeCategoriesDeliberationSelectionnees( HttpServletRequest request, Plugin plugin ) 
	{
		List<CategorieDeliberation> listeCategoriesDeliberation = new ArrayList<CategorieDeliberation>(  );
		// Two parameter names feed the same list.
		String [ ] tabCategoriesDeliberation1 = request.getParameterValues( PARAM_CATEGORIES1 );
		String [ ] tabCategoriesDeliberation2 = request.getParameterValues( PARAM_CATEGORIES2 );
		String [ ] tabCategoriesDeliberation = null;
		
		if ( tabCategoriesDeliberation1 != null )
		{
			tabCategoriesDeliberation = tabCategoriesDeliberation1;
		}
		
		// When categorie2 has at least one value it wins over categorie1; the values of the two
		// names are never merged.
		if ( tabCategoriesDeliberation2 != null && tabCategoriesDeliberation2.length > 0 )
		{
			tabCategoriesDeliberation = tabCategoriesDeliberation2;
		}
		
		if ( tabCategoriesDeliberation != null )
		{
			for ( String strCategoriesDeliberation : tabCategoriesDeliberation )
			{
				// Each value must be an integer id; Integer.parseInt throws NumberFormatException
				// on anything else, and that exception is not caught here.
				listeCategoriesDeliberation.add( _rechercheAppService.findCategorieDeliberationByPrimaryKey( Integer.parseInt( strCategoriesDeliberation ), plugin ) );
			}
		}
		
		return listeCategoriesDeliberation;
	}

	/**
	 * Constuire la liste des groupes depositaires selectionnes
	 * @param request la requete http
	 * @param plugin le plugin ods
	 * @return la liste des  groupes depositaires selectionnes
	 */
	protected List<IGroupePolitique> getListeGroupesDepositairesSelectionnes( HttpServletRequest request, Plugin plugin )
	{
		List<IGroupePolitique> listeGroupesDepositaires = new ArrayList<IGroupePolitique>( );
		String [ ] tabGroupesDepositaires1 = request.getParameterValues( PARAM_GROUPES1 );
		String [ ] tabGroupesDepositaires2 = request.getParameterValues( PARAM_GROUPES2 );
		String [ ] tabGroupesDepositaires = null;
		
		// The precedence is the reverse of the categories method: groupe2 is only a fallback, and
		// groupe1 wins whenever it is non-empty.
		if ( tabGroupesDepositaires2 != null )
		{
			tabGroupesDepositaires = tabGroupesDepositaires2;
		}
		
		if ( tabGroupesDepositaires1 != null && tabGroupesDepositaires1.length > 0 )
		{
			tabGroupesDepositaires = tabGroupesDepositaires1;
		}
		
		if ( tabGroupesDepositaires != null )
		{
			for ( String strGroupesDepositaires : tabGroupesDepositaires )
			{
				// -1 is the option for texts deposited by the executive. It is left out of this
				// list and reported instead by isDeposeParExecutifSelectionne.
				if ( !strGroupesDepositaires.equals( "-1" ) )
				{
					listeGroupesDepositaires.add( _rechercheAppService.findGroupePolitiqueByPrimaryKey( Integer.parseInt( strGroupesDepositaires ), plugin ) );
				}
			}
		}
		
		return listeGroupesDepositaires;
	}

	/**
	 * Constuire la liste des elus depositaires selectionnes
	 * @param request la requete http
	 * @param plugin le plugin ods
	 * @return la liste des elus depositaires selectionnes
	 */
	protected List<IElu> getListeElusDepositairesSelectionnes( HttpServletRequest request, Plugin plugin )
	{
		List<IElu> listeElusDepositaires = new ArrayList<IElu>( );
		
		// Every elu value is parsed as an integer id and looked up one by one, so a form with no
		// elu parameter yields an empty list rather than null.
		String [ ] tabElusDepositaires = request.getParameterValues( PARAM_ELUS );
		
		if ( tabElusDepositaires != null )
		{
			for ( String strEluDepositaire : tabElusDepositaires )
			{
				listeElusDepositaires.add( _rechercheAppService.findEluByPrimaryKey( Integer.parseInt( strEluDepositaire ), plugin ) );
			}
		}
		
		return listeElusDepositaires;
	}
	
	
	/**
	 * Verifie si l'option depose par executif est choisie ou non
	 * @param request la requete http
	 * @return true si l'option depose par executif est choisie, false sinon
	 */
	protected boolean isDeposeParExecutifSelectionne( HttpServletRequest request )
	{
		// Only groupe1 is scanned, so a -1 sent under groupe2 does not turn this option on, even
		// though getListeGroupesDepositairesSelectionnes can fall back to groupe2.
		String [ ] tabGroupesDepositaires1 = request.getParameterValues( PARAM_GROUPES1 );
		
		if ( tabGroupesDepositaires1 != null  )
		{
			for ( String strGroupesDepositaires : tabGroupesDepositaires1 )
			{
				// The first -1 found is enough to return true; any other values beside it are
				// ignored here.
				if ( strGroupesDepositaires.equals( "-1" ) )
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Constuire la liste des directions selectionnees
	 * @param request la requete http
	 * @param plugin le plugin ods
	 * @return la liste des directions selectionnees
	 */
	protected List<Direction> getListeDirectionsSelectionnees( HttpServletRequest request, Plugin plugin )
	{
		List<Direction> listeDirections = new ArrayList<Direction>( );
		// A missing direction parameter gives an empty list; each value present is parsed as an
		// integer and looked up through the service.
		String [ ] tabDirections = request.getParameterValues( PARAM_DIRECTION );
		
		if ( tabDirections != null )
		{
			for ( String strDirection : tabDirections )
			{
				listeDirections.add( _rechercheAppService.findDirectionByPrimaryKey( Integer.parseInt( strDirection ), plugin ) );
			}
		}
		
		return listeDirections;
	}

	/**
	 * Constuire la liste des elus rapporteurs selectionnes
	 * @param request la requete http
	 * @param plugin le plugin ods
	 * @return la liste des elus rapporteurs selectionnes
	 */
	protected List<IElu> getListeRapporteursSelectionnes( HttpServletRequest request, Plugin plugin )
	{
		List<IElu> listeRapporteurs = new ArrayList<IElu>( );
		
		// Rapporteurs use the same elu lookup as depositaires but read the rapporteur parameter,
		// so the two selections stay separate.
		String [ ] tabRapporteurs = request.getParameterValues( PARAM_RAPPORTEURS );
		
		if ( tabRapporteurs != null )
		{
			for ( String strRapporteur : tabRapporteurs )
			{
				// The list keeps the order and any repeats of the submitted values, with one
				// service lookup for each value.
				listeRapporteurs.add( _rechercheAppService.findEluByPrimaryKey( Integer.parseInt( strRapporteur ), plugin ) );
			}
		}
		
		return listeRapporteurs;
	}
}
