/*
 * Drives the act admin bean end to end through Spring beans and mock requests. It checks the URL
 * each action returns, the HTML each page renders and the act state ActeDAO reads back afterwards.
 * clean empties ods_acte, makes sure session 9401 exists and signs in a user who has the act right
 * and the ACTES_GESTION_AVAL permission. Helpers build requests that share that user's HTTP
 * session, prepare acts with a PDF part, and chain finalising and manual transmission to reach the
 * transmitted state. Failures come back as the admin message URL, and their text is read from the
 * shared session.
 */
package fr.paris.lutece.plugins.ods.web.acte;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.business.acte.ActeDAO;
import fr.paris.lutece.plugins.ods.dto.acte.Acte;
import fr.paris.lutece.plugins.ods.dto.acte.ActeFilter;
import fr.paris.lutece.plugins.ods.service.acte.ActeService;
import fr.paris.lutece.plugins.ods.service.acte.ITransmissionActe;
import fr.paris.lutece.portal.business.user.AdminUser;
import fr.paris.lutece.portal.service.admin.AccessDeniedException;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.message.AdminMessage;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.stubs.acte.ActeReceiverStandIn;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPart;

class ActeJspBeanTest
{
    /**
     * The URL returned by most successful actions and by preparation.
     */
    private static final String LIST_URL = IActeJspBean.JSP_URL_GESTION_ACTE;
    /**
     * The act id is appended to form the view URL that modification and viewing return.
     */
    private static final String VIEW_URL = "jsp/admin/plugins/ods/acte/VisualisationActe.jsp?id_acte=";
    /**
     * Session id as a string, used both in SQL and as a request parameter.
     */
    private static final String SEANCE = "9401";
    /**
     * The file content, compared byte for byte with what is sent, stored and downloaded.
     */
    private static final byte [ ] PDF = "%PDF-1.4 acte".getBytes( StandardCharsets.US_ASCII );
    /**
     * Admin message shown when the user lacks the permission for an action.
     */
    private static final String NO_RIGHT = "Votre profil ne vous permet pas d'effectuer cette action.";
    /**
     * Admin message shown when the act's current state forbids the action.
     */
    private static final String BAD_STATE = "Cette action n'est pas possible dans l'état actuel de l'acte.";
    private MockHttpServletRequest _request;
    private IActeJspBean _bean;

    @BeforeAll
    static void start( )
    {
        OdsTestSupport.start( );
    }

    @BeforeEach
    void clean( ) throws Exception
    {
        // Only acts are deleted. INSERT IGNORE leaves an existing session 9401 row as it is, so
        // the statement can run before every test.
        OdsTestSupport.sql( "DELETE FROM ods_acte", "INSERT IGNORE INTO ods_seance (id_seance, date_seance) VALUES (" + SEANCE + ", '2026-12-01 09:00:00')" );
        signIn( true );
    }

    /**
     * Each call starts a new request and registers a new user. With false the user keeps the right
     * but loses the permission, which the denial tests need. initSession resets the list filters
     * stored in the session.
     */
    private void signIn( boolean bPermissions ) throws Exception
    {
        _request = new MockHttpServletRequest( );
        AdminUser user = new AdminUser( "admin", Locale.FRENCH );
        user.addRight( IActeJspBean.RIGHT_ODS_ACTE_GESTION_AVAL );
        if ( bPermissions )
        {
            user.addPermission( "ACTES_GESTION_AVAL", "*", "*" );
        }
        AdminUserService.registerUser( _request, user );
        _bean = (IActeJspBean) SpringContextService.getBean( "ods.acteJspBean" );
        _bean.initSession( _request, new MockHttpServletResponse( ), "ods_suivi" );
    }

    /**
     * Parameters come as name, value pairs, so an odd count throws ArrayIndexOutOfBounds. Sharing
     * _request's session carries the user, the filters and the admin messages across requests.
     */
    private MockHttpServletRequest request( String... params )
    {
        MockHttpServletRequest request = new MockHttpServletRequest( );
        request.setSession( _request.getSession( ) );
        for ( int i = 0; i < params.length; i += 2 )
        {
            request.addParameter( params [i], params [i + 1] );
        }
        return request;
    }

