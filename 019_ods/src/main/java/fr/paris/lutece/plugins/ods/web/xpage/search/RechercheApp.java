/*
 * Builds the form, results and error pages of the site search. getPageResultat picks one request:
 * a saved request owned by the current user, a reference search or a simple keyword search. An
 * invalid form sends the user back to the form page with a localized message. The chosen request
 * is run through the index, which yields ids by document type, and SearchHome loads seven result
 * lists from those ids. Their lists are added to the model only when the total does not exceed
 * MAX_NOMBRE_FICHIERS. One model map is passed along and filled by every step, and putCriteres and
 * buildPage are shared by the form and results pages.
 */
package fr.paris.lutece.plugins.ods.web.xpage.search;

import fr.paris.lutece.plugins.ods.business.requete.RequeteUtilisateurHome;
import fr.paris.lutece.plugins.ods.business.search.SearchHome;
import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.plugins.ods.dto.utilisateur.Utilisateur;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;
import fr.paris.lutece.plugins.ods.service.indexer.IndexerService;
import fr.paris.lutece.plugins.ods.service.xpage.search.RechercheAppService;
import fr.paris.lutece.plugins.ods.utils.business.OdsUtils;
import fr.paris.lutece.portal.service.i18n.I18nService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.portal.web.xpages.XPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The search page of the site (page=ods_recherche): the form, the results of a keyword, reference or saved search
 * among the documents of the next session (or the archives), and the error page.
 */
public class RechercheApp extends AbstractRechercheApp<Seance, SeanceFilter, RequeteUtilisateur, Elu, Fichier, VoeuAmendement, PDD>
{
    private static final String TEMPLATE_FORMULAIRE = "skin/plugins/ods/recherche/formulaire_recherche.html";
    private static final String TEMPLATE_RESULTATS = "skin/plugins/ods/recherche/resultats_recherche.html";
    private static final String TEMPLATE_ERREUR = "skin/plugins/ods/recherche/erreur_recherche.html";
    private static final String PROPERTY_PAGE_TITLE = "ods.front.recherche.pageTitle";
    private static final String PARAM_RECHERCHE = "search";
    private static final String MARK_LISTE_AUTRES_DOCUMENTS = "liste_autres_documents";
    private static final String MARK_LISTE_ARRETES = "liste_arretes";
    private static final String MARK_LISTE_DELIBERATIONS = "liste_deliberations_designation";
    private static final String [ ] TYPES_DOCUMENT = { PARAM_PROJET, PARAM_PROPOSITION, PARAM_AMENDEMENT, PARAM_VOEU };

    @Autowired
    private SearchHome _searchHome;
    @Autowired
    private RequeteUtilisateurHome _requeteUtilisateurHome;
    @Autowired
    private IndexerService _indexerService;

    /**
     * Keeps the document types checked in the form (none checked: all of them)
     */
    @Override
    protected void prepareRequeteUtilisateurSimpleSpec( HttpServletRequest request, RequeteUtilisateur rechercheUtilisateur )
    {
        List<String> listTypes = new ArrayList<String>( );
        // A type counts as checked when its parameter is present at all, whatever its value. For
        // example, a request carrying only PARAM_PROJET and PARAM_VOEU gives a two-element list in
        // TYPES_DOCUMENT order.
        for ( String strType : TYPES_DOCUMENT )
        {
            if ( request.getParameter( strType ) != null )
            {
                listTypes.add( strType );
            }
        }
        // An empty list, never null, is stored when nothing is checked, which isTypeCherche reads
        // as every type.
        rechercheUtilisateur.setTypesDocument( listTypes );
    }

    @Override
    public XPage getPageFormulaire( Map<String, Object> model, HttpServletRequest request, Plugin plugin )
    {
        // A missing search parameter becomes an empty string, so the template field always has a
        // value.
        model.put( MARK_CHAMP_RECHERCHE, ( request.getParameter( PARAM_RECHERCHE ) == null ) ? "" : request.getParameter( PARAM_RECHERCHE ) );
        putCriteres( model, request, plugin );
        return buildPage( TEMPLATE_FORMULAIRE, model, request.getLocale( ) );
    }

