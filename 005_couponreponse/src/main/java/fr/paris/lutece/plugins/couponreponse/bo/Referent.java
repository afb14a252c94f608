package fr.paris.lutece.plugins.couponreponse.bo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Referent record with the same address fields and address flag as Enfant. It holds both a single
 * EnfantReferent and a list of them. Serializing a Referent also serializes those links, and
 * through them their Enfant and Referent objects.
 */
public class Referent implements Serializable
{
    /**
     * Changing this value breaks deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = -6312591381223364848L;
    private Long _nId;
    /**
     * ReferentService.getReferentByResId parses a String into this Integer type before the lookup.
     */
    private Integer _nResId;
    private String _strCivilite;
    private String _strNom;
    private String _strPrenom;
    private Date _dateCreation;
    private Date _dateMaj;
    private String _strNumeroVoie;
    private String _strLibelleVoie;
    private String _strComplementAdresse;
    private String _strComplementAdresse2;
    private String _strCodePostale;
    private String _strLocalite;
    /**
     * Set independently of _dateMajFlAdresse. setFlAdresse does not record a date.
     */
    private Boolean _bFlAdresse;
    private Date _dateMajFlAdresse;
	/**
	 * Independent of _enfantReferentList. Setting one never adds to or replaces the other.
	 */
	private EnfantReferent _enfantReferent;
	/**
	 * Accessed through getEnfantReferentList and setEnfantReferentList. It is null until set. The
	 * field only serializes if the List implementation given is itself Serializable.
	 */
	private List<EnfantReferent> _enfantReferentList;

	/**
	 * @return the _nId
	 */
	public Long getId() {
		return _nId;
	}
	/**
	 * @param id the _nId to set
	 */
	public void setId(Long id) {
		this._nId = id;
	}
	/**
	 * @return the resId
	 */
	public Integer getResId() {
		return _nResId;
	}
	/**
	 * @param resId the resId to set
	 */
	public void setResId(Integer resId) {
		this._nResId = resId;
	}
	/**
	 * @return the civilite
	 */
	public String getCivilite() {
		return _strCivilite;
	}
	/**
	 * @param civilite the civilite to set
	 */
	public void setCivilite(String civilite) {
		this._strCivilite = civilite;
	}
	/**
	 * @return the nom
	 */
	public String getNom() {
		return _strNom;
	}
	/**
	 * @param nom the nom to set
	 */
	public void setNom(String nom) {
		this._strNom = nom;
	}
	/**
	 * @return the prenom
	 */
	public String getPrenom() {
		return _strPrenom;
	}
	/**
	 * @param prenom the prenom to set
	 */
	public void setPrenom(String prenom) {
		this._strPrenom = prenom;
	}
	/**
	 * @return the dateCreation
	 */
	public Date getDateCreation() {
		return _dateCreation;
	}
	/**
	 * @param dateCreation the dateCreation to set
	 */
	public void setDateCreation(Date dateCreation) {
		this._dateCreation = dateCreation;
	}
	/**
	 * @return the dateMaj
	 */
	public Date getDateMaj() {
		return _dateMaj;
	}
	/**
	 * @param dateMaj the dateMaj to set
	 */
	public void setDateMaj(Date dateMaj) {
		this._dateMaj = dateMaj;
	}
	/**
	 * @return the numeroVoie
	 */
	public String getNumeroVoie() {
		return _strNumeroVoie;
	}
	/**
	 * @param numeroVoie the numeroVoie to set
	 */
	public void setNumeroVoie(String numeroVoie) {
		this._strNumeroVoie = numeroVoie;
	}
	/**
	 * @return the libelleVoie
	 */
	public String getLibelleVoie() {
		return _strLibelleVoie;
	}
	/**
	 * @param libelleVoie the libelleVoie to set
	 */
	public void setLibelleVoie(String libelleVoie) {
		this._strLibelleVoie = libelleVoie;
	}
	/**
	 * @return the complementAdresse
	 */
	public String getComplementAdresse() {
		return _strComplementAdresse;
	}
	/**
	 * @param complementAdresse the complementAdresse to set
	 */
	public void setComplementAdresse(String complementAdresse) {
		this._strComplementAdresse = complementAdresse;
	}
	/**
	 * @return the complementAdresse2
	 */
	public String getComplementAdresse2() {
		return _strComplementAdresse2;
	}
	/**
	 * @param complementAdresse2 the complementAdresse2 to set
	 */
	public void setComplementAdresse2(String complementAdresse2) {
		this._strComplementAdresse2 = complementAdresse2;
	}
	/**
	 * @return the codePostale
	 */
	public String getCodePostale() {
		return _strCodePostale;
	}
	/**
	 * @param codePostale the codePostale to set
	 */
	public void setCodePostale(String codePostale) {
		this._strCodePostale = codePostale;
	}
	/**
	 * @return the localite
	 */
	public String getLocalite() {
		return _strLocalite;
	}
	/**
	 * @param localite the localite to set
	 */
	public void setLocalite(String localite) {
		this._strLocalite = localite;
	}
	/**
	 * @return the flAdresse
	 */
	public Boolean getFlAdresse() {
		return _bFlAdresse;
	}
	/**
	 * @param flAdresse the flAdresse to set
	 */
	public void setFlAdresse(Boolean flAdresse) {
		this._bFlAdresse = flAdresse;
	}
	/**
	 * @return the dateMajFlAdresse
	 */
	public Date getDateMajFlAdresse() {
		return _dateMajFlAdresse;
	}
	/**
	 * @param dateMajFlAdresse the dateMajFlAdresse to set
	 */
	public void setDateMajFlAdresse(Date dateMajFlAdresse) {
		this._dateMajFlAdresse = dateMajFlAdresse;
	}
	/**
	 * @return the enfantReferent
	 */
	public EnfantReferent getEnfantReferent() {
		return _enfantReferent;
	}
	/**
	 * @param enfantReferent the enfantReferent to set
	 */
	public void setEnfantReferent(EnfantReferent enfantReferent) {
		this._enfantReferent = enfantReferent;
	}
	/**
	 * @return the enfantReferentList
	 */
	public List<EnfantReferent> getEnfantReferentList() {
		return _enfantReferentList;
	}
	/**
	 * @param enfantReferentList the enfantReferentList to set
	 */
	public void setEnfantReferentList(List<EnfantReferent> enfantReferentList) {
		// Stores the caller's list reference as is, so later changes the caller makes to that list
		// show up here.
		this._enfantReferentList = enfantReferentList;
	}
	
	
	
	
}
