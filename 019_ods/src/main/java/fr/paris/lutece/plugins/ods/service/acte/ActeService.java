package fr.paris.lutece.plugins.ods.service.acte;

import fr.paris.lutece.plugins.ods.business.acte.ActeDAO;
import fr.paris.lutece.plugins.ods.business.fichier.FichierHome;
import fr.paris.lutece.plugins.ods.business.seance.SeanceHome;
import fr.paris.lutece.plugins.ods.dto.acte.Acte;
import fr.paris.lutece.plugins.ods.dto.acte.ActeFilter;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.utils.business.OdsUtils;
import fr.paris.lutece.plugins.ods.utils.commons.DateUtils;
import fr.paris.lutece.plugins.ods.web.acte.IActeJspBean;
import fr.paris.lutece.portal.business.user.AdminUser;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.i18n.I18nService;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginService;
import fr.paris.lutece.portal.service.rbac.RBACService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.portal.service.template.AppTemplateService;
import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.util.ReferenceList;

import java.io.IOException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The follow-up of the acts: each action moves the act from the states it accepts to the next one; an action asked
 * in another state, or on an unknown act, gives the URL of a message. The list criteria are kept in the admin session.
 */
public class ActeService implements IActeService<Seance, Fichier, ActeFilter>
{
    /** Template of both modification forms */
    public static final String TEMPLATE_MODIFICATION = "admin/plugins/ods/acte/modification_acte.html";
    /** Bean name of the receiver of the automatic transmission */
    public static final String BEAN_TRANSMISSION = "ods.acteTransmission";
    /** Return type of doModificationActe leading to the view of the act; any other leads to the list */
    public static final int RETOUR_VISUALISATION = 1;
    /** Mode of the transmission to the receiver */
    public static final String MODE_AUTOMATIQUE = "automatique";
    /** Mode of the transmission by hand */
    public static final String MODE_MANUELLE = "manuelle";

    private static final String PLUGIN_NAME = "ods";
    private static final String RESOURCE_TYPE = "ACTES_GESTION_AVAL";
    private static final String [ ] PERMISSIONS = { "CREATION", "MISE_A_JOUR_COMPLETE", "SUPPRESSION", "TRANSMISSION" };
    private static final String JSP_URL_VISUALISATION = "jsp/admin/plugins/ods/acte/VisualisationActe.jsp?id_acte=";
    private static final String JSP_URL_MODIFICATION = "jsp/admin/plugins/ods/acte/ModificationActe.jsp?id_acte=";
    private static final String SESSION_NOM_FILTRE = "ods.acte.nomFiltre";
    private static final String SESSION_FILTRE_DEFAUT = "ods.acte.filtre";

    private static final String PARAMETER_ID_ACTE = "id_acte";
    private static final String PARAMETER_ID_PDD = "id_pdd";
    private static final String PARAMETER_TYPE_PDD = "type_pdd";
    private static final String PARAMETER_ARRONDISSEMENT = "arrondissement";
    private static final String PARAMETER_REFERENCE = "reference";
    private static final String PARAMETER_OBJET = "objet";
    private static final String PARAMETER_ID_SEANCE = "id_seance";
    private static final String PARAMETER_FICHIER = "fichier";
    private static final String PARAMETER_ETAT = "etat";
    private static final String PARAMETER_MOTIF = "motif";
    private static final String PARAMETER_DATE_RECEPTION = "date_reception";
    private static final String PARAMETER_IDENTIFIANT_TRANSMISSION = "identifiant_transmission";
    private static final String PARAMETER_SUIVI = "suivi";

    private static final String MARK_ACTE = "acte";
    private static final String MARK_LISTE_ACTES = "liste_actes";
    private static final String MARK_LISTE_SEANCES = "liste_seances";
    private static final String MARK_LISTE_ETATS = "liste_etats";
    private static final String MARK_FILTRE = "filtre";
    private static final String MARK_PERMISSION = "permission_";
    private static final String MARK_MODIFIABLE = "modifiable";
    private static final String MARK_MODIFICATION_COMPLETE = "modification_complete";
    private static final String MARK_SUIVI = "suivi";

