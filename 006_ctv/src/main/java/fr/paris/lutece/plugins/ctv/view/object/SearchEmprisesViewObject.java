/*
 * Carries one row of an emprise search: request identifiers and status, the emprise's dates,
 * addresses, geometry and segments, beneficiary details, gel and conference data, unit ids, and
 * conflict lists. Most members only store and return a value. setEmpriseSegments() splits the
 * stored empriseSegment on "/" into empriseSegments, so it must run after setEmpriseSegment and
 * before getEmpriseSegments. The three getListOfStringConflit* getters rebuild their list on each
 * call from the matching slash-separated string. toString prints every field by reflection.
 */
package fr.paris.lutece.plugins.ctv.view.object;

import fr.paris.lutece.plugins.ctv.constant.StatutDemande;
import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.constant.TypeDemande;
import fr.paris.lutece.plugins.ctv.utils.CtvUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Not Serializable and has no declared constructor. The default constructor leaves every field
 * null except the six conflict fields initialised below.
 */
public class SearchEmprisesViewObject {

	/**
	 * Held as a String here, whereas DemandeReading keeps its demandeNumero as an int.
	 */
	private String demandeNumero;
	private TypeDemande demandeType;
	private StatutDemande demandeStatut;
	private String demandeNumProjet;
	private String sectorName;
	private Date empriseDateDebut;
	private Date empriseDateFin;
	private StatutEmprise empriseStatut;
	private String nomDeVoie;
	private String empriseVoieDebut;
	private String empriseAdresseDebut;
	private String empriseAdresseFin;
	private String beneficiaireTravaux;
	private String beneficiaireNom;
	private String beneficiaireRaisonSociale;
	private String numProjetIntervenant;
	private String typeChantier;
	private String chantierAutreDesc;
	private String empriseGeometry;
	private String empriseId;
	/**
	 * An Integer, so it can be null. Unboxing it into an int then throws NullPointerException.
	 */
	private Integer empriseNumero;
	private String empriseSegment;
	/**
	 * Stays null until setEmpriseSegments() runs, and is set back to null by that method when
	 * empriseSegment is null.
	 */
	private ArrayList<String> empriseSegments;
	private String empriseTransforme;
	private String empriseColor;
	private String lastName;
	private String firstName;
	/**
	 * A Boolean with three states: null, true and false. Code that tests it with a plain if must
	 * handle null first.
	 */
	private Boolean hasGel;
	private Date empriseDateDeGel;
	private String empriseCommentaireConference;
	private String empriseVueEnConference;
	private Date empriseDateDerniereConference;
	/**
	 * Both unit ids are nullable Integers and are stored without any check that one is the parent
	 * of the other.
	 */
	private Integer unitId;
	private Integer parentUnitId;
	/**
	 * Starts as "" rather than null so the getListOfStringConflit* getters can split it directly.
	 * "" gives an empty list.
	 */
	private String listeDemandesIdConflitSpatial = "";
	private String listeDemandesIdConflitTemporel = "";
	private String listeDemandesIdConflitGel = "";
	/**
	 * setListOfStringConflit* stores values here, but the matching getters return lists built from
	 * the liste* strings. To change what a getter returns, set the string.
	 */
	private List<String> listOfStringConflitSpatial = new ArrayList<String>();
	private List<String> listOfStringConflitTemporel = new ArrayList<String>();
	private List<String> listOfStringConflitGel = new ArrayList<String>();
	private Date dateGelMax;
	private String idDemandeGelMax;
	/**
	 * Stored as given. Nothing here derives it from which of the conflict strings are non-empty.
	 */
	private String typeConflit ;
	/**
	 * Bean introspection reads getIsUnitDvdStv as a property named isUnitDvdStv, which matches the
	 * field name.
	 */
	private Boolean isUnitDvdStv;
	private Boolean isUnitParentDvdStv;
	private Date demandeDateSoumission;
	private String infosSuperviseurRoc;

	
	public String getLastName() 
	{
		return lastName;
	}
	
