/*
 * Holds two Integer counts, nbEmprisesTransforme and nbEmprisesTotal, with plain accessors.
 */
package fr.paris.lutece.plugins.ctv.view.object;

public class CountEmpriseViewObject {
	/**
	 * Both fields are package-private Integer and stay null until set, so unboxing an unset one to
	 * int throws NullPointerException.
	 */
	Integer nbEmprisesTransforme;
	Integer nbEmprisesTotal;
	
	public Integer getNbEmprisesTransforme() {
		return nbEmprisesTransforme;
	}
	public void setNbEmprisesTransforme(Integer nbEmprisesTransforme) {
		this.nbEmprisesTransforme = nbEmprisesTransforme;
	}
	public Integer getNbEmprisesTotal() {
		return nbEmprisesTotal;
	}
	public void setNbEmprisesTotal(Integer nbEmprisesTotal) {
		this.nbEmprisesTotal = nbEmprisesTotal;
	}
	
	
	
}