    private static final String MESSAGE_FIELD_REQUIRED = "ods.all.message.fieldRequired";
    private static final String MESSAGE_NOT_FOUND = "ods.updateobject.notfound";
    private static final String MESSAGE_ETAT_INVALIDE = "ods.acte.message.etatInvalide";
    private static final String MESSAGE_TRANSMISSION_ECHEC = "ods.acte.message.transmissionEchec";
    private static final String PROPERTY_ETAT = "ods.acte.etat.";
    private static final String FIELD_ID_PDD = "ods.acte.label.id_pdd";
    private static final String FIELD_REFERENCE = "ods.acte.label.reference";
    private static final String FIELD_OBJET = "ods.acte.label.objet";
    private static final String FIELD_SEANCE = "ods.acte.label.seance";
    private static final String FIELD_FICHIER = "ods.acte.label.fichier";
    private static final String FIELD_MOTIF = "ods.acte.label.motif";
    private static final String FIELD_DATE_RECEPTION = "ods.acte.label.date_reception";

    private static final int [ ] ETATS_MODIFIABLES = { Acte.ETAT_EN_PREPARATION, Acte.ETAT_FINALISE, Acte.ETAT_ERREUR_TRANSMISSION };
    private static final int [ ] ETATS_A_TRANSMETTRE = { Acte.ETAT_FINALISE, Acte.ETAT_ERREUR_TRANSMISSION };
    private static final int [ ] ETATS_TRANSMIS = { Acte.ETAT_TRANSMIS };
    private static final int [ ] ETATS_SUPPRIMABLES = { Acte.ETAT_EN_PREPARATION, Acte.ETAT_FINALISE };
    private static final int [ ] ETATS_ANNULABLES = { Acte.ETAT_EN_PREPARATION, Acte.ETAT_FINALISE, Acte.ETAT_TRANSMIS, Acte.ETAT_ERREUR_TRANSMISSION,
        Acte.ETAT_RECU, Acte.ETAT_REJETE };
    private static final int [ ] ETATS_TOUS = { Acte.ETAT_EN_PREPARATION, Acte.ETAT_FINALISE, Acte.ETAT_TRANSMIS, Acte.ETAT_ERREUR_TRANSMISSION, Acte.ETAT_RECU,
        Acte.ETAT_REJETE, Acte.ETAT_ANNULE };

    @Autowired
    private ActeDAO _acteDAO;
    @Autowired
    private SeanceHome _seanceHome;
    @Autowired
    private FichierHome _fichierHome;

    /**
     * An action on an act in one of the states it accepts
     */
    private interface Action
    {
        /**
         * @param acte the act
         * @return the URL to go to
         */
        String appliquer( Acte acte );
    }

    private static Plugin getPlugin( )
    {
        return PluginService.getPlugin( PLUGIN_NAME );
    }

    private static Locale getLocale( HttpServletRequest request )
    {
        AdminUser user = AdminUserService.getAdminUser( request );
        return ( user == null ) ? request.getLocale( ) : user.getLocale( );
    }

    private static boolean contient( int [ ] etats, int nEtat )
    {
        for ( int n : etats )
        {
            if ( n == nEtat )
            {
                return true;
            }
        }
        return false;
    }

    private static int getParametre( HttpServletRequest request, String strName, int nDefaut )
    {
        return ( request.getParameter( strName ) == null ) ? nDefaut : OdsUtils.getIntegerParameter( strName, request );
    }

    private static boolean estVide( String str )
    {
        return ( str == null ) || str.trim( ).isEmpty( );
    }

    private static String getMessageChampObligatoire( HttpServletRequest request, String strField, Locale locale )
    {
        return AdminMessageService.getMessageUrl( request, MESSAGE_FIELD_REQUIRED, new Object [ ] { I18nService.getLocalizedString( strField, locale ) }, 5 );
    }

    private Acte getActe( HttpServletRequest request )
    {
        return _acteDAO.load( OdsUtils.getIntegerParameter( PARAMETER_ID_ACTE, request ), getPlugin( ) );
    }

