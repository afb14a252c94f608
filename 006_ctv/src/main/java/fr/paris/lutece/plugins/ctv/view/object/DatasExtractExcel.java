/*
 * Holds the values of one extracted record as plain fields, each with a getter and a setter that
 * store or return the value unchanged, with no conversion or checking. Nearly every value is kept
 * as a String, including dates, coordinates and phone numbers, so the code that fills the object
 * fixes the text form of each value. Only demandeNumero and the three emprise size fields are int;
 * they read as 0 when never set, whereas an unset String reads as null. With only the default
 * constructor, an instance starts empty and is filled by setters in any order.
 */
package fr.paris.lutece.plugins.ctv.view.object;

/**
 * No method is synchronized and every field has a public setter, so any holder of an instance can
 * still change it after it is filled.
 */
public class DatasExtractExcel {
	
	/**
	 * Because this is an int, an unset request number and a real 0 look the same to a reader of
	 * getDemandeNumero.
	 */
	private int demandeNumero; 
	/**
	 * demandeNumProjet and numProjetIntervenant are two independent fields; nothing here copies
	 * one into the other.
	 */
	private String demandeNumProjet; 
	private String numProjetIntervenant;
	private String demandeType;
	/**
	 * Each date from here to finTravauxCirculationHorodatageValidation is text, so sorting or
	 * comparing these values compares characters, not instants, and the date format is chosen
	 * before the setter is called.
	 */
	private String empriseDateDebut;
	private String empriseDateFinTravauxReseau;
	private String empriseDateFinTravauxVoirie;
	private String empriseDateFinRemiseEnCirculationGestion;
	private String empriseDateFin;
	private String finTravauxCirculationDeclaree;
	private String finTravauxCirculationHorodatageValidation;
	/**
	 * numDeVoie stands apart from the numVoieDebut and numVoieFin pair; the class neither derives
	 * one from the others nor checks that they agree.
	 */
	private String numDeVoie;
	private String numVoieDebut; 
	private String numVoieFin; 
	/**
	 * intervenant and executantTravaux are single strings, separate from the split executant name
	 * and contact fields further down.
	 */
	private String intervenant;
	private String executantTravaux;
	private String typeChantier;
	private String infosSuperviseurTypeAutorisation;
	private String empriseStatut;
	private String arrondissement;
	/**
	 * lastSuperviseur and lastInstructor are separate fields, and each is set on its own.
	 */
	private String lastSuperviseur;
	/**
	 * prolongation and gel are Strings, so their wording is whatever the filling code writes.
	 */
	private String prolongation;
	private String gel;
	private String dateGel;
	private String dateGarantie;
	private String compteDeTier;
	private String dateRoc;
	/**
	 * dateDeSoumission and empriseDateDeSoumission are two distinct fields with no link between
	 * them here.
	 */
	private String dateDeSoumission; 
	private String dateDePriseEnCharge;
	private String dateSignature;
	private String empriseDateDeSoumission;
	/**
	 * Like prolongation and gel, these two fields are free text rather than booleans.
	 */
	private String demandeJustifiee;
	private String empriseTransformee;
	/**
	 * The beneficiaire block keeps first and last name apart, the whole address in one string, and
	 * two separate phone numbers.
	 */
	private String beneficiaireNom; 
	private String beneficiairePrenom;
	private String beneficiaireAdresseComplete;   
	private String beneficiaireTelFix;
	private String beneficiaireTelPortable;
	private String beneficiaireCourriel;
	/**
	 * The executant block repeats the beneficiaire layout field for field.
	 */
	private String executantNom;
	private String executantPrenom;
	private String executantAdresseComplete;
	private String executantTelFix;
	private String executantTelPortable;
	private String executantCourriel;
	/**
	 * Coordinates are kept as text, so they are never parsed here and keep whatever number format
	 * they were given.
	 */
	private String geometrieX; 
	private String geometrieY;
	private String lastInstructor;
	/**
	 * Size fields are int with no unit or range fixed here; any value is stored, including a
	 * negative one, and unset fields read as 0.
	 */
	private int empriseLongueur; 
	private int empriseLargeur; 
	private int empriseHauteur;
	/**
	 * This field is declared last, but its accessors come first; the order of the accessors below
	 * does not follow field order.
	 */
	private String chantierAutreDesc;
	private String empriseDateDerniereConference;

