package fr.paris.lutece.plugins.address.business.jaxb.wsSearchAdresse;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * fr.paris.lutece.plugins.address.business.jaxb.wsSearchAdresse package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * fr.paris.lutece.plugins.address.business.jaxb.wsSearchAdresse
	 * 
	 */
	public ObjectFactory( )
	{
	}

	/**
	 * Create an instance of {@link Adresses }
	 * 
	 */
	public Adresses createAdresses( )
	{
		// A JAXBContext built from this package finds the bound classes through this @XmlRegistry
		// class, so the class must stay in the package.
		return new Adresses( );
	}

	/**
	 * Create an instance of {@link Adresse }
	 * 
	 */
	public Adresse createAdresse( )
	{
		// Returns a blank instance: strings and identifiant null, numero 0, until set or
		// unmarshalled.
		return new Adresse( );
	}

}