    /**
     * The request is resolved in priority order: saved request id, then reference form, then
     * simple form. A keyword form that fails validation is answered by the form page rather than
     * the results page.
     */
    @Override
    public XPage getPageResultat( Map<String, Object> model, HttpServletRequest request, Seance prochaineSeance, Plugin plugin )
    {
        Locale locale = request.getLocale( );
        // Starts empty and is replaced by the stored request or filled by a prepare method before
        // the search.
        RequeteUtilisateur requete = new RequeteUtilisateur( );
        if ( request.getParameter( PARAM_REQUETE ) != null )
        {
            // A saved request is shown to its owner only
            requete = _requeteUtilisateurHome.findByPrimaryKey( OdsUtils.getIntegerParameter( PARAM_REQUETE, request ), plugin );
            // The current user must already be in the model under
            // RechercheAppService.MARK_UTILISATEUR. Without it every saved request is refused.
            Utilisateur utilisateur = (Utilisateur) model.get( RechercheAppService.MARK_UTILISATEUR );
            // Ownership is decided by comparing the user's id with the user name stored on the
            // request. An unknown request id also lands on the error page.
            if ( requete == null || utilisateur == null || !utilisateur.getIdUtilisateur( ).equals( requete.getNomUtilisateur( ) ) )
            {
                return getErrorPage( model, ERREUR_REQUETE_UTILISATEUR, locale );
            }
        }
        else if ( isReferenceValideForm( request ) )
        {
            prepareRequeteUtilisateurReference( request, requete );
        }
        else if ( !isSimpleValideForm( request ) || !isChampMotCleValide( request ) )
        {
            // The message tells the two failures apart: a valid simple form with a bad keyword
            // field gets the keyword message, and an invalid simple form gets the generic one.
            model.put( MARK_ERROR_MESSAGE, I18nService.getLocalizedString( isSimpleValideForm( request ) ? ERREUR_RECHERCHE_MOT_CLE_NON_VALIDE
                    : ERREUR_REQUETE_SIMPLE_NON_VALIDE, locale ) );
            // The model already holds the error message when the same map is handed to the form
            // page.
            return getPageFormulaire( model, request, plugin );
        }
        else
        {
            prepareRequeteUtilisateurSimple( request, requete );
        }

        // Ids come back grouped by document type, and a type with no hit may be absent from the
        // map.
        Map<String, List<String>> mapIds = _indexerService.search( requete );
        Map<String, List<?>> mapListes = new LinkedHashMap<String, List<?>>( );
        // The four deliberation families are queried only when their type was chosen or when no
        // type was chosen, and these queries also receive the next session.
        mapListes.put( MARK_LISTE_PROJETS, isTypeCherche( requete, TYPE_PROJET )
                ? _searchHome.findProjetsDeliberation( requete, prochaineSeance, getIds( mapIds, TYPE_PROJET ), plugin ) : Collections.emptyList( ) );
        mapListes.put( MARK_LISTE_PROPOSITIONS, isTypeCherche( requete, TYPE_PROPOSITION )
                ? _searchHome.findPropositionsDeliberation( requete, prochaineSeance, getIds( mapIds, TYPE_PROPOSITION ), plugin ) : Collections.emptyList( ) );
        mapListes.put( MARK_LISTE_AMENDEMENTS, isTypeCherche( requete, TYPE_AMENDEMENT )
                ? _searchHome.findAmendements( requete, prochaineSeance, getIds( mapIds, TYPE_AMENDEMENT ), plugin ) : Collections.emptyList( ) );
        mapListes.put( MARK_LISTE_VOEUX, isTypeCherche( requete, TYPE_VOEU )
                ? _searchHome.findVoeux( requete, prochaineSeance, getIds( mapIds, TYPE_VOEU ), plugin ) : Collections.emptyList( ) );
        // Other documents, decrees and designation deliberations ignore the type selection and are
        // always queried.
        mapListes.put( MARK_LISTE_AUTRES_DOCUMENTS, _searchHome.findAutresDocuments( requete, getIds( mapIds, IndexerService.TYPE_FICHIER ), plugin ) );
        mapListes.put( MARK_LISTE_ARRETES, _searchHome.findArretes( requete, getIds( mapIds, IndexerService.TYPE_ARRETE ), plugin ) );
        mapListes.put( MARK_LISTE_DELIBERATIONS, _searchHome.findDeliberationsDesignation( requete, getIds( mapIds, IndexerService.TYPE_DELIBERATION ), plugin ) );

        // Total over all seven lists. For example, 3 projects, 2 decrees and nothing else gives 5.
        int nNombreObjets = mapListes.values( ).stream( ).mapToInt( List::size ).sum( );
        model.put( MARK_NOMBRE_OBJETS, nNombreObjets );
        model.put( MARK_REQUETE_UTILISATEUR, requete );
        putCriteres( model, request, plugin );
        // Above the limit, only the flag and message reach the template and the lists are
        // withheld. A total equal to MAX_NOMBRE_FICHIERS still shows the lists.
        if ( nNombreObjets > MAX_NOMBRE_FICHIERS )
        {
            model.put( MARK_TROP_DE_RESULTATS, true );
            model.put( MARK_MESSAGE, I18nService.getLocalizedString( ERREUR_TROP_DE_RESULTATS, locale ) );
        }
        else
        {
            model.putAll( mapListes );
        }
        return buildPage( TEMPLATE_RESULTATS, model, locale );
    }