    private HashMap<String, Object> getModelActe( HttpServletRequest request )
    {
        HashMap<String, Object> model = new HashMap<>( );
        model.put( MARK_ACTE, getActe( request ) );
        return model;
    }

    private HashMap<String, String> getModelTexte( HttpServletRequest request )
    {
        HashMap<String, String> model = new HashMap<>( );
        Acte acte = getActe( request );
        if ( acte != null )
        {
            model.put( PARAMETER_ID_ACTE, String.valueOf( acte.getIdActe( ) ) );
            model.put( PARAMETER_REFERENCE, acte.getReference( ) );
            model.put( PARAMETER_OBJET, acte.getObjet( ) );
        }
        return model;
    }

    /**
     * Keeps the list criteria in the session under the given name, which becomes the current one; the criteria given
     * in the request replace the kept ones
     * @param request the request
     * @param strSessionName the name of the criteria in the session
     * @param bArrondissement false to keep the district out of the criteria
     * @param bReinit true to start from empty criteria
     */
    public void initFiltre( HttpServletRequest request, String strSessionName, boolean bArrondissement, boolean bReinit )
    {
        HttpSession session = request.getSession( true );
        ActeFilter filter = bReinit ? null : (ActeFilter) session.getAttribute( strSessionName );
        filter = ( filter == null ) ? new ActeFilter( ) : filter;
        filter.setEtat( getParametre( request, PARAMETER_ETAT, filter.getEtat( ) ) );
        filter.setIdSeance( getParametre( request, PARAMETER_ID_SEANCE, filter.getIdSeance( ) ) );
        filter.setArrondissement( bArrondissement ? getParametre( request, PARAMETER_ARRONDISSEMENT, filter.getArrondissement( ) ) : -1 );
        session.setAttribute( strSessionName, filter );
        session.setAttribute( SESSION_NOM_FILTRE, strSessionName );
    }

    private ActeFilter getFiltre( HttpServletRequest request )
    {
        HttpSession session = request.getSession( true );
        String strSessionName = (String) session.getAttribute( SESSION_NOM_FILTRE );
        strSessionName = ( strSessionName == null ) ? SESSION_FILTRE_DEFAUT : strSessionName;
        ActeFilter filter = (ActeFilter) session.getAttribute( strSessionName );
        if ( filter == null )
        {
            filter = new ActeFilter( );
            session.setAttribute( strSessionName, filter );
        }
        return filter;
    }

    @Override
    public String getRight( )
    {
        return IActeJspBean.RIGHT_ODS_ACTE_GESTION_AVAL;
    }

    /**
     * Keeps the PDD type of the request in the list criteria
     * @param request the request
     * @return the right of the acts follow-up, or null when the request gives no type
     */
    @Override
    public String initPDD( HttpServletRequest request )
    {
        String strTypePdd = request.getParameter( PARAMETER_TYPE_PDD );
        if ( estVide( strTypePdd ) )
        {
            return null;
        }
        getFiltre( request ).setTypePdd( strTypePdd );
        return getRight( );
    }

    private static ReferenceList getListeEtats( HttpServletRequest request )
    {
        ReferenceList listEtats = new ReferenceList( );
        for ( int nEtat : ETATS_TOUS )
        {
            listEtats.addItem( nEtat, I18nService.getLocalizedString( PROPERTY_ETAT + nEtat, getLocale( request ) ) );
        }
        return listEtats;
    }

    @Override
    public HashMap<String, Object> getActeList( HttpServletRequest request )
    {
        HashMap<String, Object> model = new HashMap<>( );
        ActeFilter filter = getFiltre( request );
        for ( String strPermission : PERMISSIONS )
        {
            model.put( MARK_PERMISSION + strPermission.toLowerCase( ), RBACService.isAuthorized( RESOURCE_TYPE, "*", strPermission,
                    AdminUserService.getAdminUser( request ) ) );
        }
        model.put( MARK_FILTRE, filter );
        model.put( MARK_LISTE_ETATS, getListeEtats( request ) );
        model.put( MARK_LISTE_SEANCES, _seanceHome.findSeanceList( getPlugin( ) ) );
        model.put( MARK_LISTE_ACTES, _acteDAO.selectByFilter( filter, getPlugin( ) ) );
        return model;
    }

