/*
 * Runs the admin actions on the lists of members present, each holding a title, a session, an
 * uploaded file, a published flag and dates of publication and finalisation. Every action reloads
 * the list from the id parameter and leans on GestionAvalService for files, messages, rights and
 * history. A history row is written on creation, modification, finalisation and each publication
 * change, and the history is deleted along with the list. Two values stay in the user's session
 * until reinitSession: the session filter, and the return URL from initUrlRetour, which the
 * do-actions return, or "" when none is kept.
 */
package fr.paris.lutece.plugins.ods.service.listemembrepresent;

import fr.paris.lutece.plugins.ods.business.listemembrepresent.ListeMembrePresentDAO;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.listemembrepresent.ListeMembrePresent;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.service.gestionaval.GestionAvalService;
import fr.paris.lutece.plugins.ods.utils.business.OdsUtils;
import fr.paris.lutece.plugins.ods.utils.commons.DateUtils;
import fr.paris.lutece.plugins.ods.web.listemembrepresent.IListeMembrePresentJspBean;
import fr.paris.lutece.portal.service.util.AppPathService;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The lists of members present of the admin screens: each has a title, a session and a file, is published or not, and
 * its act is finalised once. Every action goes to the return URL kept by initUrlRetour, or returns "" so that the
 * bean goes to the list; the list is filtered on the session kept in the user's session until reinitSession.
 */
public class ListeMembrePresentService implements IListeMembrePresentService<Seance, Fichier>
{
    /**
     * Key of the history rows of this kind of document, used both to write and to delete them.
     */
    private static final String TYPE_OBJET = "liste_membre_present";
    /**
     * Resource type on which unpublishing needs the DEPUBLICATION permission.
     */
    private static final String RESOURCE_TYPE = "LISTE_MEMBRE_PRESENT_GESTION_AVAL";
    private static final String PARAMETER_ID_LISTE = "id_liste_membre_present";
    private static final String PARAMETER_INTITULE = "intitule";
    private static final String PARAMETER_FICHIER = "fichier";
    private static final String SESSION_ID_SEANCE = "ods.listemembrepresent.id_seance";
    private static final String SESSION_URL_RETOUR = "ods.listemembrepresent.url_retour";
    /**
     * Target of the deletion confirmation, which receives the list id as id_liste_membre_present.
     */
    private static final String JSP_URL_DO_SUPPRESSION = "jsp/admin/plugins/ods/listemembrepresent/DoSuppressionListeMembrePresent.jsp";
    private static final String MESSAGE_CONFIRM_SUPPRESSION = "ods.listemembrepresent.message.confirmSuppression";
    private static final String MARK_LISTE_LISTES = "liste_listes_membres_presents";
    private static final String MARK_LISTE = "liste_membre_present";
    private static final String MARK_LISTE_SEANCES = "liste_seances";
    private static final String MARK_ID_SEANCE_SELECTED = "id_seance_selected";

    @Autowired
    private ListeMembrePresentDAO _listeMembrePresentDAO;
    @Autowired
    private GestionAvalService _gestionAvalService;

    @Override
    public void reinitSession( HttpServletRequest request )
    {
        // Both keys go, so the next list shows every session (-1) and actions return "" until
        // initUrlRetour runs again.
        request.getSession( true ).removeAttribute( SESSION_ID_SEANCE );
        request.getSession( true ).removeAttribute( SESSION_URL_RETOUR );
    }

    @Override
    public void initUrlRetour( String strUrlRetour, HttpServletRequest request )
    {
        request.getSession( true ).setAttribute( SESSION_URL_RETOUR, strUrlRetour );
    }

    @Override
    public HashMap<String, Object> getAdminListeMembrePresent( HttpServletRequest request )
    {
        // An id_seance parameter replaces the kept filter; without one, the kept filter is used,
        // or -1 when none is kept.
        int nIdSeance = _gestionAvalService.getIdSeanceFiltre( request, SESSION_ID_SEANCE );
        HashMap<String, Object> model = new HashMap<>( );
        model.put( MARK_LISTE_LISTES, _listeMembrePresentDAO.selectList( nIdSeance, _gestionAvalService.getPlugin( ) ) );
        model.put( MARK_LISTE_SEANCES, _gestionAvalService.getSeances( ) );
        // Lets the form preselect the session; -1 matches the blank first item of the session
        // list.
        model.put( MARK_ID_SEANCE_SELECTED, nIdSeance );
        return model;
    }

