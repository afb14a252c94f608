/*
 * Exercises IEmpriseDAO on geometry storage and reading, the detail tables and freeze date, the
 * conflict search in time and space, status jobs, guarantee lists, bulk and single-field updates,
 * and the intention-to-intervention markers. Each test makes its own demandes through the
 * inherited demande helper and emprises through emprise and insert. The base class empties the
 * tables before each test, so ids and numeros start fresh. Geometries are written as GeoJSON
 * strings built by square and rings, and type reads the stored geometry type back from
 * getGeometryJSON.
 */
package fr.paris.lutece.plugins.ctv.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.ctv.CtvTestContext;
import fr.paris.lutece.plugins.ctv.bo.DemandeFinTravaux;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeConfigurationSpecifique;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeEchafaudage;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeLocalisation;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeMateriel;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeZoneStationnement;
import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.ctv.bo.EmpriseConflit;
import fr.paris.lutece.plugins.ctv.bo.EmpriseId;
import fr.paris.lutece.plugins.ctv.bo.EntiteDemande;
import fr.paris.lutece.plugins.ctv.bo.TypeEntite;
import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.constant.TypeDemande;
import fr.paris.lutece.plugins.ctv.constant.TypeFinTravaux;
import fr.paris.lutece.plugins.ctv.view.object.CountEmpriseViewObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs of EmpriseDAO from the part's context on PostgreSQL + PostGIS.
 */
class EmpriseDAOTest extends CtvTestContext
{
    /** A square of about 70 m x 75 m in Paris */
    static final String SQUARE = square( 2.3500, 48.8500 );
    /**
     * An open three-point line, used to check that a line is stored as a polygon.
     */
    private static final String LINE = "{\"type\":\"LineString\",\"coordinates\":[[2.35,48.85],[2.351,48.85],[2.351,48.851]]}";

    /**
     * Fetched again before each test from the shared context.
     */
    private IEmpriseDAO _dao;

    /**
     * Builds a GeoJSON Polygon whose corner is (x, y), 0.001 degrees wide and 0.0007 degrees high.
     */
    static String square( double x, double y )
    {
        return "{\"type\":\"Polygon\",\"coordinates\":" + rings( x, y ) + "}";
    }

    /**
     * Writes one ring of five points with the last equal to the first, as GeoJSON polygons
     * require. Locale.ROOT keeps the decimal point a dot whatever the default locale, so the JSON
     * stays valid. The first point keeps x and y as given, so a square at 2.36, 48.86 starts with
     * [[[2.36,48.86].
     */
    private static String rings( double x, double y )
    {
        return String.format( java.util.Locale.ROOT, "[[[%1$s,%2$s],[%3$s,%2$s],[%3$s,%4$s],[%1$s,%4$s],[%1$s,%2$s]]]", x, y, x + 0.001, y + 0.0007 );
    }

    @BeforeEach
    void dao( )
    {
        _dao = bean( IEmpriseDAO.class );
    }

    /**
     * Every emprise built here has the OCCUPATION type; the geometry, dates, numero and status
     * come from the caller.
     */
    private static Emprise emprise( int nNumero, StatutEmprise statut, String strGeo, Date debut, Date fin )
    {
        Emprise emprise = new Emprise( );
        emprise.setEmpriseNumero( nNumero );
        emprise.setEmpriseStatut( statut );
        emprise.setEmpriseType( TypeDemande.OCCUPATION );
        emprise.setGeomGeoJson( strGeo );
        emprise.setEmpriseDateDebut( debut );
        emprise.setEmpriseDateFin( fin );
        return emprise;
    }

    /**
     * Returns the id of the new emprise, which the tests pass to findById and the update calls.
     */
    private int insert( int nDemande, int nNumero, StatutEmprise statut, String strGeo, Date debut, Date fin )
    {
        return _dao.insert( nDemande, emprise( nNumero, statut, strGeo, debut, fin ) );
    }

