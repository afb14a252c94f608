/*
 * Carries data for one emprise next to its parent demande: identifying numbers, start and end
 * dates and addresses, status, executing entity, demande type, work nature, project number and a
 * geometry string. Each field is set and read on its own through plain accessors, so there is no
 * call order to keep, except that the geometry must be set before it is read. getGeometryJson is
 * the only getter that derives its result; every other getter returns the stored value as it is.
 */
package fr.paris.lutece.plugins.ctv.bo;

import fr.paris.lutece.plugins.ctv.annotations.Transient;
import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.constant.TypeDemande;

import java.util.Date;

public class EmpriseConflit extends AbstractBO
{

	private static final long serialVersionUID = -3034426071663583626L;

	private int demandeNumero;
	
	private int empriseNumero;
	
	private Date empriseDateDebut;
	
	private Date empriseDateFin;
	
	private String empriseAdresseDebut;
	
	private String empriseAdresseFin;
	
	private StatutEmprise empriseStatut;
	
	/**
	 * Holds a whole EntiteDemande object, handed out and replaced by reference through its getter
	 * and setter.
	 */
	private EntiteDemande executant;
	
	private String geometryJson;
	
	private TypeDemande demandeType;
	
	@Transient
	private String nomVoie;
	
	@Transient
	private String numeroDebut;
	
	private String chantierNature;
	
	private String chantierNumProjetIntervenant;

	public int getEmpriseNumero() {
		return empriseNumero;
	}

	public void setEmpriseNumero(int empriseNumero) {
		this.empriseNumero = empriseNumero;
	}

	public int getDemandeNumero() {
		return demandeNumero;
	}

	public void setDemandeNumero(int demandeNumero) {
		this.demandeNumero = demandeNumero;
	}

	public Date getEmpriseDateDebut() {
		return empriseDateDebut;
	}

	public void setEmpriseDateDebut(Date empriseDateDebut) {
		this.empriseDateDebut = empriseDateDebut;
	}

	public Date getEmpriseDateFin() {
		return empriseDateFin;
	}

	public void setEmpriseDateFin(Date empriseDateFin) {
		this.empriseDateFin = empriseDateFin;
	}

	public String getEmpriseAdresseDebut() {
		return empriseAdresseDebut;
	}

	public void setEmpriseAdresseDebut(String empriseAdresseDebut) {
		this.empriseAdresseDebut = empriseAdresseDebut;
	}

	public String getEmpriseAdresseFin() {
		return empriseAdresseFin;
	}

	public void setEmpriseAdresseFin(String empriseAdresseFin) {
		this.empriseAdresseFin = empriseAdresseFin;
	}

	public StatutEmprise getEmpriseStatut() {
		return empriseStatut;
	}

	public void setEmpriseStatut(StatutEmprise empriseStatut) {
		this.empriseStatut = empriseStatut;
	}

	public EntiteDemande getExecutant() {
		return executant;
	}

	public void setExecutant(EntiteDemande executant) {
		this.executant = executant;
	}

	public String getNomVoie() {
		return nomVoie;
	}

	public void setNomVoie(String nomVoie) {
		this.nomVoie = nomVoie;
	}

	public String getNumeroDebut() {
		return numeroDebut;
	}

	public void setNumeroDebut(String numeroDebut) {
		this.numeroDebut = numeroDebut;
	}

	/**
	 * Builds a new string on each call by placing the stored geometry as the geometry member of a
	 * Feature object and turning every double quote into a single quote, so {"type":"Point"}
	 * becomes {'type':'Feature','geometry': {'type':'Point'}}. If setGeometryJson was never
	 * called, or was given null, the replace call throws NullPointerException.
	 */
	public String getGeometryJson() {
		return "{'type':'Feature','geometry': "+ geometryJson.replace('"', '\'')+"}";
	}

	public void setGeometryJson(String geometryJson) {
		this.geometryJson = geometryJson;
	}

	public TypeDemande getDemandeType() {
		return demandeType;
	}

	public void setDemandeType(TypeDemande demandeType) {
		this.demandeType = demandeType;
	}

	
	public String getChantierNature() {
		return chantierNature;
	}

	public void setChantierNature(String chantierNature) {
		this.chantierNature = chantierNature;
	}

	public String getChantierNumProjetIntervenant() {
		return chantierNumProjetIntervenant;
	}

	public void setChantierNumProjetIntervenant(String chantierNumProjetIntervenant) {
		this.chantierNumProjetIntervenant = chantierNumProjetIntervenant;
	}

	
	
}