    /**
     * id_acte is added after the caller's pairs.
     */
    private MockHttpServletRequest request( int nIdActe, String... params )
    {
        MockHttpServletRequest request = request( params );
        request.addParameter( "id_acte", String.valueOf( nIdActe ) );
        return request;
    }

    /**
     * A default is added only when the caller has not given that parameter, so prepare("A-2",
     * "type_pdd", "PROP") keeps PROP. The new id is read back as the first act that an empty
     * ActeFilter returns.
     */
    private int prepare( String strReference, String... params )
    {
        MockHttpServletRequest request = request( params );
        for ( String [ ] param : new String [ ] [ ] { { "id_pdd", "12" }, { "type_pdd", "PDD" }, { "reference", strReference },
            { "objet", "Objet " + strReference }, { "id_seance", SEANCE } } )
        {
            if ( request.getParameter( param [0] ) == null )
            {
                request.addParameter( param [0], param [1] );
            }
        }
        // The file part is named fichier. The upload name is stored split into name and extension,
        // as the check in prepareFromAPdd shows.
        request.addPart( new MockPart( "fichier", "deliberation.pdf", PDF ) );
        assertEquals( LIST_URL, _bean.doPreparationActe( request ) );
        return OdsTestSupport.bean( ActeDAO.class ).selectByFilter( new ActeFilter( ), OdsTestSupport.plugin( ) ).get( 0 ).getIdActe( );
    }

    /**
     * Reads straight from the DAO, bypassing the bean; it returns null once the act is deleted, as
     * the delete test expects.
     */
    private static Acte acte( int nIdActe )
    {
        return OdsTestSupport.bean( ActeDAO.class ).load( nIdActe, OdsTestSupport.plugin( ) );
    }

    /**
     * The message is read from _request's session, which every built request shares.
     */
    private String message( )
    {
        AdminMessage message = AdminMessageService.getMessage( _request );
        return message.getText( );
    }

    /** Runs the action on the act and checks the URL it returns and the state it leaves */
    private void act( Function<MockHttpServletRequest, String> action, int nIdActe, String strUrl, int nEtat, String... params )
    {
        // Both the returned URL and the stored state must match, so a refused action is seen to
        // leave the state unchanged.
        assertEquals( strUrl, action.apply( request( nIdActe, params ) ) );
        assertEquals( nEtat, acte( nIdActe ).getEtat( ) );
    }

    /**
     * Moves a new act from preparation to finalised, then to transmitted by hand with no
     * identifier.
     */
    private int transmitted( String strReference )
    {
        int nId = prepare( strReference );
        act( _bean::doFinaliserActe, nId, LIST_URL, Acte.ETAT_FINALISE );
        act( _bean::doTransmissionManuelleActe, nId, LIST_URL, Acte.ETAT_TRANSMIS );
        return nId;
    }

