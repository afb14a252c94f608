package fr.paris.lutece.plugins.ctv.bo;

import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.constant.TypeDemande;
import java.util.Date;

/**
 * Works footprint of a demande, with its dates, dimensions, comments and map geometry.
 */
public class Emprise extends AbstractBO
{
    private static final long serialVersionUID = -2745093342911652314L;

    private int empriseId;
    private int empriseDemandeId;
    private int empriseNumero;
    private TypeDemande empriseType;
    private StatutEmprise empriseStatut;
    private String empriseVueEnConference;
    private String empriseTransforme;
    private boolean empriseTransfomrationDefinitive;
    private String empriseLieuxDeDepose;
    private String empriseAdresseDebut;
    private String empriseAdresseFin;
    private boolean empriseFaceAAdresse;
    private Double empriseLongueur;
    private Double empriseLargeur;
    private Double empriseHauteur;
    private String empriseForme;
    private Double empriseLongueurForme;
    private Double empriseLargeurForme;
    private String emprisePrecisionMateriel;
    private String emprisePrecisionStationnement;
    private String emprisePrecisionLocalisation;
    private String empriseCommentaireInstructeur;
    private String empriseCommentaireDemandeur;
    private String empriseCommentaireInstallation;
    private String empriseCommentaireConference;
    private boolean empriseIsCommentaireConferenceRead;
    private String empriseMotifAnnulation;
    private String empriseCommentaireAnnulation;
    private Integer empriseAnnulateurUserId;
    private String mapPreviewDataUrl;
    private Date empriseDateCreation;
    private Date empriseDateDebut;
    private Date empriseDateFin;
    private Date empriseDateFinTravauxReseau;
    private Date empriseDateFinTravauxVoirie;
    private Date empriseDateFinTravauxReseauGestion;
    private Date empriseDateFinTravauxVoirieGestion;
    private Date empriseDateFinRemiseEnCirculationGestion;
    private Date empriseDateFinTravauxReseauAcceptee;
    private Date empriseDateFinTravauxVoirieAcceptee;
    private Date empriseDateFinRemiseEnCirculationAcceptee;
    private Date empriseDateDeGel;
    private Date empriseDateDeSoumission;
    private Date empriseDateDerniereConference;
    private Date empriseDateAnnulation;
    private Double surface;
    private Double perimetre;
    private String geomGeoJson;
    private DetailsEmprise details;
    private Prolongation lastProlongation;

    /**
     * @return the empriseId
     */
    public int getEmpriseId( )
    {
        return empriseId;
    }

    /**
     * @param empriseId
     *            the empriseId to set
     */
    public void setEmpriseId( int empriseId )
    {
        this.empriseId = empriseId;
    }

    /**
     * @return the empriseDemandeId
     */
    public int getEmpriseDemandeId( )
    {
        return empriseDemandeId;
    }

    /**
     * @param empriseDemandeId
     *            the empriseDemandeId to set
     */
    public void setEmpriseDemandeId( int empriseDemandeId )
    {
        this.empriseDemandeId = empriseDemandeId;
    }

    /**
     * @return the empriseNumero
     */
    public int getEmpriseNumero( )
    {
        return empriseNumero;
    }

    /**
     * @param empriseNumero
     *            the empriseNumero to set
     */
    public void setEmpriseNumero( int empriseNumero )
    {
        this.empriseNumero = empriseNumero;
    }

    /**
     * @return the empriseType
     */
    public TypeDemande getEmpriseType( )
    {
        return empriseType;
    }

    /**
     * @param empriseType
     *            the empriseType to set
     */
    public void setEmpriseType( TypeDemande empriseType )
    {
        this.empriseType = empriseType;
    }

    /**
     * @return the empriseStatut
     */
    public StatutEmprise getEmpriseStatut( )
    {
        return empriseStatut;
    }

    /**
     * @param empriseStatut
     *            the empriseStatut to set
     */
    public void setEmpriseStatut( StatutEmprise empriseStatut )
    {
        this.empriseStatut = empriseStatut;
    }