    @Override
    public String doChangementEtatListeMembrePresent( HttpServletRequest request )
    {
        ListeMembrePresent liste = load( request );
        if ( liste == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        // Only a published list needs the right, since this call would unpublish it; publishing is
        // always allowed.
        String strRefus = _gestionAvalService.getChangementPublicationRefuseUrl( request, RESOURCE_TYPE, liste.isPublie( ) );
        if ( strRefus != null )
        {
            return strRefus;
        }
        liste.setPublie( !liste.isPublie( ) );
        // Read after the toggle: publishing stamps the current date, unpublishing clears it.
        liste.setDatePublication( liste.isPublie( ) ? DateUtils.getCurrentDate( ) : null );
        _listeMembrePresentDAO.store( liste, _gestionAvalService.getPlugin( ) );
        // The history records the new state, publication or unpublication.
        _gestionAvalService.historiserPublication( request, TYPE_OBJET, liste.getIdListeMembrePresent( ), liste.isPublie( ) );
        return getUrlRetour( request );
    }

    @Override
    public HashMap<String, Object> getCreationListeMembrePresent( HttpServletRequest request )
    {
        HashMap<String, Object> model = new HashMap<>( );
        model.put( MARK_LISTE_SEANCES, _gestionAvalService.getSeances( ) );
        return model;
    }

    @Override
    public String doFinaliserActe( HttpServletRequest request )
    {
        ListeMembrePresent liste = load( request );
        if ( liste == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        // A later call on a finalised list replaces its date with the current one.
        liste.setDateFinalisation( DateUtils.getCurrentDate( ) );
        _listeMembrePresentDAO.store( liste, _gestionAvalService.getPlugin( ) );
        _gestionAvalService.historiser( request, TYPE_OBJET, liste.getIdListeMembrePresent( ), GestionAvalService.ACTION_FINALISATION );
        return getUrlRetour( request );
    }

    @Override
    public HashMap<String, Object> getConfirmFinaliser( HttpServletRequest request )
    {
        HashMap<String, Object> model = new HashMap<>( );
        // May put null when the id matches no list.
        model.put( MARK_LISTE, load( request ) );
        return model;
    }

    @Override
    public boolean isPublier( int nIdListe )
    {
        // An unknown id counts as not published.
        ListeMembrePresent liste = _listeMembrePresentDAO.load( nIdListe, _gestionAvalService.getPlugin( ) );
        return ( liste != null ) && liste.isPublie( );
    }

    @Override
    public HashMap<String, Object> getModificationListeMembrePresent( HttpServletRequest request )
    {
        // Same session choices as the creation form, plus the list being edited.
        HashMap<String, Object> model = getCreationListeMembrePresent( request );
        model.put( MARK_LISTE, load( request ) );
        return model;
    }

    @Override
    public HashMap<String, Object> getHistoriqueListeMembrePresent( HttpServletRequest request )
    {
        ListeMembrePresent liste = load( request );
        String strUrlRetour = getUrlRetour( request );
        // With no return URL kept, the history page links back to the list screen under the base
        // URL.
        if ( strUrlRetour.isEmpty( ) )
        {
            strUrlRetour = AppPathService.getBaseUrl( request ) + IListeMembrePresentJspBean.JSP_URL_LISTE_MEMBRE_PRESENT;
        }
        // An unknown id gives the history of id -1 with no title instead of an error.
        return _gestionAvalService.getHistorique( TYPE_OBJET, ( liste == null ) ? -1 : liste.getIdListeMembrePresent( ), ( liste == null ) ? null
                : liste.getIntitule( ), strUrlRetour );
    }

    @Override
    public String getSuppressionListeMembrePresent( HttpServletRequest request )
    {
        ListeMembrePresent liste = load( request );
        if ( liste == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        return _gestionAvalService.getConfirmationUrl( request, MESSAGE_CONFIRM_SUPPRESSION, JSP_URL_DO_SUPPRESSION, PARAMETER_ID_LISTE,
                liste.getIdListeMembrePresent( ) );
    }

    @Override
    public String doSuppressionListeMembrePresent( HttpServletRequest request )
    {
        ListeMembrePresent liste = load( request );
        if ( liste == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        // The row goes first, then its file and its history, so the list never points at a deleted
        // file.
        _listeMembrePresentDAO.delete( liste.getIdListeMembrePresent( ), _gestionAvalService.getPlugin( ) );
        _gestionAvalService.supprimerFichier( liste.getFichier( ) );
        _gestionAvalService.supprimerHistorique( TYPE_OBJET, liste.getIdListeMembrePresent( ) );
        return getUrlRetour( request );
    }

    @Override
    public String doModificationListeMembrePresent( HttpServletRequest request )
    {
        // Cancel is checked first, so a cancelled form is neither validated nor stored.
        if ( request.getParameter( GestionAvalService.PARAMETER_ANNULER ) != null )
        {
            return getUrlRetour( request );
        }
        ListeMembrePresent liste = load( request );
        if ( liste == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        // When a field is missing, nothing has been copied into the list and nothing is stored.
        String strError = getListeData( liste, request );
        if ( strError != null )
        {
            return strError;
        }
        Fichier fichierAncien = liste.getFichier( );
        // Null when no file, or an empty one, was sent; the old file is then kept.
        Fichier fichier = _gestionAvalService.creerFichier( request, PARAMETER_FICHIER );
        liste.setFichier( ( fichier == null ) ? fichierAncien : fichier );
        _listeMembrePresentDAO.store( liste, _gestionAvalService.getPlugin( ) );
        // the file replaced goes once the list no longer points at it
        _gestionAvalService.supprimerFichier( ( fichier == null ) ? null : fichierAncien );
        _gestionAvalService.historiser( request, TYPE_OBJET, liste.getIdListeMembrePresent( ), GestionAvalService.ACTION_MODIFICATION );
        return getUrlRetour( request );
    }

    @Override
    public String doCreationListeMembrePresent( HttpServletRequest request )
    {
        if ( request.getParameter( GestionAvalService.PARAMETER_ANNULER ) != null )
        {
            return getUrlRetour( request );
        }
        ListeMembrePresent liste = new ListeMembrePresent( );
        String strError = getListeData( liste, request );
        if ( strError != null )
        {
            return strError;
        }
        // The file is stored only once title and session pass, and is required on creation alone;
        // an empty upload gives the file-required message.
        liste.setFichier( _gestionAvalService.creerFichier( request, PARAMETER_FICHIER ) );
        if ( liste.getFichier( ) == null )
        {
            return _gestionAvalService.getChampObligatoireUrl( request, GestionAvalService.FIELD_FICHIER );
        }
        _listeMembrePresentDAO.insert( liste, _gestionAvalService.getPlugin( ) );
        // The history is written after the insert, with the id the list holds at that point.
        _gestionAvalService.historiser( request, TYPE_OBJET, liste.getIdListeMembrePresent( ), GestionAvalService.ACTION_CREATION );
        return getUrlRetour( request );
    }

    @Override
    public Fichier getFichier( HttpServletRequest request )
    {
        ListeMembrePresent liste = load( request );
        // Fetched again through GestionAvalService by the id of the list's file, which gives the
        // file with its content; null only when the list is not found.
        return ( liste == null ) ? null : _gestionAvalService.getFichier( liste.getFichier( ).getId( ) );
    }

    private ListeMembrePresent load( HttpServletRequest request )
    {
        // Every action reads the list anew from the id parameter, so nothing of the list is kept
        // between requests.
        return _listeMembrePresentDAO.load( OdsUtils.getIntegerParameter( PARAMETER_ID_LISTE, request ), _gestionAvalService.getPlugin( ) );
    }

    /**
     * @param request the request
     * @return the return URL kept, or "" for the list
     */
    private String getUrlRetour( HttpServletRequest request )
    {
        String strUrlRetour = (String) request.getSession( true ).getAttribute( SESSION_URL_RETOUR );
        return ( strUrlRetour == null ) ? "" : strUrlRetour;
    }

    /**
     * Copies the form's fields into the list
     * @param liste the list
     * @param request the request
     * @return the URL of the message if a required field is empty, else null
     */
    private String getListeData( ListeMembrePresent liste, HttpServletRequest request )
    {
        int nIdSeance = OdsUtils.getIntegerParameter( GestionAvalService.PARAMETER_ID_SEANCE, request );
        // The title is checked before the session, so with both empty only the title message
        // shows; fields are copied only when both checks pass.
        if ( GestionAvalService.isVide( request.getParameter( PARAMETER_INTITULE ) ) )
        {
            return _gestionAvalService.getChampObligatoireUrl( request, GestionAvalService.FIELD_INTITULE );
        }
        // -1 is the value of the blank first item of the session list, so leaving the session
        // unselected is refused.
        if ( nIdSeance == -1 )
        {
            return _gestionAvalService.getChampObligatoireUrl( request, GestionAvalService.FIELD_SEANCE );
        }
        // Stored trimmed, so "  Liste A  " becomes "Liste A".
        liste.setIntitule( request.getParameter( PARAMETER_INTITULE ).trim( ) );
        Seance seance = new Seance( );
        seance.setIdSeance( nIdSeance );
        liste.setSeance( seance );
        return null;
    }
}
