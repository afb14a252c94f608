package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise;
import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.ctv.bo.EmpriseConflit;
import fr.paris.lutece.plugins.ctv.bo.EmpriseId;
import fr.paris.lutece.plugins.ctv.bo.Installation;
import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.geotools.Feature;
import fr.paris.lutece.plugins.ctv.view.object.CountEmpriseViewObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Extends Serializable, so anything holding this service can be serialized.
 */
@Service
public interface IEmpriseService extends Serializable {

    /**
     * NOTE: Seules les informations de l'objet sont inserees (+ position dateEnMasse), mais pas le ConcessionID (sauf pour les demandes de type DVD !)
     */
    public int createEmprise( int position, Emprise emprise );

    /**
     * Trouver les emprises a partir de l'ID (Pk) d'une demande
     * @return
     */
    public List<Emprise> findEmprisesByDemandeId( int numDemande );

    /**
     * Looks up by request number plus emprise number, whereas findEmpriseById takes only the
     * emprise primary key.
     */
    public Emprise findEmpriseByDemandeIdAndNumero( int numDemande, int numeroEmprise );

    /**
     * Inserer les informations (EmpriseDetails) d'apres l'etude technique, de plus, mettre a jour l'ID (Pk) de la concession metropolitaine de l'emprise
     * @param idEmprise
     * @param details
     * @param idConcession
     */
    public void createDetails( int idEmprise, DetailsEmprise details, int idConcession );

    /**
     * trouver l'emprise a partir de son id
     */
    public Emprise findEmpriseById( int id );

    /**
     * Supprimer une emprise
     * @param id
     * @param numDemande
     */
    public void deleteEmprise( int id, int numDemande );

    /**
     * MAJ Emprise
     *
     */
    public void updateEmprise( int id, Emprise emprise, boolean updateDetails );

    /**
     * Transformer une liste d'emprises en donnees metropolitaines
     * @param idEmprisesList
     */
    public void transformerEmprises( List<Integer> idEmprisesList );

    /**
     * Trouver les details (etude technique) d'une emprise
     */
    public DetailsEmprise findDetailsEmpriseById( int idEmprise );

    /**
     * Trouver collection (objet metier Feature) des elements geolocalises (points et ou polygones) Note: S'il n'y a pas d'elements geolocalises (polygones ou points), on va
     * retourner une liste vide
     * @return
     */
    public List<Feature> getGeolocalisedElements( int idEmprise );

    /**
     * Recuperer les autres emprises (geometries) d'une demande d'intervention
     * @param idEmprise
     * @return
     */
    public Map<String, String> getOtherEmprisesGeoJson( int idEmprise, int numDemande );

    /**
     * recuperer les emprises en conflit
     * @param dateDebut
     * @param dateFin
     * @param surface
     * @param idDemande
     * @return
     */
    public List<EmpriseConflit> getEmprisesConflitByNumDemande( Date dateDebut, Date dateFin, Double surface, int idDemande );

    /**
     * Trouver les emprises a partir de l'ID (Pk) d'une demande (Pour les emprises de la page conference)
     * @return
     */
    public List<Emprise> findEmprisesByDemandeIdWithDetails( int numDemande );

    /**
     * Works on an already loaded list of emprises, not on a request id.
     */
    public Double getTotalSurface( List<Emprise> emprises );

    /**
     * Mettre a jour le statut d'une emprise
     * @param id
     * @param statut
     */
    public void updateStatut( int id, StatutEmprise statut );

    /**
     * Insertion des emprises d'une intervention a partir d'une intention
     * @param position
     * @param emprise
     * @return
     */
    public int createEmpriseIntention( int position, Emprise emprise );

    /**
     * Applies values from one emprise to every id in selectedList.
     */
    public void updateDateEnMasse( List<Integer> selectedList, Emprise emprise );

    /**
     * Updates every emprise of the request; fromAlerte marks calls made from the alert processing.
     */
    public void updateStatutAllEmprises( int numDemande, StatutEmprise statutEmprise, boolean fromAlerte );

    /**
     * The avis ids arrive as a single String, not as a List.
     */
    public Map<String, Date> findDatesIntention( String idsAvisList, int idDemande );

    /**
     * Paired with reverseTransformationDefinitive, which takes the same request number.
     */
    public void updateTransformationDefinitive( int numDemande );

    public void updateIntentionTransformeTag( int idDemande );

    public List<Installation> getInfosInstallations( int idEmprise );

    /**
     * compter les emprises totals transformees et restantes
     * @param idDemande
     * @return
     */
    public CountEmpriseViewObject countEmpriseTransform( int idDemande );

    /**
     * alerte empriseSignalisationDans10j: notification E-mail
     * @return
     */
    public int traitementStatutsTravauxEnCours( );

    /**
     * Recuperer la liste des emprises d'une demande qui ne sont pas encore signalisees ou de l'execution ou echues Aussi, recuperer les emprises dont la garantie est a point
     * d'etre rendue.
     * @param jsonZoneGeo
     * @return List<EmpriseId> Liste d'id d'emprises associe a une demande ou plusieurs s'il y a plusieurs demandes dans le meme projet (occupation, intervention et betonniere)
     */
    public List<EmpriseId> findEmpriseFouilleForGarantie( String jsonZoneGeo );

    /**
     * Mettre a jour le statut d'une liste d'emprises
     * @param list
     * @param statutEmprise
     */
    public void updateStatut( List<EmpriseId> list, StatutEmprise statutEmprise );

    /**
     * Recuperer la liste des emprises dont la garantie doit etre remise en circulation dans une semaine et + et mettre a jour a l'issue de ce processus
     * @return
     */
    public List<EmpriseId> findEmpriseGarantieRemiseEnCirculation( );

    /**
     * Controle statut emprise a coordonner et societe paris seine
     * @param listEmprisesID
     * @param emprise
     */
    public void controlStatutEmpriseACoordonner( List<Integer> listEmprisesID, Emprise emprise );

    /**
     * Parameters use snake_case, unlike the rest of this interface.
     */
    public void updateCommentaireDemandeur( int emprise_id, String commentaire_demandeur );

    public void updateCommentaireInstructeur( int emprise_id, String commentaire_instructeur );

    /**
     * isPage1 selects which conference comment is marked as read.
     */
    public void updateEmpriseCommentaireConferenceRead( boolean isPage1, int idEmprise );

    /**
     * Takes an explicit date, whereas IDemandeService.updateDateSoumission takes only the request
     * id.
     */
    public void insertDateSoumission( int idDemande, Date dateSoumission );

    /**
     * Mettre a jour la colonne date_de_gel dans la table emprise ( la ligne correspondant a idEmprise) et vider la table signalisation_balisage
     * @param idEmprise
     * @param dateDeGel
     */
    public void updateDateDeGel( int idEmprise, Date dateDeGel );

    public void updateEmprisesConference( List<Emprise> emprises, int idDemande );

    /**
     * Counterpart of updateTransformationDefinitive for the same request number.
     */
    public void reverseTransformationDefinitive( int numDemande );

    public void updateAnnulationData( int idEmprise, String commentaireAnnulation, String coordonneesSiret, int prolongationEmpriseId );

    /**
     * Removes the details written by createDetails for this emprise.
     */
    public void deleteDetails( int idEmprise );

}
