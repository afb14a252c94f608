package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.EntiteDemande;

/**
 * Demandeur and executant are both stored per request number in entite_demandes_financeurs;
 * deleteEntiteById works on the entity's own id instead.
 */
public interface IEntiteDemandeService {

    /**
     * mise a jour du demandeur dans la table entite_demandes_financeurs
     * @param numDemande
     * @param demandeurInfos
     */
    void updateDemandeur(int numDemande, EntiteDemande demandeurInfos);

    /**
     * mise a jour de l'executant dans la table entite_demandes_financeurs
     * @param numDemande
     * @param executantInfos
     */
    void updateExecutant(int numDemande, EntiteDemande executantInfos);

    /**
     * Recuperer l'executant par numero de demande
     * @param numDemande
     * @return
     */
    EntiteDemande getExecutantByNumDemande(int numDemande);

    /**
     * Recuperer l'entite demandeur par numero de demande
     * @param numDemande
     * @return EntiteDemande
     */
    EntiteDemande getDemandeurByNumDemande(int numDemande);

    /**
     * @param entiteDemandeId
     */
    void deleteEntiteById( int entiteDemandeId );

}
