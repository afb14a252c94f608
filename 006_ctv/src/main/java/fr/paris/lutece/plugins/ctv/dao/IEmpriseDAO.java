package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise;
import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.ctv.bo.EmpriseConflit;
import fr.paris.lutece.plugins.ctv.bo.EmpriseId;
import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.view.object.CountEmpriseViewObject;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Access to the emprises, their details and their geometries.
 */
public interface IEmpriseDAO
{
    /**
     * Inserts an emprise of the demande with its geometry; returns its id
     */
    int insert( int demandeId, Emprise emprise );

    /**
     * Inserts an emprise of an intention demande; returns its id
     */
    int insertEmpriseIntention( int demandeId, Emprise emprise );

    /**
     * Inserts an emprise of an intervention demande; returns its id
     */
    int insertEmpriseIntervention( int demandeId, Emprise emprise );

    /**
     * Emprises of a demande by numero
     */
    List<Emprise> findByDemandeId( int demandeId );

    /**
     * Inserts the details of an emprise and sets its freeze date
     */
    void insertDetails( int empriseId, DetailsEmprise details, int paramDelaiDateGel );

    /**
     * Sets the freeze date
     */
    void updateDateDeGel( int empriseId, Date dateDeGel );

    /**
     * Deletes the details of an emprise
     */
    void deleteDetails( int empriseId );

    /**
     * Emprise by id, or null
     */
    Emprise findById( int empriseId );

    /**
     * Emprise of a demande by numero, or null
     */
    Emprise findEmpriseByDemandeIdAndNumero( int demandeId, int numeroEmprise );

    /**
     * Deletes an emprise, its details and its geometry
     */
    void delete( int empriseId );

    /**
     * Updates an emprise, and its geometry when asked
     */
    void update( Emprise emprise, boolean withGeometry );

    /**
     * Details of an emprise
     */
    DetailsEmprise findDetailsById( int empriseId );

    /**
     * GeoJSON geometry of an emprise, or null
     */
    String getGeometryJSON( int empriseId );

    /**
     * Geometries of the other emprises of a demande by numero
     */
    Map<String, String> getOtherEmprisesGeometriesJSON( int idDemande, int idEmpriseToExclude );

    /**
     * Emprises in conflict in time and space with the emprises of a demande
     */
    List<EmpriseConflit> getEmprisesConflitByNumDemande( Date debutPeriode, Date finPeriode, Double rayon, int demandeId );

    /**
     * Renumbers the emprises after a removed one
     */
    void downgradeOtherEmprises( int numDemande, int numEmprise );

    /**
     * Sets the status of an emprise
     */
    void updateStatut( int empriseId, StatutEmprise statut );

    /**
     * Marks emprises as transformed
     */
    void updateTagTransformeEmprise( List<Integer> selectedEmprise );

    /**
     * Sets the dates of several emprises
     */
    void updateDateEnMasse( List<Integer> selectedEmprise, Date dateDeDebut, Date dateDeFin );

    /**
     * Emprises by ids
     */
    List<Emprise> findEmprisesFromIdsList( List<Integer> listEmprises );

    /**
     * Emprises by ids with their details
     */
    List<Emprise> findEmpriseFromIdListWithDetail( List<Integer> listOfEmpriseIds );

    /**
     * Sets the status of every emprise of a demande
     */
    void updateStatutAllEmprises( int demandeId, StatutEmprise statut, boolean updateDates );

    /**
     * Dates of the intention emprise of a project
     */
    Map<String, Date> findDatesIntention( String numProjet, int empriseNumero );

    /**
     * Marks the intention emprises as definitively transformed
     */
    void updateTransformationDefinitive( int demandeId );

    /**
     * Removes the definitive transformation mark
     */
    void reverseTransformationDefinitive( int demandeId );

    /**
     * Marks the intention emprises as not transformed
     */
    void updateIntentionTransformeTag( int demandeId );

    /**
     * Counts the emprises and the transformed ones of a demande
     */
    CountEmpriseViewObject countEmpriseTransform( int demandeId );

    /**
     * Moves signed emprises whose start date has come to works in progress; returns the count
     */
    int traitementStatutsTravauxEnCours( );

    /**
     * Excavation emprises due for guarantee
     */
    List<EmpriseId> findEmpriseFouilleForGarantie( String delaiAccepationFinTravauxFouille );

    /**
     * Sets the status of several emprises
     */
    void updateStatut( List<Integer> empriseIds, StatutEmprise statut );

    /**
     * Emprises whose guarantee has ended
     */
    List<EmpriseId> findEmpriseGarantieRemiseEnCirculation( );

    /**
     * Sets the status of several emprises
     */
    void updateStatusEnMasse( List<Integer> selectedEmpriseIds, StatutEmprise statutEmprise );

    /**
     * Sets the requester's comment
     */
    void updateCommentaireDemandeur( int empriseId, String commentaire );

    /**
     * Sets the instructor's comment
     */
    void updateCommentaireInstructeur( int empriseId, String commentaire );

    /**
     * Marks the conference comment as read or not
     */
    void updateCommentaireConferenceRead( boolean isCommentaireConferenceRead, int empriseId );

    /**
     * Sets the submission date
     */
    void insertDateSoumission( int empriseId, Date date );

    /**
     * Updates the coordination conference data
     */
    void updateEmpriseConference( Emprise emprise );

    /**
     * Records the cancellation of an emprise
     */
    void updateAnnulationData( int empriseId, String motifAnnulationEmprise, String commentaireAnnulationEmprise, int userId );
}