	public void setLastName( String lastName )
	{
		this.lastName = lastName;
	}
	
	public String getFirstName()
	{
		return firstName;
	}
	
	public void setFirstName( String firstName )
	{
		this.firstName = firstName;
	}

	public String getEmpriseSegment() {
		return empriseSegment;
	}
	
	public void setEmpriseSegment( String empriseSegment ) {
		this.empriseSegment = empriseSegment;
	}
	
	public String getEmpriseGeometry() {
		return empriseGeometry;
	}

	public void setEmpriseGeometry(String empriseGeometry) {
		this.empriseGeometry = empriseGeometry;
	}

	public Integer getEmpriseNumero() {
		return empriseNumero;
	}


	public void setEmpriseNumero(Integer empriseNumero) {
		this.empriseNumero = empriseNumero;
	}

	public String getEmpriseId() {
		return empriseId;
	}


	public void setEmpriseId(String empriseId) {
		this.empriseId = empriseId;
	}
	
	public String getChantierAutreDesc() {
		return chantierAutreDesc;
	}


	public void setChantierAutreDesc(String chantierAutreDesc) {
		this.chantierAutreDesc = chantierAutreDesc;
	}


	public String getBeneficiaireNom() {
		return beneficiaireNom;
	}

	public void setBeneficiaireNom(String beneficiaireNom) {
		this.beneficiaireNom = beneficiaireNom;
	}


	public String getTypeChantier() {
		return typeChantier;
	}


	public void setTypeChantier(String typeChantier) {
		this.typeChantier = typeChantier;
	}
	
	public String getDemandeNumero() {
		return demandeNumero;
	}

	public void setDemandeNumero(String demandeNumero) {
		this.demandeNumero = demandeNumero;
	}

	public TypeDemande getDemandeType() {
		return demandeType;
	}

	public void setDemandeType(TypeDemande demandeType) {
		this.demandeType = demandeType;
	}

	public StatutDemande getDemandeStatut() {
		return demandeStatut;
	}

	public void setDemandeStatut(StatutDemande demandeStatut) {
		this.demandeStatut = demandeStatut;
	}

	public String getDemandeNumProjet() {
		return demandeNumProjet;
	}

	public void setDemandeNumProjet(String demandeNumProjet) {
		this.demandeNumProjet = demandeNumProjet;
	}

	public String getSectorName() {
		return sectorName;
	}

