/*
 * Checks ISaisineService over two demandes, 8 and 9. Each insertSaisines call replaces the
 * saisines of its own demande only. findByType selects by both type and demande, and
 * deleteSaisines leaves the other demande untouched.
 */
package fr.paris.lutece.plugins.ctv.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.plugins.ctv.CtvTestContext;
import fr.paris.lutece.plugins.ctv.bo.Saisine;
import fr.paris.lutece.plugins.ctv.bo.Saisine.TypeSaisine;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Referrals of a demande through SaisineServiceImpl.
 */
class SaisineServiceTest extends CtvTestContext
{
    /**
     * The saisine is dated yesterday; only the type and the comment vary.
     */
    private static Saisine saisine( TypeSaisine type, String strCommentaire )
    {
        Saisine saisine = new Saisine( );
        saisine.setSaisineType( type );
        saisine.setSaisineDate( days( -1 ) );
        saisine.setSaisineCommentaire( strCommentaire );
        return saisine;
    }

    @Test
    void referralsOfADemande( )
    {
        ISaisineService service = bean( ISaisineService.class );
        service.insertSaisines( List.of( saisine( TypeSaisine.PREFECTURE_POLICE, "police" ), saisine( TypeSaisine.ARCHITECTE_BATIMENTS_FRANCE, "abf" ) ), 8 );
        // The same type on demande 9 lets the later steps prove that demandes are kept apart.
        service.insertSaisines( List.of( saisine( TypeSaisine.PREFECTURE_POLICE, "autre demande" ) ), 9 );
        assertEquals( "abf", service.findByType( TypeSaisine.ARCHITECTE_BATIMENTS_FRANCE, 8 ).getSaisineCommentaire( ) );

        // insert replaces all the referrals of the demande
        service.insertSaisines( List.of( saisine( TypeSaisine.PREFECTURE_POLICE, "police 2" ) ), 8 );
        // The second insert for demande 8 did not include the ABF saisine, so it is gone.
        assertNull( service.findByType( TypeSaisine.ARCHITECTE_BATIMENTS_FRANCE, 8 ) );
        assertEquals( "police 2", service.findByType( TypeSaisine.PREFECTURE_POLICE, 8 ).getSaisineCommentaire( ) );

        service.deleteSaisines( 8 );
        assertNull( service.findByType( TypeSaisine.PREFECTURE_POLICE, 8 ) );
        // Deleting demande 8 left the saisine of demande 9 in place.
        assertEquals( "autre demande", service.findByType( TypeSaisine.PREFECTURE_POLICE, 9 ).getSaisineCommentaire( ) );
    }
}
