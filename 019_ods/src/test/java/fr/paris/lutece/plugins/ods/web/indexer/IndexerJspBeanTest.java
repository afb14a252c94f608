/*
 * Drives the ODS indexer admin bean end to end against a temporary index folder. It signs in an
 * admin user and checks the listing page before and after a full indexation, along with the
 * confirmation message of the request step, then queries the index through the indexer service.
 * The index path property is set before the data is filled and before the bean is used, because
 * every later step reads or writes that folder. The last step deletes rows and reindexes, showing
 * that a run rebuilds the index from the current tables instead of keeping old entries.
 */
package fr.paris.lutece.plugins.ods.web.indexer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.business.search.SearchHomeTest;
import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.plugins.ods.service.indexer.IndexerService;
import fr.paris.lutece.portal.business.user.AdminUser;
import fr.paris.lutece.portal.service.admin.AccessDeniedException;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.message.AdminMessage;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.spring.SpringContextService;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;

class IndexerJspBeanTest
{
    /**
     * JUnit creates a fresh empty folder for each test and removes it afterwards; the search index
     * is written here.
     */
    @TempDir
    Path _index;

    /**
     * Registers an admin holding the given right on the mock request before fetching the bean from
     * Spring and calling init with the indexer right, so the user is in place before any page
     * method runs.
     */
    private static IndexerJspBean signIn( MockHttpServletRequest request, String strRight ) throws AccessDeniedException
    {
        AdminUser user = new AdminUser( "admin", Locale.FRENCH );
        user.addRight( strRight );
        AdminUserService.registerUser( request, user );
        IndexerJspBean bean = (IndexerJspBean) SpringContextService.getBean( "ods.indexerJspBean" );
        bean.init( request, IndexerJspBean.RIGHT_ODS_INDEXER );
        return bean;
    }

    /**
     * Searches one keyword and renders the result as a stable string: the TreeMap orders types by
     * name and each id list is sorted, so a result of projet=[3, 1] prints as {projet=[1, 3]}.
     */
    private static String search( String strChamp )
    {
        RequeteUtilisateur requete = new RequeteUtilisateur( );
        requete.setChampRecherche( strChamp );
        Map<String, List<String>> mapIds = new TreeMap<>( OdsTestSupport.bean( IndexerService.class ).search( requete ) );
        // Sorting in place requires the returned lists to be mutable; the ids are strings, so they
        // sort as text, with "10" before "11" but also "10" before "2".
        mapIds.values( ).forEach( Collections::sort );
        return mapIds.toString( );
    }

    @Test
    void listAskForAndRunAnIndexation( ) throws Exception
    {
        // Set before fill and sign-in so the indexer writes into this test's temporary folder.
        System.setProperty( "ods.search.index.path", _index.toString( ) );
        SearchHomeTest.fill( );
        MockHttpServletRequest request = new MockHttpServletRequest( );
        IndexerJspBean bean = signIn( request, IndexerJspBean.RIGHT_ODS_INDEXER );
        // Before any indexation the listing shows 0 documents for the projet type.
        assertTrue( bean.getListeIndexer( request ).contains( "<tr><td>projet</td><td>0</td></tr>" ) );

        // The request step does not index; it returns the admin message URL and stores a
        // confirmation whose URL points to the action and whose type prints as 4.
        assertEquals( AdminMessageService.MESSAGE_URL, bean.getDemandeIndexation( request ) );
        AdminMessage message = AdminMessageService.getMessage( request );
        assertEquals( "Voulez-vous vraiment reconstruire l'index de la recherche ? -> jsp/admin/plugins/ods/indexer/DoDemandeIndexation.jsp 4",
                message.getText( ) + " -> " + message.getUrl( ) + " " + message.getType( ) );

        // Confirming runs the indexation and redirects to the listing page.
        assertEquals( "http://localhost/jsp/admin/plugins/ods/indexer/ListeIndexer.jsp", bean.doDemandeIndexation( request ) );
        String strHtml = bean.getListeIndexer( request );
        // Expected document counts per type once the filled data is indexed.
        for ( String strCount : new String [ ] { "projet</td><td>2", "proposition</td><td>1", "amendement</td><td>1", "voeu</td><td>1", "fichier</td><td>2",
            "deliberation</td><td>1", "arrete</td><td>1" } )
        {
            assertTrue( strHtml.contains( strCount ), strCount );
        }
        // One keyword can match several types; both files 10 and 11 carry it.
        assertEquals( "{amendement=[1], fichier=[10, 11], projet=[1, 3]}", search( "voirie" ) );
        assertEquals( "{deliberation=[1]}", search( "nominations" ) );
        assertEquals( "{arrete=[1]}", search( "stationnement" ) );

        // An indexation rebuilds the index from the data of the moment
        OdsTestSupport.sql( "DELETE FROM ods_pdd WHERE id_pdd = 3", "DELETE FROM ods_fichier_seance" );
        // Reindexing after deleting project 3 and every session file drops both from the results.
        bean.doDemandeIndexation( request );
        assertEquals( "{amendement=[1], projet=[1]}", search( "voirie" ) );
        // An unbalanced query gives an empty map instead of an exception.
        assertEquals( "{}", search( "voirie AND (" ) );
    }
}
