/*
 * Extends SignalementDataObject with six String photo values, held as three pairs (PhotoPres,
 * PhotoEnsemble, PhotoServiceFait), each with a matching Miniature value. Each value is written
 * only through its setter and read back through its getter, with no checks or defaults, so every
 * field stays null until set.
 */
package fr.paris.lutece.plugins.elasticdata.modules.dansmarue.business;

public class SignalementArchivageDataObject extends SignalementDataObject
{

    /**
     * The six fields are independent: setting a photo does not fill its Miniature counterpart, so
     * callers must set both halves of a pair themselves.
     */
    private String _strPhotoPres;
    private String _strPhotoPresMiniature;
    private String _strPhotoEnsemble;
    private String _strPhotoEnsembleMiniature;
	private String _strPhotoServiceFait;
	private String _strPhotoServiceFaitMiniature;

	public String getPhotoPres() {
		return _strPhotoPres;
	}

	public String getPhotoPresMiniature() {
		return _strPhotoPresMiniature;
	}

	public String getPhotoEnsemble() {
		return _strPhotoEnsemble;
	}

	public String getPhotoEnsembleMiniature() {
		return _strPhotoEnsembleMiniature;
	}

	public String getPhotoServiceFait() {
		return _strPhotoServiceFait;
	}

	public String getPhotoServiceFaitMiniature() {
		return _strPhotoServiceFaitMiniature;
	}

	/**
	 * Setters store the given reference as is, so passing null clears the value and an empty
	 * string is kept unchanged.
	 */
	public void setPhotoPres(String strPhotoPres) {
		this._strPhotoPres = strPhotoPres;
	}

	public void setPhotoPresMiniature(String strPhotoPresMiniature) {
		this._strPhotoPresMiniature = strPhotoPresMiniature;
	}

	public void setPhotoEnsemble(String strPhotoEnsemble) {
		this._strPhotoEnsemble = strPhotoEnsemble;
	}

	public void setPhotoEnsembleMiniature(String strPhotoEnsembleMiniature) {
		this._strPhotoEnsembleMiniature = strPhotoEnsembleMiniature;
	}

	public void setPhotoServiceFait(String strPhotoServiceFait) {
		this._strPhotoServiceFait = strPhotoServiceFait;
	}

	public void setPhotoServiceFaitMiniature(String strPhotoServiceFaitMiniature) {
		this._strPhotoServiceFaitMiniature = strPhotoServiceFaitMiniature;
	}


}
