package fr.paris.lutece.plugins.ctv.bo;

import fr.paris.lutece.plugins.ctv.group.IEntiteDemandeValidationGroup;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class EntiteDemande extends AbstractBO
{

	private static final long serialVersionUID = 5124948059946238912L;
	private int demandeurId;
	@Required
	private ProfilEntite profilEntite;
	/**
	 * raisonSociale and sirenSiret name profilEntite with the value PROFESSIONNEL as their
	 * condition. That value matches the enum constant name, not its "Professionnel" label.
	 */
	@Required(conditionalPropertyName = "profilEntite", conditionalPropertyValue = "PROFESSIONNEL")
	private String raisonSociale;
	@Required(conditionalPropertyName = "profilEntite", conditionalPropertyValue = "PROFESSIONNEL")
	@Size(max = 14, groups = { IEntiteDemandeValidationGroup.class }, message = "#dskey{sitelabels.site_property.formulaire.demandeur.field.max.size}")
	private String sirenSiret;
	@Required
	private Civilite reprensentantTitre;
	private Civilite representantTitre;
	@Required
	private String reprensentantNom;
	private String representantNom;
	@Required
	private String reprensentantPrenom;
	private String representantPrenom;
	@Size(max = 10, groups = { IEntiteDemandeValidationGroup.class }, message = "#dskey{sitelabels.site_property.formulaire.demandeur.field.max.size}")
	private String adresseNumero;
	@Required
	private String adresseVoie;
	@Required
	@Size(max = 5, groups = { IEntiteDemandeValidationGroup.class }, message = "#dskey{sitelabels.site_property.formulaire.demandeur.field.max.size}")
	private String adresseCodePostal;
	@Required
	private String adresseVille;
	@Required
	private String adressePays;
	/**
	 * contactTelFixe and contactTelPortable each name the other as their conditionalPropertyName.
	 * Both are capped at 20 characters in the validation group.
	 */
	@Required(conditionalPropertyName = "contactTelPortable")
	@Size(max = 20, groups = { IEntiteDemandeValidationGroup.class }, message = "#dskey{sitelabels.site_property.formulaire.demandeur.field.max.size}")
	private String contactTelFixe;
	@Required(conditionalPropertyName = "contactTelFixe")
	@Size(max = 20, groups = { IEntiteDemandeValidationGroup.class }, message = "#dskey{sitelabels.site_property.formulaire.demandeur.field.max.size}")
	private String contactTelPortable;
	@Required
	@Pattern(regexp = "^$|^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$", message = "#dskey{sitelabels.site_property.formulaire.email.format}", groups = { IEntiteDemandeValidationGroup.class })
	private String contactCourriel;

	public enum ProfilEntite
	{
		PROFESSIONNEL("Professionnel"),
		PARTICULIER("Particulier");

		private String nomProfil;

		ProfilEntite(String nomProfil)
		{
			this.nomProfil = nomProfil;
		}

		/**
		 * Looks up by the display label with case-sensitive equals: "Professionnel" gives
		 * PROFESSIONNEL, and "professionnel" or null gives null. Callers must handle the null
		 * result.
		 */
		public static ProfilEntite getEnum(String nomProfil)
		{
			for (ProfilEntite profilEntite : ProfilEntite.values())
				if (profilEntite.getNomProfil().equals(nomProfil))
					return profilEntite;
			return null;
		}

		public String getNomProfil()
		{
			return this.nomProfil;
		}
	}

	public enum Civilite
	{
		MONSIEUR("Monsieur"),
		MADAME("Madame");

		private String nomCivilite;

		Civilite(String nomCivilite)
		{
			this.nomCivilite = nomCivilite;
		}

		/**
		 * Same lookup as ProfilEntite.getEnum, on nomCivilite: "Madame" gives MADAME, and any
		 * other string, or null, gives null.
		 */
		public static Civilite getEnum(String nomCivilite)
		{
			for (Civilite civilite : Civilite.values())
				if (civilite.getNomCivilite().equals(nomCivilite))
					return civilite;
			return null;
		}

		public String getNomCivilite()
		{
			return this.nomCivilite;
		}
	}

	/**
	 * @return the demandeurId
	 */
	public int getDemandeurId()
	{
		return demandeurId;
	}

	/**
	 * @param demandeurId the demandeurId to set
	 */
	public void setDemandeurId(int demandeurId)
	{
		this.demandeurId = demandeurId;
	}

	/**
	 * @return the raisonSociale
	 */
	public String getRaisonSociale()
	{
		return raisonSociale;
	}

	/**
	 * @param raisonSociale the raisonSociale to set
	 */
	public void setRaisonSociale(String raisonSociale)
	{
		this.raisonSociale = raisonSociale;
	}

	/**
	 * @return the sirenSiret
	 */
	public String getSirenSiret()
	{
		return sirenSiret;
	}

	/**
	 * @param sirenSiret the sirenSiret to set
	 */
	public void setSirenSiret(String sirenSiret)
	{
		this.sirenSiret = sirenSiret;
	}

	/**
	 * @return the reprensentantTitre
	 */
	public Civilite getReprensentantTitre()
	{
		return reprensentantTitre;
	}

	/**
	 * @param reprensentantTitre the reprensentantTitre to set
	 */
	public void setReprensentantTitre(Civilite reprensentantTitre)
	{
		this.reprensentantTitre = reprensentantTitre;
	}

	/**
	 * @return the reprensentantNom
	 */
	public String getReprensentantNom()
	{
		return reprensentantNom;
	}

	/**
	 * @param reprensentantNom the reprensentantNom to set
	 */
	public void setReprensentantNom(String reprensentantNom)
	{
		this.reprensentantNom = reprensentantNom;
	}

	/**
	 * @return the reprensentantPrenom
	 */
	public String getReprensentantPrenom()
	{
		return reprensentantPrenom;
	}

	/**
	 * @param reprensentantPrenom the reprensentantPrenom to set
	 */
	public void setReprensentantPrenom(String reprensentantPrenom)
	{
		this.reprensentantPrenom = reprensentantPrenom;
	}

	/**
	 * @return the adresseNumero
	 */
	public String getAdresseNumero()
	{
		return adresseNumero;
	}

	/**
	 * @param adresseNumero the adresseNumero to set
	 */
	public void setAdresseNumero(String adresseNumero)
	{
		this.adresseNumero = adresseNumero;
	}

	/**
	 * @return the adresseVoie
	 */
	public String getAdresseVoie()
	{
		return adresseVoie;
	}

	/**
	 * @param adresseVoie the adresseVoie to set
	 */
	public void setAdresseVoie(String adresseVoie)
	{
		this.adresseVoie = adresseVoie;
	}

	/**
	 * @return the adresseCodePostal
	 */
	public String getAdresseCodePostal()
	{
		return adresseCodePostal;
	}

	/**
	 * @param adresseCodePostal the adresseCodePostal to set
	 */
	public void setAdresseCodePostal(String adresseCodePostal)
	{
		this.adresseCodePostal = adresseCodePostal;
	}

	/**
	 * @return the adressePays
	 */
	public String getAdressePays()
	{
		return adressePays;
	}

	/**
	 * @param adressePays the adressePays to set
	 */
	public void setAdressePays(String adressePays)
	{
		this.adressePays = adressePays;
	}

	/**
	 * @return the contactTelFixe
	 */
	public String getContactTelFixe()
	{
		return contactTelFixe;
	}

	/**
	 * @param contactTelFixe the contactTelFixe to set
	 */
	public void setContactTelFixe(String contactTelFixe)
	{
		this.contactTelFixe = contactTelFixe;
	}

	/**
	 * @return the contactTelPortable
	 */
	public String getContactTelPortable()
	{
		return contactTelPortable;
	}

	/**
	 * @param contactTelPortable the contactTelPortable to set
	 */
	public void setContactTelPortable(String contactTelPortable)
	{
		this.contactTelPortable = contactTelPortable;
	}

	/**
	 * @return the contactCourriel
	 */
	public String getContactCourriel()
	{
		return contactCourriel;
	}

	/**
	 * @param contactCourriel the contactCourriel to set
	 */
	public void setContactCourriel(String contactCourriel)
	{
		this.contactCourriel = contactCourriel;
	}

	/**
	 * @return the adresseVille
	 */
	public String getAdresseVille()
	{
		return adresseVille;
	}

	/**
	 * @param adresseVille the adresseVille to set
	 */
	public void setAdresseVille(String adresseVille)
	{
		this.adresseVille = adresseVille;
	}

	/**
	 * @return the profilEntite
	 */
	public ProfilEntite getProfilEntite()
	{
		return profilEntite;
	}

	/**
	 * @param profilEntite the profilEntite to set
	 */
	public void setProfilEntite(ProfilEntite profilEntite)
	{
		this.profilEntite = profilEntite;
	}

	/**
	 * @return the representantNom
	 */
	public String getRepresentantNom()
	{
		return representantNom;
	}

	/**
	 * @param representantNom the representantNom to set
	 */
	public void setRepresentantNom(String representantNom)
	{
		this.representantNom = representantNom;
	}

	/**
	 * @return the representantPrenom
	 */
	public String getRepresentantPrenom()
	{
		return representantPrenom;
	}

	/**
	 * @param representantPrenom the representantPrenom to set
	 */
	public void setRepresentantPrenom(String representantPrenom)
	{
		this.representantPrenom = representantPrenom;
	}

	/**
	 * @return the representantTitre
	 */
	public Civilite getRepresentantTitre()
	{
		return representantTitre;
	}

	/**
	 * @param representantTitre the representantTitre to set
	 */
	public void setRepresentantTitre(Civilite representantTitre)
	{
		this.representantTitre = representantTitre;
	}

}
