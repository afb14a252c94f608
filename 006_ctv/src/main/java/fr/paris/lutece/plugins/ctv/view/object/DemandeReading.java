/*
 * Carries the data of one demande as a serializable bean: its request details, the chantier and
 * its emprises, supervisor authorisation data, visit reports, transfer origin, step flags and
 * dates. Callers fill it through setters and read it back through getters. No method computes or
 * checks anything. Each getter returns the last value given to its setter, or the Java default
 * (null, 0 or false) when none was set, so no order of calls is required.
 */
package fr.paris.lutece.plugins.ctv.view.object;

import fr.paris.lutece.plugins.ctv.bo.AbstractChantier;
import fr.paris.lutece.plugins.ctv.bo.CompteRenduVisite;
import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.ctv.bo.InfosSuperviseur;
import fr.paris.lutece.plugins.ctv.constant.OuiNonEnum;
import fr.paris.lutece.plugins.ctv.constant.StatutDemande;
import fr.paris.lutece.plugins.ctv.constant.TypeDemande;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Every field is non-transient, so Java serialization writes all of them. Any chantier, emprise,
 * compte-rendu or superviseur value placed here must itself be serializable for writing to
 * succeed.
 */
public class DemandeReading implements Serializable 
{
	/**
	 * Fixed so that compatible changes to the fields still read back earlier streams. Changing
	 * this value makes previously serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 3757361674112215090L;
	private String executantTravaux;
	private String userGuid;
	private String chantierNature;
	/**
	 * A primitive int, so an unset number reads as 0 and cannot be told apart from a real 0.
	 */
	private int demandeNumero;
	private TypeDemande demandeType;
	private String chantierAdresse;
	private Date chantierDateDebut;
	private Date chantierDateFin;
	private StatutDemande demandeStatut;
	private String beneficiaireTravaux;
	private String raisonSociale;
	/**
	 * Held by reference. setEmprises stores the caller's list itself, so later changes to that
	 * list show through getEmprises.
	 */
	private List<Emprise> emprises;
	private AbstractChantier chantier;
	private String demandeNumProjet;
	/**
	 * Defaults to 0 when no sector was set, like the other int fields.
	 */
	private int demandeSectorId;
	private OuiNonEnum demandeJustifiee;
	/**
	 * The transfer data is a set: this flag plus the origin user's id, nom and prenom. Nothing
	 * here keeps them consistent, so setting the flag leaves the id at 0 and the names null until
	 * their own setters run.
	 */
	private boolean demandeTransfered;
	private int demandeOrigineTransfertUserId;
	private String demandeOrigineTransfertUserNom;
	private String demandeOrigineTransfertUserPrenom;
	/**
	 * The second field holds an InfosSuperviseur.AutorisationIntervention value but is reached
	 * through the TypeAutorisation accessor names, which is the property name that bean-based
	 * callers see.
	 */
	private InfosSuperviseur.Autorisation infosSuperviseurAutorisation;
	private InfosSuperviseur.AutorisationIntervention infosSuperviseurTypeAutorisation;
	private Date infosSuperviseurDateRoc;
	private List<CompteRenduVisite> compteRenduVisiteList;
	private String demandeCompteTiers;
	private String demandeCommentaireExecutionTravaux;
	private Date demandeDateSoumission;
	private String infosSuperviseurCommentaireDemandeur;
	/**
	 * Both step flags start false and change only through their setters.
	 */
	private boolean demandeIsDocumentStepSeen;
	private boolean demandeIsChantierStepSeen;
    private String  dernierInstructeur;
	/**
	 * The two creation dates are independent fields; nothing here orders one against the other or
	 * against demandeDateSoumission.
	 */
	private Date demandeDateCreation;
	private Date demandeDateCreationDocuments;
    

	/**
	 * Leaves every reference field null, every int at 0 and every boolean false. The explicit
	 * super() adds nothing beyond the implicit call.
	 */
	public DemandeReading() 
	{
		super();
    }
	
	
	
