/*
 * Runs the couponreponse services against a real database. The Spring XML context is started once
 * for the class with schema initialisation turned on by a system property. The service beans, and
 * a JdbcTemplate on the same DataSource, are taken from that context. Every table is emptied
 * before each test, so each test only sees the rows it creates itself. Helpers build unsaved
 * children, referents and links, and read the import flag directly by SQL.
 */
package fr.paris.lutece.plugins.couponreponse.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.couponreponse.bo.Enfant;
import fr.paris.lutece.plugins.couponreponse.bo.EnfantReferent;
import fr.paris.lutece.plugins.couponreponse.bo.Referent;
import fr.paris.lutece.plugins.couponreponse.bo.Referentiel;

import java.sql.Date;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The couponreponse services, joined by their own Spring context on MariaDB (database "couponreponse_test")
 */
public class CouponReponseServicesTest
{
    /**
     * Opened in startContext and closed in closeContext, and shared by every test.
     */
    private static ClassPathXmlApplicationContext _context;
    /**
     * Direct SQL access, used to empty tables, seed rows and read columns the services do not
     * return.
     */
    private static JdbcTemplate _jdbc;
    private static EnfantService _enfantService;
    private static ReferentService _referentService;
    private static EnfantReferentService _enfantReferentService;
    private static ReferentielService _referentielService;

    @BeforeAll
    static void startContext( )
    {
        // Both properties are set before the context is built so that it can see them when it
        // starts.
        System.setProperty( "couponreponse.db.init", "true" );
        // Keeps a database name already given as a system property, and otherwise uses
        // couponreponse_test.
        System.setProperty( "couponreponse.db.database", System.getProperty( "couponreponse.db.database", "couponreponse_test" ) );
        _context = new ClassPathXmlApplicationContext( "spring/couponreponse_context.xml" );
        _jdbc = new JdbcTemplate( _context.getBean( DataSource.class ) );
        _enfantService = _context.getBean( EnfantService.class );
        _referentService = _context.getBean( ReferentService.class );
        _enfantReferentService = _context.getBean( EnfantReferentService.class );
        _referentielService = _context.getBean( ReferentielService.class );
    }

    @AfterAll
    static void closeContext( )
    {
        _context.close( );
        // Only the init property is cleared, so the database property stays set for the rest of
        // the JVM.
        System.clearProperty( "couponreponse.db.init" );
    }

    @BeforeEach
    void emptyTables( )
    {
        // The link table is emptied before the child and referent tables whose ids it holds.
        for ( String strTable : new String [ ] { "coupon_reponse_enfant_referent", "coupon_reponse_temp_extraction_maj",
                "coupon_reponse_enfant", "coupon_reponse_referent", "coupon_reponse_referentiel" } )
        {
            _jdbc.update( "DELETE FROM " + strTable );
        }
    }

    /**
     * Builds an unsaved child with sex F and a first name derived from the ben code, so B1 gives
     * "Prenom B1". A null date string leaves the birth date null, and any other value is parsed as
     * yyyy-mm-dd.
     */
    private static Enfant enfant( String strBenCode, String strNom, String strDateNaissance )
    {
        Enfant enfant = new Enfant( );
        enfant.setBenCode( strBenCode );
        enfant.setNom( strNom );
        enfant.setPrenom( "Prenom " + strBenCode );
        enfant.setDateNaissance( strDateNaissance == null ? null : Date.valueOf( strDateNaissance ) );
        enfant.setSexe( "F" );
        return enfant;
    }

    /**
     * Builds an unsaved referent with one link per child given, and each link still has no
     * referent set.
     */
    private static Referent referent( int nResId, String strNom, Enfant... enfants )
    {
        Referent referent = new Referent( );
        referent.setResId( nResId );
        referent.setCivilite( "MME" );
        referent.setNom( strNom );
        referent.setPrenom( "Anne" );
        referent.setLocalite( "Paris" );
        referent.setEnfantReferentList( Arrays.stream( enfants ).map( e -> link( e, null ) ).collect( Collectors.toList( ) ) );
        return referent;
    }

    /**
     * The link gets the child's ben code as its own value, which a test later changes to see which
     * value is stored.
     */
    private static EnfantReferent link( Enfant enfant, Referent referent )
    {
        EnfantReferent enfantReferent = new EnfantReferent( );
        enfantReferent.setEnfant( enfant );
        enfantReferent.setReferent( referent );
        enfantReferent.setBenCode( enfant.getBenCode( ) );
        return enfantReferent;
    }