    private String type( int nEmpriseId )
    {
        String strJson = _dao.getGeometryJSON( nEmpriseId );
        // The stored JSON begins with {"type":" , which is 9 characters, so the text up to the
        // next quote is the type. For {"type":"Polygon",... this gives Polygon. Any space after
        // the brace would shift it.
        return strJson.substring( 9, strJson.indexOf( '"', 9 ) );
    }

    @Test
    void createReadUpdateDeleteWithGeometry( )
    {
        int nDemande = demande( "OCCUPATION", null, "P1", null, null );
        Emprise emprise = emprise( 1, StatutEmprise.SIGNE, SQUARE, days( -1 ), days( 10 ) );
        emprise.setMapPreviewDataUrl( "data:image/png;base64,AAA" );
        emprise.setEmpriseLongueur( 12.5 );
        int nId = _dao.insertEmpriseIntervention( nDemande, emprise );

        Emprise read = _dao.findById( nId );
        assertEquals( "data:image/png;base64,AAA", read.getMapPreviewDataUrl( ) );
        assertEquals( 12.5, read.getEmpriseLongueur( ) );
        assertEquals( StatutEmprise.SIGNE, read.getEmpriseStatut( ) );
        assertEquals( TypeDemande.OCCUPATION, read.getEmpriseType( ) );
        // Surface and perimeter are derived from the stored square, so both must be positive.
        assertTrue( read.getSurface( ) > 0 && read.getPerimetre( ) > 0 );
        assertEquals( "Polygon", type( nId ) );

        // a line is closed into a polygon; a missing lieux de depose is stored as ""
        read.setGeomGeoJson( LINE );
        read.setEmpriseAdresseDebut( "3 rue du Bac" );
        _dao.update( read, true );
        Emprise updated = _dao.findByDemandeId( nDemande ).get( 0 );
        assertEquals( "3 rue du Bac", updated.getEmpriseAdresseDebut( ) );
        assertEquals( "", updated.getEmpriseLieuxDeDepose( ) );
        // The stored geometry of the line now reads back as a Polygon.
        assertTrue( updated.getGeomGeoJson( ).startsWith( "{\"type\":\"Polygon\"" ) );
        assertEquals( "3 rue du Bac", _dao.findEmpriseByDemandeIdAndNumero( nDemande, 1 ).getEmpriseAdresseDebut( ) );
        assertEquals( 1, _dao.findEmprisesFromIdsList( List.of( nId ) ).size( ) );

        _dao.delete( nId );
        assertNull( _dao.findById( nId ) );
        // After delete, both the emprise and its geometry read as null.
        assertNull( _dao.getGeometryJSON( nId ) );
    }

    @Test
    void multiGeometriesKeepTheirFirstPart( )
    {
        int nDemande = demande( "OCCUPATION", null, "P1", null, null );
        // Two squares, the first identical to SQUARE and the second 0.01 degrees further east and
        // north.
        String strMultiPolygon = "{\"type\":\"MultiPolygon\",\"coordinates\":[" + rings( 2.35, 48.85 ) + "," + rings( 2.36, 48.86 ) + "]}";
        int nMulti = insert( nDemande, 1, StatutEmprise.SIGNE, strMultiPolygon, null, null );
        assertEquals( "Polygon", type( nMulti ) );
        // The multipolygon's surface equals that of SQUARE alone, within 1e-12, so only the first
        // square was kept.
        assertEquals( _dao.findById( nMulti ).getSurface( ), _dao.findById( insert( nDemande, 2, StatutEmprise.SIGNE, SQUARE, null, null ) ).getSurface( ), 1e-12 );

        // A single-part MultiLineString is also stored as a Polygon.
        int nLines = insert( nDemande, 3, StatutEmprise.SIGNE, "{\"type\":\"MultiLineString\",\"coordinates\":[[[2.35,48.85],[2.351,48.85],[2.351,48.851]]]}", null,
                null );
        assertEquals( "Polygon", type( nLines ) );

        // an update without geometry keeps the stored one
        Emprise emprise = _dao.findById( nLines );
        emprise.setGeomGeoJson( null );
        _dao.update( emprise, false );
        assertEquals( "Polygon", type( nLines ) );
    }

