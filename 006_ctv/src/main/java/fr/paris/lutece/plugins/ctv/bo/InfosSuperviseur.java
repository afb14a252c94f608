/*
 * Holds a demande's supervisor-step data: choices from four nested enums, several free-text
 * comments, the ids of an instructeur and a superviseur, and dates. Each enum constant keeps a
 * #dskey{...} label reference, and its getLibelle returns that reference unchanged. Fields are
 * written and read through independent accessors with no validation and no links between them.
 * Every field is an object type, so any of them can be null until it is set.
 */
package fr.paris.lutece.plugins.ctv.bo;

import java.util.Date;

public class InfosSuperviseur {

    /**
     * Kind of authorisation granted, with two constants; each stores its label key in libelle when
     * the constant is built.
     */
    public enum Autorisation
    {
        PERMISSION_VOIRIE( "#dskey{sitelabels.site_property.demande.occupation.etape.superviseur.autorisation.voirie}" ), PERMIS_STATIONNEMENT( "#dskey{sitelabels.site_property.demande.occupation.etape.superviseur.autorisation.stationnement}" );
        
        private String libelle;
        
        Autorisation( String libelle )
        {
            this.libelle = libelle;
        }
        
        /**
         * Returns the raw #dskey{...} reference, not any resolved text.
         */
        public String getLibelle( )
        {
            return this.libelle;
        }
    }
    
    /**
     * Type of authorisation for the intervention, with three constants, stored in
     * infosSuperviseurTypeAutorisation rather than in infosSuperviseurAutorisation.
     */
    public enum AutorisationIntervention
    {
        AUTORISATION_DISPENSEE("#dskey{sitelabels.site_property.demande.occupation.etape.superviseur.type.autorisation.dispensee}"), BARRAGE("#dskey{sitelabels.site_property.demande.occupation.etape.superviseur.type.autorisation.barrage}"),
            FOUILLE("#dskey{sitelabels.site_property.demande.occupation.etape.superviseur.type.autorisation.fouille}");
        
        private String libelle;
        
        AutorisationIntervention( String libelle )
        {
            this.libelle = libelle;
        }
        
        public String getLibelle( )
        {
            return this.libelle;
        }
    }

    /**
     * Three-way answer that adds ATTENTE_ELEMENTS to yes and no; its value goes in
     * infosSuperviseurIntervention.
     */
    public enum Intervention
    {
        OUI( "#dskey{sitelabels.site_property.demande.occupation.etape.superviseur.intervention.oui}" ), NON( "#dskey{sitelabels.site_property.demande.occupation.etape.superviseur.intervention.non}" ), ATTENTE_ELEMENTS( "#dskey{sitelabels.site_property.demande.occupation.etape.superviseur.intervention.attente}" );
        
        private String libelle;
        
        Intervention( String libelle )
        {
            this.libelle = libelle;
        }
        
        public String getLibelle( )
        {
            return this.libelle;
        }
    }
    
    /**
     * Yes/no answer stored in infosSuperviseurRoc; a separate Date field, infosSuperviseurDateRoc,
     * sits beside it.
     */
    public enum ROC
    {
        OUI( "#dskey{sitelabels.site_property.demande.occupation.etape.superviseur.roc.oui}" ), NON( "#dskey{sitelabels.site_property.demande.occupation.etape.superviseur.roc.non}" );
        
        private String libelle;
        
        ROC( String libelle )
        {
            this.libelle = libelle;
        }
        
        public String getLibelle( )
        {
            return this.libelle;
        }
    }
    
    /**
     * Integer rather than int, so it stays null until setInfosSuperviseurId is called; the setter
     * is the first method of the class and the getter sits near the end.
     */
    private Integer infosSuperviseurId;
    private Autorisation infosSuperviseurAutorisation;
    private AutorisationIntervention infosSuperviseurTypeAutorisation;
    private Intervention infosSuperviseurIntervention;
    private ROC infosSuperviseurRoc;
    /**
     * The comment fields and the prescription string are kept as given; none is trimmed or
     * length-checked here.
     */
    private String infosSuperviseurCommentaire;
    private String infosSuperviseurCommentaireSaisine;
    /**
     * Both person ids are Integer and stay null until set; no check ties one to the other.
     */
    private Integer infosSuperviseurInstructeurId;
    private Integer infosSuperviseurSuperviseurId;
    /**
     * Each Date getter returns the stored object itself, not a copy, so changing a returned Date
     * changes this object's state.
     */
    private Date infosSuperviseurDateInstruction;
    private Date infosSuperviseurDateSignature;
    private String infosSuperviseurCommentaireDemandeur;
    private String infosSuperviseurCommentaireInterne;
    private String infosSuperviseurPrescriptionParticuliere;
    /**
     * Set only through setInfosSuperviseurDateRoc; nothing here ties it to the ROC answer, so a
     * date can exist while the answer is NON or null.
     */
    private Date infosSuperviseurDateRoc;
    
    
    /**
     * Accepts null, which puts the id back to its unset state.
     */
    public void setInfosSuperviseurId( Integer infosSuperviseurId ) {
        this.infosSuperviseurId = infosSuperviseurId;
    }

    /**
     * @return the autorisation
     */
    public Autorisation getInfosSuperviseurAutorisation( )
    {
        return infosSuperviseurAutorisation;
    }
    