    /**
     * queryForObject throws unless exactly one row matches, so the ben code used must belong to
     * exactly one child.
     */
    private static Boolean updatedByLastImport( String strBenCode )
    {
        return _jdbc.queryForObject( "SELECT updated_by_last_import FROM coupon_reponse_enfant WHERE ben_code = ?", Boolean.class, strBenCode );
    }

    /**
     * Sorting the ids makes the comparisons independent of the order the service returns.
     */
    private static List<Long> ids( List<Enfant> enfants )
    {
        return enfants.stream( ).map( Enfant::getId ).sorted( ).collect( Collectors.toList( ) );
    }

    /** Bulk import of children, then a second import that updates one of them */
    @Test
    void importEnfantsInBulk( )
    {
        Enfant noFlags = enfant( "B1", "Martin", "2015-03-02" );
        // The second child has no ben code and no birth date, and the lookup below finds it under
        // the empty ben code.
        _enfantService.insertBatch( Arrays.asList( noFlags, enfant( null, "Bernard", null ) ) );

        // B9 does not exist, so the result holds 2 children: B1 and the one with the empty ben
        // code.
        List<Enfant> found = _enfantService.findByBenCodes( Arrays.asList( "B1", "", "B9" ) );
        assertEquals( 2, found.size( ) );
        // insertBatch sets updated_by_last_import on the rows it inserts.
        assertTrue( updatedByLastImport( "B1" ) );
        // An empty list of codes gives an empty result.
        assertTrue( _enfantService.findByBenCodes( Collections.emptyList( ) ).isEmpty( ) );

        // Clears the flag on every child, which the checks at the end of this test show for both
        // B1 and the empty-code child.
        _enfantService.resetUpdatedByLastImportFlag( );
        assertFalse( updatedByLastImport( "B1" ) );

        Enfant update = _enfantService.getEnfantByBenCode( "B1" );
        update.setNom( "Martin-Durand" );
        // Null flags in a batch update are stored as false, as the getFlCarte check below shows.
        update.setFlCarte( null );
        update.setFlAdresse( null );
        _enfantService.updateBatch( Collections.singletonList( update ) );

        Enfant stored = _enfantService.getEnfantByBenCode( "B1" );
        assertEquals( "Martin-Durand", stored.getNom( ) );
        assertFalse( stored.getFlCarte( ) );
        // updateBatch sets the flag again only on the rows it updates, so the empty-code child
        // keeps the false value from the reset.
        assertTrue( updatedByLastImport( "B1" ) );
        assertFalse( updatedByLastImport( "" ) );
    }

    /** Bulk import of referents through the stored procedures, with their links to children */
    @Test
    void importReferentsInBulk( )
    {
        Enfant first = _enfantService.createEnfant( enfant( "B1", "Martin", null ) );
        Enfant second = _enfantService.createEnfant( enfant( "B2", "Martin", null ) );

        // Referent 501 is linked to B1 in the same batch, while 502 has no children.
        _referentService.createReferentBatch( Arrays.asList( referent( 501, "Martin", first ), referent( 502, "Seul" ) ) );
        Referent created = _referentService.getReferentByResId( "501" );
        assertEquals( "Martin", created.getNom( ) );
        // Exactly one referent, the one just created, is linked to B1.
        assertEquals( Collections.singletonList( created.getId( ) ),
                _referentService.findReferentsByEnfantId( first.getId( ) ).stream( ).map( Referent::getId ).collect( Collectors.toList( ) ) );
        // The stored link keeps B1's ben code.
        assertEquals( "B1", _enfantReferentService.getByIdEnfantIdReferent( first.getId( ), created.getId( ) ).getBenCode( ) );
        assertTrue( _enfantReferentService.getEnfantReferentIdByIdReferent( _referentService.getReferentByResId( "502" ).getId( ) ).isEmpty( ) );

        // The update reuses the stored id and now lists both children.
        Referent update = referent( 501, "Martin-Durand", first, second );
        update.setId( created.getId( ) );
        _referentService.updateReferentBatch( Collections.singletonList( update ) );
        assertEquals( "Martin-Durand", _referentService.getReferentById( created.getId( ) ).getNom( ) );
        // The update added the B2 link without duplicating the B1 link: the referent has 2 links
        // and B1 still has 1.
        assertEquals( 2, _enfantReferentService.getEnfantReferentIdByIdReferent( created.getId( ) ).size( ) );
        assertEquals( 1, _enfantReferentService.getEnfantReferentIdByIdEnfant( first.getId( ) ).size( ) );
    }

