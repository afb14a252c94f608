package fr.paris.lutece.plugins.address.business.jaxb.wsSearchAdresse;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *       &lt;attribute name="commune" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="geometry" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="identifiant" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="nomVoie" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="numero" use="required" type="{http://www.w3.org/2001/XMLSchema}short" />
 *       &lt;attribute name="suffixe" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="typeVoie" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "adresse")
public class Adresse
{

	/**
	 * With field access, JAXB reads and writes these fields directly, so the getters and setters
	 * below play no part in binding. "required" is not checked when unmarshalling without a
	 * schema, so a missing attribute leaves the field null.
	 */
	@XmlAttribute(required = true)
	protected String commune;

	@XmlAttribute(required = true)
	protected String geometry;

	/**
	 * BigInteger because xs:integer has no upper bound, so any identifier the service sends fits
	 * without overflow.
	 */
	@XmlAttribute(required = true)
	protected BigInteger identifiant;

	@XmlAttribute(required = true)
	protected String nomVoie;

	/**
	 * Primitive short for xs:short, so values stay within -32768..32767. A missing attribute reads
	 * as 0 rather than null, and looks the same as an explicit numero="0".
	 */
	@XmlAttribute(required = true)
	protected short numero;

	/**
	 * This is the only optional attribute. It is null when the address carries no suffix, so
	 * callers must check it before use.
	 */
	@XmlAttribute
	protected String suffixe;

	@XmlAttribute(required = true)
	protected String typeVoie;

	/**
	 * Obtient la valeur de la propriété commune.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCommune( )
	{
		return commune;
	}

	/**
	 * Définit la valeur de la propriété commune.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCommune( String value )
	{
		this.commune = value;
	}

	/**
	 * Obtient la valeur de la propriété geometry.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGeometry( )
	{
		return geometry;
	}

	/**
	 * Définit la valeur de la propriété geometry.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGeometry( String value )
	{
		this.geometry = value;
	}

	/**
	 * Obtient la valeur de la propriété identifiant.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getIdentifiant( )
	{
		return identifiant;
	}

	/**
	 * Définit la valeur de la propriété identifiant.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setIdentifiant( BigInteger value )
	{
		this.identifiant = value;
	}

	/**
	 * Obtient la valeur de la propriété nomVoie.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNomVoie( )
	{
		return nomVoie;
	}

	/**
	 * Définit la valeur de la propriété nomVoie.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNomVoie( String value )
	{
		this.nomVoie = value;
	}

	/**
	 * Obtient la valeur de la propriété numero.
	 * 
	 * @return the numero
	 * 
	 */
	public short getNumero( )
	{
		// Returns 0 when the attribute was absent; see the field.
		return numero;
	}

	/**
	 * Définit la valeur de la propriété numero.
	 * 
	 * @param value
	 *            the numero
	 * 
	 */
	public void setNumero( short value )
	{
		this.numero = value;
	}

	/**
	 * Obtient la valeur de la propriété suffixe.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSuffixe( )
	{
		return suffixe;
	}

	/**
	 * Définit la valeur de la propriété suffixe.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSuffixe( String value )
	{
		this.suffixe = value;
	}

	/**
	 * Obtient la valeur de la propriété typeVoie.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypeVoie( )
	{
		return typeVoie;
	}

	/**
	 * Définit la valeur de la propriété typeVoie.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTypeVoie( String value )
	{
		this.typeVoie = value;
	}

}
