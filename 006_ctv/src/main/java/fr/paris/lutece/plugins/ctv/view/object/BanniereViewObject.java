/*
 * Carries a name, arrays of TypeDemande and StatutEmprise values and an optional TypeProfileCtv,
 * set through either constructor or the setters; it holds no logic of its own.
 */
package fr.paris.lutece.plugins.ctv.view.object;

import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.constant.TypeDemande;
import fr.paris.lutece.plugins.ctv.constant.TypeProfileCtv;

public class BanniereViewObject {
	
	private String name;
	private TypeDemande[] typeDemande;
	private StatutEmprise[] statutEmprise;
	private TypeProfileCtv userType;
	
	/**
	 * Leaves userType null; because statutEmprise is varargs, a call with no statuses stores an
	 * empty array rather than null.
	 */
	public BanniereViewObject(String name, TypeDemande[] typeDemande,
			StatutEmprise... statutEmprise) {
		super();
		this.name = name;
		this.typeDemande = typeDemande;
		// The arrays passed in are stored as they are, so later changes the caller makes to them
		// show through the getters.
		this.statutEmprise = statutEmprise;
	}
	
	public BanniereViewObject(TypeProfileCtv userType, String name, TypeDemande[] typeDemande,StatutEmprise... statutEmprise) {
		super();
		this.name = name;
		this.typeDemande = typeDemande;
		this.statutEmprise = statutEmprise;
		this.userType = userType;
	}
	
	public TypeProfileCtv getUserType() {
		return userType;
	}

	public void setUserType(TypeProfileCtv userType) {
		this.userType = userType;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public TypeDemande[] getTypeDemande() {
		return typeDemande;
	}
	public void setTypeDemande(TypeDemande[] typeDemande) {
		this.typeDemande = typeDemande;
	}
	public StatutEmprise[] getStatutEmprise() {
		return statutEmprise;
	}
	public void setStatutEmprise(StatutEmprise[] statutEmprise) {
		this.statutEmprise = statutEmprise;
	}

	
}