    @Test
    void detailsAndFreezeDate( )
    {
        int nDemande = demande( "OCCUPATION", null, "P1", null, null );
        Calendar fin = Calendar.getInstance( );
        // Milliseconds are zeroed so the expected freeze date can equal the stored timestamp
        // exactly.
        fin.set( 2030, Calendar.MARCH, 15, 10, 0, 0 );
        fin.set( Calendar.MILLISECOND, 0 );
        Emprise emprise = emprise( 1, StatutEmprise.SIGNE, SQUARE, days( 1 ), fin.getTime( ) );
        emprise.setEmpriseVueEnConference( "OUI" );
        int nId = _dao.insertEmpriseIntention( nDemande, emprise );

        DetailsEmprise details = new DetailsEmprise( );
        details.setMaterielsADeposer( Map.of( TypeMateriel.BENNE, 2 ) );
        details.setConfigurationsSpecifiques( EnumSet.of( TypeConfigurationSpecifique.EMPRISE_MODIFIANT_SOL ) );
        details.setEmprisesZoneStationnement( Map.of( TypeZoneStationnement.LIVRAISON, 10.5 ) );
        details.setLocalisationsEmprise( Map.of( TypeLocalisation.TROTTOIR, 4.0 ) );
        details.setEchafaudageTypes( EnumSet.of( TypeEchafaudage.FIXE, TypeEchafaudage.ROULANT ) );
        _dao.insertDetails( nId, details, 3 );

        fin.add( Calendar.YEAR, 3 );
        // The freeze date expected is the end date plus three years.
        assertEquals( fin.getTime( ), _dao.findById( nId ).getEmpriseDateDeGel( ) );
        DetailsEmprise read = _dao.findEmpriseFromIdListWithDetail( List.of( nId ) ).get( 0 ).getDetails( );
        // Each detail kind goes to its own table and must come back equal: a count per material, a
        // set of configurations, lengths per parking zone and location, and a set of scaffolding
        // types.
        assertEquals( details.getMaterielsADeposer( ), read.getMaterielsADeposer( ) );
        assertEquals( details.getConfigurationsSpecifiques( ), read.getConfigurationsSpecifiques( ) );
        assertEquals( details.getEmprisesZoneStationnement( ), read.getEmprisesZoneStationnement( ) );
        assertEquals( details.getLocalisationsEmprise( ), read.getLocalisationsEmprise( ) );
        assertEquals( details.getEchafaudageTypes( ), read.getEchafaudageTypes( ) );

        _dao.deleteDetails( nId );
        read = _dao.findDetailsById( nId );
        // After deleteDetails, the lookup gives empty collections rather than null.
        assertTrue( read.getMaterielsADeposer( ).isEmpty( ) && read.getEchafaudageTypes( ).isEmpty( ) );

        // not seen in conference, or not modifying the ground: no freeze date
        emprise.setEmpriseVueEnConference( "NON" );
        int nNon = _dao.insertEmpriseIntention( nDemande, emprise );
        _dao.insertDetails( nNon, details, 3 );
        // Emprise 3 goes through plain insert with no conference flag.
        int nOther = insert( nDemande, 3, StatutEmprise.SIGNE, null, null, fin.getTime( ) );
        // Its details lack EMPRISE_MODIFIANT_SOL, so no freeze date is expected either.
        details.setConfigurationsSpecifiques( EnumSet.of( TypeConfigurationSpecifique.EMPRISE_SUR_VOIE_BUS ) );
        _dao.insertDetails( nOther, details, 3 );
        assertNull( _dao.findById( nNon ).getEmpriseDateDeGel( ) );
        assertNull( _dao.findById( nOther ).getEmpriseDateDeGel( ) );
    }

