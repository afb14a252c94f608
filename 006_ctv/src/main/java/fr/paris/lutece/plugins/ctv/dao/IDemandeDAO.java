package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.DemandeWithEmprises;
import fr.paris.lutece.plugins.ctv.bo.DemandeWriting;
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

import java.util.List;

/** DAO interface for demand */

public interface IDemandeDAO
{
    /**
     * Return liste demandes occupation by searchBean
     * 
     * @param searchBean
     * @return
     */
    List<DemandeReading> getListDemandesOccupationByStatutAndCriteria( SearchBeanForEmprises searchBean );

    /** * Return liste demandes occupation by searchBean for conference de coordination step * @param idUser * @param searchBean * @return */
    List<SearchEmprisesViewObject> getListDemandesForConferenceCoordinationBySearchBean( int idUser, SearchBeanForEmprises searchBean );

    /**
     * Return available DemandeReading from numDemande
     * 
     * @param numDemande
     * @return
     */
    DemandeReading findByNumDemande( int numDemande );

    /**
     * Insert demande writing and returns its id
     * 
     * @param demande
     * @return
     */
    int insert( DemandeWriting demande );

    /**
     * Create user demande
     * 
     * @param numDemande
     * @param username
     */
    void insertUser( String username, int numDemande );

    /**
     * Update demande statut
     * 
     * @param numDemande
     * @param statut
     */
    void updateStatut( int numDemande, StatutDemande statut );

    /**
     * Update demandeur id from demande
     * 
     * @param numDemande
     * @param demandeurId
     */
    void updateDemandeur( int numDemande, int demandeurId );

    /**
     * Update executant id from demande
     * 
     * @param numDemande
     * @param executantId
     */
    void updateExecutant( int numDemande, int executantId );

    /**
     * Update chantier id
     * 
     * @param numDemande
     * @param idChantier
     */
    void updateChantier( int numDemande, int idChantier );

    /**
     * Count demandes number by Espace criteria
     * 
     * @param idUser
     * @param statutsEmprise
     * @param statutsDemande
     * @param justifiee
     * @param dateDebut
     * @param dateFin
     * @param typeProfileCtv
     * @param types
     * @return
     */
    int getNombreTotalDemandes( int idUser, List<StatutEmprise> statutsEmprise, List<StatutDemande> statutsDemande, Boolean justifiee, String dateDebut, String dateFin,
            TypeProfileCtv typeProfileCtv, TypeDemande... types );

    /**
     * Method return list of DemandeWithEmprises filtered by demande.statut
     * 
     * @param username
     * @param statusDemande
     * @return list of DemandeReading which has al least one emprise with non terminee statut and collection of emprises
     */
    List<DemandeWithEmprises> getDemandesWithEmprisesForEspaceByStatus( String username, StatutDemande... statusDemande );

    /**
     * Method return list of DemandeReading filtered by demande.statut
     * 
     * @param username
     * @param statusDemande
     * @return
     */
    List<DemandeReading> getDemandesForEspaceByStatus( String username, StatutDemande... statusDemande );

    /**
     * Method return list of DemandeReading that has un emprise non terminee
     * 
     *@param profileType
     *@return list of DemandeReading which has at least one emprise with non terminee statut
     */
    List<DemandeReading> findDemandesInAlertes( String profileType );

    /**
     * Method return statut of the demande from numDemande
     * 
     * @param numDemande
     * @return statut demande
     */
    StatutDemande getStatutByNumDemande( int numDemande );

    /**
     * Delete demande by demande id
     * 
     * @param numDemande
     */
    void deleteDemandeById( int numDemande );

    /**
     * Utility method to save secteur and sousSecteur
     * 
     * @param numDemande
     * @param secteur
     * @param sousSecteur
     */
    void updateDemandeSecteur( int numDemande, String secteur, String sousSecteur );

    /**
     * Method to update the demande id in field last_inst
     * 
     * @param demandeId
     * @param idUser
     */
    void setLastInstructeur( Integer demandeId, int idUser );

    /**
     * Method to update the secteur of the demande
     * 
     * @param secteurId
     * @param numDemande
     */
    void updateSecteur( int secteurId, int numDemande );

    /**
     * Method to save the last superviseur
     * 
     * @param idUser
     * @param numDemande
     */
    void setLastSuperviseur( int idUser, int numDemande );

    /**
     * Method update attribute justifiee demande
     * 
     * @param numDemande
     * @param justifiee
     */
    void updateJustifierDemande( int numDemande, OuiNonEnum justifiee );