	public String getChantierAutreDesc() {
		return chantierAutreDesc;
	}

	public void setChantierAutreDesc(String chantierAutreDesc) {
		this.chantierAutreDesc = chantierAutreDesc;
	}

	/**
	 * Returns 0 for a record whose number was never set.
	 */
	public int getDemandeNumero() {
		return demandeNumero;
	}
	
	public void setDemandeNumero(int demandeNumero) {
		this.demandeNumero = demandeNumero;
	}
	public String getDemandeNumProjet() {
		return demandeNumProjet;
	}
	public void setDemandeNumProjet(String demandeNumProjet) {
		this.demandeNumProjet = demandeNumProjet;
	}
	public String getNumProjetIntervenant() {
		return numProjetIntervenant;
	}
	public void setNumProjetIntervenant(String numProjetIntervenant) {
		this.numProjetIntervenant = numProjetIntervenant;
	}
	public String getDemandeType() {
		return demandeType;
	}
	public void setDemandeType(String demandeType) {
		this.demandeType = demandeType;
	}

	public String getEmpriseDateDebut() {
		return empriseDateDebut;
	}

	public void setEmpriseDateDebut(String empriseDateDebut) {
		this.empriseDateDebut = empriseDateDebut;
	}

	/**
	 * empriseDateFinTravauxReseau, empriseDateFinTravauxVoirie and
	 * empriseDateFinRemiseEnCirculationGestion are held independently of empriseDateFin, and no
	 * order among them is enforced.
	 */
	public String getEmpriseDateFinTravauxReseau() {
		return empriseDateFinTravauxReseau;
	}

	public void setEmpriseDateFinTravauxReseau(String empriseDateFinTravauxReseau) {
		this.empriseDateFinTravauxReseau = empriseDateFinTravauxReseau;
	}

	public String getEmpriseDateFinTravauxVoirie() {
		return empriseDateFinTravauxVoirie;
	}

	public void setEmpriseDateFinTravauxVoirie(String empriseDateFinTravauxVoirie) {
		this.empriseDateFinTravauxVoirie = empriseDateFinTravauxVoirie;
	}

	public String getEmpriseDateFinRemiseEnCirculationGestion() {
		return empriseDateFinRemiseEnCirculationGestion;
	}

	public void setEmpriseDateFinRemiseEnCirculationGestion(
			String empriseDateFinRemiseEnCirculationGestion) {
		this.empriseDateFinRemiseEnCirculationGestion = empriseDateFinRemiseEnCirculationGestion;
	}

	public String getEmpriseDateFin() {
		return empriseDateFin;
	}

	public void setEmpriseDateFin(String empriseDateFin) {
		this.empriseDateFin = empriseDateFin;
	}

	/**
	 * finTravauxCirculationDeclaree and the horodatage field are stored separately; setting one
	 * leaves the other unchanged.
	 */
	public String getFinTravauxCirculationDeclaree() {
		return finTravauxCirculationDeclaree;
	}

	public void setFinTravauxCirculationDeclaree(
			String finTravauxCirculationDeclaree) {
		this.finTravauxCirculationDeclaree = finTravauxCirculationDeclaree;
	}

	public String getNumDeVoie() {
		return numDeVoie;
	}

	public void setNumDeVoie(String numDeVoie) {
		this.numDeVoie = numDeVoie;
	}

	public String getNumVoieDebut() {
		return numVoieDebut;
	}

	public void setNumVoieDebut(String numVoieDebut) {
		this.numVoieDebut = numVoieDebut;
	}

	public String getNumVoieFin() {
		return numVoieFin;
	}

	public void setNumVoieFin(String numVoieFin) {
		this.numVoieFin = numVoieFin;
	}

	public String getIntervenant() {
		return intervenant;
	}

	public void setIntervenant(String intervenant) {
		this.intervenant = intervenant;
	}

	public String getExecutantTravaux() {
		return executantTravaux;
	}

