/*
 * Serves the admin screens that list, create, edit, publish, delete and download arrêtés. The get
 * methods build template models and the do methods return the URL to redirect to. Each action on
 * an existing arrêté first reloads it from the DAO by the id_arrete parameter, and a missing row
 * becomes the not-found URL from GestionAvalService. Form fields are checked and copied by
 * getArreteData before any uploaded file is created, so a rejected form creates no file.
 * GestionAvalService supplies the plugin, the session list, file storage, the message URLs and the
 * history; creation, edits and publication changes are written to that history, and deletion
 * removes it.
 */
package fr.paris.lutece.plugins.ods.service.arrete;

import fr.paris.lutece.plugins.ods.business.arrete.ArreteDAO;
import fr.paris.lutece.plugins.ods.business.categoriedeliberation.CategorieDeliberationHome;
import fr.paris.lutece.plugins.ods.business.formationconseil.FormationConseilHome;
import fr.paris.lutece.plugins.ods.dto.arrete.Arrete;
import fr.paris.lutece.plugins.ods.dto.categoriedeliberation.CategorieDeliberation;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.service.gestionaval.GestionAvalService;
import fr.paris.lutece.plugins.ods.utils.business.OdsUtils;
import fr.paris.lutece.plugins.ods.utils.commons.DateUtils;
import fr.paris.lutece.portal.service.util.AppPathService;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The arrêtés of the admin screens: each has a title, a session, a formation, a category, its original file and its
 * signed copy, and is published or not. Every action goes back to the list, filtered on the session kept in the
 * user's session until reinitSession.
 */
public class ArreteService implements IArreteService<Seance, Fichier>
{
    /**
     * Key under which this service writes and removes history entries; historiser,
     * historiserPublication, getHistorique and supprimerHistorique must all get the same value to
     * see the same entries.
     */
    private static final String TYPE_OBJET = "arrete";
    private static final String RESOURCE_TYPE = "ARRETE_GESTION_AVAL";
    private static final String PARAMETER_ID_ARRETE = "id_arrete";
    private static final String PARAMETER_INTITULE = "intitule";
    private static final String PARAMETER_ID_FORMATION_CONSEIL = "id_formation_conseil";
    private static final String PARAMETER_ID_CATEGORIE = "id_categorie";
    private static final String PARAMETER_FICHIER_OR = "fichier_or";
    private static final String PARAMETER_FICHIER_SC = "fichier_sc";
    private static final String PARAMETER_SIGNE = "signe";
    /**
     * Session attribute holding the session filter of the list; getArreteList reads it through
     * getIdSeanceFiltre and reinitSession removes it.
     */
    private static final String SESSION_ID_SEANCE = "ods.arrete.id_seance";
    private static final String JSP_URL_LISTE_ARRETES = "jsp/admin/plugins/ods/arrete/ListeArretes.jsp";
    private static final String JSP_URL_DO_SUPPRESSION = "jsp/admin/plugins/ods/arrete/DoSuppressionArrete.jsp";
    private static final String MESSAGE_CONFIRM_SUPPRESSION = "ods.arretes.message.confirmSuppression";
    private static final String MARK_LISTE_ARRETES = "liste_arretes";
    private static final String MARK_ARRETE = "arrete";
    private static final String MARK_LISTE_SEANCES = "liste_seances";
    private static final String MARK_LISTE_FORMATIONS = "liste_formations";
    private static final String MARK_LISTE_CATEGORIES = "liste_categories";
    private static final String MARK_ID_SEANCE_SELECTED = "id_seance_selected";

    /**
     * The four collaborators are injected by Spring and used without null checks, so the service
     * only works when built by the Spring context.
     */
    @Autowired
    private ArreteDAO _arreteDAO;
    @Autowired
    private FormationConseilHome _formationConseilHome;
    @Autowired
    private CategorieDeliberationHome _categorieDeliberationHome;
    @Autowired
    private GestionAvalService _gestionAvalService;

    @Override
    public void reinitSession( HttpServletRequest request )
    {
        // getSession( true ) creates a session when none exists, so this never works on null;
        // removing an absent attribute does nothing.
        request.getSession( true ).removeAttribute( SESSION_ID_SEANCE );
    }

    @Override
    public HashMap<String, Object> getArreteList( HttpServletRequest request )
    {
        // The same id both filters the DAO query and is put back as the selected value, so the
        // session dropdown shows the filter that produced the list.
        int nIdSeance = _gestionAvalService.getIdSeanceFiltre( request, SESSION_ID_SEANCE );
        HashMap<String, Object> model = new HashMap<>( );
        model.put( MARK_LISTE_ARRETES, _arreteDAO.selectList( nIdSeance, _gestionAvalService.getPlugin( ) ) );
        model.put( MARK_LISTE_SEANCES, _gestionAvalService.getSeances( ) );
        model.put( MARK_ID_SEANCE_SELECTED, nIdSeance );
        return model;
    }