    @Test
    void listFilteredByTheCriteriaKeptInTheSession( ) throws Exception
    {
        // This gives three acts: A-1 in arrondissement 4, A-2 of type PROP, and A-3 finalised.
        prepare( "A-1", "arrondissement", "4" );
        prepare( "A-2", "type_pdd", "PROP" );
        act( _bean::doFinaliserActe, prepare( "A-3" ), LIST_URL, Acte.ETAT_FINALISE );
        String strHtml = _bean.getActeList( request( ) );
        assertTrue( strHtml.contains( "<td>A-1</td>" ) && strHtml.contains( "<td>A-2</td>" ) && strHtml.contains( "<td>Finalisé</td>" ) );
        assertTrue( strHtml.contains( "Préparer un acte" ) && strHtml.contains( "DoTransmissionActe.jsp" ) );

        // Filtering on etat 1, the state a fresh clone shows, hides the finalised A-3.
        _bean.init( request( "etat", "1" ), null, "ods_suivi" );
        strHtml = _bean.getActeList( request( ) );
        assertFalse( strHtml.contains( "<td>A-3</td>" ) );
        // Filters add up in the session: type PDD plus arrondissement 4 keep A-1 and drop A-2.
        _bean.initPDD( request( "type_pdd", "PDD" ) );
        _bean.init( request( "arrondissement", "4" ), null, "ods_suivi" );
        strHtml = _bean.getActeList( request( ) );
        assertTrue( strHtml.contains( "<td>A-1</td>" ) && !strHtml.contains( "<td>A-2</td>" ) );
        // initWithoutArrondissement keeps A-1 in the list.
        _bean.initWithoutArrondissement( request( ), null, "ods_suivi" );
        assertTrue( _bean.getActeList( request( ) ).contains( "<td>A-1</td>" ) );
        // initSession clears the filters, so the finalised A-3 shows again.
        _bean.initSession( request( ), null, "ods_suivi" );
        assertTrue( _bean.getActeList( request( ) ).contains( "<td>A-3</td>" ) );
    }

    @Test
    void prepareFromAPdd( )
    {
        // The form carries id_pdd 12 and lists session 9401 among its options.
        String strHtml = _bean.getPreparationActe( request( "id_pdd", "12" ) );
        assertTrue( strHtml.contains( "name=\"id_pdd\" value=\"12\"" ) && strHtml.contains( "<option value=\"" + SEANCE + "\"" ) );
        // The expected string joins pdd 12, type PDD, arrondissement 7, the reference, the default
        // objet and the session. The file is name "deliberation" plus extension "pdf", and state
        // 1.
        Acte acte = acte( prepare( "2026 DU 12", "arrondissement", "7" ) );
        assertEquals( "12 PDD 7 2026 DU 12 Objet 2026 DU 12 " + SEANCE + " deliberation.pdf 1", acte.getIdPdd( ) + " " + acte.getTypePdd( ) + " "
                + acte.getArrondissement( ) + " " + acte.getReference( ) + " " + acte.getObjet( ) + " " + acte.getSeance( ).getIdSeance( ) + " "
                + acte.getFichier( ).getNom( ) + "." + acte.getFichier( ).getExtension( ) + " " + acte.getEtat( ) );
    }

    @Test
    void modifyBothFormsAndView( )
    {
        int nId = prepare( "M-1" );
        // While in preparation both modification forms render with the act's data.
        assertTrue( _bean.getModificationActe( request( nId ) ).contains( "value=\"M-1\"" ) );
        assertTrue( _bean.getModificationActePDD( request( nId ) ).contains( "(mise à jour complète)" ) );
        // The new file part replaces the stored file; RETOUR_VISUALISATION sends the user to the
        // view URL.
        MockHttpServletRequest request = request( nId, "id_pdd", "13", "reference", "M-2", "objet", "Nouvel objet", "id_seance", SEANCE );
        request.addPart( new MockPart( "fichier", "acte-signe.pdf", PDF ) );
        assertEquals( VIEW_URL + nId, _bean.doModificationActe( request, ActeService.RETOUR_VISUALISATION ) );
        Acte acte = acte( nId );
        assertEquals( "13 M-2 Nouvel objet acte-signe", acte.getIdPdd( ) + " " + acte.getReference( ) + " " + acte.getObjet( ) + " " + acte.getFichier( ).getNom( ) );
        // With 0 the list URL comes back, and since the request has no file part the earlier file
        // acte-signe stays.
        assertEquals( LIST_URL, _bean.doModificationActe( request( nId, "id_pdd", "13", "reference", "M-3", "objet", "Objet", "id_seance", SEANCE ), 0 ) );
        assertEquals( "acte-signe", acte( nId ).getFichier( ).getNom( ) );

        // The act is found by id_pdd 13, the projet set a few lines above. The suivi variant
        // appends &suivi=1.
        assertEquals( VIEW_URL + nId, _bean.doVisualiserActe( request( "id_pdd", "13" ) ) );
        assertEquals( VIEW_URL + nId + "&suivi=1", _bean.doVisualiserActeForSuiviActe( request( nId ) ) );
        String strHtml = _bean.getVisualisationActe( request( nId, "suivi", "1" ) );
        assertTrue( strHtml.contains( "<dd>M-3</dd>" ) && strHtml.contains( "<dd>En préparation</dd>" ) && strHtml.contains( "Retour au suivi" ) );

        // Once finalised, the plain form refuses to edit while the PDD form still shows the data.
        act( _bean::doFinaliserActe, nId, LIST_URL, Acte.ETAT_FINALISE );
        assertTrue( _bean.getModificationActe( request( nId ) ).contains( "son état ne permet pas" ) );
        assertTrue( _bean.getModificationActePDD( request( nId ) ).contains( "value=\"M-3\"" ) );
    }