    /** Create, read and update one child; lookups that find nothing give an empty child */
    @Test
    void createReadUpdateEnfant( )
    {
        // The returned child carries the generated id that the later lookups use.
        Enfant enfant = _enfantService.createEnfant( enfant( "B1", "Martin", "2015-03-02" ) );
        assertEquals( "Martin", _enfantService.getEnfantById( enfant.getId( ) ).getNom( ) );

        enfant.setLocalite( "Lyon" );
        enfant.setFlCarte( true );
        _enfantService.updateEnfant( enfant );
        Enfant stored = _enfantService.getEnfantByBenCode( "B1" );
        assertEquals( "Lyon", stored.getLocalite( ) );
        assertTrue( stored.getFlCarte( ) );

        // Each test starts from empty tables, so id + 1 matches no row. Lookups that find nothing
        // return an object with null fields rather than null.
        assertNull( _enfantService.getEnfantById( enfant.getId( ) + 1 ).getId( ) );
        assertNull( _enfantService.getEnfantByBenCode( "unknown" ).getBenCode( ) );
    }

    /** Search by name, by birth date, by both, or by neither */
    @Test
    void rechercheEnfant( ) throws Exception
    {
        Enfant martin = _enfantService.createEnfant( enfant( "B1", "Martin", "2015-03-02" ) );
        Enfant martin2 = _enfantService.createEnfant( enfant( "B2", "Martin", "2016-04-03" ) );
        Enfant bernard = _enfantService.createEnfant( enfant( "B3", "Bernard", "2015-03-02" ) );

        // A null date does not filter, so searching for the name returns both Martins.
        assertEquals( ids( Arrays.asList( martin, martin2 ) ), ids( _enfantService.rechercheEnfant( "Martin", null ) ) );
        // An empty name does not filter, so only the date applies: B1 and B3, both born
        // 2015-03-02.
        assertEquals( ids( Arrays.asList( martin, bernard ) ), ids( _enfantService.rechercheEnfant( "", Date.valueOf( "2015-03-02" ) ) ) );
        // Name and date together leave only the second Martin.
        assertEquals( ids( Arrays.asList( martin2 ) ), ids( _enfantService.rechercheEnfant( "Martin", Date.valueOf( "2016-04-03" ) ) ) );
        // With no criteria every child comes back, and the expected order is by name: Bernard,
        // then the two Martins.
        List<Enfant> all = _enfantService.rechercheEnfant( null, null );
        assertEquals( Arrays.asList( "Bernard", "Martin", "Martin" ), all.stream( ).map( Enfant::getNom ).collect( Collectors.toList( ) ) );
    }

    /** Create, read and update one referent; a child's referents */
    @Test
    void createReadUpdateReferent( )
    {
        Enfant enfant = _enfantService.createEnfant( enfant( "B1", "Martin", null ) );
        Referent zoe = _referentService.createReferent( referent( 700, "Zoe" ) );
        Referent abel = _referentService.createReferent( referent( 701, "Abel" ) );
        assertEquals( "Zoe", _referentService.getReferentById( zoe.getId( ) ).getNom( ) );

        zoe.setLocalite( "Nantes" );
        _referentService.updateReferent( zoe );
        assertEquals( "Nantes", _referentService.getReferentByResId( "700" ).getLocalite( ) );
        // An unknown res id gives a referent whose id is null.
        assertNull( _referentService.getReferentByResId( "999" ).getId( ) );
        // The res id string is parsed as a number, so "R700" throws NumberFormatException.
        assertThrows( NumberFormatException.class, ( ) -> _referentService.getReferentByResId( "R700" ) );

        _enfantReferentService.createEnfantReferent( link( enfant, zoe ) );
        _enfantReferentService.createEnfantReferent( link( enfant, abel ) );
        // The expected order, Abel then Zoe, is the reverse of the order in which they were
        // created and linked.
        assertEquals( Arrays.asList( abel.getId( ), zoe.getId( ) ),
                _referentService.findReferentsByEnfantId( enfant.getId( ) ).stream( ).map( Referent::getId ).collect( Collectors.toList( ) ) );
    }