    /**
     * @return the empriseVueEnConference
     */
    public String getEmpriseVueEnConference( )
    {
        return empriseVueEnConference;
    }

    /**
     * @param empriseVueEnConference
     *            the empriseVueEnConference to set
     */
    public void setEmpriseVueEnConference( String empriseVueEnConference )
    {
        this.empriseVueEnConference = empriseVueEnConference;
    }

    /**
     * @return the empriseTransforme
     */
    public String getEmpriseTransforme( )
    {
        return empriseTransforme;
    }

    /**
     * @param empriseTransforme
     *            the empriseTransforme to set
     */
    public void setEmpriseTransforme( String empriseTransforme )
    {
        this.empriseTransforme = empriseTransforme;
    }

    /**
     * @return the empriseTransfomrationDefinitive
     */
    public boolean isEmpriseTransfomrationDefinitive( )
    {
        return empriseTransfomrationDefinitive;
    }

    /**
     * @param empriseTransfomrationDefinitive
     *            the empriseTransfomrationDefinitive to set
     */
    public void setEmpriseTransfomrationDefinitive( boolean empriseTransfomrationDefinitive )
    {
        this.empriseTransfomrationDefinitive = empriseTransfomrationDefinitive;
    }

    /**
     * @return the empriseLieuxDeDepose
     */
    public String getEmpriseLieuxDeDepose( )
    {
        return empriseLieuxDeDepose;
    }

    /**
     * @param empriseLieuxDeDepose
     *            the empriseLieuxDeDepose to set
     */
    public void setEmpriseLieuxDeDepose( String empriseLieuxDeDepose )
    {
        this.empriseLieuxDeDepose = empriseLieuxDeDepose;
    }

    /**
     * @return the empriseAdresseDebut
     */
    public String getEmpriseAdresseDebut( )
    {
        return empriseAdresseDebut;
    }

    /**
     * @param empriseAdresseDebut
     *            the empriseAdresseDebut to set
     */
    public void setEmpriseAdresseDebut( String empriseAdresseDebut )
    {
        this.empriseAdresseDebut = empriseAdresseDebut;
    }

    /**
     * @return the empriseAdresseFin
     */
    public String getEmpriseAdresseFin( )
    {
        return empriseAdresseFin;
    }

    /**
     * @param empriseAdresseFin
     *            the empriseAdresseFin to set
     */
    public void setEmpriseAdresseFin( String empriseAdresseFin )
    {
        this.empriseAdresseFin = empriseAdresseFin;
    }

    /**
     * @return the empriseFaceAAdresse
     */
    public boolean isEmpriseFaceAAdresse( )
    {
        return empriseFaceAAdresse;
    }

    /**
     * @param empriseFaceAAdresse
     *            the empriseFaceAAdresse to set
     */
    public void setEmpriseFaceAAdresse( boolean empriseFaceAAdresse )
    {
        this.empriseFaceAAdresse = empriseFaceAAdresse;
    }

    /**
     * @return the empriseLongueur
     */
    public Double getEmpriseLongueur( )
    {
        return empriseLongueur;
    }

    /**
     * @param empriseLongueur
     *            the empriseLongueur to set
     */
    public void setEmpriseLongueur( Double empriseLongueur )
    {
        this.empriseLongueur = empriseLongueur;
    }

    /**
     * @return the empriseLargeur
     */
    public Double getEmpriseLargeur( )
    {
        return empriseLargeur;
    }

    /**
     * @param empriseLargeur
     *            the empriseLargeur to set
     */
    public void setEmpriseLargeur( Double empriseLargeur )
    {
        this.empriseLargeur = empriseLargeur;
    }

    /**
     * @return the empriseHauteur
     */
    public Double getEmpriseHauteur( )
    {
        return empriseHauteur;
    }