    /**
	 * @return the demandeIsDocumentStepSeen
	 */
	public boolean isDemandeIsDocumentStepSeen() {
		return demandeIsDocumentStepSeen;
	}



	/**
	 * @param demandeIsDocumentStepSeen the demandeIsDocumentStepSeen to set
	 */
	public void setDemandeIsDocumentStepSeen(boolean demandeIsDocumentStepSeen) {
		this.demandeIsDocumentStepSeen = demandeIsDocumentStepSeen;
	}

	/**
     * @return chantier
     */
    public AbstractChantier getChantier()
    {
        return chantier;
    }

    /**
     * @param chantier
     *            the object to set
     */
    public void setChantier( AbstractChantier chantier )
    {
        this.chantier = chantier;
    }
    
    
    public InfosSuperviseur.Autorisation getInfosSuperviseurAutorisation()
    {
        return infosSuperviseurAutorisation;
    }

    public void setInfosSuperviseurAutorisation(InfosSuperviseur.Autorisation infosSuperviseurAutorisation)
    {
        this.infosSuperviseurAutorisation = infosSuperviseurAutorisation;
    }


    public InfosSuperviseur.AutorisationIntervention getInfosSuperviseurTypeAutorisation() {
        return infosSuperviseurTypeAutorisation;
    }

    public void setInfosSuperviseurTypeAutorisation(InfosSuperviseur.AutorisationIntervention infosSuperviseurTypeAutorisation) {
        this.infosSuperviseurTypeAutorisation = infosSuperviseurTypeAutorisation;
    }

    public Date getInfosSuperviseurDateRoc()
    {
        return infosSuperviseurDateRoc;
    }

    /**
     * Stores the given Date object, not a copy, so a caller that later mutates it also changes
     * what the getter returns.
     */
    public void setInfosSuperviseurDateRoc( Date infosSuperviseurDateRoc )
    {
        this.infosSuperviseurDateRoc = infosSuperviseurDateRoc;
    }

    /**
     * @return demandeJustifiee
     */
    public OuiNonEnum getDemandeJustifiee()
    {
        return demandeJustifiee;
    }

    /**
     * @param demandeJustifiee
     *            the object to set
     */
    public void setDemandeJustifiee( OuiNonEnum demandeJustifiee )
    {
        this.demandeJustifiee = demandeJustifiee;
    }

    /**
     * @return demandeNumProjet
     */
    public String getDemandeNumProjet()
    {
        return demandeNumProjet;
    }

    /**
     * @param demandeNumProjet
     *            the object to set
     */
    public void setDemandeNumProjet( String demandeNumProjet )
    {
        this.demandeNumProjet = demandeNumProjet;
    }

    /**
     * @return chantierNature
     */
    public String getChantierNature()
    {
        return chantierNature;
    }

    /**
     * @param chantierNature
     *            the object to set
     */
    public void setChantierNature( String chantierNature )
    {
        this.chantierNature = chantierNature;
    }


    /**
     * @return userGuid
     */
    public String getUserGuid() {
        return userGuid;
    }