	public void setExecutantTravaux(String executantTravaux) {
		this.executantTravaux = executantTravaux;
	}

	public String getTypeChantier() {
		return typeChantier;
	}

	public void setTypeChantier(String typeChantier) {
		this.typeChantier = typeChantier;
	}

	public String getEmpriseStatut() {
		return empriseStatut;
	}

	public void setEmpriseStatut(String empriseStatut) {
		this.empriseStatut = empriseStatut;
	}

	public String getArrondissement() {
		return arrondissement;
	}

	public void setArrondissement(String arrondissement) {
		this.arrondissement = arrondissement;
	}

	public String getProlongation() {
		return prolongation;
	}

	public void setProlongation(String prolongation) {
		this.prolongation = prolongation;
	}

	public String getGel() {
		return gel;
	}

	public void setGel(String gel) {
		this.gel = gel;
	}

	/**
	 * dateGel is kept apart from gel, so a date can be present while gel is unset, or the reverse.
	 */
	public String getDateGel() {
		return dateGel;
	}

	public void setDateGel(String dateGel) {
		this.dateGel = dateGel;
	}

	public String getCompteDeTier() {
		return compteDeTier;
	}

	public void setCompteDeTier(String compteDeTier) {
		this.compteDeTier = compteDeTier;
	}

	public String getDateRoc() {
		return dateRoc;
	}

	public void setDateRoc(String dateRoc) {
		this.dateRoc = dateRoc;
	}

	public String getDateDeSoumission() {
		return dateDeSoumission;
	}

	public void setDateDeSoumission(String dateDeSoumission) {
		this.dateDeSoumission = dateDeSoumission;
	}

	public String getDateDePriseEnCharge() {
		return dateDePriseEnCharge;
	}

	public void setDateDePriseEnCharge(String dateDePriseEnCharge) {
		this.dateDePriseEnCharge = dateDePriseEnCharge;
	}

	public String getDateSignature() {
		return dateSignature;
	}

	public void setDateSignature(String dateSignature) {
		this.dateSignature = dateSignature;
	}

	public String getDemandeJustifiee() {
		return demandeJustifiee;
	}

	public void setDemandeJustifiee(String demandeJustifiee) {
		this.demandeJustifiee = demandeJustifiee;
	}

	public String getEmpriseTransformee() {
		return empriseTransformee;
	}

	public void setEmpriseTransformee(String empriseTransformee) {
		this.empriseTransformee = empriseTransformee;
	}

	/**
	 * Beneficiaire accessors, like all the others, do no trimming or null handling.
	 */
	public String getBeneficiaireNom() {
		return beneficiaireNom;
	}

	public void setBeneficiaireNom(String beneficiaireNom) {
		this.beneficiaireNom = beneficiaireNom;
	}

	public String getBeneficiairePrenom() {
		return beneficiairePrenom;
	}

	public void setBeneficiairePrenom(String beneficiairePrenom) {
		this.beneficiairePrenom = beneficiairePrenom;
	}

	public String getBeneficiaireAdresseComplete() {
		return beneficiaireAdresseComplete;
	}

	public void setBeneficiaireAdresseComplete(String beneficiaireAdresseComplete) {
		this.beneficiaireAdresseComplete = beneficiaireAdresseComplete;
	}

	public String getBeneficiaireTelFix() {
		return beneficiaireTelFix;
	}

	public void setBeneficiaireTelFix(String beneficiaireTelFix) {
		this.beneficiaireTelFix = beneficiaireTelFix;
	}

	public String getBeneficiaireTelPortable() {
		return beneficiaireTelPortable;
	}

	public void setBeneficiaireTelPortable(String beneficiaireTelPortable) {
		this.beneficiaireTelPortable = beneficiaireTelPortable;
	}

	public String getBeneficiaireCourriel() {
		return beneficiaireCourriel;
	}

	public void setBeneficiaireCourriel(String beneficiaireCourriel) {
		this.beneficiaireCourriel = beneficiaireCourriel;
	}

	public String getExecutantNom() {
		return executantNom;
	}

	public void setExecutantNom(String executantNom) {
		this.executantNom = executantNom;
	}

	public String getExecutantPrenom() {
		return executantPrenom;
	}