    @Override
    public HashMap<String, Object> getPreparationActe( HttpServletRequest request )
    {
        HashMap<String, Object> model = new HashMap<>( );
        Acte acte = new Acte( );
        acte.setIdPdd( OdsUtils.getIntegerParameter( PARAMETER_ID_PDD, request ) );
        acte.setTypePdd( ( request.getParameter( PARAMETER_TYPE_PDD ) == null ) ? getFiltre( request ).getTypePdd( ) : request.getParameter( PARAMETER_TYPE_PDD ) );
        model.put( MARK_ACTE, acte );
        model.put( MARK_LISTE_SEANCES, _seanceHome.findSeanceList( getPlugin( ) ) );
        return model;
    }

    private HashMap<String, Object> getModelModification( HttpServletRequest request, boolean bComplete )
    {
        HashMap<String, Object> model = getModelActe( request );
        Acte acte = (Acte) model.get( MARK_ACTE );
        model.put( MARK_MODIFIABLE, ( acte != null ) && ( bComplete ? contient( ETATS_MODIFIABLES, acte.getEtat( ) ) : ( acte.getEtat( ) == Acte.ETAT_EN_PREPARATION ) ) );
        model.put( MARK_MODIFICATION_COMPLETE, bComplete );
        model.put( MARK_LISTE_SEANCES, _seanceHome.findSeanceList( getPlugin( ) ) );
        return model;
    }

    /**
     * The form of an act being prepared
     * @param request the request
     * @return the page
     */
    @Override
    public String getModificationActe( HttpServletRequest request )
    {
        return AppTemplateService.getTemplate( TEMPLATE_MODIFICATION, getLocale( request ), getModelModification( request, false ) ).getHtml( );
    }

    /**
     * The form of an act not yet at the receiver, whatever its state
     * @param request the request
     * @return the model
     */
    @Override
    public HashMap<String, Object> getModificationActePDD( HttpServletRequest request )
    {
        return getModelModification( request, true );
    }

    @Override
    public HashMap<String, Object> getVisualisationActe( HttpServletRequest request )
    {
        HashMap<String, Object> model = getModelActe( request );
        model.put( MARK_SUIVI, request.getParameter( PARAMETER_SUIVI ) != null );
        model.put( MARK_LISTE_ETATS, getListeEtats( request ) );
        return model;
    }

    @Override
    public HashMap<String, Object> getConfirmFinaliser( HttpServletRequest request )
    {
        return getModelActe( request );
    }

    @Override
    public HashMap<String, String> getConfirmRejeter( HttpServletRequest request )
    {
        return getModelTexte( request );
    }

    @Override
    public HashMap<String, Object> getReceptionActe( HttpServletRequest request )
    {
        return getModelActe( request );
    }

    @Override
    public HashMap<String, String> getSuppressionActe( HttpServletRequest request )
    {
        return getModelTexte( request );
    }

    @Override
    public HashMap<String, Object> getAnnulationActe( HttpServletRequest request )
    {
        return getModelActe( request );
    }

    @Override
    public HashMap<String, Object> getErreurTransmissionActe( HttpServletRequest request )
    {
        return getModelActe( request );
    }

