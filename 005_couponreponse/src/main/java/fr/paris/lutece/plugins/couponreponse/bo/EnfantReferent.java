package fr.paris.lutece.plugins.couponreponse.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * Link between one Enfant and one Referent. It carries its own benCode, resId and update date.
 * Nothing here keeps them in step with the values inside the linked objects.
 */
public class EnfantReferent implements Serializable
{
    private static final long serialVersionUID = 696112088623527550L;
    /**
     * EnfantReferentService.createEnfantReferent reads getEnfant().getId(), so this field must be
     * set before creating a link.
     */
    private Enfant _enfant;
    /**
     * createEnfantReferent reads getReferent().getId(), so this field must be set before creating
     * a link.
     */
    private Referent _referent;
    private String _strBenCode;
    private Integer _nResId;
    private Date _dateMaj;

	
	/**
	 * @return the _enfant
	 */
	public Enfant getEnfant() {
		return _enfant;
	}
	/**
	 * @param enfant the _enfant to set
	 */
	public void setEnfant(Enfant enfant) {
		this._enfant = enfant;
	}
	/**
	 * @return the referent
	 */
	public Referent getReferent() {
		return _referent;
	}
	/**
	 * @param referent the referent to set
	 */
	public void setReferent(Referent referent) {
		this._referent = referent;
	}
	/**
	 * @return the _strBenCode
	 */
	public String getBenCode() {
		return _strBenCode;
	}
	/**
	 * @param benCode the _strBenCode to set
	 */
	public void setBenCode(String benCode) {
		this._strBenCode = benCode;
	}
	/**
	 * @return the _nResId
	 */
	public Integer getResId() {
		return _nResId;
	}
	/**
	 * @param resId the _nResId to set
	 */
	public void setResId(Integer resId) {
		this._nResId = resId;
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
	
	

}
