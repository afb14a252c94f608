package fr.paris.lutece.plugins.ods.service.gestionaval;

import fr.paris.lutece.plugins.ods.business.fichier.FichierHome;
import fr.paris.lutece.plugins.ods.business.historique.HistoriqueDAO;
import fr.paris.lutece.plugins.ods.business.seance.SeanceHome;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;
import fr.paris.lutece.plugins.ods.dto.historique.Historique;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.utils.business.OdsUtils;
import fr.paris.lutece.plugins.ods.utils.commons.DateUtils;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.i18n.I18nService;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginService;
import fr.paris.lutece.portal.service.rbac.RBACService;
import fr.paris.lutece.portal.service.util.AppException;
import fr.paris.lutece.util.ReferenceList;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * What the admin screens of the arrêtés, of the lists of members present and of the other templates share: the sessions
 * to choose from, the uploaded file, the messages, the right to unpublish and the history of each document.
 */
public class GestionAvalService
{
    /** Parameter of the cancel button */
    public static final String PARAMETER_ANNULER = "annuler";
    /** Parameter of the session */
    public static final String PARAMETER_ID_SEANCE = "id_seance";
    /** Action of the history: creation */
    public static final String ACTION_CREATION = "creation";
    /** Action of the history: modification */
    public static final String ACTION_MODIFICATION = "modification";
    /** Action of the history: finalisation of the act */
    public static final String ACTION_FINALISATION = "finalisation";
    /** Label of the title field */
    public static final String FIELD_INTITULE = "ods.gestionaval.label.intitule";
    /** Label of the session field */
    public static final String FIELD_SEANCE = "ods.gestionaval.label.seance";
    /** Label of the file field */
    public static final String FIELD_FICHIER = "ods.gestionaval.label.fichier";
    private static final String ACTION_PUBLICATION = "publication";
    private static final String ACTION_DEPUBLICATION = "depublication";
    private static final String PLUGIN_NAME = "ods";
    private static final String MESSAGE_NOT_FOUND = "ods.updateobject.notfound";
    private static final String MESSAGE_NO_RIGHT = "ods.all.message.profilNoRight";
    private static final String MESSAGE_FIELD_REQUIRED = "ods.all.message.fieldRequired";
    private static final String PERMISSION_DEPUBLICATION = "DEPUBLICATION";
    private static final String MARK_LISTE_HISTORIQUE = "liste_historique";
    private static final String MARK_INTITULE = "intitule";
    private static final String MARK_URL_RETOUR = "url_retour";
    private static final String FORMAT_DATE_SEANCE = "dd/MM/yyyy";

    @Autowired
    private SeanceHome _seanceHome;
    @Autowired
    private FichierHome _fichierHome;
    @Autowired
    private HistoriqueDAO _historiqueDAO;

    /**
     * @return the plug-in
     */
    public Plugin getPlugin( )
    {
        return PluginService.getPlugin( PLUGIN_NAME );
    }

    /**
     * @return the sessions to choose from, by date
     */
    public ReferenceList getSeances( )
    {
        ReferenceList list = new ReferenceList( );
        list.addItem( -1, "" );
        for ( Seance seance : _seanceHome.findSeanceList( getPlugin( ) ) )
        {
            list.addItem( seance.getIdSeance( ), new SimpleDateFormat( FORMAT_DATE_SEANCE ).format( seance.getDateSeance( ) ) );
        }
        return list;
    }

    /**
     * The session the list is filtered on: the one of the request, kept in the user's session, else the one kept
     * @param request the request
     * @param strSessionKey the key under which the screen keeps it
     * @return the id of the session, -1 for all
     */
    public int getIdSeanceFiltre( HttpServletRequest request, String strSessionKey )
    {
        HttpSession session = request.getSession( true );
        if ( request.getParameter( PARAMETER_ID_SEANCE ) != null )
        {
            session.setAttribute( strSessionKey, OdsUtils.getIntegerParameter( PARAMETER_ID_SEANCE, request ) );
        }
        Integer nIdSeance = (Integer) session.getAttribute( strSessionKey );
        return ( nIdSeance == null ) ? -1 : nIdSeance;
    }

    /**
     * Stores the file uploaded under the parameter
     * @param request the request (multipart)
     * @param strParameter the name of the file field
     * @return the stored file, or null if none was sent
     */
    public Fichier creerFichier( HttpServletRequest request, String strParameter )
    {
        Part part;
        try
        {
            part = request.getPart( strParameter );
        }
        catch( IOException | ServletException e )
        {
            // not a multipart request: no file
            part = null;
        }
        if ( ( part == null ) || ( part.getSubmittedFileName( ) == null ) || ( part.getSize( ) == 0 ) )
        {
            return null;
        }
        String strNom = part.getSubmittedFileName( );
        int nPoint = strNom.lastIndexOf( '.' );
        Fichier fichier = new Fichier( );
        fichier.setNom( ( nPoint < 0 ) ? strNom : strNom.substring( 0, nPoint ) );
        fichier.setExtension( ( nPoint < 0 ) ? "" : strNom.substring( nPoint + 1 ) );
        FichierPhysique fichierPhysique = new FichierPhysique( );
        try ( InputStream in = part.getInputStream( ) )
        {
            fichierPhysique.setDonnees( in.readAllBytes( ) );
        }
        catch( IOException e )
        {
            throw new AppException( e.getMessage( ), e );
        }
        fichier.setFichier( fichierPhysique );
        _fichierHome.create( fichier, getPlugin( ) );
        return fichier;
    }