    /**
     * @return the infosSuperviseurTypeAutorisation
     */
    public AutorisationIntervention getInfosSuperviseurTypeAutorisation( )
    {
        return infosSuperviseurTypeAutorisation;
    }
    
    
    /**
     * @param infosSuperviseurTypeAutorisation the infosSuperviseurTypeAutorisation to set
     */
    public void setInfosSuperviseurTypeAutorisation( AutorisationIntervention infosSuperviseurTypeAutorisation )
    {
        this.infosSuperviseurTypeAutorisation = infosSuperviseurTypeAutorisation;
    }
    
    
    /**
     * @param autorisation the autorisation to set
     */
    public void setInfosSuperviseurAutorisation( Autorisation autorisation )
    {
        // Like the setters for intervention, roc and commentaire, this one takes a short parameter
        // name but writes the infosSuperviseur-prefixed field.
        this.infosSuperviseurAutorisation = autorisation;
    }
    
    /**
     * @return the demandeIntervention
     */
    public Intervention getInfosSuperviseurIntervention( )
    {
        return infosSuperviseurIntervention;
    }
    
    
    /**
     * @param demandeIntervention the demandeIntervention to set
     */
    public void setInfosSuperviseurIntervention( Intervention demandeIntervention )
    {
        this.infosSuperviseurIntervention = demandeIntervention;
    }
    
    /**
     * @return the roc
     */
    public ROC getInfosSuperviseurRoc( )
    {
        return infosSuperviseurRoc;
    }
    
    
    /**
     * @param roc the roc to set
     */
    public void setInfosSuperviseurRoc( ROC roc )
    {
        this.infosSuperviseurRoc = roc;
    }
    
    /**
     * @return the commentaire
     */
    public String getInfosSuperviseurCommentaire( )
    {
        return infosSuperviseurCommentaire;
    }
    
    
    /**
     * @param commentaire the commentaire to set
     */
    public void setInfosSuperviseurCommentaire( String commentaire )
    {
        this.infosSuperviseurCommentaire = commentaire;
    }

    public Date getInfosSuperviseurDateRoc() {
        return infosSuperviseurDateRoc;
    }

    public void setInfosSuperviseurDateRoc(Date infosSuperviseurDateRoc) {
        this.infosSuperviseurDateRoc = infosSuperviseurDateRoc;
    }

    public Integer getInfosSuperviseurInstructeurId() {
        return infosSuperviseurInstructeurId;
    }

    public void setInfosSuperviseurInstructeurId(Integer infosSuperviseurInstructeurId) {
        this.infosSuperviseurInstructeurId = infosSuperviseurInstructeurId;
    }

    public Integer getInfosSuperviseurSuperviseurId() {
        return infosSuperviseurSuperviseurId;
    }

    public void setInfosSuperviseurSuperviseurId(Integer infosSuperviseurSuperviseurId) {
        this.infosSuperviseurSuperviseurId = infosSuperviseurSuperviseurId;
    }

	/**
	 * The only way to read the id; nothing in this class assigns one, so it holds whatever was
	 * last passed to setInfosSuperviseurId.
	 */
	public Integer getInfosSuperviseurId() {
		return infosSuperviseurId;
	}

	public Date getInfosSuperviseurDateInstruction() {
		return infosSuperviseurDateInstruction;
	}

	public void setInfosSuperviseurDateInstruction(Date infosSuperviseurDateInstruction) {
		this.infosSuperviseurDateInstruction = infosSuperviseurDateInstruction;
	}

	public Date getInfosSuperviseurDateSignature() {
		return infosSuperviseurDateSignature;
	}

	public void setInfosSuperviseurDateSignature(Date infosSuperviseurDateSignature) {
		this.infosSuperviseurDateSignature = infosSuperviseurDateSignature;
	}

	public String getInfosSuperviseurCommentaireSaisine() {
		return infosSuperviseurCommentaireSaisine;
	}

	public void setInfosSuperviseurCommentaireSaisine(String infosSuperviseurCommentaireSaisine) {
		this.infosSuperviseurCommentaireSaisine = infosSuperviseurCommentaireSaisine;
	}

	public String getInfosSuperviseurCommentaireDemandeur() {
		return infosSuperviseurCommentaireDemandeur;
	}

	public void setInfosSuperviseurCommentaireDemandeur(String infosSuperviseurCommentaireDemandeur) {
		this.infosSuperviseurCommentaireDemandeur = infosSuperviseurCommentaireDemandeur;
	}

	public String getInfosSuperviseurCommentaireInterne() {
		return infosSuperviseurCommentaireInterne;
	}

	public void setInfosSuperviseurCommentaireInterne(String infosSuperviseurCommentaireInterne) {
		this.infosSuperviseurCommentaireInterne = infosSuperviseurCommentaireInterne;
	}

	public String getInfosSuperviseurPrescriptionParticuliere() {
		return infosSuperviseurPrescriptionParticuliere;
	}

	public void setInfosSuperviseurPrescriptionParticuliere(String infosSuperviseurPrescriptionParticuliere) {
		this.infosSuperviseurPrescriptionParticuliere = infosSuperviseurPrescriptionParticuliere;
	}
    
}
