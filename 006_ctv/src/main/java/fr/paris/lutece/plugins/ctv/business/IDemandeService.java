package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.DemandeWithEmprises;
import fr.paris.lutece.plugins.ctv.bo.SearchBeanForAlertes;
import fr.paris.lutece.plugins.ctv.bo.SearchBeanForEmprises;
import fr.paris.lutece.plugins.ctv.constant.OuiNonEnum;
import fr.paris.lutece.plugins.ctv.constant.StatutDemande;
import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.constant.TypeDemande;
import fr.paris.lutece.plugins.ctv.constant.TypeProfileCtv;
import fr.paris.lutece.plugins.ctv.view.object.DatasExtractExcel;
import fr.paris.lutece.plugins.ctv.view.object.DemandeReading;
import fr.paris.lutece.plugins.ctv.view.object.SearchEmprisesViewObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Extends Serializable, so anything holding this service can be serialized; implementations must
 * keep only serializable or transient fields.
 */
public interface IDemandeService extends Serializable {

    /**
     * Recuperer par numero l'objet demande persistant d'une demande
     * @return
     */
    public DemandeReading findByNumDemande(int numDemande);

    /**
     * Creation d'une nouvelle demande
     * @return l'ID de la demande
     */
    public int createDemandeOccupation( );

    /**
     * Inserer l'utilisateur dans la base
     * @param user Nom complet de l'utilisateur connecte
     * @param numDemande
     */
    public void addUserInDemandeOccupation( String user, int numDemande );

    /**
     * Mise a jour du statut de la demande d'occupation du domaine public
     * @param numDemande
     * @param statut
     */
    public void updateDemandeStatut( int numDemande, StatutDemande statut );

    /**
     * Recuperer le nombre total de demandes avec un statut d'emprise et de demande donne
     * @return
     */

    public int getNombreTotalDemandes(int pilote, List<StatutEmprise> statutEmpriseList, List<StatutDemande> statutDemandeList, Boolean standBy,
                                      String jsonZoneDesc, String jsonZoneGeographique, TypeProfileCtv typeProfil, TypeDemande... typesDemande);

    /**
     * Same count as the overload above, plus a list of sector ids. The request types are varargs,
     * so they must stay the last parameter and the sector list comes before them.
     */
    public int getNombreTotalDemandes(int pilote, List<StatutEmprise> statutEmpriseList, List<StatutDemande> statutDemandeList, Boolean standBy,
                                      String jsonZoneDesc, String jsonZoneGeographique, TypeProfileCtv typeProfil, List<Integer> secteurIdList, TypeDemande... typesDemande);

    /**
     * Creation for the intention type; compare createDemandeOccupation, which is documented to
     * return the new request id.
     */
    public int createDemandeIntention( );

    /**
     * Recuperer la liste des demandes selon le statut de la demande et le statut des emprises ainsi que de la zone geographique
     * @param searchBean
     * @return Liste d'objets demandes
     */
    public List<DemandeReading> getListDemandesByStatutAndCriteria(SearchBeanForEmprises searchBean);

    /**
     * Recuperer le statut de la demande d'occupation du domaine public
     * @param numDemande
     * @return
     */
    public StatutDemande getStatutByNumDemande(int numDemande);

    /**
     * Suppression d'une demande dans la base
     * @param demandeId
     */
    public void deleteDemandeById( int demandeId );

    /**
     * Creation for the barrage type, alongside the other createDemande methods.
     */
    public int createDemandeBarrageUS( );

    /**
     * Creation for the unplanned imperative works type, alongside the other createDemande methods.
     */
    public int createDemandeTravauxImperatifsNonProgrammes( );

    /**
     * Mis a jour du code zone descriptive (JSON : secteur/quartier/rue/..,) et de la zone geographique (JSON: CV/sous-CV)
     * @param numDemande
     * @param jsonZoneDesc
     * @param jsonZoneGeo
     */
    public void updateDemandeSecteur( int numDemande, String jsonZoneDesc, String jsonZoneGeo );

    /**
     * Sauvegarder le dernier instructeur affecte a cette demande d'occupation
     * @param lastInstructeur
     */
    public void setLastInstructeur( Integer lastInstructeur, int numDemande );

    /**
     * Takes an instructeur id and a request number, in that order; the name says sector but no
     * sector value is passed.
     */
    public void updateSecteur( int idInstructeur, int numDemande );

    /**
     * Takes a primitive int, unlike setLastInstructeur which accepts an Integer, so a null
     * superviseur cannot be passed here.
     */
    public void setLastSuperviseur( int idSuperviseur, int numDemande );

    /**
     * The justification is given as an OuiNonEnum value, not as a boolean.
     */
    public void updateDemandeJustification( int numDemande, OuiNonEnum justification );

    /**
     * Transformation d'une intention en intervention
     * Si la date de saisine n'est pas nule -> Creer une demande avec le type INTERVENTION ainsi que des saisines a partir de l'intention precedente.
     * Si la date de saisine est nule -> RAS (Pas d'insertion d'une demande...)
     * @param numDemandeIntention
     * @param listEmprisesId
     * @return
     */
    public int transformerIntention( int numDemandeIntention, List<Integer> listEmprisesId, Map<String, Integer> changeAvisIntentionList, int idPilote,
            String user );

    /**
     * Creation for the intervention type; transformerIntention also works on intervention
     * requests.
     */
    public int createDemandeIntervention( );

