/*
 * Checks the saved-search Home end to end. Three searches are created for two users, and one is
 * read back and listed by user. One is then changed in every stored field and reread, and one is
 * removed. describe flattens a search into one comparable line of user, type, field, document
 * types, archive flag and notified flag.
 */
package fr.paris.lutece.plugins.ods.business.requete;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RequeteUtilisateurHomeTest
{
    private static String describe( RequeteUtilisateur requete )
    {
        return requete.getNomUtilisateur( ) + " " + requete.getTypeRequete( ) + " " + requete.getChampRecherche( ) + " " + requete.getTypesDocument( ) + " "
                + requete.isRechercheArchive( ) + " " + requete.isNotifie( );
    }

    private static RequeteUtilisateur create( String strUser, String strChamp, List<String> listTypes )
    {
        RequeteUtilisateur requete = new RequeteUtilisateur( );
        requete.setNomUtilisateur( strUser );
        requete.setTypeRequete( "simple" );
        requete.setChampRecherche( strChamp );
        requete.setTypesDocument( listTypes );
        OdsTestSupport.bean( RequeteUtilisateurHome.class ).create( requete, OdsTestSupport.plugin( ) );
        return requete;
    }

    @Test
    void createStoreFindAndRemoveSavedSearches( )
    {
        // The host is started here, and the table is emptied so that lookups and per-user counts
        // see only this test's rows.
        OdsTestSupport.start( );
        OdsTestSupport.sql( "DELETE FROM ods_requete_utilisateur" );
        RequeteUtilisateurHome home = OdsTestSupport.bean( RequeteUtilisateurHome.class );
        Plugin plugin = OdsTestSupport.plugin( );
        RequeteUtilisateur voirie = create( "alice", "voirie", List.of( "projet", "voeu" ) );
        create( "bob", "piscine", List.of( ) );
        RequeteUtilisateur ecoles = create( "alice", "écoles", List.of( ) );

        // A new search reads back with both flags false and its type list in the given order.
        assertEquals( "alice simple voirie [projet, voeu] false false", describe( home.findByPrimaryKey( voirie.getIdRequete( ), plugin ) ) );
        // alice's two searches come back in creation order, and bob's is left out.
        assertEquals( "voirie, écoles", home.findByUser( "alice", plugin ).stream( ).map( RequeteUtilisateur::getChampRecherche ).collect( Collectors.joining( ", " ) ) );

        voirie.setTypeRequete( "reference" );
        voirie.setChampRecherche( "DU 2026-01" );
        // An empty type list is stored and reads back as [].
        voirie.setTypesDocument( List.of( ) );
        voirie.setRechercheArchive( true );
        voirie.setNotifie( true );
        home.store( voirie, plugin );
        assertEquals( "alice reference DU 2026-01 [] true true", describe( home.findByPrimaryKey( voirie.getIdRequete( ), plugin ) ) );

        home.remove( ecoles, plugin );
        assertNull( home.findByPrimaryKey( ecoles.getIdRequete( ), plugin ) );
        // After the removal, only the modified search is left for alice. An unknown user gets an
        // empty list.
        assertEquals( 1, home.findByUser( "alice", plugin ).size( ) );
        assertEquals( 0, home.findByUser( "carole", plugin ).size( ) );
    }
}
