/*
 * Exercises ModeleOrdreDuJourHome against the test database. The setup empties the template and
 * file tables and inserts physical files 1 and 2. Each test then creates templates through the
 * Home, reads or filters them back, and removes what it checks for removal. The expected labels
 * come from reference rows the schema holds for formations and agenda types 1 and 2.
 */
package fr.paris.lutece.plugins.ods.business.modeleordredujour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.modeleordredujour.ModeleOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.OrdreDuJourFilter;
import fr.paris.lutece.plugins.ods.dto.ordredujour.TypeOrdreDuJour;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModeleOrdreDuJourHomeTest
{
    /**
     * These initializers run for each test instance, after the static start has set up the host.
     */
    private final ModeleOrdreDuJourHome _home = OdsTestSupport.bean( ModeleOrdreDuJourHome.class );
    private final Plugin _plugin = OdsTestSupport.plugin( );

    @BeforeAll
    static void start( )
    {
        OdsTestSupport.start( );
        // Template and file rows are deleted before the physical files. The two inserted physical
        // files give templates real header and footer ids to point at.
        OdsTestSupport.sql( "DELETE FROM ods_modele_ordre_jour", "DELETE FROM ods_fichier", "DELETE FROM ods_fichier_physique",
                "INSERT INTO ods_fichier_physique VALUES (1, 'entete'), (2, 'pied')" );
    }

    /**
     * An id-only file is enough to set a template's header or footer reference.
     */
    private static FichierPhysique fichier( int nId )
    {
        FichierPhysique fichier = new FichierPhysique( );
        fichier.setIdFichier( nId );
        return fichier;
    }

    /**
     * The template is created right away, so the returned object carries the id the Home assigned.
     */
    private ModeleOrdreDuJour modele( String strTitre, int nIdFormation, int nIdType, FichierPhysique entete, FichierPhysique pied )
    {
        ModeleOrdreDuJour modele = new ModeleOrdreDuJour( );
        modele.setTitre( strTitre );
        modele.setFormationConseil( new FormationConseil( ) );
        modele.getFormationConseil( ).setIdFormationConseil( nIdFormation );
        modele.setTypeOrdreDuJour( new TypeOrdreDuJour( ) );
        modele.getTypeOrdreDuJour( ).setIdTypeOrdreDuJour( nIdType );
        modele.setEnteteDocument( entete );
        modele.setPiedDocument( pied );
        _home.create( modele, _plugin );
        return modele;
    }

    private static String describe( ModeleOrdreDuJour modele )
    {
        // A missing template is described as null, so it can be compared directly. Labels come
        // from the formation and type loaded with the template.
        return ( modele == null ) ? null : modele.getTitre( ) + " " + modele.getFormationConseil( ).getLibelle( ) + " / " + modele.getTypeOrdreDuJour( ).getLibelle( );
    }

    private OrdreDuJourFilter filter( int nIdFormation, int nIdType )
    {
        OrdreDuJourFilter filter = new OrdreDuJourFilter( );
        filter.setIdFormationConseil( nIdFormation );
        filter.setIdType( nIdType );
        return filter;
    }

    @Test
    void agendaTemplates( )
    {
        // CM starts with header 1 and no footer. The update renames it and adds footer 2, and the
        // reload must show both file ids.
        ModeleOrdreDuJour cm = modele( "CM", 1, 1, fichier( 1 ), null );
        modele( "CG", 2, 2, null, null );
        cm.setTitre( "CM ordinaire" );
        cm.setPiedDocument( fichier( 2 ) );
        _home.update( cm, _plugin );

        ModeleOrdreDuJour loaded = _home.findByPrimaryKey( cm.getIdModele( ), _plugin );
        // Expected parts: title, formation 1, type 1, header 1, footer 2.
        assertEquals( "CM ordinaire 1 1 1 2", loaded.getTitre( ) + " " + loaded.getFormationConseil( ).getIdFormationConseil( ) + " "
                + loaded.getTypeOrdreDuJour( ).getIdTypeOrdreDuJour( ) + " " + loaded.getEnteteDocument( ).getIdFichier( ) + " " + loaded.getPiedDocument( ).getIdFichier( ) );
        // Both templates are listed, CM first, each with its formation and agenda type labels.
        assertEquals( "CM ordinaire Conseil municipal / Ordre du jour|CG Conseil général / Ordre du jour des projets de délibération",
                _home.findModeleOrdreDuJourList( _plugin ).stream( ).map( ModeleOrdreDuJourHomeTest::describe ).collect( Collectors.joining( "|" ) ) );
        // Formation 2 with type 2 matches CG only.
        assertEquals( "CG Conseil général / Ordre du jour des projets de délibération", describe( _home.findByFilter( filter( 2, 2 ), _plugin ) ) );

        _home.remove( cm, _plugin );
        assertNull( _home.findByPrimaryKey( cm.getIdModele( ), _plugin ) );
    }

    @Test
    void filtersAndAbsentFiles( )
    {
        ModeleOrdreDuJour sansFichier = modele( "Sans fichier", 1, 2, null, null );
        ModeleOrdreDuJour loaded = _home.findByPrimaryKey( sansFichier.getIdModele( ), _plugin );
        assertNull( loaded.getEnteteDocument( ) );
        assertNull( loaded.getPiedDocument( ) );
        // With formation id -1 the match is made on type 2 alone, since this template has
        // formation 1.
        assertEquals( "Sans fichier", _home.findByFilter( filter( -1, 2 ), _plugin ).getTitre( ) );
        // No template combines formation 2 with type 1, so the result is null.
        assertNull( _home.findByFilter( filter( 2, 1 ), _plugin ) );
        _home.remove( sansFichier, _plugin );
    }

    @Test
    void aTemplateWithoutFormationIsStored( )
    {
        ModeleOrdreDuJour modele = modele( "Sans formation", 1, 1, null, null );
        // The formation link is nulled directly in SQL. Reading and updating such a row must still
        // succeed.
        OdsTestSupport.sql( "UPDATE ods_modele_ordre_jour SET id_formation_conseil = NULL WHERE id_modele = " + modele.getIdModele( ) );
        ModeleOrdreDuJour loaded = _home.findByPrimaryKey( modele.getIdModele( ), _plugin );
        loaded.setTitre( "Modifié" );
        _home.update( loaded, _plugin );
        assertEquals( "Modifié", _home.findByPrimaryKey( modele.getIdModele( ), _plugin ).getTitre( ) );
        _home.remove( loaded, _plugin );
    }
}