    /** Link once, list the children still to be mailed, mark the mail as sent */
    @Test
    void linkAndMail( )
    {
        // B1 and B2 come from the bulk import, while B3 is created on its own and is later left
        // out of the children to be mailed, although it is linked too.
        _enfantService.insertBatch( Arrays.asList( enfant( "B1", "Martin", null ), enfant( "B2", "Martin", null ) ) );
        Enfant imported = _enfantService.getEnfantByBenCode( "B1" );
        Enfant notImported = _enfantService.createEnfant( enfant( "B3", "Martin", null ) );
        Referent referent = _referentService.createReferent( referent( 800, "Martin" ) );

        EnfantReferent first = link( imported, referent );
        // A new link comes back as the same instance that was passed in.
        assertSame( first, _enfantReferentService.createEnfantReferent( first ) );
        // Linking the same child and referent again returns the stored link, whose ben code is
        // still B1 and not the value passed.
        EnfantReferent again = link( imported, referent );
        again.setBenCode( "other" );
        EnfantReferent existing = _enfantReferentService.createEnfantReferent( again );
        assertEquals( "B1", existing.getBenCode( ) );
        _enfantReferentService.createEnfantReferent( link( notImported, referent ) );
        // B1 still has one link, so the second call did not write a duplicate.
        assertEquals( 1, _enfantReferentService.getEnfantReferentByBenCode( "B1" ).size( ) );
        // A pair with no link gives an empty link object whose child is null.
        assertNull( _enfantReferentService.getByIdEnfantIdReferent( notImported.getId( ), referent.getId( ) + 1 ).getEnfant( ) );

        // Only the imported child is listed for mailing.
        assertEquals( Collections.singletonList( imported.getId( ) ), ids( _enfantService.getListEnfantReferer( referent.getId( ) ) ) );
        // Marking the mail as sent for this pair removes the child from the list and sets
        // fl_envoie_courrier on the link.
        _enfantReferentService.updateStatutEnvoi( imported.getId( ), referent.getId( ), "2026-12-18 10:30:00" );
        assertTrue( _enfantService.getListEnfantReferer( referent.getId( ) ).isEmpty( ) );
        assertTrue( _jdbc.queryForObject( "SELECT fl_envoie_courrier FROM coupon_reponse_enfant_referent WHERE id_enfant = ?", Boolean.class,
                imported.getId( ) ) );
    }

    /** Card status, and children flagged as extracted through the temporary table */
    @Test
    void carteStatutAndExtraction( )
    {
        Enfant first = _enfantService.createEnfant( enfant( "B1", "Martin", null ) );
        Enfant second = _enfantService.createEnfant( enfant( "B2", "Martin", null ) );
        Enfant third = _enfantService.createEnfant( enfant( "B3", "Martin", null ) );

        // A status of 1 reads back as a true card flag.
        _enfantService.updateCarteStatutByEnfantId( first.getId( ), 1L );
        assertTrue( _enfantService.getEnfantById( first.getId( ) ).getFlCarte( ) );

        // The third id plus 100 matches no child, so 2 of the 3 ids update a row and the method
        // returns 2.
        assertEquals( 2, _enfantService.updateEnfantsForExtraction( Arrays.asList( first.getId( ), second.getId( ), third.getId( ) + 100 ) ) );
        assertTrue( _enfantService.getEnfantById( second.getId( ) ).getFlExtrait( ) );
        // The third child's id was not passed, so its extraction flag stays false.
        assertFalse( _enfantService.getEnfantById( third.getId( ) ).getFlExtrait( ) );
        // The temporary table is left empty after the update.
        assertEquals( 0, _jdbc.queryForObject( "SELECT COUNT(*) FROM coupon_reponse_temp_extraction_maj", Integer.class ) );
        // A null list updates nothing and returns 0.
        assertEquals( 0, _enfantService.updateEnfantsForExtraction( null ) );
    }

    /** The code lists */
    @Test
    void getAllReferentiel( )
    {
        // The rows are inserted out of order. The service returns them sorted by list name and
        // then by code, so CIVILITE comes first.
        _jdbc.update( "INSERT INTO coupon_reponse_referentiel VALUES ( 'SEXE', 'M', 'Masc.', 'Masculin' ), ( 'CIVILITE', 'MME', 'Mme', 'Madame' )" );
        List<Referentiel> list = _referentielService.getAllReferentiel( );
        assertEquals( Arrays.asList( "CIVILITE/MME/Madame", "SEXE/M/Masculin" ),
                list.stream( ).map( r -> r.getReferentiel( ) + "/" + r.getCode( ) + "/" + r.getLibelleLong( ) ).collect( Collectors.toList( ) ) );
    }
}