    @Test
    void geometriesOfADemandeForTheMap( )
    {
        int nDemande = demande( "OCCUPATION", null, "P1", null, null );
        int nFirst = insert( nDemande, 1, StatutEmprise.SIGNE, SQUARE, null, null );
        insert( nDemande, 2, StatutEmprise.SIGNE, square( 2.36, 48.86 ), null, null );
        insert( nDemande, 3, StatutEmprise.SIGNE, null, null, null );

        Map<String, String> others = _dao.getOtherEmprisesGeometriesJSON( nDemande, nFirst );
        // Emprise 1 is excluded by id and emprise 3 has no geometry, leaving only emprise 2, keyed
        // by its numero as a string.
        assertEquals( 1, others.size( ) );
        // This JSON is a Feature wrapper written with single quotes, unlike the plain
        // double-quoted geometry from getGeometryJSON.
        assertTrue( others.get( "2" ).startsWith( "{'type':'Feature','geometry': {'type':'Polygon','coordinates':[[[2.36,48.86]" ) );
        assertTrue( _dao.getGeometryJSON( nFirst ).startsWith( "{\"type\":\"Polygon\"" ) );
    }

    @Test
    void conflictsInTimeAndSpace( )
    {
        // The chantier and the executant are shared so the conflict rows can carry the chantier
        // nature and the executant's name.
        int nChantier = _jdbc.queryForObject( "insert into ctv_chantier (chantier_nature, chantier_num_projet_intervenant) values (?, ?) returning chantier_id",
                Integer.class, "Ravalement", "INT-7" );
        EntiteDemande executant = EntiteDemandeDAOTest.entite( "Batir SA" );
        int nExecutant = bean( IEntiteDemandeDAO.class ).insert( executant, TypeEntite.EXECUTANT );

        int nOwn = demande( "OCCUPATION", null, "P1", nChantier, null );
        insert( nOwn, 1, StatutEmprise.SIGNE, SQUARE, days( 0 ), days( 10 ) );
        int nOther = demande( "INTERVENTION", null, "P2", nChantier, nExecutant );
        // Offset by 0.0005 and 0.0003 degrees, this square overlaps SQUARE; days 5 to 20 overlap
        // the own period of days 0 to 10.
        Emprise conflict = emprise( 1, StatutEmprise.SIGNE, square( 2.3505, 48.8503 ), days( 5 ), days( 20 ) );
        conflict.setEmpriseAdresseDebut( "12 rue de Rivoli" );
        _dao.insert( nOther, conflict );
        // no executant: the entity comes back empty
        int nNoExecutant = demande( "OCCUPATION", null, "P3", nChantier, null );
        insert( nNoExecutant, 4, StatutEmprise.SIGNE, SQUARE, days( 2 ), days( 3 ) );
        // excluded status, other period, too far
        insert( demande( "OCCUPATION", "BROUILLON", "P4", nChantier, null ), 1, StatutEmprise.SIGNE, SQUARE, days( 0 ), days( 10 ) );
        insert( demande( "OCCUPATION", null, "P5", nChantier, null ), 1, StatutEmprise.SIGNE, SQUARE, days( 30 ), days( 40 ) );
        insert( demande( "OCCUPATION", null, "P6", nChantier, null ), 1, StatutEmprise.SIGNE, square( 2.37, 48.85 ), days( 0 ), days( 10 ) );

        // Searches from yesterday to day 10 within 50.0 of the emprises of nOwn; the own demande
        // is not in the result.
        List<EmpriseConflit> conflits = new ArrayList<>( _dao.getEmprisesConflitByNumDemande( days( -1 ), days( 10 ), 50.0, nOwn ) );
        // The result order is not fixed, so the list is sorted by demande number before comparing.
        conflits.sort( ( a, b ) -> a.getDemandeNumero( ) - b.getDemandeNumero( ) );
        assertEquals( List.of( nOther, nNoExecutant ), List.of( conflits.get( 0 ).getDemandeNumero( ), conflits.get( 1 ).getDemandeNumero( ) ) );
        EmpriseConflit first = conflits.get( 0 );
        // The start address "12 rue de Rivoli" comes back split into street number and street
        // name.
        assertEquals( "12", first.getNumeroDebut( ) );
        assertEquals( "rue de Rivoli", first.getNomVoie( ) );
        assertEquals( TypeDemande.INTERVENTION, first.getDemandeType( ) );
        assertEquals( "Ravalement", first.getChantierNature( ) );
        assertEquals( "Batir SA", first.getExecutant( ).getRaisonSociale( ) );
        assertTrue( first.getGeometryJson( ).startsWith( "{'type':'Feature','geometry': {'type':'Polygon'" ) );
        // With no executant, the executant entity is still present, with demandeurId 0.
        assertEquals( 0, conflits.get( 1 ).getExecutant( ).getDemandeurId( ) );
        assertEquals( 4, conflits.get( 1 ).getEmpriseNumero( ) );
    }

