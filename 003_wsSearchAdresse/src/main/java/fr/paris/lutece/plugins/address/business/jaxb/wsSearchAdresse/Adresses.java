package fr.paris.lutece.plugins.address.business.jaxb.wsSearchAdresse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}adresse" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "adresse" })
@XmlRootElement(name = "adresses")
public class Adresses
{

	// The schema requires at least one adresse element, but nothing here enforces that. A response
	// with none leaves this field null until the getter is called.
	@XmlElement(required = true)
	protected List<Adresse> adresse;

	/**
	 * Gets the value of the adresse property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the adresse property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAdresse().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Adresse }
	 * 
	 * 
	 */
	public List<Adresse> getAdresse( )
	{
		// The list is created lazily so callers never get null, even when no adresse element was
		// read. It is the same list JAXB marshals, so additions go straight into the output.
		if ( adresse == null )
		{
			adresse = new ArrayList<Adresse>( );
		}
		return adresse;
	}

}
