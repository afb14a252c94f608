/*
 * Renders ODS site pages through OdsSiteApp for the signed-in user guid-1 and checks their HTML,
 * the stored profile and the cookie written to the response. Each test starts with three two-hour
 * sessions placed around the current time: one ten days past, one that began an hour ago and is
 * still running, and one ten days ahead. Before each call the page helper sets the page parameter
 * and registers the request and response as local variables.
 */
package fr.paris.lutece.plugins.ods.web.xpage.site;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.business.seance.SeanceHome;
import fr.paris.lutece.plugins.ods.business.utilisateur.UtilisateurHome;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.utilisateur.Utilisateur;
import fr.paris.lutece.portal.web.LocalVariables;
import fr.paris.lutece.portal.web.xpages.XPage;

import java.sql.Timestamp;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class OdsSiteAppTest
{
    /**
     * One hour in milliseconds, the unit of the session offsets.
     */
    private static final long HOUR = 3_600_000L;
    private MockHttpServletRequest _request;
    private MockHttpServletResponse _response;
    private Seance _passee;
    private Seance _enCours;
    private Seance _aVenir;

    @BeforeAll
    static void start( )
    {
        OdsTestSupport.start( );
    }

    @BeforeEach
    void data( )
    {
        OdsTestSupport.sql( "DELETE FROM ods_entree_ordre_jour", "DELETE FROM ods_odj", "DELETE FROM ods_seance", "DELETE FROM ods_utilisateur",
                "INSERT INTO ods_utilisateur (id_utilisateur, mail_copie_1) VALUES ('guid-1', 'ancien@ods.fr')" );
        _passee = seance( -240 * HOUR );
        // Started an hour ago and ends an hour from now (-1 h + 2 h), so it is the session in
        // progress.
        _enCours = seance( -HOUR );
        _aVenir = seance( 240 * HOUR );
        _request = new MockHttpServletRequest( );
        _response = new MockHttpServletResponse( );
        _request.setRemoteUser( "guid-1" );
    }

    /**
     * Creates a session starting lStart ms from now and ending two hours later; create fills in
     * the id that later checks look for.
     */
    private static Seance seance( long lStart )
    {
        Seance seance = new Seance( );
        seance.setDateSeance( new Timestamp( System.currentTimeMillis( ) + lStart ) );
        seance.setDateFinSeance( new Timestamp( System.currentTimeMillis( ) + lStart + 2 * HOUR ) );
        OdsTestSupport.bean( SeanceHome.class ).create( seance, OdsTestSupport.plugin( ) );
        return seance;
    }

    private XPage page( String strPage )
    {
        // setParameter replaces any earlier value, and LocalVariables receives the request and
        // response before getPage runs.
        _request.setParameter( "page", strPage );
        LocalVariables.setLocal( _request, _response );
        return OdsTestSupport.bean( OdsSiteApp.class ).getPage( _request, 0, OdsTestSupport.plugin( ) );
    }

    private static Utilisateur utilisateur( )
    {
        return OdsTestSupport.bean( UtilisateurHome.class ).findByPrimaryKey( "guid-1", OdsTestSupport.plugin( ) );
    }

    /**
     * Formats an id as the pages print it; the trailing space keeps n° 1 from matching n° 12.
     */
    private static String id( Seance seance )
    {
        return "n° " + seance.getIdSeance( ) + " ";
    }

    /**
     * Every page shows the session in progress; the third column says whether the user line
     * appears, and it is false only for the ordre du jour page.
     */
    @ParameterizedTest
    @CsvSource( { "ods_aide, Aide, true", "ods_contacts, Contacts, true", "ods_plansite, Plan du site, true", "ods_ordredujour, Ordre du jour, false" } )
    void pageWithCurrentSession( String strPage, String strTitle, boolean bUser )
    {
        XPage page = page( strPage );
        assertEquals( strTitle, page.getTitle( ) );
        assertTrue( page.getContent( ).contains( "Séance en cours : n° " + _enCours.getIdSeance( ) ), page.getContent( ) );
        assertEquals( bUser, page.getContent( ).contains( "Utilisateur : guid-1" ) );
    }

    @Test
    void calendrier( )
    {
        XPage page = page( "ods_calendrier" );
        assertEquals( "Calendrier", page.getPathLabel( ) );
        // The calendar lists the coming session and not the past one.
        assertTrue( page.getContent( ).contains( id( _aVenir ) ) );
        assertFalse( page.getContent( ).contains( id( _passee ) ) );
    }

    @Test
    void derniersConseils( )
    {
        String strContent = page( "ods_derniersconseils" ).getContent( );
        int nEnCours = strContent.indexOf( id( _enCours ) );
        // The session in progress is printed before the past one, and the coming one is absent.
        assertTrue( nEnCours >= 0 && nEnCours < strContent.indexOf( id( _passee ) ), strContent );
        assertFalse( strContent.contains( id( _aVenir ) ) );
    }

    @Test
    void profil( )
    {
        // Saving trims the first address, stores the empty second one as null, and the page links
        // to the password change.
        _request.setParameter( "enregistrer", "1" );
        _request.setParameter( "mail_copie_1", " nouveau@ods.fr " );
        _request.setParameter( "mail_copie_2", "" );
        String strContent = page( "ods_profil" ).getContent( );
        assertTrue( strContent.contains( "Vos adresses ont été enregistrées" ) );
        assertTrue( strContent.contains( "value=\"nouveau@ods.fr\"" ) );
        assertTrue( strContent.contains( "href=\"http://localhost/jsp/site/ChangePassword.jsp\"" ) );
        assertEquals( "nouveau@ods.fr", utilisateur( ).getMailCopie1( ) );
        assertNull( utilisateur( ).getMailCopie2( ) );
    }

    @Test
    void prochainConseil( )
    {
        // The guid is read from the wssoUserGuid cookie among others and written back as
        // odsUserGuid for domain localhost and path /.
        _request.setCookies( new Cookie( "autre", "x" ), new Cookie( "wssoUserGuid", "guid-1" ) );
        XPage page = page( "ods_prochainconseil" );
        // The documents link points to the download servlet.
        assertTrue( page.getContent( ).contains( "href=\"http://localhost:8080/ods-telechargement/servlet/documentsSeance\"" ) );
        Cookie cookie = _response.getCookie( "odsUserGuid" );
        assertEquals( "guid-1", cookie.getValue( ) );
        assertEquals( "localhost", cookie.getDomain( ) );
        assertEquals( "/", cookie.getPath( ) );
    }

    @Test
    void noSessionToCome( )
    {
        // With no session at all, the calendar shows a message and no session in progress.
        OdsTestSupport.sql( "DELETE FROM ods_seance" );
        String strContent = page( "ods_calendrier" ).getContent( );
        assertTrue( strContent.contains( "Aucune séance à venir." ) );
        assertFalse( strContent.contains( "Séance en cours" ) );
    }

    @Test
    void profilAddressRejected( )
    {
        // Only the invalid address is refused: the first keeps its old value while the valid
        // second one is saved.
        _request.setParameter( "enregistrer", "1" );
        _request.setParameter( "mail_copie_1", "pas-une-adresse" );
        _request.setParameter( "mail_copie_2", "copie@ods.org" );
        assertTrue( page( "ods_profil" ).getContent( ).contains( "Une adresse n'est pas valide" ) );
        assertEquals( "ancien@ods.fr", utilisateur( ).getMailCopie1( ) );
        assertEquals( "copie@ods.org", utilisateur( ).getMailCopie2( ) );
    }

    @Test
    void noSignOnCookie( )
    {
        // Without the sign-on cookie the response still sets odsUserGuid, with an empty value.
        page( "ods_prochainconseil" );
        assertEquals( "", _response.getCookie( "odsUserGuid" ).getValue( ) );
    }
}
