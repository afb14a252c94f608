package fr.paris.lutece.plugins.couponreponse.bo;

import java.io.Serializable;

/**
 * One entry returned by ReferentielService.getAllReferentiel: a code with short and long labels,
 * tagged with a referentiel value. There is no equals or hashCode, so two entries with equal
 * values are still distinct in sets and as map keys.
 */
public class Referentiel implements Serializable
{
    private static final long serialVersionUID = 941133373949121737L;

    private String  _strReferentiel;
    private String _strCode;
    private String _strLibelleCourt;
    private String _strLibelleLong;
    
	/**
	 * @return the referentiel
	 */
	public String getReferentiel() {
		return _strReferentiel;
	}
	/**
	 * @param referentiel the referentiel to set
	 */
	public void setReferentiel(String referentiel) {
		this._strReferentiel = referentiel;
	}
	/**
	 * @return the code
	 */
	public String getCode() {
		return _strCode;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this._strCode = code;
	}
	/**
	 * @return the libelleCourt
	 */
	public String getLibelleCourt() {
		return _strLibelleCourt;
	}
	/**
	 * @param libelleCourt the libelleCourt to set
	 */
	public void setLibelleCourt(String libelleCourt) {
		this._strLibelleCourt = libelleCourt;
	}
	/**
	 * @return the libelleLong
	 */
	public String getLibelleLong() {
		return _strLibelleLong;
	}
	/**
	 * @param libelleLong the libelleLong to set
	 */
	public void setLibelleLong(String libelleLong) {
		this._strLibelleLong = libelleLong;
	}
    
    
}