    @Test
    void finaliseAfterConfirmation( )
    {
        int nId = prepare( "F-1" );
        assertTrue( _bean.getConfirmFinaliser( request( nId ) ).contains( "Finaliser l'acte F-1" ) );
        act( _bean::doFinaliserActe, nId, LIST_URL, Acte.ETAT_FINALISE );
    }

    @Test
    void transmitAutomaticallyOrByHandAndRecordAnError( )
    {
        // The receiver keeps every act it has received, so counts are taken relative to the size
        // before this test.
        ActeReceiverStandIn receiver = (ActeReceiverStandIn) SpringContextService.getBean( "stubs.acteReceiver" );
        int nReceived = receiver.getReceivedActes( ).size( );
        int nId = prepare( "T-1" );
        act( _bean::doFinaliserActe, nId, LIST_URL, Acte.ETAT_FINALISE );
        act( _bean::doTransmissionActe, nId, LIST_URL, Acte.ETAT_TRANSMIS );
        List<ActeReceiverStandIn.ReceivedActe> listReceived = receiver.getReceivedActes( );
        assertEquals( nReceived + 1, listReceived.size( ) );
        ActeReceiverStandIn.ReceivedActe received = listReceived.get( nReceived );
        assertEquals( "T-1 Objet T-1 deliberation.pdf", received.reference( ) + " " + received.objet( ) + " " + received.nomFichier( ) );
        assertArrayEquals( PDF, received.donnees( ) );
        Acte acte = acte( nId );
        // The identifier is AR- plus the receiver's new count; with two earlier receipts it would
        // be AR-3.
        assertEquals( "automatique AR-" + ( nReceived + 1 ), acte.getModeTransmission( ) + " " + acte.getIdentifiantTransmission( ) );
        assertNotNull( acte.getDateTransmission( ) );

        assertTrue( _bean.getErreurTransmissionActe( request( nId ) ).contains( "Signaler une erreur de transmission de l'acte T-1" ) );
        // Reporting an error needs a motif, which is stored on the act.
        act( _bean::doErreurTransmissionActe, nId, LIST_URL, Acte.ETAT_ERREUR_TRANSMISSION, "motif", "Accusé non reçu" );
        assertEquals( "Accusé non reçu", acte( nId ).getMotif( ) );
        // A manual transmission from the error state sets mode manuelle and the given identifier
        // and clears the motif. It sends nothing, so the receiver count stays at nReceived + 1.
        act( _bean::doTransmissionManuelleActe, nId, LIST_URL, Acte.ETAT_TRANSMIS, "identifiant_transmission", "PREF-77" );
        acte = acte( nId );
        assertEquals( "manuelle PREF-77 null", acte.getModeTransmission( ) + " " + acte.getIdentifiantTransmission( ) + " " + acte.getMotif( ) );
        assertEquals( nReceived + 1, receiver.getReceivedActes( ).size( ) );
    }