    /**
     * @param userGuid the userGuid to set
     */
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }


    /**
     * @return demandeNumero
     */
    public int getDemandeNumero() {
        return demandeNumero;
    }


    /**
     * @param demandeNumero the demandeNumero to set
     */
    public void setDemandeNumero(int demandeNumero) {
        this.demandeNumero = demandeNumero;
    }


    /**
     * @return demandeType
     */
    public TypeDemande getDemandeType() {
        return demandeType;
    }


    /**
     * @param demandeType the demandeType to set
     */
    public void setDemandeType(TypeDemande demandeType) {
        this.demandeType = demandeType;
    }


    /**
     * @return chantierAdresse
     */
    public String getChantierAdresse() {
        return chantierAdresse;
    }


    /**
     * @param chantierAdresse the chantierAdresse to set
     */
    public void setChantierAdresse(String chantierAdresse) {
        this.chantierAdresse = chantierAdresse;
    }


    /**
     * @return chantierDateDebut
     */
    public Date getChantierDateDebut() {
        return chantierDateDebut;
    }


    /**
     * @param chantierDateDebut the chantierDateDebut to set
     */
    public void setChantierDateDebut(Date chantierDateDebut) {
        // Stores the Date as given. Nothing compares it with chantierDateFin, so an end date
        // before the start date is kept unchanged.
        this.chantierDateDebut = chantierDateDebut;
    }


    /**
     * @return chantierDateFin
     */
    public Date getChantierDateFin() {
        return chantierDateFin;
    }


    /**
     * @param chantierDateFin the chantierDateFin to set
     */
    public void setChantierDateFin(Date chantierDateFin) {
        this.chantierDateFin = chantierDateFin;
    }


    /**
     * @return demandeStatut
     */
    public StatutDemande getDemandeStatut() {
        return demandeStatut;
    }


    /**
     * @param demandeStatut the demandeStatut to set
     */
    public void setDemandeStatut(StatutDemande demandeStatut) {
        this.demandeStatut = demandeStatut;
    }


    /**
     * @return beneficiaireTravaux
     */
    public String getBeneficiaireTravaux() {
        return beneficiaireTravaux;
    }


    /**
     * @param beneficiaireTravaux the beneficiaireTravaux to set
     */
    public void setBeneficiaireTravaux(String beneficiaireTravaux) {
        this.beneficiaireTravaux = beneficiaireTravaux;
    }

    /**
     * @return executantTravaux
     */
    public String getExecutantTravaux() {
        return executantTravaux;
    }


    /**
     * @param executantTravaux the executantTravaux to set
     */
    public void setExecutantTravaux(String executantTravaux) {
        this.executantTravaux = executantTravaux;
    }

    /**
     * @return raisonSociale
     */
    public String getRaisonSociale() {
        return raisonSociale;
    }


    /**
     * @param raisonSociale the raisonSociale to set
     */
    public void setRaisonSociale(String raisonSociale) {
        this.raisonSociale = raisonSociale;
    }


    /**
     * @return emprises
     */
    public List<Emprise> getEmprises() {
        return emprises;
    }


    /**
     * @param emprises the emprises to set
     */
    public void setEmprises(List<Emprise> emprises) {
        this.emprises = emprises;
    }


	public int getDemandeSectorId() {
		return demandeSectorId;
	}


	public void setDemandeSectorId(int demandeSectorId) {
		this.demandeSectorId = demandeSectorId;
	}

	public boolean isDemandeTransfered()
	{
		return demandeTransfered;
	}



	public void setDemandeTransfered( boolean demandeTransfered )
	{
		this.demandeTransfered = demandeTransfered;
	}



	/**
	 * Returns 0 when no origin user was set, the same value a real id of 0 would give.
	 */
	public int getDemandeOrigineTransfertUserId()
	{
		return demandeOrigineTransfertUserId;
	}



	public void setDemandeOrigineTransfertUserId( int demandeOrigineTransfertUserId )
	{
		this.demandeOrigineTransfertUserId = demandeOrigineTransfertUserId;
    }



    /**
     * The parameter name drops the demande prefix, but the method still writes
     * demandeOrigineTransfertUserNom, the field read by getDemandeOrigineTransfertUserNom.
     */
    public void setDemandeOrigineTransfertUserNom( String origineTransfertUserNom )
    {
        this.demandeOrigineTransfertUserNom = origineTransfertUserNom;
    }



    public void setDemandeOrigineTransfertUserPrenom( String origineTransfertUserPrenom )
    {
        this.demandeOrigineTransfertUserPrenom = origineTransfertUserPrenom;
    }



    public String getDemandeOrigineTransfertUserNom()
    {
        return demandeOrigineTransfertUserNom;
    }



    public String getDemandeOrigineTransfertUserPrenom()
    {
        return demandeOrigineTransfertUserPrenom;
    }


    /**
     * @return the compteRenduVisiteList
     */
    public List<CompteRenduVisite> getCompteRenduVisiteList() {
        return compteRenduVisiteList;
    }


    /**
     * @param compteRenduVisiteList the compteRenduVisiteList to set
     */
    public void setCompteRenduVisiteList(List<CompteRenduVisite> compteRenduVisiteList) {
        this.compteRenduVisiteList = compteRenduVisiteList;
    }


    /**
     * @return the demandeCompteTiers
     */
    public String getDemandeCompteTiers() {
        return demandeCompteTiers;
    }


    /**
     * @param demandeCompteTiers the demandeCompteTiers to set
     */
    public void setDemandeCompteTiers(String demandeCompteTiers) {
        this.demandeCompteTiers = demandeCompteTiers;
    }


    /**
     * @return the demandeCommentaireExecutionTravaux
     */
    public String getDemandeCommentaireExecutionTravaux() {
        return demandeCommentaireExecutionTravaux;
    }


    /**
     * @param demandeCommentaireExecutionTravaux the demandeCommentaireExecutionTravaux to set
     */
    public void setDemandeCommentaireExecutionTravaux(String demandeCommentaireExecutionTravaux) {
        this.demandeCommentaireExecutionTravaux = demandeCommentaireExecutionTravaux;
    }


    /**
     * @return the demandeDateSoumission
     */
    public Date getDemandeDateSoumission() {
        return demandeDateSoumission;
    }


    /**
     * @param demandeDateSoumission the demandeDateSoumission to set
     */
    public void setDemandeDateSoumission(Date demandeDateSoumission) {
        this.demandeDateSoumission = demandeDateSoumission;
    }


    /**
     * @return the infosSuperviseurCommentaireDemandeur
     */
    public String getInfosSuperviseurCommentaireDemandeur() {
        return infosSuperviseurCommentaireDemandeur;
    }


    /**
     * @param infosSuperviseurCommentaireDemandeur the infosSuperviseurCommentaireDemandeur to set
     */
    public void setInfosSuperviseurCommentaireDemandeur(String infosSuperviseurCommentaireDemandeur) {
        this.infosSuperviseurCommentaireDemandeur = infosSuperviseurCommentaireDemandeur;
    }

    /**
     * @return the demandeIsChantierStepSeen
     */
    public boolean isDemandeIsChantierStepSeen() {
        // Bean property name is demandeIsChantierStepSeen; its value stays false until
        // setDemandeIsChantierStepSeen(true) is called.
        return demandeIsChantierStepSeen;
    }



    /**
     * @param demandeIsChantierStepSeen the demandeIsChantierStepSeen to set
     */
    public void setDemandeIsChantierStepSeen(boolean demandeIsChantierStepSeen) {
        this.demandeIsChantierStepSeen = demandeIsChantierStepSeen;
    }

    /**
     * Plain text that is null unless set; no link to any user id field is kept here.
     */
    public String getDernierInstructeur() {
        return dernierInstructeur;
    }

    public void setDernierInstructeur(String dernierInstructeur) {
        this.dernierInstructeur = dernierInstructeur;
    }


	public Date getDemandeDateCreation() {
		return demandeDateCreation;
	}

	public void setDemandeDateCreation(Date demandeDateCreation) {
		this.demandeDateCreation = demandeDateCreation;
	}

	public Date getDemandeDateCreationDocuments() {
		return demandeDateCreationDocuments;
	}

	/**
	 * Holds the same Date reference the caller passed, like the other date setters.
	 */
	public void setDemandeDateCreationDocuments(Date demandeDateCreationDocuments) {
		this.demandeDateCreationDocuments = demandeDateCreationDocuments;
	}
}
