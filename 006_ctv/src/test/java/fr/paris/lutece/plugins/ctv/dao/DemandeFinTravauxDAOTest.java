/*
 * Writes end-of-works rows for emprise 7 through IDemandeFinTravauxDAO and checks which timestamp
 * columns each declaration, validation or refusal type sets or clears. The base class restarts
 * identities, so the two inserted rows get ids 1 and 2, and the later updates target them by those
 * ids. The final count queries read ctv_fin_travaux directly to see columns the business object
 * does not show together.
 */
package fr.paris.lutece.plugins.ctv.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.plugins.ctv.CtvTestContext;
import fr.paris.lutece.plugins.ctv.bo.DemandeFinTravaux;
import fr.paris.lutece.plugins.ctv.constant.TypeFinTravaux;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * End-of-works declarations and their validations through DemandeFinTravauxDAO.
 */
class DemandeFinTravauxDAOTest extends CtvTestContext
{
    /**
     * Every row built here belongs to emprise 7; only the type and the declared network date vary.
     */
    private static DemandeFinTravaux fin( TypeFinTravaux type, Date reseaux )
    {
        DemandeFinTravaux fin = new DemandeFinTravaux( );
        fin.setFinTravauxEmpriseId( 7 );
        fin.setFinTravauxType( type );
        fin.setFinTravauxReseauxDeclaree( reseaux );
        return fin;
    }

    @Test
    void declarationsAndValidations( )
    {
        IDemandeFinTravauxDAO dao = bean( IDemandeFinTravauxDAO.class );
        Date reseaux = days( -2 );
        dao.insertDemandeFinTravaux( fin( TypeFinTravaux.OCCUPATION_DECLAREE, reseaux ) );
        DemandeFinTravaux read = dao.findDemandeFinTravauxByEmpriseId( 7 );
        assertEquals( reseaux, read.getFinTravauxReseauxDeclaree( ) );
        // An OCCUPATION_DECLAREE insert stamps both the network and the traffic declaration times
        // but no validation.
        assertNotNull( read.getFinTravauxReseauxHorodatageDeclaration( ) );
        assertNotNull( read.getFinTravauxCirculationHorodatageDeclaration( ) );
        assertNull( read.getFinTravauxReseauxHorodatageValidation( ) );

        // the latest declaration of the emprise is the one found
        dao.insertDemandeFinTravaux( fin( TypeFinTravaux.VOIRIE_DECLAREE, null ) );
        read = dao.findDemandeFinTravauxByEmpriseId( 7 );
        // Two rows now exist for emprise 7, and the lookup returns id 2, the later one.
        assertEquals( 2, read.getFinTravauxId( ) );
        // A VOIRIE_DECLAREE insert stamps only the road declaration time.
        assertNull( read.getFinTravauxReseauxHorodatageDeclaration( ) );
        assertNotNull( read.getFinTravauxVoirieHorodatageDeclaration( ) );

        // a validation stamps its column and writes the declared dates it carries
        DemandeFinTravaux validation = fin( TypeFinTravaux.RESEAU_VALIDEE, reseaux );
        validation.setFinTravauxId( 2 );
        // The row is chosen by finTravauxId, here 2.
        dao.updateDemandeFinTravaux( validation );
        read = dao.findDemandeFinTravauxByEmpriseId( 7 );
        assertNotNull( read.getFinTravauxReseauxHorodatageValidation( ) );
        assertEquals( reseaux, read.getFinTravauxReseauxDeclaree( ) );

        // a refusal clears the declaration of its step and of the later steps
        DemandeFinTravaux refus = fin( TypeFinTravaux.VOIRIE_REFUSEE, null );
        refus.setFinTravauxId( 1 );
        // Row 1 is refused at the road step: its network stamp stays, while the road and traffic
        // stamps are cleared.
        dao.updateDemandeFinTravaux( refus );
        assertEquals( 1, _jdbc.queryForObject( "select count(*) from ctv_fin_travaux where fin_travaux_id = 1 and fin_travaux_reseaux_horodatage_declaration is not null "
                + "and fin_travaux_voirie_horodatage_declaration is null and fin_travaux_circulation_horodatage_declaration is null", Integer.class ) );

        // Every row of emprise 7 gets the traffic validation stamp, so both rows count, giving 2.
        dao.updateHorodatageValidationRemiseEnCirculation( List.of( 7 ) );
        assertEquals( 2, _jdbc.queryForObject( "select count(fin_travaux_circulation_horodatage_validation) from ctv_fin_travaux", Integer.class ) );
    }
}
