/*
 * Round-trips the address search reply through JAXB. It reads a two-address XML document into
 * Adresses and checks the mapped attributes, including the ones left out of the second address. It
 * then builds one Adresse through ObjectFactory and compares the marshalled XML with the exact
 * expected string.
 */
package fr.paris.lutece.plugins.address.business.jaxb.wsSearchAdresse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

/**
 * Reading and writing the address search reply
 */
public class AdressesTest
{
    @Test
    public void testReadAndWrite( ) throws Exception
    {
        // The context is created from the package name, so the JAXB classes of this package,
        // reached through its ObjectFactory, are all known to it.
        JAXBContext context = JAXBContext.newInstance( ObjectFactory.class.getPackage( ).getName( ) );
        Adresses adresses = (Adresses) context.createUnmarshaller( ).unmarshal( new StringReader(
                "<adresses><adresse commune=\"C01\" geometry=\"POINT(1 2)\" identifiant=\"123\" nomVoie=\"PRINCIPALE\" numero=\"12\" suffixe=\"B\" typeVoie=\"RUE\"/>"
                        + "<adresse commune=\"C02\" geometry=\"POINT(3 4)\" identifiant=\"7\" nomVoie=\"GARE\" typeVoie=\"PLACE\"/></adresses>" ) );
        Adresse first = adresses.getAdresse( ).get( 0 );
        // Joining the seven attribute values with spaces lets one assertion cover every mapping of
        // the first address, for example identifiant 123 and numero 12.
        assertEquals( "C01 POINT(1 2) 123 PRINCIPALE 12 B RUE", first.getCommune( ) + " " + first.getGeometry( ) + " " + first.getIdentifiant( ) + " "
                + first.getNomVoie( ) + " " + first.getNumero( ) + " " + first.getSuffixe( ) + " " + first.getTypeVoie( ) );
        // absent optional attribute and absent numero
        Adresse second = adresses.getAdresse( ).get( 1 );
        // The second address has no suffixe attribute, so the getter gives null.
        assertNull( second.getSuffixe( ) );
        // It has no numero either, yet the value read is 0, not null.
        assertEquals( 0, second.getNumero( ) );

        // Only identifiant, nomVoie and numero are set, so any attribute left unset must not
        // appear in the output.
        Adresses written = new ObjectFactory( ).createAdresses( );
        Adresse adresse = new ObjectFactory( ).createAdresse( );
        adresse.setIdentifiant( BigInteger.TEN );
        adresse.setNumero( (short) 5 );
        adresse.setNomVoie( "PARC" );
        written.getAdresse( ).add( adresse );
        StringWriter xml = new StringWriter( );
        context.createMarshaller( ).marshal( written, xml );
        // Because the whole string is compared, the default XML declaration, the lack of
        // indentation and the attribute order are all part of what is checked.
        assertEquals( "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><adresses><adresse identifiant=\"10\" nomVoie=\"PARC\" numero=\"5\"/></adresses>",
                xml.toString( ) );
    }
}
