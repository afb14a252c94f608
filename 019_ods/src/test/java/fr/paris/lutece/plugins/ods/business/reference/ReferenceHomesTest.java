/*
 * Checks lookups by key on reference Homes, namely council formations, deliberation categories and
 * files, plus an update of a user's copy addresses. All of it runs against rows inserted in the
 * setup. A nested holder receives the file Home through generic-typed autowiring, checking that a
 * bean matches that exact generic signature.
 */
package fr.paris.lutece.plugins.ods.business.reference;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.plugins.ods.OdsTestSupport;
import fr.paris.lutece.plugins.ods.business.categoriedeliberation.CategorieDeliberationHome;
import fr.paris.lutece.plugins.ods.business.fichier.FichierHome;
import fr.paris.lutece.plugins.ods.business.fichier.IFichierHome;
import fr.paris.lutece.plugins.ods.business.formationconseil.FormationConseilHome;
import fr.paris.lutece.plugins.ods.business.utilisateur.UtilisateurHome;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichierFilter;
import fr.paris.lutece.plugins.ods.dto.fichier.ITypeDocument;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.utilisateur.Utilisateur;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.util.sql.DAOUtil;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ReferenceHomesTest
{
    private final Plugin _plugin = OdsTestSupport.plugin( );

    /** Autowired as the search Home declares it */
    static class FichierHomeUser
    {
        /**
         * Filled by autowireBean in the test, and read there directly as the class is nested.
         */
        @Autowired
        private IFichierHome<Fichier, IFichierFilter, ITypeDocument, Seance> _fichierHome;
    }

    @BeforeAll
    static void start( )
    {
        OdsTestSupport.start( );
        // Templates and files are emptied before physical files. Then physical file 7, file 3
        // pointing at it, category 5 and user guid-1 with both copy addresses null are inserted.
        OdsTestSupport.sql( "DELETE FROM ods_modele_ordre_jour", "DELETE FROM ods_fichier", "DELETE FROM ods_fichier_physique", "DELETE FROM ods_direction",
                "DELETE FROM ods_categorie_deliberation", "DELETE FROM ods_utilisateur", "INSERT INTO ods_fichier_physique VALUES (7, 'PDF')",
                "INSERT INTO ods_fichier VALUES (3, 'odj', 'pdf', 7)", "INSERT INTO ods_categorie_deliberation VALUES (5, 'Urbanisme')",
                "INSERT INTO ods_utilisateur VALUES ('guid-1', NULL, NULL)" );
    }

    @Test
    void referenceDataByKey( )
    {
        // Formation 1 comes from the schema's own data, and id 9 has no row, so its lookup gives
        // null.
        assertEquals( "Conseil municipal", OdsTestSupport.bean( FormationConseilHome.class ).findByPrimaryKey( 1, _plugin ).getLibelle( ) );
        assertNull( OdsTestSupport.bean( FormationConseilHome.class ).findByPrimaryKey( 9, _plugin ) );
        assertEquals( "Urbanisme", OdsTestSupport.bean( CategorieDeliberationHome.class ).findByPrimaryKey( 5, _plugin ).getLibelle( ) );

        FichierHomeUser user = new FichierHomeUser( );
        // Injects by generic type into a plain object. A missing or ambiguous bean would fail here
        // rather than at the lookup.
        SpringContextService.getContext( ).getAutowireCapableBeanFactory( ).autowireBean( user );
        Fichier fichier = user._fichierHome.findByPrimaryKey( 3, _plugin );
        assertEquals( "odj.pdf", fichier.getNom( ) + "." + fichier.getExtension( ) );
        // The file's content is the data of physical file 7, stored as the bytes of "PDF".
        assertArrayEquals( "PDF".getBytes( StandardCharsets.UTF_8 ), fichier.getFichier( ).getDonnees( ) );
        assertNull( OdsTestSupport.bean( FichierHome.class ).findByPrimaryKey( 4, _plugin ) );

        Utilisateur utilisateur = new Utilisateur( );
        utilisateur.setIdUtilisateur( "guid-1" );
        utilisateur.setMailCopie1( "a@paris.fr" );
        // Only mail_copie_1 is set, and the query below checks that mail_copie_2 is written as SQL
        // NULL.
        OdsTestSupport.bean( UtilisateurHome.class ).update( utilisateur, _plugin );
        DAOUtil daoUtil = new DAOUtil( "SELECT mail_copie_1, mail_copie_2 FROM ods_utilisateur WHERE id_utilisateur = 'guid-1'", _plugin );
        daoUtil.executeQuery( );
        daoUtil.next( );
        // getString returns null for the NULL column, and concatenation prints it as "null".
        assertEquals( "a@paris.fr null", daoUtil.getString( 1 ) + " " + daoUtil.getString( 2 ) );
        daoUtil.free( );
    }
}