	public void setSectorName(String sectorName) {
		this.sectorName = sectorName;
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

	public StatutEmprise getEmpriseStatut() {
		return empriseStatut;
	}

	public void setEmpriseStatut(StatutEmprise empriseStatut) {
		this.empriseStatut = empriseStatut;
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

	public String getBeneficiaireTravaux() {
		return beneficiaireTravaux;
	}

	public void setBeneficiaireTravaux(String beneficiaireTravaux) {
		this.beneficiaireTravaux = beneficiaireTravaux;
	}
	
	public String getNumProjetIntervenant() {
		return numProjetIntervenant;
	}

	public void setNumProjetIntervenant(String numProjetIntervenant) {
		this.numProjetIntervenant = numProjetIntervenant;
	}

	/**
	 * Reads every field directly by reflection rather than calling the getters. It therefore
	 * prints the stored listOfStringConflit* lists and empriseSegments as they are, and includes
	 * new fields without edits here.
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString( this );
	}


	public String getEmpriseTransforme() {
		return empriseTransforme;
	}


	public void setEmpriseTransforme(String empriseTransforme) {
		this.empriseTransforme = empriseTransforme;
	}


	public String getEmpriseColor() {
		return empriseColor;
	}


	public void setEmpriseColor(String empriseColor) {
		this.empriseColor = empriseColor;
	}

	
	public Boolean getHasGel() 
	{
		return hasGel;
	}

	public void setHasGel( Boolean hasGel ) 
	{
		this.hasGel = hasGel;
	}
	


	public Date getEmpriseDateDeGel()
	{
		return empriseDateDeGel;
	}


	public void setEmpriseDateDeGel(Date empriseDateDeGel) 
	{
		this.empriseDateDeGel = empriseDateDeGel;
	}


	public String getNomDeVoie() 
	{
		return nomDeVoie;
	}

	public void setNomDeVoie(String nomDeVoie) 
	{
		this.nomDeVoie = nomDeVoie;
	}
	
	public String getEmpriseVoieDebut() 
	{
		return empriseVoieDebut;
	}

	public void setEmpriseVoieDebut(String empriseVoieDebut) 
	{
		this.empriseVoieDebut = empriseVoieDebut;
	}
	
	public ArrayList<String> getEmpriseSegments()
	{
		return empriseSegments;
	}
	
	/**
	 * Takes no argument and derives empriseSegments from the current empriseSegment. A later
	 * setEmpriseSegment leaves empriseSegments out of date until this runs again. Example:
	 * "12/15/20" gives [12, 15, 20].
	 */
	public void setEmpriseSegments()
	{
		if (this.empriseSegment != null)
		{
			// "/" is matched literally. Empty pieces between slashes are kept and trailing ones
			// dropped, so "a//b/" gives [a, , b], and "" gives a single empty string.
			String[] segmentString = this.empriseSegment.split( "/" );
			
			// Copied into a new ArrayList because Arrays.asList returns a fixed-size list and the
			// field is declared as ArrayList.
			this.empriseSegments = new ArrayList<String>( Arrays.asList( segmentString ) );
		}
		else
		{
			// Clears any segments left from an earlier call, so the list never outlives a null
			// empriseSegment.
			this.empriseSegments = null;
		}
		
	}
	
	public String getEmpriseCommentaireConference()  
	{
		return empriseCommentaireConference;
	}

	public void setEmpriseCommentaireConference( String empriseCommentaireConference )
	{
		this.empriseCommentaireConference = empriseCommentaireConference;
	}

	public String getEmpriseVueEnConference()
	{
		return empriseVueEnConference;
	}

	public void setEmpriseVueEnConference( String empriseVueEnConference )
	{
		this.empriseVueEnConference = empriseVueEnConference;
	}

	public Date getEmpriseDateDerniereConference()
	{
		return empriseDateDerniereConference;
	}

	public void setEmpriseDateDerniereConference( Date empriseDateDerniereConference )
	{
		this.empriseDateDerniereConference = empriseDateDerniereConference;
	}
	
	public String getBeneficiaireRaisonSociale()
	{
		return beneficiaireRaisonSociale;
	}

	public void setBeneficiaireRaisonSociale( String beneficiaireRaisonSociale )
	{
		this.beneficiaireRaisonSociale = beneficiaireRaisonSociale;
	}
	
    public Integer getUnitId() {
        return unitId;
    }


    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }


    public Integer getParentUnitId() {
        return parentUnitId;
    }


    public void setParentUnitId(Integer parentUnitId) {
        this.parentUnitId = parentUnitId;
    }


    public String getListeDemandesIdConflitSpatial()
    {
        return listeDemandesIdConflitSpatial;
    }


    /**
     * Accepts null, but getListOfStringConflitSpatial then throws NullPointerException at split.
     * Pass "" when there are no conflicts.
     */
    public void setListeDemandesIdConflitSpatial( String listeDemandesIdConflitSpatial )
    {
        this.listeDemandesIdConflitSpatial = listeDemandesIdConflitSpatial;
    }


    public String getListeDemandesIdConflitTemporel()
    {
        return listeDemandesIdConflitTemporel;
    }


    public void setListeDemandesIdConflitTemporel( String listeDemandesIdConflitTemporel )
    {
        this.listeDemandesIdConflitTemporel = listeDemandesIdConflitTemporel;
    }


    public String getListeDemandesIdConflitGel()
    {
        return listeDemandesIdConflitGel;
    }


    /**
     * The same null rule as the spatial setter applies for getListOfStringConflitGel.
     */
    public void setListeDemandesIdConflitGel( String listeDemandesIdConflitGel )
    {
        this.listeDemandesIdConflitGel = listeDemandesIdConflitGel;
    }


    public Date getDateGelMax()
    {
        return dateGelMax;
    }


    public void setDateGelMax( Date dateGelMax )
    {
        this.dateGelMax = dateGelMax;
    }


	/**
	 * Free text; no constant set limits its values here.
	 */
	public String getTypeConflit() {
		return typeConflit;
	}

	public void setTypeConflit(String typeConflit) {
		this.typeConflit = typeConflit;
	}


	/**
	 * Splits on "/" together with any whitespace around it, so " 3 / 5 /" gives [" 3", "5"]. The
	 * trailing empty piece is dropped by split, but the space before the first id stays. The
	 * pieces go to CtvUtils.dedupeToListOfString, whose result is returned.
	 */
	public List<String> getListOfStringConflitSpatial() {
			return CtvUtils.dedupeToListOfString(listeDemandesIdConflitSpatial.split("\\s*/\\s*"));
	}


	public void setListOfStringConflitSpatial( List<String> listOfStringConflitSpatial ){
		
		this.listOfStringConflitSpatial = listOfStringConflitSpatial;
	}


	public List<String> getListOfStringConflitTemporel() {

        // Same split as the spatial getter, applied to listeDemandesIdConflitTemporel on every
        // call.
        return CtvUtils.dedupeToListOfString( listeDemandesIdConflitTemporel.split( "\\s*/\\s*" ) );
	}


	public void setListOfStringConflitTemporel(
            List<String> listOfStringConflitTemporel ) {
		this.listOfStringConflitTemporel = listOfStringConflitTemporel;
	}


	/**
	 * The result comes only from the gel string, whatever hasGel, dateGelMax or idDemandeGelMax
	 * hold.
	 */
	public List<String> getListOfStringConflitGel() {
		// Same splitting as the spatial list, applied to listeDemandesIdConflitGel. Empty pieces
		// are dropped: "/7/" gives [7].
		return CtvUtils.dedupeToListOfString(listeDemandesIdConflitGel.split("\\s*/\\s*"));
	}


	/**
	 * Stores the list without affecting getListOfStringConflitGel.
	 */
	public void setListOfStringConflitGel(List<String> listOfStringConflitGel) {
		this.listOfStringConflitGel = listOfStringConflitGel;
	}


	public Boolean getIsUnitDvdStv() 
	{
		return isUnitDvdStv;
	}


	public void setIsUnitDvdStv(Boolean isUnitDvdStv) 
	{
		this.isUnitDvdStv = isUnitDvdStv;
	}


	public Boolean getIsUnitParentDvdStv() 
	{
		
		return isUnitParentDvdStv;
	}


	public void setIsUnitParentDvdStv(Boolean isUnitParentDvdStv) {
		this.isUnitParentDvdStv = isUnitParentDvdStv;
	}


	public String getIdDemandeGelMax() {
		return idDemandeGelMax;
	}


	public void setIdDemandeGelMax(String idDemandeGelMax) {
		this.idDemandeGelMax = idDemandeGelMax;
	}

	/**
	 * Returns the stored Date reference itself, so a caller that mutates it changes this object.
	 */
	public Date getDemandeDateSoumission() {
        return demandeDateSoumission;
    }


    public void setDemandeDateSoumission(Date demandeDateSoumission) {
        this.demandeDateSoumission = demandeDateSoumission;
    }


    /**
     * Text, whereas DemandeReading keeps a superviseur Roc value as a Date. Nothing here converts
     * between the two.
     */
    public String getInfosSuperviseurRoc() {
		return infosSuperviseurRoc;
	}


	public void setInfosSuperviseurRoc(String infosSuperviseurRoc) {
		this.infosSuperviseurRoc = infosSuperviseurRoc;
	}



}
