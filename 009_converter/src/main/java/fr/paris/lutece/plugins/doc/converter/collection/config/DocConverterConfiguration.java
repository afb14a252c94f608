/*
 * Holds the pipe name and port number that the JOD converter copies into its external office
 * manager configuration.
 */
package fr.paris.lutece.plugins.doc.converter.collection.config;

public class DocConverterConfiguration {
	private String _officePipeName;
	private int _officePortNumber;

	public String getOfficePipeName() {
		return _officePipeName;
	}

	public void setOfficePipeName(String _officePipeName) {
		this._officePipeName = _officePipeName;
	}

	public int getOfficePortNumber() {
		return _officePortNumber;
	}

	public void setOfficePortNumber(int _officePortNumber) {
		this._officePortNumber = _officePortNumber;
	}
}
