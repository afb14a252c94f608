package fr.paris.lutece.examples.couponreponse;

import fr.paris.lutece.plugins.couponreponse.bo.Enfant;
import fr.paris.lutece.plugins.couponreponse.bo.EnfantReferent;
import fr.paris.lutece.plugins.couponreponse.bo.Referent;
import fr.paris.lutece.plugins.couponreponse.bo.Referentiel;
import fr.paris.lutece.plugins.couponreponse.business.EnfantService;
import fr.paris.lutece.plugins.couponreponse.business.ReferentService;
import fr.paris.lutece.plugins.couponreponse.business.ReferentielService;

import java.sql.Date;
import java.util.Collections;
import java.util.List;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Example of the couponreponse part: imports a child and its referent given on the command line (the
 * referent's import links it to the child), then prints the referent's children still to be mailed
 * and the code lists.
 * Arguments: benCode childName childFirstName birthDate(yyyy-MM-dd) resId referentName referentFirstName.
 * The database couponreponse on 127.0.0.1:3306 is (re)created unless -Dcouponreponse.db.init=false.
 */
public final class CouponReponseExample
{
    private CouponReponseExample( )
    {
    }

    /**
     * Runs the example
     * @param args benCode childName childFirstName birthDate resId referentName referentFirstName
     */
    public static void main( String [ ] args )
    {
        if ( args.length != 7 )
        {
            System.err.println( "Usage: benCode childName childFirstName birthDate(yyyy-MM-dd) resId referentName referentFirstName" );
            System.exit( 1 );
        }
        System.setProperty( "couponreponse.db.init", System.getProperty( "couponreponse.db.init", "true" ) );

        try ( ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext( "spring/couponreponse_context.xml" ) )
        {
            EnfantService enfantService = context.getBean( EnfantService.class );
            ReferentService referentService = context.getBean( ReferentService.class );

            // Import of the child: flags every child as not imported, then inserts or updates this one
            enfantService.resetUpdatedByLastImportFlag( );
            List<Enfant> listExisting = enfantService.findByBenCodes( Collections.singletonList( args [0] ) );
            Enfant enfant = listExisting.isEmpty( ) ? new Enfant( ) : listExisting.get( 0 );
            enfant.setBenCode( args [0] );
            enfant.setNom( args [1] );
            enfant.setPrenom( args [2] );
            enfant.setDateNaissance( Date.valueOf( args [3] ) );
            if ( listExisting.isEmpty( ) )
            {
                enfantService.insertBatch( Collections.singletonList( enfant ) );
            }
            else
            {
                enfantService.updateBatch( Collections.singletonList( enfant ) );
            }
            enfant = enfantService.getEnfantByBenCode( args [0] );
            System.out.println( "Child " + enfant.getBenCode( ) + " imported with id " + enfant.getId( ) );

            // Import of the referent with its link to the child (stored procedures)
            Referent referent = referentService.getReferentByResId( args [4] );
            boolean bNew = referent.getId( ) == null;
            referent.setResId( Integer.parseInt( args [4] ) );
            referent.setNom( args [5] );
            referent.setPrenom( args [6] );
            EnfantReferent enfantReferent = new EnfantReferent( );
            enfantReferent.setEnfant( enfant );
            referent.setEnfantReferentList( Collections.singletonList( enfantReferent ) );
            if ( bNew )
            {
                referentService.createReferentBatch( Collections.singletonList( referent ) );
            }
            else
            {
                referentService.updateReferentBatch( Collections.singletonList( referent ) );
            }
            referent = referentService.getReferentByResId( args [4] );
            System.out.println( "Referent " + referent.getResId( ) + " " + referent.getNom( ) + " imported with id " + referent.getId( ) );

            System.out.println( "Children to mail for referent " + referent.getResId( ) + ":" );
            for ( Enfant child : enfantService.getListEnfantReferer( referent.getId( ) ) )
            {
                System.out.println( "  " + child.getBenCode( ) + " " + child.getPrenom( ) + " " + child.getNom( ) + " born " + child.getDateNaissance( ) );
            }

            List<Referentiel> listReferentiel = context.getBean( ReferentielService.class ).getAllReferentiel( );
            System.out.println( "Code lists: " + listReferentiel.size( ) + " entries" );
            for ( Referentiel referentiel : listReferentiel )
            {
                System.out.println( "  " + referentiel.getReferentiel( ) + " " + referentiel.getCode( ) + " " + referentiel.getLibelleCourt( ) );
            }
        }
    }
}