    @Test
    void statusChangesAndWorksStarting( )
    {
        int nDemande = demande( "OCCUPATION", null, "P1", null, null );
        // One emprise started yesterday and one starts tomorrow; the third belongs to an INTENTION
        // demande.
        int nStarted = insert( nDemande, 1, StatutEmprise.SIGNE, null, days( -1 ), days( 5 ) );
        int nLater = insert( nDemande, 2, StatutEmprise.SIGNE, null, days( 1 ), days( 5 ) );
        insert( demande( "INTENTION", null, "P2", null, null ), 1, StatutEmprise.SIGNE, null, days( -1 ), days( 5 ) );

        // Only nStarted switches. The second run finds nothing left to switch, so the count is 0.
        assertEquals( 1, _dao.traitementStatutsTravauxEnCours( ) );
        assertEquals( 0, _dao.traitementStatutsTravauxEnCours( ) );
        assertEquals( StatutEmprise.TRAVAUX_EN_COURS, _dao.findById( nStarted ).getEmpriseStatut( ) );

        _dao.updateStatut( nLater, StatutEmprise.REMISE_EN_CIRCULATION );
        assertEquals( StatutEmprise.REMISE_EN_CIRCULATION, _dao.findById( nLater ).getEmpriseStatut( ) );
        _dao.updateStatut( List.of( nStarted, nLater ), StatutEmprise.GARANTIE );
        // Only nStarted goes back to SIGNE; nLater keeps GARANTIE from the list update above.
        _dao.updateStatusEnMasse( List.of( nStarted ), StatutEmprise.SIGNE );
        assertEquals( StatutEmprise.SIGNE, _dao.findById( nStarted ).getEmpriseStatut( ) );
        assertEquals( StatutEmprise.GARANTIE, _dao.findById( nLater ).getEmpriseStatut( ) );

        _dao.updateStatutAllEmprises( nDemande, StatutEmprise.REMISE_EN_CIRCULATION, true );
        Emprise emprise = _dao.findById( nLater );
        assertEquals( StatutEmprise.REMISE_EN_CIRCULATION, emprise.getEmpriseStatut( ) );
        // With the flag true, the management end-of-traffic date is set equal to the emprise's end
        // date.
        assertEquals( emprise.getEmpriseDateFin( ), emprise.getEmpriseDateFinRemiseEnCirculationGestion( ) );
    }