    @Test
    void receiveOrRejectAfterConfirmation( )
    {
        int nId = transmitted( "R-1" );
        assertTrue( _bean.getReceptionActe( request( nId ) ).contains( "Acte R-1" ) );
        // The date is given as yyyy-MM-dd and stored as midnight. A dd/MM/yyyy value is treated as
        // missing, as the wrong-state test shows.
        act( _bean::doReceptionActe, nId, LIST_URL, Acte.ETAT_RECU, "date_reception", "2026-12-05" );
        assertEquals( "2026-12-05 00:00:00.0", acte( nId ).getDateReception( ).toString( ) );

        nId = transmitted( "R-2" );
        assertTrue( _bean.getConfirmRejeter( request( nId ) ).contains( "L'acte R-2 « Objet R-2 » a-t-il été rejeté ?" ) );
        act( _bean::doRejeterActe, nId, LIST_URL, Acte.ETAT_REJETE, "motif", "Hors délai" );
        assertEquals( "Hors délai", acte( nId ).getMotif( ) );
    }

    @Test
    void cancelCloneAndDeleteAfterConfirmation( )
    {
        int nId = transmitted( "C-1" );
        assertTrue( _bean.getAnnulationActe( request( nId ) ).contains( "Annuler l'acte C-1" ) );
        // A transmitted act can be cancelled; a motif is given and stored.
        act( _bean::doAnnulerActe, nId, LIST_URL, Acte.ETAT_ANNULE, "motif", "Retrait" );

        String strUrl = _bean.doClonerActe( request( nId ) );
        // The clone id is the text after the first '=' in the returned URL.
        int nIdClone = Integer.parseInt( strUrl.substring( strUrl.indexOf( '=' ) + 1 ) );
        assertEquals( "jsp/admin/plugins/ods/acte/ModificationActe.jsp?id_acte=" + nIdClone, strUrl );
        Acte clone = acte( nIdClone );
        // The clone keeps the reference but returns to state 1 with no motif or transmission date.
        // Its file is a separate row, so its file id differs.
        assertEquals( "C-1 1 null null", clone.getReference( ) + " " + clone.getEtat( ) + " " + clone.getMotif( ) + " " + clone.getDateTransmission( ) );
        assertFalse( clone.getFichier( ).getId( ) == acte( nId ).getFichier( ).getId( ) );

        assertTrue( _bean.getSuppressionActe( request( nIdClone ) ).contains( "Supprimer l'acte C-1" ) );
        // Deleting the clone leaves the original's file, which is downloaded next.
        assertEquals( LIST_URL, _bean.doSuppressionActe( request( nIdClone ) ) );
        assertNull( acte( nIdClone ) );
        MockHttpServletResponse response = new MockHttpServletResponse( );
        _bean.doDownloadFichier( request( nId ), response );
        assertArrayEquals( PDF, response.getContentAsByteArray( ) );
    }

    @Test
    void downloadTheFileWithItsHeaders( )
    {
        int nId = prepare( "D-1" );
        MockHttpServletResponse response = new MockHttpServletResponse( );
        _bean.doDownloadFichier( request( nId ), response );
        assertArrayEquals( PDF, response.getContentAsByteArray( ) );
        assertEquals( PDF.length, response.getContentLength( ) );
        assertEquals( "application/pdf", response.getContentType( ) );
        // The download sends the full name with its extension as an attachment, together with the
        // no-cache headers checked next.
        assertEquals( "attachment ;filename=\"deliberation.pdf\"", response.getHeader( "Content-Disposition" ) );
        assertEquals( "public 0 must-revalidate,post-check=0,pre-check=0", response.getHeader( "Pragma" ) + " " + response.getHeader( "Expires" ) + " "
                + response.getHeader( "Cache-Control" ) );

        response = new MockHttpServletResponse( );
        // An id that has no act writes no body and no headers.
        _bean.doDownloadFichier( request( nId + 1 ), response );
        assertEquals( 0, response.getContentAsByteArray( ).length );
        assertNull( response.getHeader( "Content-Disposition" ) );
    }

