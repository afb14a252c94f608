/*
 * Serializable bean holding one child record: identity, birth and sex, creation and update dates,
 * a postal address, and three Boolean flags (card, extract and address), each paired with its own
 * update date. It has only plain getters and setters, with no validation, defaults or links
 * between fields. A flag and its date therefore change together only when a caller sets both.
 */
package fr.paris.lutece.plugins.couponreponse.bo;

import java.io.Serializable;
import java.util.Date;

public class Enfant implements Serializable
{
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6175510967383012970L;

    /**
     * Wrapper type, so the id stays null until a caller sets it. Compare ids with equals rather
     * than ==, since Long values outside -128 to 127 are not guaranteed to be cached.
     */
    private Long _nId;
    private String _strBenCode;
    /**
     * Boolean wrapper, so besides true and false the flag can be null; unboxing a null into a
     * boolean throws NullPointerException.
     */
    private Boolean _bFlCarte;
    /**
     * Kept apart from the flag above; setFlCarte never touches this date.
     */
    private Date _dateMajFlCarte;
    private Boolean _bFlExtrait;
    private Date _dateMajFlExtrait;
    private String _strNom;
    private String _strPrenom;
    private Date _dateNaissance;
    /**
     * Free-form string; nothing here restricts its values.
     */
    private String _strSexe;
    private Date _dateCreation;
    private Date _dateMaj;
    private String _strNumeroVoie;
    private String _strLibelleVoie;
    private String _strComplementAdresse;
    private String _strComplementAdresse2;
    private String _strCodePostale;
    private String _strLocalite;
    /**
     * Same nullable-flag rule as the card flag, with its own date in the next field.
     */
    private Boolean _bFlAdresse;
    private Date _dateMajFlAdresse;
    
	/**
	 * @return the id
	 */
	public Long getId() {
		return _nId;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this._nId = id;
	}
	/**
	 * @return the benCode
	 */
	public String getBenCode() {
		return _strBenCode;
	}
	/**
	 * @param benCode the benCode to set
	 */
	public void setBenCode(String benCode) {
		this._strBenCode = benCode;
	}
	/**
	 * @return the flCarte
	 */
	public Boolean getFlCarte() {
		return _bFlCarte;
	}
	/**
	 * @param flCarte the flCarte to set
	 */
	public void setFlCarte(Boolean flCarte) {
		this._bFlCarte = flCarte;
	}
	/**
	 * @return the dateMajFlCarte
	 */
	public Date getDateMajFlCarte() {
		// Date is mutable and this getter returns the stored instance itself, so a caller that
		// modifies it changes this object too; the same holds for every Date getter and setter
		// here.
		return _dateMajFlCarte;
	}
	/**
	 * @param dateMajFlCarte the dateMajFlCarte to set
	 */
	public void setDateMajFlCarte(Date dateMajFlCarte) {
		this._dateMajFlCarte = dateMajFlCarte;
	}
	/**
	 * @return the flExtrait
	 */
	public Boolean getFlExtrait() {
		return _bFlExtrait;
	}
	/**
	 * @param flExtrait the flExtrait to set
	 */
	public void setFlExtrait(Boolean flExtrait) {
		this._bFlExtrait = flExtrait;
	}
	/**
	 * @return the dateMajFlExtrait
	 */
	public Date getDateMajFlExtrait() {
		return _dateMajFlExtrait;
	}
	/**
	 * @param dateMajFlExtrait the dateMajFlExtrait to set
	 */
	public void setDateMajFlExtrait(Date dateMajFlExtrait) {
		this._dateMajFlExtrait = dateMajFlExtrait;
	}
	public String getNom() {
		return _strNom;
	}
	public void setNom(String _nom) {
		this._strNom = _nom;
	}
	public String getPrenom() {
		return _strPrenom;
	}
	public void setPrenom(String _prenom) {
		this._strPrenom = _prenom;
	}
	public Date getDateNaissance() {
		return _dateNaissance;
	}
	public void setDateNaissance(Date _dateNaissance) {
		this._dateNaissance = _dateNaissance;
	}
	public String getSexe() {
		return _strSexe;
	}
	public void setSexe(String sexe) {
		this._strSexe = sexe;
	}
	public Date getDateCreation() {
		return _dateCreation;
	}
	public void setDateCreation(Date _dateCreation) {
		this._dateCreation = _dateCreation;
	}
	public Date getDateMaj() {
		return _dateMaj;
	}
	public void setDateMaj(Date _dateMaj) {
		this._dateMaj = _dateMaj;
	}
	public String getNumeroVoie() {
		return _strNumeroVoie;
	}
	public void setNumeroVoie(String _numeroVoie) {
		this._strNumeroVoie = _numeroVoie;
	}
	public String getLibelleVoie() {
		return _strLibelleVoie;
	}
	public void setLibelleVoie(String _libelleVoie) {
		this._strLibelleVoie = _libelleVoie;
	}
	public String getComplementAdresse() {
		return _strComplementAdresse;
	}
	public void setComplementAdresse(String _complementAdresse) {
		this._strComplementAdresse = _complementAdresse;
	}
	public String getComplementAdresse2() {
		return _strComplementAdresse2;
	}
	public void setComplementAdresse2(String _complementAdresse2) {
		this._strComplementAdresse2 = _complementAdresse2;
	}
	public String getCodePostale() {
		return _strCodePostale;
	}
	public void setCodePostale(String _codePostale) {
		this._strCodePostale = _codePostale;
	}
	public String getLocalite() {
		return _strLocalite;
	}
	public void setLocalite(String _localite) {
		this._strLocalite = _localite;
	}
	public Boolean getFlAdresse() {
		return _bFlAdresse;
	}
	public void setFlAdresse(Boolean _flAdresse) {
		this._bFlAdresse = _flAdresse;
	}
	public Date getDateMajFlAdresse() {
		return _dateMajFlAdresse;
	}
	public void setDateMajFlAdresse(Date _dateMajFlAdresse) {
		this._dateMajFlAdresse = _dateMajFlAdresse;
	}
    
}
