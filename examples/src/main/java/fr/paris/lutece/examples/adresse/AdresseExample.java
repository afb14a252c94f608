package fr.paris.lutece.examples.adresse;

import fr.paris.lutece.plugins.address.business.jaxb.wsSearchAdresse.Adresse;
import fr.paris.lutece.plugins.address.business.jaxb.wsSearchAdresse.Adresses;
import fr.paris.lutece.plugins.address.business.jaxb.wsSearchAdresse.ObjectFactory;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * Example of the wsSearchAdresse part: reads an address search reply given as XML text through the part's JAXB
 * classes, prints each address, then writes the reply back as XML.
 * Arguments: the XML reply, e.g. &lt;adresses&gt;&lt;adresse commune="C01" ... /&gt;&lt;/adresses&gt;
 */
public final class AdresseExample
{
    private AdresseExample( )
    {
    }

    /**
     * Runs the example
     * @param args the XML reply
     * @throws Exception if the XML cannot be read
     */
    public static void main( String [ ] args ) throws Exception
    {
        if ( args.length < 1 )
        {
            System.err.println( "Usage: '<adresses><adresse .../></adresses>'" );
            System.exit( 1 );
        }
        JAXBContext context = JAXBContext.newInstance( ObjectFactory.class.getPackage( ).getName( ) );
        Adresses adresses = (Adresses) context.createUnmarshaller( ).unmarshal( new StringReader( args [0] ) );
        for ( Adresse adresse : adresses.getAdresse( ) )
        {
            System.out.println( adresse.getIdentifiant( ) + ": " + adresse.getNumero( ) + ( adresse.getSuffixe( ) != null ? " " + adresse.getSuffixe( ) : "" )
                    + " " + adresse.getTypeVoie( ) + " " + adresse.getNomVoie( ) + ", " + adresse.getCommune( ) + " [" + adresse.getGeometry( ) + "]" );
        }
        Marshaller marshaller = context.createMarshaller( );
        marshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE );
        marshaller.marshal( adresses, System.out );
    }
}