    /**
     * Method to update boolean transfer demande
     * 
     * @param transfered
     * @param numDemande
     */
    void updateDemandeTransfered( boolean transfered, int numDemande );

    /**
     * Method to update user origine of transfer Demande
     * 
     * @param idUser
     * @param numDemande
     */
    void updateUserOrigineTransfert( int idUser, int numDemande );

    /**
     * Method return la valeur du Numéro Projet pour un numéro demande donné
     * 
     * @param idDemande
     * @return
     */
    String getNumProjetByNumDemande( int idDemande );

    /**
     * Method to update the numProjet value for one demande
     * 
     * @param numDemande
     * @param numProjet
     */
    void updateNumeroProjet( int numDemande, String numProjet );

    /**
     * Method to update voeu annulation
     * 
     * @param typeAnnulation
     * @param numDemande
     */
    void updateDemandeAnnulee( boolean typeAnnulation, int numDemande );

    /**
     * Method to update demande signature
     * 
     * @param signee
     * @param numDemande
     */
    void updateDemandeSignee( boolean signee, int numDemande );

    /**
     * Method return DemandeReading from numero projet
     * 
     * @param numProjet
     * @return DemandeReading
     */
    DemandeReading findOrigineDemandeByNumProjet( String numProjet );

    /**
     * 
     * @param numProjet
     * @param typeDemande
     * @param statutDemande
     * @param typeEmpriseId
     * @return
     */
    List<DemandeReading> findAllDemandesByNumProjetAndType( String numProjet, TypeDemande typeDemande, StatutDemande statutDemande, List<Integer> typeEmpriseId );

    /**
     * update date that describe beginning and end maximum travaux for each demande that are in an emprise
     * 
     * @param debutExecutionTravaux
     * @param finExecutionTravaux
     * @param numProjet
     */
    void updateExecutionTravaux( String debutExecutionTravaux, String finExecutionTravaux, String numProjet );

    /**
     * Return liste demandes occupation with emprise reading object preconfigure by searchBean in demande
     * 
     * @param searchBean
     * @return
     */
    List<SearchEmprisesViewObject> getListDemandesWithEmpriseByCriteria( SearchBeanForEmprises searchBean );

    /** Return liste demand listes occupation with emprise reading object preconfigure by searchBean de Alertes in demande
     * 
     * @param searchBean
     * @return
     */
    List<SearchEmprisesViewObject> getListDemandesWithEmpriseByAlertesCriteria( SearchBeanForAlertes searchBean );

    /**
     * Count demandes with emprise by searchBean de Alertes
     * 
     * @param searchBean
     * @return
     */
    int countDemandesWithEmpriseByAlertesCriteria( SearchBeanForAlertes searchBean );

    /**
     * This method updates the date of the demande
     * 
     * @param numDemande
     */
    void updateDateSoumission( int numDemande );

    /**
     * This method updates the date prise en charge of the demande
     * 
     * @param datePriseEnCharge
     * @param numDemande
     */
    void setDatePriseEnCharge( Integer datePriseEnCharge, int numDemande );

    /**
     * This method update boolean is document step seen
     * 
     * @param numDemande
     * @param isDocumentStepSeen
     */
    void updateIsDocumentStepSeen( int numDemande, boolean isDocumentStepSeen );

    /**
     * This method update boolean is chantier step seen
     * 
     * @param idChantier
     * @param isChantierStepSeen
     */
    void updateIsChantierStepSeen( int idChantier, boolean isChantierStepSeen );

    /** This method returns the last instructeur of the demande */
    int getLastInstructeur( int numDemande );

    /**
     * This method export list demande to excel
     * 
     * @param idDemandesCheckedForExport
     * @return
     */
    List<DatasExtractExcel> getListDemandesToExcelWithOthersByDemandesId( List<Integer> idDemandesCheckedForExport );

    /**
     * Count demandes number by Espace criteria
     * 
     * @param idUser
     * @param statutsEmprise
     * @param statutsDemande
     * @param justifiee
     * @param dateDebut
     * @param dateFin
     * @param typeProfileCtv
     * @param typeListExcepted
     * @param theType
     * @return
     */
    int getNombreTotalDemandes( int idUser, List<StatutEmprise> statutsEmprise, List<StatutDemande> statutsDemande, Boolean justifiee, String dateDebut, String dateFin,
            TypeProfileCtv typeProfileCtv, List<Integer> typeListExcepted, TypeDemande[] theType );

    /** update traitement intention terminee */
    int traitementIntentionTerminee( );
}
