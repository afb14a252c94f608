package fr.paris.lutece.plugins.ctv.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.plugins.ctv.CtvTestContext;
import fr.paris.lutece.plugins.ctv.bo.EntiteDemande;
import fr.paris.lutece.plugins.ctv.bo.EntiteDemande.Civilite;
import fr.paris.lutece.plugins.ctv.bo.EntiteDemande.ProfilEntite;
import fr.paris.lutece.plugins.ctv.bo.TypeEntite;

import org.junit.jupiter.api.Test;

/**
 * Requester and executing company of a demande through EntiteDemandeDAO.
 */
class EntiteDemandeDAOTest extends CtvTestContext
{
    static EntiteDemande entite( String strRaisonSociale )
    {
        EntiteDemande entite = new EntiteDemande( );
        entite.setProfilEntite( ProfilEntite.PROFESSIONNEL );
        entite.setRaisonSociale( strRaisonSociale );
        entite.setSirenSiret( "12345678900011" );
        entite.setReprensentantTitre( Civilite.MADAME );
        entite.setReprensentantNom( "Durand" );
        entite.setReprensentantPrenom( "Anne" );
        entite.setAdresseVoie( "rue de Rivoli" );
        entite.setAdresseCodePostal( "75001" );
        entite.setAdresseVille( "Paris" );
        entite.setAdressePays( "France" );
        entite.setContactTelPortable( "0601020304" );
        entite.setContactCourriel( "anne@example.org" );
        return entite;
    }

    @Test
    void requesterAndExecutantOfADemande( )
    {
        IEntiteDemandeDAO dao = bean( IEntiteDemandeDAO.class );
        // only one phone number is required: a null one is stored as null, a long one is cut to 20
        EntiteDemande demandeur = entite( "Voirie SARL" );
        demandeur.setContactTelPortable( "+33 6 01 02 03 04 05 06 07" );
        int nDemandeur = dao.insert( demandeur, TypeEntite.DEMANDEUR );
        int nExecutant = dao.insert( entite( "Batir SA" ), TypeEntite.EXECUTANT );
        int nDemande = demande( "OCCUPATION", null, "P1", null, nExecutant );
        _jdbc.update( "update ctv_demande set demande_demandeur = ? where demande_numero = ?", nDemandeur, nDemande );

        EntiteDemande read = dao.findEntiteByNumDemande( nDemande, TypeEntite.DEMANDEUR );
        assertEquals( nDemandeur, read.getDemandeurId( ) );
        assertEquals( Civilite.MADAME, read.getReprensentantTitre( ) );
        assertNull( read.getContactTelFixe( ) );
        assertEquals( "+33 6 01 02 03 04 05", read.getContactTelPortable( ) );
        assertEquals( "Batir SA", dao.findEntiteByNumDemande( nDemande, TypeEntite.EXECUTANT ).getRaisonSociale( ) );

        read.setRaisonSociale( "Voirie SAS" );
        read.setContactTelPortable( null );
        read.setContactTelFixe( "0102030405" );
        dao.update( read );
        read = dao.findEntiteByNumDemande( nDemande, TypeEntite.DEMANDEUR );
        assertEquals( "Voirie SAS", read.getRaisonSociale( ) );
        assertEquals( "0102030405", read.getContactTelFixe( ) );

        dao.delete( nDemandeur );
        assertNull( dao.findEntiteByNumDemande( nDemande, TypeEntite.DEMANDEUR ) );
    }
}