    /**
     * Fills the act with the fields of the form, then stores the document sent, which replaces the former one
     * @return the URL of the message on a missing field or an unknown session, null once done
     */
    private String remplir( HttpServletRequest request, Acte acte, Locale locale )
    {
        String [ ] [ ] champs = { { PARAMETER_REFERENCE, FIELD_REFERENCE }, { PARAMETER_OBJET, FIELD_OBJET } };
        if ( OdsUtils.getIntegerParameter( PARAMETER_ID_PDD, request ) == -1 )
        {
            return getMessageChampObligatoire( request, FIELD_ID_PDD, locale );
        }
        for ( String [ ] champ : champs )
        {
            if ( estVide( request.getParameter( champ [0] ) ) )
            {
                return getMessageChampObligatoire( request, champ [1], locale );
            }
        }
        Seance seance = _seanceHome.findByPrimaryKey( OdsUtils.getIntegerParameter( PARAMETER_ID_SEANCE, request ), getPlugin( ) );
        if ( seance == null )
        {
            return ( request.getParameter( PARAMETER_ID_SEANCE ) == null ) ? getMessageChampObligatoire( request, FIELD_SEANCE, locale )
                    : AdminMessageService.getMessageUrl( request, MESSAGE_NOT_FOUND, 2 );
        }
        Part part;
        try
        {
            part = request.getPart( PARAMETER_FICHIER );
        }
        catch( IOException | ServletException e )
        {
            part = null;
        }
        if ( ( ( part == null ) || ( part.getSize( ) == 0 ) ) && ( acte.getFichier( ) == null ) )
        {
            return getMessageChampObligatoire( request, FIELD_FICHIER, locale );
        }
        acte.setIdPdd( OdsUtils.getIntegerParameter( PARAMETER_ID_PDD, request ) );
        acte.setTypePdd( estVide( request.getParameter( PARAMETER_TYPE_PDD ) ) ? null : request.getParameter( PARAMETER_TYPE_PDD ) );
        acte.setArrondissement( Math.max( 0, OdsUtils.getIntegerParameter( PARAMETER_ARRONDISSEMENT, request ) ) );
        acte.setReference( request.getParameter( PARAMETER_REFERENCE ).trim( ) );
        acte.setObjet( request.getParameter( PARAMETER_OBJET ).trim( ) );
        acte.setSeance( seance );
        if ( ( part != null ) && ( part.getSize( ) > 0 ) )
        {
            String strNom = part.getSubmittedFileName( );
            int nPoint = strNom.lastIndexOf( '.' );
            try
            {
                Fichier ancien = acte.getFichier( );
                Fichier fichier = new Fichier( );
                fichier.setNom( ( nPoint < 0 ) ? strNom : strNom.substring( 0, nPoint ) );
                fichier.setExtension( ( nPoint < 0 ) ? null : strNom.substring( nPoint + 1 ) );
                fichier.setFichier( new FichierPhysique( ) );
                fichier.getFichier( ).setDonnees( part.getInputStream( ).readAllBytes( ) );
                _fichierHome.create( fichier, getPlugin( ) );
                acte.setFichier( fichier );
                if ( ancien != null )
                {
                    _fichierHome.remove( ancien.getId( ), getPlugin( ) );
                }
            }
            catch( IOException e )
            {
                AppLogService.error( e.getMessage( ), e );
                return getMessageChampObligatoire( request, FIELD_FICHIER, locale );
            }
        }
        return null;
    }

    /**
     * Creates the act, being prepared, from the PDD, the session and the document given
     * @param request the request
     * @param locale the locale of the messages
     * @return the URL of the list, or of a message
     */
    @Override
    public String doPreparationActe( HttpServletRequest request, Locale locale )
    {
        Acte acte = new Acte( );
        String strUrl = remplir( request, acte, locale );
        if ( strUrl != null )
        {
            return strUrl;
        }
        acte.setEtat( Acte.ETAT_EN_PREPARATION );
        _acteDAO.insert( acte, getPlugin( ) );
        return IActeJspBean.JSP_URL_GESTION_ACTE;
    }

    private String enregistrer( Acte acte )
    {
        _acteDAO.store( acte, getPlugin( ) );
        return IActeJspBean.JSP_URL_GESTION_ACTE;
    }

    private String agir( HttpServletRequest request, int [ ] etats, Action action )
    {
        Acte acte = getActe( request );
        if ( acte == null )
        {
            return AdminMessageService.getMessageUrl( request, MESSAGE_NOT_FOUND, 2 );
        }
        if ( !contient( etats, acte.getEtat( ) ) )
        {
            return AdminMessageService.getMessageUrl( request, MESSAGE_ETAT_INVALIDE, 5 );
        }
        return action.appliquer( acte );
    }

