package fr.paris.lutece.plugins.couponreponse.bo;

import java.io.Serializable;

/**
 * Holds a code and its transcoded value under a String id. There is no equals or hashCode, so
 * instances compare by identity only.
 */
public class Transcodification implements Serializable
{
    private static final long serialVersionUID = 3099889689092287602L;

    /**
     * Unlike the Long ids of Enfant and Referent, this id is a String.
     */
    private String _strIdTranscodification;
    
    private String _strCode;
    
    private String _strCodeTranscode;

	/**
	 * @return the idTranscodification
	 */
	public String getIdTranscodification() {
		return _strIdTranscodification;
	}

	/**
	 * @param idTranscodification the idTranscodification to set
	 */
	public void setIdTranscodification(String idTranscodification) {
		this._strIdTranscodification = idTranscodification;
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
	 * @return the codeTranscode
	 */
	public String getCodeTranscode() {
		return _strCodeTranscode;
	}

	/**
	 * @param codeTranscode the codeTranscode to set
	 */
	public void setCodeTranscode(String codeTranscode) {
		this._strCodeTranscode = codeTranscode;
	}
    
    
}