    @Test
    void withoutPermissionTheGuardedPagesShowTheErrorPageAndTheActionsAMessage( ) throws Exception
    {
        int nId = prepare( "P-1" );
        act( _bean::doFinaliserActe, nId, LIST_URL, Acte.ETAT_FINALISE );
        // The act is made and finalised first, then the user is signed in again without the
        // permission.
        signIn( false );
        // Each guarded page renders the access error instead of its form.
        for ( String strHtml : List.of( _bean.getPreparationActe( request( ) ), _bean.getModificationActePDD( request( nId ) ),
                _bean.getSuppressionActe( request( nId ) ), _bean.getErreurTransmissionActe( request( nId ) ) ) )
        {
            assertTrue( strHtml.contains( "Votre profil ne vous permet pas d'accéder à cette page." ) );
        }
        // A motif parameter is given, so the refusal comes from the missing permission and not
        // from validation; each action leaves the act finalised.
        for ( Function<MockHttpServletRequest, String> action : List.<Function<MockHttpServletRequest, String>> of( _bean::doPreparationActe,
                r -> _bean.doModificationActe( r, 0 ), _bean::doTransmissionActe, _bean::doTransmissionManuelleActe, _bean::doSuppressionActe,
                _bean::doErreurTransmissionActe ) )
        {
            act( action, nId, AdminMessageService.MESSAGE_URL, Acte.ETAT_FINALISE, "motif", "m" );
            assertEquals( NO_RIGHT, message( ) );
        }
        String strHtml = _bean.getActeList( request( ) );
        // The list stays visible, but without the prepare and transmit links.
        assertTrue( strHtml.contains( "<td>P-1</td>" ) && !strHtml.contains( "Préparer un acte" ) && !strHtml.contains( "Transmettre" ) );
    }

    @Test
    void changingThePddTypeWithoutTheRightIsDenied( )
    {
        MockHttpServletRequest request = request( "type_pdd", "PDD" );
        // The user is registered on this request only and has no right at all. initPDD throws
        // AccessDeniedException instead of returning a message.
        AdminUserService.registerUser( request, new AdminUser( "autre", Locale.FRENCH ) );
        assertThrows( AccessDeniedException.class, ( ) -> _bean.initPDD( request ) );
    }

    @Test
    void actionsOutOfTheirStateOrOnAnUnknownActGiveAMessage( )
    {
        int nId = prepare( "E-1" );
        // Each of these actions is refused while the act is in preparation, and the state stays
        // unchanged.
        for ( Function<MockHttpServletRequest, String> action : List.<Function<MockHttpServletRequest, String>> of( _bean::doTransmissionActe,
                _bean::doTransmissionManuelleActe, _bean::doReceptionActe, _bean::doRejeterActe, _bean::doErreurTransmissionActe ) )
        {
            act( action, nId, AdminMessageService.MESSAGE_URL, Acte.ETAT_EN_PREPARATION, "motif", "m" );
            assertEquals( BAD_STATE, message( ) );
        }
        int nIdRecu = transmitted( "E-2" );
        act( _bean::doReceptionActe, nIdRecu, LIST_URL, Acte.ETAT_RECU );
        // Once received, the act can no longer be finalised, deleted or modified.
        for ( Function<MockHttpServletRequest, String> action : List.<Function<MockHttpServletRequest, String>> of( _bean::doFinaliserActe,
                _bean::doSuppressionActe, r -> _bean.doModificationActe( r, 0 ) ) )
        {
            act( action, nIdRecu, AdminMessageService.MESSAGE_URL, Acte.ETAT_RECU );
            assertEquals( BAD_STATE, message( ) );
        }
        // A received act can be cancelled once; a second cancellation is refused and the act stays
        // cancelled.
        act( _bean::doAnnulerActe, nIdRecu, LIST_URL, Acte.ETAT_ANNULE, "motif", "Retrait" );
        act( _bean::doAnnulerActe, nIdRecu, AdminMessageService.MESSAGE_URL, Acte.ETAT_ANNULE, "motif", "Retrait" );

        // An id 100 past an existing act is unknown. The action gives the not-found message, an
        // unknown projet 99 is refused the same way, and the confirm page shows its own inline
        // text.
        assertEquals( AdminMessageService.MESSAGE_URL, _bean.doFinaliserActe( request( nIdRecu + 100 ) ) );
        assertEquals( "L'objet demandé n'existe pas ou plus.", message( ) );
        assertEquals( AdminMessageService.MESSAGE_URL, _bean.doVisualiserActe( request( "id_pdd", "99" ) ) );
        assertTrue( _bean.getConfirmRejeter( request( nIdRecu + 100 ) ).contains( "Cet acte n'existe pas" ) );

        int nIdTransmis = transmitted( "E-3" );
        // A motif made only of a space counts as missing.
        act( _bean::doRejeterActe, nIdTransmis, AdminMessageService.MESSAGE_URL, Acte.ETAT_TRANSMIS, "motif", " " );
        assertEquals( "Le champ « Motif » est obligatoire.", message( ) );
        act( _bean::doReceptionActe, nIdTransmis, AdminMessageService.MESSAGE_URL, Acte.ETAT_TRANSMIS, "date_reception", "05/12/2026" );
        assertEquals( "Le champ « Date de réception » est obligatoire.", message( ) );
    }