    /**
     * @param empriseHauteur
     *            the empriseHauteur to set
     */
    public void setEmpriseHauteur( Double empriseHauteur )
    {
        this.empriseHauteur = empriseHauteur;
    }

    /**
     * @return the empriseForme
     */
    public String getEmpriseForme( )
    {
        return empriseForme;
    }

    /**
     * @param empriseForme
     *            the empriseForme to set
     */
    public void setEmpriseForme( String empriseForme )
    {
        this.empriseForme = empriseForme;
    }

    /**
     * @return the empriseLongueurForme
     */
    public Double getEmpriseLongueurForme( )
    {
        return empriseLongueurForme;
    }

    /**
     * @param empriseLongueurForme
     *            the empriseLongueurForme to set
     */
    public void setEmpriseLongueurForme( Double empriseLongueurForme )
    {
        this.empriseLongueurForme = empriseLongueurForme;
    }

    /**
     * @return the empriseLargeurForme
     */
    public Double getEmpriseLargeurForme( )
    {
        return empriseLargeurForme;
    }

    /**
     * @param empriseLargeurForme
     *            the empriseLargeurForme to set
     */
    public void setEmpriseLargeurForme( Double empriseLargeurForme )
    {
        this.empriseLargeurForme = empriseLargeurForme;
    }

    /**
     * @return the emprisePrecisionMateriel
     */
    public String getEmprisePrecisionMateriel( )
    {
        return emprisePrecisionMateriel;
    }

    /**
     * @param emprisePrecisionMateriel
     *            the emprisePrecisionMateriel to set
     */
    public void setEmprisePrecisionMateriel( String emprisePrecisionMateriel )
    {
        this.emprisePrecisionMateriel = emprisePrecisionMateriel;
    }

    /**
     * @return the emprisePrecisionStationnement
     */
    public String getEmprisePrecisionStationnement( )
    {
        return emprisePrecisionStationnement;
    }

    /**
     * @param emprisePrecisionStationnement
     *            the emprisePrecisionStationnement to set
     */
    public void setEmprisePrecisionStationnement( String emprisePrecisionStationnement )
    {
        this.emprisePrecisionStationnement = emprisePrecisionStationnement;
    }

    /**
     * @return the emprisePrecisionLocalisation
     */
    public String getEmprisePrecisionLocalisation( )
    {
        return emprisePrecisionLocalisation;
    }

    /**
     * @param emprisePrecisionLocalisation
     *            the emprisePrecisionLocalisation to set
     */
    public void setEmprisePrecisionLocalisation( String emprisePrecisionLocalisation )
    {
        this.emprisePrecisionLocalisation = emprisePrecisionLocalisation;
    }

    /**
     * @return the empriseCommentaireInstructeur
     */
    public String getEmpriseCommentaireInstructeur( )
    {
        return empriseCommentaireInstructeur;
    }

    /**
     * @param empriseCommentaireInstructeur
     *            the empriseCommentaireInstructeur to set
     */
    public void setEmpriseCommentaireInstructeur( String empriseCommentaireInstructeur )
    {
        this.empriseCommentaireInstructeur = empriseCommentaireInstructeur;
    }

    /**
     * @return the empriseCommentaireDemandeur
     */
    public String getEmpriseCommentaireDemandeur( )
    {
        return empriseCommentaireDemandeur;
    }

    /**
     * @param empriseCommentaireDemandeur
     *            the empriseCommentaireDemandeur to set
     */
    public void setEmpriseCommentaireDemandeur( String empriseCommentaireDemandeur )
    {
        this.empriseCommentaireDemandeur = empriseCommentaireDemandeur;
    }

    /**
     * @return the empriseCommentaireInstallation
     */
    public String getEmpriseCommentaireInstallation( )
    {
        return empriseCommentaireInstallation;
    }

    /**
     * @param empriseCommentaireInstallation
     *            the empriseCommentaireInstallation to set
     */
    public void setEmpriseCommentaireInstallation( String empriseCommentaireInstallation )
    {
        this.empriseCommentaireInstallation = empriseCommentaireInstallation;
    }

