/*
 * Pairs an emprise id with an emprise number: two int fields, each 0 until set, read and written
 * through plain getters and setters.
 */
package fr.paris.lutece.plugins.ctv.bo;

public class EmpriseId extends AbstractBO
{

	private static final long serialVersionUID = -6407698203646625488L;
	
	private int empriseId;
	private int empriseNumero;
	
	public int getEmpriseId() {
		return empriseId;
	}
	public void setEmpriseId(int empriseId) {
		this.empriseId = empriseId;
	}
	public int getEmpriseNumero() {
		return empriseNumero;
	}
	public void setEmpriseNumero(int numeroEmprise) {
		this.empriseNumero = numeroEmprise;
	}

	
	
}