    @Test
    void guaranteeAndReopeningLists( )
    {
        int nDemande = demande( "INTERVENTION", null, "P1", null, null );
        // Marks the demande as a FOUILLE authorisation, which the fouille guarantee list looks at.
        _jdbc.update( "insert into ctv_infos_superviseur (infos_superviseur_demande_id, infos_superviseur_type_autorisation) values (?, ?)", nDemande, "FOUILLE" );
        int nFouille = insert( nDemande, 1, StatutEmprise.REMISE_EN_CIRCULATION, null, null, null );
        int nOld = insert( nDemande, 2, StatutEmprise.GARANTIE, null, null, null );
        int nRecent = insert( nDemande, 3, StatutEmprise.GARANTIE, null, null, null );
        // Traffic ends were declared 20, 400 and 100 days ago.
        declareTrafficEnd( nFouille, days( -20 ) );
        declareTrafficEnd( nOld, days( -400 ) );
        declareTrafficEnd( nRecent, days( -100 ) );

        // With "15" the FOUILLE emprise declared 20 days ago is returned; with "30" nothing is.
        // The other two are in GARANTIE, not REMISE_EN_CIRCULATION.
        assertEquals( List.of( nFouille ), ids( _dao.findEmpriseFouilleForGarantie( "15" ) ) );
        assertTrue( _dao.findEmpriseFouilleForGarantie( "30" ).isEmpty( ) );
        // the guarantee lasts the number of years held by core_datastore (1)
        assertEquals( List.of( nOld ), ids( _dao.findEmpriseGarantieRemiseEnCirculation( ) ) );
    }

    /**
     * Declares the end of traffic through the end-of-works DAO, as the guarantee queries read it
     * from there.
     */
    private static void declareTrafficEnd( int nEmpriseId, Date date )
    {
        DemandeFinTravaux fin = new DemandeFinTravaux( );
        fin.setFinTravauxEmpriseId( nEmpriseId );
        fin.setFinTravauxType( TypeFinTravaux.CIRCULATION_DECLAREE );
        fin.setFinTravauxCirculationDeclaree( date );
        bean( IDemandeFinTravauxDAO.class ).insertDemandeFinTravaux( fin );
    }

    /**
     * Keeps the order of the DAO result, so the comparisons also check order.
     */
    private static List<Integer> ids( List<EmpriseId> list )
    {
        List<Integer> ids = new ArrayList<>( );
        list.forEach( e -> ids.add( e.getEmpriseId( ) ) );
        return ids;
    }

    @Test
    void bulkDatesConferenceCommentsAndCancellation( )
    {
        int nDemande = demande( "OCCUPATION", null, "P1", null, null );
        Date debut = days( 1 );
        int nFirst = insert( nDemande, 1, StatutEmprise.SIGNE, null, debut, days( 2 ) );
        int nSecond = insert( nDemande, 2, StatutEmprise.SIGNE, null, debut, days( 2 ) );
        int nThird = insert( nDemande, 3, StatutEmprise.SIGNE, null, debut, days( 2 ) );

        Date fin = days( 9 );
        // A null start date leaves the stored start date unchanged, while the end date is
        // replaced.
        _dao.updateDateEnMasse( List.of( nFirst, nSecond ), null, fin );
        assertEquals( fin, _dao.findById( nSecond ).getEmpriseDateFin( ) );
        assertEquals( debut, _dao.findById( nSecond ).getEmpriseDateDebut( ) );

        // Numero 0 and a null status on this object must not be written; the statut still reads
        // SIGNE afterwards.
        Emprise conference = emprise( 0, null, null, debut, fin );
        conference.setEmpriseId( nFirst );
        conference.setEmpriseVueEnConference( "OUI" );
        conference.setEmpriseDateDerniereConference( debut );
        conference.setEmpriseCommentaireConference( "vu" );
        _dao.updateEmpriseConference( conference );
        _dao.updateCommentaireDemandeur( nFirst, "demandeur" );
        _dao.updateCommentaireInstructeur( nFirst, "instructeur" );
        _dao.updateCommentaireConferenceRead( true, nFirst );
        _dao.insertDateSoumission( nFirst, debut );
        _dao.updateAnnulationData( nFirst, "motif", "annulée", 42 );
        Emprise read = _dao.findById( nFirst );
        assertEquals( StatutEmprise.SIGNE, read.getEmpriseStatut( ) );
        assertEquals( "OUI", read.getEmpriseVueEnConference( ) );
        assertEquals( debut, read.getEmpriseDateDerniereConference( ) );
        assertEquals( "vu", read.getEmpriseCommentaireConference( ) );
        assertEquals( "demandeur", read.getEmpriseCommentaireDemandeur( ) );
        assertEquals( "instructeur", read.getEmpriseCommentaireInstructeur( ) );
        assertTrue( read.isEmpriseIsCommentaireConferenceRead( ) );
        assertEquals( debut, read.getEmpriseDateDeSoumission( ) );
        assertEquals( "motif", read.getEmpriseMotifAnnulation( ) );
        assertEquals( 42, read.getEmpriseAnnulateurUserId( ) );
        // The cancellation date is set even though none was passed.
        assertTrue( read.getEmpriseDateAnnulation( ) != null );

        _dao.updateDateDeGel( nFirst, fin );
        assertEquals( fin, _dao.findById( nFirst ).getEmpriseDateDeGel( ) );

        _dao.delete( nFirst );
        // After emprise 1 is deleted, every numero above 1 of the demande moves down by one: 2
        // becomes 1 and 3 becomes 2.
        _dao.downgradeOtherEmprises( nDemande, 1 );
        assertEquals( 1, _dao.findById( nSecond ).getEmpriseNumero( ) );
        assertEquals( 2, _dao.findById( nThird ).getEmpriseNumero( ) );
    }