    /**
     * @return the empriseCommentaireConference
     */
    public String getEmpriseCommentaireConference( )
    {
        return empriseCommentaireConference;
    }

    /**
     * @param empriseCommentaireConference
     *            the empriseCommentaireConference to set
     */
    public void setEmpriseCommentaireConference( String empriseCommentaireConference )
    {
        this.empriseCommentaireConference = empriseCommentaireConference;
    }

    /**
     * @return the empriseIsCommentaireConferenceRead
     */
    public boolean isEmpriseIsCommentaireConferenceRead( )
    {
        return empriseIsCommentaireConferenceRead;
    }

    /**
     * @param empriseIsCommentaireConferenceRead
     *            the empriseIsCommentaireConferenceRead to set
     */
    public void setEmpriseIsCommentaireConferenceRead( boolean empriseIsCommentaireConferenceRead )
    {
        this.empriseIsCommentaireConferenceRead = empriseIsCommentaireConferenceRead;
    }

    /**
     * @return the empriseMotifAnnulation
     */
    public String getEmpriseMotifAnnulation( )
    {
        return empriseMotifAnnulation;
    }

    /**
     * @param empriseMotifAnnulation
     *            the empriseMotifAnnulation to set
     */
    public void setEmpriseMotifAnnulation( String empriseMotifAnnulation )
    {
        this.empriseMotifAnnulation = empriseMotifAnnulation;
    }

    /**
     * @return the empriseCommentaireAnnulation
     */
    public String getEmpriseCommentaireAnnulation( )
    {
        return empriseCommentaireAnnulation;
    }

    /**
     * @param empriseCommentaireAnnulation
     *            the empriseCommentaireAnnulation to set
     */
    public void setEmpriseCommentaireAnnulation( String empriseCommentaireAnnulation )
    {
        this.empriseCommentaireAnnulation = empriseCommentaireAnnulation;
    }

    /**
     * @return the empriseAnnulateurUserId
     */
    public Integer getEmpriseAnnulateurUserId( )
    {
        return empriseAnnulateurUserId;
    }

    /**
     * @param empriseAnnulateurUserId
     *            the empriseAnnulateurUserId to set
     */
    public void setEmpriseAnnulateurUserId( Integer empriseAnnulateurUserId )
    {
        this.empriseAnnulateurUserId = empriseAnnulateurUserId;
    }

    /**
     * @return the mapPreviewDataUrl
     */
    public String getMapPreviewDataUrl( )
    {
        return mapPreviewDataUrl;
    }

    /**
     * @param mapPreviewDataUrl
     *            the mapPreviewDataUrl to set
     */
    public void setMapPreviewDataUrl( String mapPreviewDataUrl )
    {
        this.mapPreviewDataUrl = mapPreviewDataUrl;
    }

    /**
     * @return the empriseDateCreation
     */
    public Date getEmpriseDateCreation( )
    {
        return empriseDateCreation;
    }

    /**
     * @param empriseDateCreation
     *            the empriseDateCreation to set
     */
    public void setEmpriseDateCreation( Date empriseDateCreation )
    {
        this.empriseDateCreation = empriseDateCreation;
    }

    /**
     * @return the empriseDateDebut
     */
    public Date getEmpriseDateDebut( )
    {
        return empriseDateDebut;
    }

    /**
     * @param empriseDateDebut
     *            the empriseDateDebut to set
     */
    public void setEmpriseDateDebut( Date empriseDateDebut )
    {
        this.empriseDateDebut = empriseDateDebut;
    }

    /**
     * @return the empriseDateFin
     */
    public Date getEmpriseDateFin( )
    {
        return empriseDateFin;
    }

    /**
     * @param empriseDateFin
     *            the empriseDateFin to set
     */
    public void setEmpriseDateFin( Date empriseDateFin )
    {
        this.empriseDateFin = empriseDateFin;
    }