    private String agirAvecMotif( HttpServletRequest request, int [ ] etats, int nEtat )
    {
        return agir( request, etats, acte -> {
            if ( estVide( request.getParameter( PARAMETER_MOTIF ) ) )
            {
                return getMessageChampObligatoire( request, FIELD_MOTIF, getLocale( request ) );
            }
            acte.setMotif( request.getParameter( PARAMETER_MOTIF ).trim( ) );
            acte.setEtat( nEtat );
            return enregistrer( acte );
        } );
    }

    /**
     * Modifies an act not yet at the receiver; its state stays
     * @param request the request
     * @param nTypeRetour {@link #RETOUR_VISUALISATION} to go to the view of the act, else to the list
     * @return the URL to go to, or of a message
     */
    @Override
    public String doModificationActe( HttpServletRequest request, int nTypeRetour )
    {
        return agir( request, ETATS_MODIFIABLES, acte -> {
            String strUrl = remplir( request, acte, getLocale( request ) );
            if ( strUrl != null )
            {
                return strUrl;
            }
            enregistrer( acte );
            return ( nTypeRetour == RETOUR_VISUALISATION ) ? JSP_URL_VISUALISATION + acte.getIdActe( ) : IActeJspBean.JSP_URL_GESTION_ACTE;
        } );
    }

    @Override
    public String doFinaliserActe( HttpServletRequest request )
    {
        return agir( request, new int [ ] { Acte.ETAT_EN_PREPARATION }, acte -> {
            acte.setEtat( Acte.ETAT_FINALISE );
            return enregistrer( acte );
        } );
    }

    private static void transmis( Acte acte, String strMode, String strIdentifiant )
    {
        acte.setEtat( Acte.ETAT_TRANSMIS );
        acte.setModeTransmission( strMode );
        acte.setIdentifiantTransmission( strIdentifiant );
        acte.setDateTransmission( DateUtils.getCurrentDate( ) );
        acte.setMotif( null );
    }

    /**
     * Sends the act and its document to the receiver; a failure puts the act in transmission error, with the cause
     * @param request the request
     * @return the URL of the list, or of a message
     */
    @Override
    public String doTransmissionActe( HttpServletRequest request )
    {
        return agir( request, ETATS_A_TRANSMETTRE, acte -> {
            try
            {
                Fichier fichier = _fichierHome.findByPrimaryKey( acte.getFichier( ).getId( ), getPlugin( ) );
                ITransmissionActe transmission = (ITransmissionActe) SpringContextService.getBean( BEAN_TRANSMISSION );
                transmis( acte, MODE_AUTOMATIQUE, transmission.transmettre( acte.getReference( ), acte.getObjet( ), fichier.getNom( ) + "."
                        + fichier.getExtension( ), fichier.getFichier( ).getDonnees( ) ) );
                return enregistrer( acte );
            }
            catch( RuntimeException e )
            {
                AppLogService.error( e.getMessage( ), e );
                acte.setEtat( Acte.ETAT_ERREUR_TRANSMISSION );
                acte.setMotif( String.valueOf( e.getMessage( ) ) );
                enregistrer( acte );
                return AdminMessageService.getMessageUrl( request, MESSAGE_TRANSMISSION_ECHEC, 2 );
            }
        } );
    }

    /**
     * Records that the act was sent by hand, with the acknowledgement given if any
     * @param request the request
     * @return the URL of the list, or of a message
     */
    @Override
    public String doTransmissionManuelleActe( HttpServletRequest request )
    {
        return agir( request, ETATS_A_TRANSMETTRE, acte -> {
            transmis( acte, MODE_MANUELLE, request.getParameter( PARAMETER_IDENTIFIANT_TRANSMISSION ) );
            return enregistrer( acte );
        } );
    }