    /**
     * mettre a jour le champs transfered (true/false) - transfert pour les demandes_interventions
     * @param transfered
     * @param numDemande
     */
    public void updateDemandeTransfered( boolean transfered, int numDemande );

    /**
     * 
     * @param numDemande
     * @param userId
     */

    public void updateUserOrigineTransfert( int userId, int numDemande );

    /**
     * The project number is a String, and findOrigineDemandeByNumProjet and
     * findAllDemandesByNumProjetAndType take it in that form.
     */
    public String getNumProjetByNumDemande( int numDemande );

    /**
     * mettre a jour le champs annulation (true/false) - annulation pour les demandes
     * @param annulation
     * @param numDemande
     */
    public void updateDemandeAnnulee( boolean annulation, int numDemande );

    /**
     * mettre a jour le champs signature (true/false) - signature pour les demandes
     * @param signature
     * @param numDemande
     */
    public void updateDemandeSignee( boolean signature, int numDemande );

    /**
     * Trouver la demande origine du projet en se basant sur le num projet
     * @param numProjet
     * @return
     */
    public DemandeReading findOrigineDemandeByNumProjet( String numProjet );

    /**
     * Trouver les demandes d'occupation dans le meme projet
     * @param numProjet
     * @return
     */
    public List<DemandeReading> findAllDemandesByNumProjetAndType( String numProjet, TypeDemande type, StatutDemande statutDemande,
                                                                   List<Integer> emprisesID );

    /**
     * Prolonger
     * @param demandes
     * @param userID
     * @param idEmprise
     */
    public void applyDelaiRemiseEnCirculationProlongation( List<? extends DemandeReading> demandes, int userID, int idEmprise );

    /**
     * Recuperer la liste des demandes selon le statut de la demande et le statut des emprises ainsi que de la zone geographique
     * @param searchBean
     * @return List<SearchEmprisesViewObject> Liste d'objet SearchEmprises avec les emprises
     */
    public List<SearchEmprisesViewObject> getListDemandesWithEmpriseByCriteria(SearchBeanForEmprises searchBean);

    /**
     * recuperer la liste des demandes d'occupation selon des critres bien precis
     * @param idConcession
     * @param searchBean
     * @return
     */
    public List<SearchEmprisesViewObject> getListDemandesBySearchBeanForConference(int idConcession, SearchBeanForEmprises searchBean);

    /**
     * Keyed only by project number, so the update targets the project, not a single request. Both
     * dates are passed as strings.
     */
    public void updateExecutionTravaux( String currentDate, String endExecutionDate, String numProjet );

    /**
     * Recuperer la liste des demandes ayant des emprises soit en ALERTE_CLOTURE_DEFINITIVE, soit avec des TRAVAUX_EN_COURS depuis une date au plus (NOTE: la date correspond a
     * la date de cloture provisoire pour l'emprise) et avec la zone geographique
     * @param jsonZoneGeographique
     * @return List<DemandeReading> Liste d'objet demande
     */
    public List<DemandeReading> findDemandesInAlertes( String jsonZoneGeographique );

    /**
     * Same JSON geographic zone filter as findDemandesInAlertes.
     */
    public List<DemandeReading> findDemandesBrouillons( String jsonZoneGeographique );

    /**
     * Same JSON geographic zone filter as findDemandesInAlertes.
     */
    public List<DemandeReading> findDemandeEnCours( String jsonZoneGeographique );

    /**
     * The wildcard return type lets callers read elements as DemandeReading but not add any to the
     * list.
     */
    public List<? extends DemandeReading> findTravauxEnCours( String jsonZoneGeographique );

    /**
     * Returns DemandeWithEmprises rather than plain DemandeReading, unlike the other zone lookups.
     */
    public List<DemandeWithEmprises> findDemandesCloture( String jsonZoneGeographique );

    /**
     * Mettre a jour la date de soumission d'une demande d'occupation
     * @param idDemande
     */
    public void updateDateSoumission( int idDemande );

    /**
     * recuperer la liste des demandes/emprises presentant des alertes
     * @param criteria
     */
    public List<SearchEmprisesViewObject> getListDemandesWithEmpriseByAlertesCriteria( SearchBeanForAlertes criteria );

    /**
     * recuperer le nombre total de demandes pour la barre de pagination
     * @param criteria
     */
    public int countDemandesWithEmpriseByAlertesCriteria( SearchBeanForAlertes criteria );

    /**
     * recuperer la liste des demandes et les autres informations necessaires pour la generation d l'extraction excel
     * @param criteria
     * @return
     */
    public List<DatasExtractExcel> getListDemandesToExcelWithOthersByDemandesId( List<Integer> criteria );

    /**
     * Mettre a jour la valeur is document step seen
     * @param demandeId
     * @param isDocumentStepSeen
     */
    public void updateIsDocumentStepSeen( int demandeId, boolean isDocumentStepSeen );

    /**
     * alerte traitement intention terminee
     */
    public int traitementIntentionTerminee( );

    /**
     * Mettre a jour la valeur is chantier step seen
     * @param demandeId
     * @param isChantierStepSeen
     */
    public void updateIsChantierStepSeen( int demandeId, boolean isChantierStepSeen );

    /**
     * recuperer l'id du dernier instructeur
     * @param numDemande
     * @return
     */
    public Integer getIdLastInstructeur( int numDemande );

    /**
     * verifier que l'id concession appartient a une demande dvd ou stv si c'est le cas on retourne l'id dvd/stv sinon on retourne null
     * @param idConcession
     * @return
     */
    public Integer concessionIsDvdStv( Integer idConcession );
}
