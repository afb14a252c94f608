package fr.paris.lutece.examples.ctv;

import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.ctv.bo.EmpriseConflit;
import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.constant.TypeDemande;
import fr.paris.lutece.plugins.ctv.dao.IEmpriseDAO;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Example of 006_ctv, part 1: records a new occupation demande with one footprint (emprise) drawn by a GeoJSON
 * geometry over a period, prints the footprint as stored (area, perimeter, geometry) and the footprints of earlier
 * demandes in conflict with it in time and space.
 * <p>
 * Arguments: GeoJSON geometry (Polygon, LineString, MultiPolygon...), start date and end date (yyyy-MM-dd), radius in
 * metres (default 10).
 */
public final class EmpriseConflitsExample
{
    private EmpriseConflitsExample( )
    {
    }

    /**
     * @param args
     *            geometry, start date, end date [, radius]
     * @throws Exception
     *             on a bad date or a database failure
     */
    public static void main( String [ ] args ) throws Exception
    {
        SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );
        Date debut = format.parse( args [1] );
        Date fin = format.parse( args [2] );
        double dRayon = args.length > 3 ? Double.parseDouble( args [3] ) : 10;
        try ( ClassPathXmlApplicationContext context = CtvHost.start( ) )
        {
            IEmpriseDAO dao = context.getBean( IEmpriseDAO.class );
            int nDemande = CtvHost.demande( context, TypeDemande.OCCUPATION.name( ), "EXEMPLE" );
            Emprise emprise = new Emprise( );
            emprise.setEmpriseNumero( 1 );
            emprise.setEmpriseStatut( StatutEmprise.SIGNE );
            emprise.setEmpriseType( TypeDemande.OCCUPATION );
            emprise.setEmpriseDateDebut( debut );
            emprise.setEmpriseDateFin( fin );
            emprise.setGeomGeoJson( args [0] );
            int nEmprise = dao.insert( nDemande, emprise );

            Emprise stored = dao.findById( nEmprise );
            System.out.println( "Demande " + nDemande + ", emprise " + nEmprise + " (" + stored.getEmpriseStatut( ) + ", " + format.format( debut ) + " -> "
                    + format.format( fin ) + ")" );
            System.out.println( "  surface " + stored.getSurface( ) + ", perimetre " + stored.getPerimetre( ) + " (degrees of SRID 4326)" );
            System.out.println( "  geometry " + stored.getGeomGeoJson( ) );
            System.out.println( "Conflicts within " + dRayon + " m:" );
            for ( EmpriseConflit conflit : dao.getEmprisesConflitByNumDemande( debut, fin, dRayon, nDemande ) )
            {
                System.out.println( "  demande " + conflit.getDemandeNumero( ) + " (" + conflit.getDemandeType( ) + "), emprise " + conflit.getEmpriseNumero( ) + ", "
                        + format.format( conflit.getEmpriseDateDebut( ) ) + " -> " + format.format( conflit.getEmpriseDateFin( ) ) );
            }
        }
    }
}