	public void setExecutantPrenom(String executantPrenom) {
		this.executantPrenom = executantPrenom;
	}

	public String getExecutantAdresseComplete() {
		return executantAdresseComplete;
	}

	public void setExecutantAdresseComplete(String executantAdresseComplete) {
		this.executantAdresseComplete = executantAdresseComplete;
	}

	public String getExecutantTelFix() {
		return executantTelFix;
	}

	public void setExecutantTelFix(String executantTelFix) {
		this.executantTelFix = executantTelFix;
	}

	public String getExecutantTelPortable() {
		return executantTelPortable;
	}

	public void setExecutantTelPortable(String executantTelPortable) {
		this.executantTelPortable = executantTelPortable;
	}

	public String getExecutantCourriel() {
		return executantCourriel;
	}

	public void setExecutantCourriel(String executantCourriel) {
		this.executantCourriel = executantCourriel;
	}

	public String getLastInstructor() {
		return lastInstructor;
	}

	public void setLastInstructor(String lastInstructor) {
		this.lastInstructor = lastInstructor;
	}

	/**
	 * Setters for the three sizes accept any int, so the caller must make any range checks.
	 */
	public int getEmpriseLongueur() {
		return empriseLongueur;
	}

	public void setEmpriseLongueur(int empriseLongueur) {
		this.empriseLongueur = empriseLongueur;
	}

	public int getEmpriseLargeur() {
		return empriseLargeur;
	}

	public void setEmpriseLargeur(int empriseLargeur) {
		this.empriseLargeur = empriseLargeur;
	}

	public int getEmpriseHauteur() {
		return empriseHauteur;
	}

	public void setEmpriseHauteur(int empriseHauteur) {
		this.empriseHauteur = empriseHauteur;
	}

	/**
	 * Returns empriseDateDeSoumission, a field unrelated here to dateDeSoumission.
	 */
	public String getEmpriseDateDeSoumission() {
		return empriseDateDeSoumission;
	}

	public void setEmpriseDateDeSoumission(String empriseDateDeSoumission) {
		this.empriseDateDeSoumission = empriseDateDeSoumission;
	}

	/**
	 * Accessors from here to the end cover fields declared earlier and are grouped out of
	 * declaration order.
	 */
	public String getInfosSuperviseurTypeAutorisation() {
		return infosSuperviseurTypeAutorisation;
	}

	public void setInfosSuperviseurTypeAutorisation(
			String infosSuperviseurTypeAutorisation) {
		this.infosSuperviseurTypeAutorisation = infosSuperviseurTypeAutorisation;
	}

	public String getLastSuperviseur() {
		return lastSuperviseur;
	}

	public void setLastSuperviseur(String lastSuperviseur) {
		this.lastSuperviseur = lastSuperviseur;
	}

	public String getDateGarantie() {
		return dateGarantie;
	}

	public void setDateGarantie(String dateGarantie) {
		this.dateGarantie = dateGarantie;
	}

	/**
	 * Coordinate getters hand back the stored text, or null when unset; a caller that needs
	 * numbers must parse it.
	 */
	public String getGeometrieX() {
		return geometrieX;
	}

	public void setGeometrieX(String geometrieX) {
		this.geometrieX = geometrieX;
	}

	public String getGeometrieY() {
		return geometrieY;
	}

	public void setGeometrieY(String geometrieY) {
		this.geometrieY = geometrieY;
	}

	public String getEmpriseDateDerniereConference() {
		return empriseDateDerniereConference;
	}

	public void setEmpriseDateDerniereConference(String empriseDateDerniereConference) {
		this.empriseDateDerniereConference = empriseDateDerniereConference;
	}

	/**
	 * Last accessor pair, for the timestamp field declared beside finTravauxCirculationDeclaree;
	 * both hold plain text.
	 */
	public String getFinTravauxCirculationHorodatageValidation() {
		return finTravauxCirculationHorodatageValidation;
	}

	public void setFinTravauxCirculationHorodatageValidation(String finTravauxCirculationHorodatageValidation) {
		this.finTravauxCirculationHorodatageValidation = finTravauxCirculationHorodatageValidation;
	}
}