    @Test
    void aPreparationWithAMissingFieldOrAnUnknownSessionIsRefused( )
    {
        // Each case puts its bad value first. MockHttpServletRequest keeps repeated values and
        // getParameter returns the first one, so the valid value added later is ignored. "x" is
        // not a number, " " is blank, and 9499 is not a session.
        String [ ] [ ] cases = {
            { "id_pdd", "x", "Le champ « Projet de délibération » est obligatoire." },
            { "reference", " ", "Le champ « Référence » est obligatoire." },
            { "id_seance", "9499", "L'objet demandé n'existe pas ou plus." },
        };
        for ( String [ ] c : cases )
        {
            MockHttpServletRequest request = request( c [0], c [1], "reference", "X", "objet", "O", "id_pdd", "1", "id_seance", SEANCE );
            assertEquals( AdminMessageService.MESSAGE_URL, _bean.doPreparationActe( request ) );
            assertEquals( c [2], message( ) );
        }
        // Every field is valid but there is no file part.
        assertEquals( AdminMessageService.MESSAGE_URL, _bean.doPreparationActe( request( "reference", "X", "objet", "O", "id_pdd", "1", "id_seance", SEANCE ) ) );
        assertEquals( "Le champ « Document de l'acte » est obligatoire.", message( ) );
        // None of the refused preparations stored an act.
        assertTrue( OdsTestSupport.bean( ActeDAO.class ).selectByFilter( new ActeFilter( ), OdsTestSupport.plugin( ) ).isEmpty( ) );
    }

    @Test
    void aTransmissionThatTheReceiverRefusesPutsTheActInError( )
    {
        int nId = prepare( "X-1" );
        act( _bean::doFinaliserActe, nId, LIST_URL, Acte.ETAT_FINALISE );
        // The transmission bean is swapped for one that throws. The finally block removes it even
        // if the check fails, so other tests don't run with it.
        DefaultListableBeanFactory factory = (DefaultListableBeanFactory) ( (ConfigurableApplicationContext) SpringContextService.getContext( ) ).getBeanFactory( );
        factory.destroySingleton( ActeService.BEAN_TRANSMISSION );
        factory.registerSingleton( ActeService.BEAN_TRANSMISSION, (ITransmissionActe) ( strReference, strObjet, strNomFichier, donnees ) -> {
            throw new IllegalStateException( "Plateforme indisponible" );
        } );
        try
        {
            act( _bean::doTransmissionActe, nId, AdminMessageService.MESSAGE_URL, Acte.ETAT_ERREUR_TRANSMISSION );
        }
        finally
        {
            factory.destroySingleton( ActeService.BEAN_TRANSMISSION );
        }
        assertEquals( "La transmission de l'acte a échoué : l'acte est en erreur de transmission.", message( ) );
        // The failure's exception message is kept as the act's motif.
        assertEquals( "Plateforme indisponible", acte( nId ).getMotif( ) );
    }
}