    /**
     * @param nIdFichier the id of a stored file
     * @return the file with its content, or null
     */
    public Fichier getFichier( int nIdFichier )
    {
        return _fichierHome.findByPrimaryKey( nIdFichier, getPlugin( ) );
    }

    /**
     * @param fichier the stored file to delete, or null
     */
    public void supprimerFichier( Fichier fichier )
    {
        if ( fichier != null )
        {
            _fichierHome.remove( fichier.getId( ), getPlugin( ) );
        }
    }

    /**
     * @param request the request
     * @return the URL of the "not found" message
     */
    public String getNotFoundUrl( HttpServletRequest request )
    {
        return AdminMessageService.getMessageUrl( request, MESSAGE_NOT_FOUND, 2 );
    }

    /**
     * @param request the request
     * @param strFieldKey the label key of the empty field
     * @return the URL of the "field required" message
     */
    public String getChampObligatoireUrl( HttpServletRequest request, String strFieldKey )
    {
        Object [ ] args = { I18nService.getLocalizedString( strFieldKey, request.getLocale( ) ) };
        return AdminMessageService.getMessageUrl( request, MESSAGE_FIELD_REQUIRED, args, 5 );
    }

    /**
     * @param strValue a field
     * @return true if it is absent or blank
     */
    public static boolean isVide( String strValue )
    {
        return ( strValue == null ) || strValue.trim( ).isEmpty( );
    }

    /**
     * @param request the request
     * @param strMessageKey the question
     * @param strJspUrl the page that does the action
     * @param strParameter the parameter of the id
     * @param nId the id of the document
     * @return the URL of the confirmation message, which leads to the page with the id
     */
    public String getConfirmationUrl( HttpServletRequest request, String strMessageKey, String strJspUrl, String strParameter, int nId )
    {
        return AdminMessageService.getMessageUrl( request, strMessageKey, strJspUrl + "?" + strParameter + "=" + nId, 4 );
    }

    /**
     * Unpublishing a published document needs the permission DEPUBLICATION on the resource type; publishing needs none
     * @param request the request
     * @param strResourceType the resource type of the screen
     * @param bPublie true if the document is published
     * @return the URL of the "no right" message if refused, else null
     */
    public String getChangementPublicationRefuseUrl( HttpServletRequest request, String strResourceType, boolean bPublie )
    {
        if ( bPublie && !RBACService.isAuthorized( strResourceType, "*", PERMISSION_DEPUBLICATION, AdminUserService.getAdminUser( request ) ) )
        {
            return AdminMessageService.getMessageUrl( request, MESSAGE_NO_RIGHT, 2 );
        }
        return null;
    }

    /**
     * Records the publication or unpublication just done
     * @param request the request
     * @param strType the type of document
     * @param nId the id of the document
     * @param bPublie true if the document is now published
     */
    public void historiserPublication( HttpServletRequest request, String strType, int nId, boolean bPublie )
    {
        historiser( request, strType, nId, bPublie ? ACTION_PUBLICATION : ACTION_DEPUBLICATION );
    }

    /**
     * Records an action done now by the signed-in admin user
     * @param request the request
     * @param strType the type of document
     * @param nId the id of the document
     * @param strAction the action
     */
    public void historiser( HttpServletRequest request, String strType, int nId, String strAction )
    {
        Historique historique = new Historique( );
        historique.setDateAction( DateUtils.getCurrentDate( ) );
        historique.setAction( strAction );
        historique.setUtilisateur( AdminUserService.getAdminUser( request ).getAccessCode( ) );
        _historiqueDAO.insert( strType, nId, historique, getPlugin( ) );
    }

    /**
     * @param strType the type of document
     * @param nId the id of the document
     * @param strIntitule the title of the document
     * @param strUrlRetour the URL of the list
     * @return the model of the history page
     */
    public HashMap<String, Object> getHistorique( String strType, int nId, String strIntitule, String strUrlRetour )
    {
        HashMap<String, Object> model = new HashMap<>( );
        model.put( MARK_LISTE_HISTORIQUE, _historiqueDAO.selectList( strType, nId, getPlugin( ) ) );
        model.put( MARK_INTITULE, strIntitule );
        model.put( MARK_URL_RETOUR, strUrlRetour );
        return model;
    }

    /**
     * @param strType the type of document
     * @param nId the id of the deleted document
     */
    public void supprimerHistorique( String strType, int nId )
    {
        _historiqueDAO.delete( strType, nId, getPlugin( ) );
    }
}