    /**
     * @return the empriseDateFinTravauxReseau
     */
    public Date getEmpriseDateFinTravauxReseau( )
    {
        return empriseDateFinTravauxReseau;
    }

    /**
     * @param empriseDateFinTravauxReseau
     *            the empriseDateFinTravauxReseau to set
     */
    public void setEmpriseDateFinTravauxReseau( Date empriseDateFinTravauxReseau )
    {
        this.empriseDateFinTravauxReseau = empriseDateFinTravauxReseau;
    }

    /**
     * @return the empriseDateFinTravauxVoirie
     */
    public Date getEmpriseDateFinTravauxVoirie( )
    {
        return empriseDateFinTravauxVoirie;
    }

    /**
     * @param empriseDateFinTravauxVoirie
     *            the empriseDateFinTravauxVoirie to set
     */
    public void setEmpriseDateFinTravauxVoirie( Date empriseDateFinTravauxVoirie )
    {
        this.empriseDateFinTravauxVoirie = empriseDateFinTravauxVoirie;
    }

    /**
     * @return the empriseDateFinTravauxReseauGestion
     */
    public Date getEmpriseDateFinTravauxReseauGestion( )
    {
        return empriseDateFinTravauxReseauGestion;
    }

    /**
     * @param empriseDateFinTravauxReseauGestion
     *            the empriseDateFinTravauxReseauGestion to set
     */
    public void setEmpriseDateFinTravauxReseauGestion( Date empriseDateFinTravauxReseauGestion )
    {
        this.empriseDateFinTravauxReseauGestion = empriseDateFinTravauxReseauGestion;
    }

    /**
     * @return the empriseDateFinTravauxVoirieGestion
     */
    public Date getEmpriseDateFinTravauxVoirieGestion( )
    {
        return empriseDateFinTravauxVoirieGestion;
    }

    /**
     * @param empriseDateFinTravauxVoirieGestion
     *            the empriseDateFinTravauxVoirieGestion to set
     */
    public void setEmpriseDateFinTravauxVoirieGestion( Date empriseDateFinTravauxVoirieGestion )
    {
        this.empriseDateFinTravauxVoirieGestion = empriseDateFinTravauxVoirieGestion;
    }

    /**
     * @return the empriseDateFinRemiseEnCirculationGestion
     */
    public Date getEmpriseDateFinRemiseEnCirculationGestion( )
    {
        return empriseDateFinRemiseEnCirculationGestion;
    }

    /**
     * @param empriseDateFinRemiseEnCirculationGestion
     *            the empriseDateFinRemiseEnCirculationGestion to set
     */
    public void setEmpriseDateFinRemiseEnCirculationGestion( Date empriseDateFinRemiseEnCirculationGestion )
    {
        this.empriseDateFinRemiseEnCirculationGestion = empriseDateFinRemiseEnCirculationGestion;
    }

    /**
     * @return the empriseDateFinTravauxReseauAcceptee
     */
    public Date getEmpriseDateFinTravauxReseauAcceptee( )
    {
        return empriseDateFinTravauxReseauAcceptee;
    }

    /**
     * @param empriseDateFinTravauxReseauAcceptee
     *            the empriseDateFinTravauxReseauAcceptee to set
     */
    public void setEmpriseDateFinTravauxReseauAcceptee( Date empriseDateFinTravauxReseauAcceptee )
    {
        this.empriseDateFinTravauxReseauAcceptee = empriseDateFinTravauxReseauAcceptee;
    }

    /**
     * @return the empriseDateFinTravauxVoirieAcceptee
     */
    public Date getEmpriseDateFinTravauxVoirieAcceptee( )
    {
        return empriseDateFinTravauxVoirieAcceptee;
    }

    /**
     * @param empriseDateFinTravauxVoirieAcceptee
     *            the empriseDateFinTravauxVoirieAcceptee to set
     */
    public void setEmpriseDateFinTravauxVoirieAcceptee( Date empriseDateFinTravauxVoirieAcceptee )
    {
        this.empriseDateFinTravauxVoirieAcceptee = empriseDateFinTravauxVoirieAcceptee;
    }