    /**
     * The message argument is a property key, localized here before rendering.
     */
    @Override
    public XPage getErrorPage( Map<String, Object> model, String strMessage, Locale locale )
    {
        model.put( MARK_ERROR_MESSAGE, I18nService.getLocalizedString( strMessage, locale ) );
        return buildPage( TEMPLATE_ERREUR, model, locale );
    }

    private static boolean isTypeCherche( RequeteUtilisateur requete, String strType )
    {
        // An empty type list stands for every type.
        return requete.getTypesDocument( ).isEmpty( ) || requete.getTypesDocument( ).contains( strType );
    }

    private static List<String> getIds( Map<String, List<String>> mapIds, String strType )
    {
        // A type absent from the index result gives an empty list instead of null, so the finders
        // always get a list.
        return mapIds.getOrDefault( strType, Collections.emptyList( ) );
    }

    /**
     * Puts the URLs of the pages and the criteria selected in the request into the model
     */
    private void putCriteres( Map<String, Object> model, HttpServletRequest request, Plugin plugin )
    {
        // The first character of MARK_VALUE_URL_FORMULAIRE is dropped for the form URL, while the
        // proposal URL is used whole.
        model.put( MARK_URL_FORMULAIRE, MARK_VALUE_URL_FORMULAIRE.substring( 1 ) );
        model.put( MARK_URL_PDD, MARK_VALUE_URL_PDD );
        // The selected criteria are rebuilt from the request, so both the form and the results
        // page redisplay the user's choices.
        model.put( MARK_LISTE_SELECTED_CATEGORIES, getListeCategoriesDeliberationSelectionnees( request, plugin ) );
        model.put( MARK_LISTE_SELECTED_GROUPES, getListeGroupesDepositairesSelectionnes( request, plugin ) );
        model.put( MARK_DEPOSE_EXECUTIF_SELECTED, isDeposeParExecutifSelectionne( request ) );
        model.put( MARK_LISTE_SELECTED_ELUS, getListeElusDepositairesSelectionnes( request, plugin ) );
        model.put( MARK_LISTE_SELECTED_DIRECTIONS, getListeDirectionsSelectionnees( request, plugin ) );
        model.put( MARK_LISTE_SELECTED_RAPPORTEURS, getListeRapporteursSelectionnes( request, plugin ) );
    }

    private XPage buildPage( String strTemplate, Map<String, Object> model, Locale locale )
    {
        XPage page = new XPage( );
        // Every search page gets the same localized title, which is also reused as the path label.
        page.setContent( AppTemplateService.getTemplate( strTemplate, locale, model ).getHtml( ) );
        page.setTitle( I18nService.getLocalizedString( PROPERTY_PAGE_TITLE, locale ) );
        page.setPathLabel( page.getTitle( ) );
        return page;
    }
}