    /**
     * The view of the last act of the PDD
     * @param request the request
     * @return its URL, or the URL of a message
     */
    @Override
    public String doVisualiserActe( HttpServletRequest request )
    {
        ActeFilter filter = new ActeFilter( );
        filter.setIdPdd( OdsUtils.getIntegerParameter( PARAMETER_ID_PDD, request ) );
        List<Acte> listActes = ( filter.getIdPdd( ) == -1 ) ? List.of( ) : _acteDAO.selectByFilter( filter, getPlugin( ) );
        return listActes.isEmpty( ) ? AdminMessageService.getMessageUrl( request, MESSAGE_NOT_FOUND, 2 ) : JSP_URL_VISUALISATION
                + listActes.get( 0 ).getIdActe( );
    }

    /**
     * The view of the act, leading back to the follow-up
     * @param request the request
     * @return its URL, or the URL of a message
     */
    @Override
    public String doVisualiserActeForSuiviActe( HttpServletRequest request )
    {
        return agir( request, ETATS_TOUS, acte -> JSP_URL_VISUALISATION + acte.getIdActe( ) + "&" + PARAMETER_SUIVI + "=1" );
    }

    /**
     * Records the reception of a transmitted act, on the date given (yyyy-MM-dd) or today
     * @param request the request
     * @return the URL of the list, or of a message
     */
    @Override
    public String doReceptionActe( HttpServletRequest request )
    {
        return agir( request, ETATS_TRANSMIS, acte -> {
            String strDate = request.getParameter( PARAMETER_DATE_RECEPTION );
            try
            {
                acte.setDateReception( estVide( strDate ) ? DateUtils.getCurrentDate( ) : Timestamp.valueOf( LocalDate.parse( strDate.trim( ) ).atStartOfDay( ) ) );
            }
            catch( DateTimeParseException e )
            {
                return getMessageChampObligatoire( request, FIELD_DATE_RECEPTION, getLocale( request ) );
            }
            acte.setEtat( Acte.ETAT_RECU );
            return enregistrer( acte );
        } );
    }

    @Override
    public String doRejeterActe( HttpServletRequest request )
    {
        return agirAvecMotif( request, ETATS_TRANSMIS, Acte.ETAT_REJETE );
    }

    @Override
    public String doAnnulerActe( HttpServletRequest request )
    {
        return agirAvecMotif( request, ETATS_ANNULABLES, Acte.ETAT_ANNULE );
    }

    @Override
    public String doErreurTransmissionActe( HttpServletRequest request )
    {
        return agirAvecMotif( request, ETATS_TRANSMIS, Acte.ETAT_ERREUR_TRANSMISSION );
    }

    /**
     * Creates, being prepared, a copy of the act and of its document
     * @param request the request
     * @return the URL of the modification of the copy, or of a message
     */
    @Override
    public String doClonerActe( HttpServletRequest request )
    {
        return agir( request, ETATS_TOUS, acte -> {
            Fichier fichier = _fichierHome.findByPrimaryKey( acte.getFichier( ).getId( ), getPlugin( ) );
            _fichierHome.create( fichier, getPlugin( ) );
            acte.setFichier( fichier );
            acte.setEtat( Acte.ETAT_EN_PREPARATION );
            acte.setModeTransmission( null );
            acte.setIdentifiantTransmission( null );
            acte.setDateTransmission( null );
            acte.setDateReception( null );
            acte.setMotif( null );
            _acteDAO.insert( acte, getPlugin( ) );
            return JSP_URL_MODIFICATION + acte.getIdActe( );
        } );
    }

    /**
     * Deletes an act not yet transmitted, and its document
     * @param request the request
     * @return the URL of the list, or of a message
     */
    @Override
    public String doSuppressionActe( HttpServletRequest request )
    {
        return agir( request, ETATS_SUPPRIMABLES, acte -> {
            _acteDAO.delete( acte.getIdActe( ), getPlugin( ) );
            _fichierHome.remove( acte.getFichier( ).getId( ), getPlugin( ) );
            return IActeJspBean.JSP_URL_GESTION_ACTE;
        } );
    }

    @Override
    public Fichier doDownloadFichier( HttpServletRequest request )
    {
        Acte acte = getActe( request );
        return ( ( acte == null ) || ( acte.getFichier( ) == null ) ) ? null : _fichierHome.findByPrimaryKey( acte.getFichier( ).getId( ), getPlugin( ) );
    }
}