    /**
     * @return the empriseDateFinRemiseEnCirculationAcceptee
     */
    public Date getEmpriseDateFinRemiseEnCirculationAcceptee( )
    {
        return empriseDateFinRemiseEnCirculationAcceptee;
    }

    /**
     * @param empriseDateFinRemiseEnCirculationAcceptee
     *            the empriseDateFinRemiseEnCirculationAcceptee to set
     */
    public void setEmpriseDateFinRemiseEnCirculationAcceptee( Date empriseDateFinRemiseEnCirculationAcceptee )
    {
        this.empriseDateFinRemiseEnCirculationAcceptee = empriseDateFinRemiseEnCirculationAcceptee;
    }

    /**
     * @return the empriseDateDeGel
     */
    public Date getEmpriseDateDeGel( )
    {
        return empriseDateDeGel;
    }

    /**
     * @param empriseDateDeGel
     *            the empriseDateDeGel to set
     */
    public void setEmpriseDateDeGel( Date empriseDateDeGel )
    {
        this.empriseDateDeGel = empriseDateDeGel;
    }

    /**
     * @return the empriseDateDeSoumission
     */
    public Date getEmpriseDateDeSoumission( )
    {
        return empriseDateDeSoumission;
    }

    /**
     * @param empriseDateDeSoumission
     *            the empriseDateDeSoumission to set
     */
    public void setEmpriseDateDeSoumission( Date empriseDateDeSoumission )
    {
        this.empriseDateDeSoumission = empriseDateDeSoumission;
    }

    /**
     * @return the empriseDateDerniereConference
     */
    public Date getEmpriseDateDerniereConference( )
    {
        return empriseDateDerniereConference;
    }

    /**
     * @param empriseDateDerniereConference
     *            the empriseDateDerniereConference to set
     */
    public void setEmpriseDateDerniereConference( Date empriseDateDerniereConference )
    {
        this.empriseDateDerniereConference = empriseDateDerniereConference;
    }

    /**
     * @return the empriseDateAnnulation
     */
    public Date getEmpriseDateAnnulation( )
    {
        return empriseDateAnnulation;
    }

    /**
     * @param empriseDateAnnulation
     *            the empriseDateAnnulation to set
     */
    public void setEmpriseDateAnnulation( Date empriseDateAnnulation )
    {
        this.empriseDateAnnulation = empriseDateAnnulation;
    }

    /**
     * @return the surface
     */
    public Double getSurface( )
    {
        return surface;
    }

    /**
     * @param surface
     *            the surface to set
     */
    public void setSurface( Double surface )
    {
        this.surface = surface;
    }

    /**
     * @return the perimetre
     */
    public Double getPerimetre( )
    {
        return perimetre;
    }

    /**
     * @param perimetre
     *            the perimetre to set
     */
    public void setPerimetre( Double perimetre )
    {
        this.perimetre = perimetre;
    }

    /**
     * @return the geomGeoJson
     */
    public String getGeomGeoJson( )
    {
        return geomGeoJson;
    }

    /**
     * @param geomGeoJson
     *            the geomGeoJson to set
     */
    public void setGeomGeoJson( String geomGeoJson )
    {
        this.geomGeoJson = geomGeoJson;
    }

    /**
     * @return the details
     */
    public DetailsEmprise getDetails( )
    {
        return details;
    }

    /**
     * @param details
     *            the details to set
     */
    public void setDetails( DetailsEmprise details )
    {
        this.details = details;
    }

    /**
     * @return the lastProlongation
     */
    public Prolongation getLastProlongation( )
    {
        return lastProlongation;
    }

    /**
     * @param lastProlongation
     *            the lastProlongation to set
     */
    public void setLastProlongation( Prolongation lastProlongation )
    {
        this.lastProlongation = lastProlongation;
    }
}