    @Test
    void intentionToInterventionMarkers( )
    {
        int nIntention = demande( "INTENTION", null, "PRJ", null, null );
        int nIntervention = demande( "INTERVENTION", null, "PRJ", null, null );
        Date debut = days( 3 );
        Emprise emprise = emprise( 1, StatutEmprise.SIGNE, null, debut, days( 4 ) );
        // Both intention emprises start untransformed, then get tagged together.
        emprise.setEmpriseTransforme( "NON" );
        int nFirst = _dao.insertEmpriseIntention( nIntention, emprise );
        emprise.setEmpriseNumero( 2 );
        int nSecond = _dao.insertEmpriseIntention( nIntention, emprise );
        insert( nIntervention, 1, StatutEmprise.SIGNE, null, null, null );

        _dao.updateTagTransformeEmprise( List.of( nFirst, nSecond ) );
        // Two intention emprises, both tagged as transformed.
        assertCount( 2, 2, _dao.countEmpriseTransform( nIntention ) );
        // only the intention emprise with the numero of an intervention emprise is hit
        _dao.updateIntentionTransformeTag( nIntervention );
        assertCount( 2, 1, _dao.countEmpriseTransform( nIntention ) );
        // Only the intention emprise with numero 1 matches the single intervention emprise, so
        // only nFirst is marked definitive.
        _dao.updateTransformationDefinitive( nIntervention );
        assertTrue( _dao.findById( nFirst ).isEmpriseTransfomrationDefinitive( ) );
        assertFalse( _dao.findById( nSecond ).isEmpriseTransfomrationDefinitive( ) );
        _dao.reverseTransformationDefinitive( nIntervention );
        assertFalse( _dao.findById( nFirst ).isEmpriseTransfomrationDefinitive( ) );

        // Compared as java.sql.Date strings, so only the day is checked, not the time.
        assertEquals( new java.sql.Date( debut.getTime( ) ).toString( ), _dao.findDatesIntention( "PRJ", 1 ).get( "dateDebut" ).toString( ) );
        // No intention emprise of project PRJ has numero 5, so an empty map comes back.
        assertTrue( _dao.findDatesIntention( "PRJ", 5 ).isEmpty( ) );
    }

    /**
     * Checks the total and the transformed counts of one intention demande together.
     */
    private static void assertCount( int nTotal, int nTransforme, CountEmpriseViewObject count )
    {
        assertEquals( nTotal, count.getNbEmprisesTotal( ) );
        assertEquals( nTransforme, count.getNbEmprisesTransforme( ) );
    }
}