    @Override
    public String doPublicationArrete( HttpServletRequest request )
    {
        Arrete<Seance, Fichier> arrete = load( request );
        if ( arrete == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        // The refusal check gets the state before the toggle; a non-null URL means the change is
        // refused and nothing is stored or recorded.
        String strRefus = _gestionAvalService.getChangementPublicationRefuseUrl( request, RESOURCE_TYPE, arrete.isPublie( ) );
        if ( strRefus != null )
        {
            return strRefus;
        }
        // Toggles the flag, then derives the date from the new state: publishing stamps the
        // current date, unpublishing clears it to null. Example: a published arrêté becomes
        // unpublished with no date, and the history records false.
        arrete.setPublie( !arrete.isPublie( ) );
        arrete.setDatePublication( arrete.isPublie( ) ? DateUtils.getCurrentDate( ) : null );
        _arreteDAO.store( arrete, _gestionAvalService.getPlugin( ) );
        _gestionAvalService.historiserPublication( request, TYPE_OBJET, arrete.getIdArrete( ), arrete.isPublie( ) );
        return getUrlListe( request );
    }

    @Override
    public HashMap<String, Object> getCreationArrete( HttpServletRequest request )
    {
        HashMap<String, Object> model = new HashMap<>( );
        model.put( MARK_LISTE_SEANCES, _gestionAvalService.getSeances( ) );
        model.put( MARK_LISTE_FORMATIONS, _formationConseilHome.getReferenceList( _gestionAvalService.getPlugin( ) ) );
        model.put( MARK_LISTE_CATEGORIES, _categorieDeliberationHome.getReferenceList( _gestionAvalService.getPlugin( ) ) );
        return model;
    }

    @Override
    public HashMap<String, Object> getModificationArrete( HttpServletRequest request )
    {
        Arrete<Seance, Fichier> arrete = load( request );
        if ( arrete == null )
        {
            // Returns null instead of a not-found URL because the method returns a model; the
            // caller must treat null as a missing arrêté.
            return null;
        }
        // Reuses the creation model so the edit form gets the same session, formation and category
        // lists, then adds the loaded arrêté to prefill it.
        HashMap<String, Object> model = getCreationArrete( request );
        model.put( MARK_ARRETE, arrete );
        return model;
    }

    @Override
    public HashMap<String, Object> getHistoriqueArrete( HttpServletRequest request )
    {
        Arrete<Seance, Fichier> arrete = load( request );
        // The list URL is passed along with the id and title, so the history screen can link back
        // to the list.
        return ( arrete == null ) ? null : _gestionAvalService.getHistorique( TYPE_OBJET, arrete.getIdArrete( ), arrete.getIntitule( ), getUrlListe( request ) );
    }

    @Override
    public String getSuppressionArrete( HttpServletRequest request )
    {
        Arrete<Seance, Fichier> arrete = load( request );
        if ( arrete == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        // The confirmation URL carries the arrêté's id under id_arrete, so DoSuppressionArrete
        // reloads the same row through load.
        return _gestionAvalService.getConfirmationUrl( request, MESSAGE_CONFIRM_SUPPRESSION, JSP_URL_DO_SUPPRESSION, PARAMETER_ID_ARRETE, arrete.getIdArrete( ) );
    }

    @Override
    public String doSuppressionArrete( HttpServletRequest request )
    {
        Arrete<Seance, Fichier> arrete = load( request );
        if ( arrete == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        // The row is deleted first, then its original file, its signed copy and its history
        // entries.
        _arreteDAO.delete( arrete.getIdArrete( ), _gestionAvalService.getPlugin( ) );
        _gestionAvalService.supprimerFichier( arrete.getFichierOr( ) );
        _gestionAvalService.supprimerFichier( arrete.getFichierSc( ) );
        _gestionAvalService.supprimerHistorique( TYPE_OBJET, arrete.getIdArrete( ) );
        return getUrlListe( request );
    }

    @Override
    public String doModificationArrete( HttpServletRequest request )
    {
        // Cancel is checked before loading or validating, so it saves nothing and works even when
        // the id matches no row.
        if ( request.getParameter( GestionAvalService.PARAMETER_ANNULER ) != null )
        {
            return getUrlListe( request );
        }
        Arrete<Seance, Fichier> arrete = load( request );
        if ( arrete == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        String strError = getArreteData( arrete, request );
        if ( strError != null )
        {
            return strError;
        }
        // The current files are kept before any upload replaces them, so the reference comparisons
        // below can tell a replacement. Example: with no new fichier_or, creerFichier gives null,
        // the old file is kept, the comparison is equal and null is passed; with a new upload, the
        // old file is passed instead.
        Fichier fichierOr = arrete.getFichierOr( );
        Fichier fichierSc = arrete.getFichierSc( );
        Fichier fichier = _gestionAvalService.creerFichier( request, PARAMETER_FICHIER_OR );
        arrete.setFichierOr( ( fichier == null ) ? fichierOr : fichier );
        fichier = _gestionAvalService.creerFichier( request, PARAMETER_FICHIER_SC );
        arrete.setFichierSc( ( fichier == null ) ? fichierSc : fichier );
        _arreteDAO.store( arrete, _gestionAvalService.getPlugin( ) );
        // the files replaced go once the arrêté no longer points at them
        _gestionAvalService.supprimerFichier( ( arrete.getFichierOr( ) == fichierOr ) ? null : fichierOr );
        _gestionAvalService.supprimerFichier( ( arrete.getFichierSc( ) == fichierSc ) ? null : fichierSc );
        // The change is only recorded after the store and the file cleanup have run.
        _gestionAvalService.historiser( request, TYPE_OBJET, arrete.getIdArrete( ), GestionAvalService.ACTION_MODIFICATION );
        return getUrlListe( request );
    }

    @Override
    public String doCreationArrete( HttpServletRequest request )
    {
        if ( request.getParameter( GestionAvalService.PARAMETER_ANNULER ) != null )
        {
            return getUrlListe( request );
        }
        Arrete<Seance, Fichier> arrete = new Arrete<>( );
        String strError = getArreteData( arrete, request );
        if ( strError != null )
        {
            return strError;
        }
        // The original file is required on creation, while the signed copy (next step) may be
        // null.
        arrete.setFichierOr( _gestionAvalService.creerFichier( request, PARAMETER_FICHIER_OR ) );
        if ( arrete.getFichierOr( ) == null )
        {
            return _gestionAvalService.getChampObligatoireUrl( request, GestionAvalService.FIELD_FICHIER );
        }
        arrete.setFichierSc( _gestionAvalService.creerFichier( request, PARAMETER_FICHIER_SC ) );
        // historiser reads getIdArrete right after insert, so the insert must set the new id on
        // the object.
        _arreteDAO.insert( arrete, _gestionAvalService.getPlugin( ) );
        _gestionAvalService.historiser( request, TYPE_OBJET, arrete.getIdArrete( ), GestionAvalService.ACTION_CREATION );
        return getUrlListe( request );
    }

    @Override
    public Fichier doDownloadFichier( HttpServletRequest request )
    {
        Arrete<Seance, Fichier> arrete = load( request );
        // Any value of the signe parameter, even empty, selects the signed copy; without it the
        // original is chosen. The result is null when the arrêté is missing or the chosen file was
        // never uploaded, such as a signed copy never sent.
        Fichier fichier = ( arrete == null ) ? null : ( ( request.getParameter( PARAMETER_SIGNE ) == null ) ? arrete.getFichierOr( ) : arrete.getFichierSc( ) );
        // Only the id of the arrêté's file is used; the Fichier returned is the one that
        // getFichier loads.
        return ( fichier == null ) ? null : _gestionAvalService.getFichier( fichier.getId( ) );
    }

    private Arrete<Seance, Fichier> load( HttpServletRequest request )
    {
        // Each action that works on an existing arrêté finds it here, by the id_arrete parameter.
        return _arreteDAO.load( OdsUtils.getIntegerParameter( PARAMETER_ID_ARRETE, request ), _gestionAvalService.getPlugin( ) );
    }

    private String getUrlListe( HttpServletRequest request )
    {
        // Base URL plus the relative JSP path, giving an absolute redirect to the list.
        return AppPathService.getBaseUrl( request ) + JSP_URL_LISTE_ARRETES;
    }

    /**
     * Copies the form's fields into the arrêté
     * @param arrete the arrêté
     * @param request the request
     * @return the URL of the message if a required field is empty, else null
     */
    private String getArreteData( Arrete<Seance, Fichier> arrete, HttpServletRequest request )
    {
        // -1 is read as an absent session. The title is checked before the session, so with both
        // empty the title message is the one returned.
        int nIdSeance = OdsUtils.getIntegerParameter( GestionAvalService.PARAMETER_ID_SEANCE, request );
        if ( GestionAvalService.isVide( request.getParameter( PARAMETER_INTITULE ) ) )
        {
            return _gestionAvalService.getChampObligatoireUrl( request, GestionAvalService.FIELD_INTITULE );
        }
        if ( nIdSeance == -1 )
        {
            return _gestionAvalService.getChampObligatoireUrl( request, GestionAvalService.FIELD_SEANCE );
        }
        arrete.setIntitule( request.getParameter( PARAMETER_INTITULE ).trim( ) );
        // Only the id is set on a new Seance; the arrêté carries a reference, not a loaded
        // session.
        Seance seance = new Seance( );
        seance.setIdSeance( nIdSeance );
        arrete.setSeance( seance );
        int nIdFormation = OdsUtils.getIntegerParameter( PARAMETER_ID_FORMATION_CONSEIL, request );
        // Formation and category are optional: -1 leaves them null, and since the setters always
        // run, an edit with no choice clears a value stored before.
        FormationConseil formation = null;
        if ( nIdFormation != -1 )
        {
            formation = new FormationConseil( );
            formation.setIdFormationConseil( nIdFormation );
        }
        arrete.setFormationConseil( formation );
        int nIdCategorie = OdsUtils.getIntegerParameter( PARAMETER_ID_CATEGORIE, request );
        CategorieDeliberation categorie = null;
        if ( nIdCategorie != -1 )
        {
            categorie = new CategorieDeliberation( );
            categorie.setIdCategorie( nIdCategorie );
        }
        arrete.setCategorie( categorie );
        // Null tells the callers that every required field was present and the arrêté now holds
        // the form's values.
        return null;
    }
}
