package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.DemandeFinTravaux;
import java.util.List;

/**
 * Access to the end-of-works declarations.
 */
public interface IDemandeFinTravauxDAO
{
    /**
     * Latest declaration of an emprise, or null
     */
    DemandeFinTravaux findDemandeFinTravauxByEmpriseId( int empriseId );

    /**
     * Updates a declaration for its step
     */
    void updateDemandeFinTravaux( DemandeFinTravaux demandeFinTravaux );

    /**
     * Inserts a declaration
     */
    void insertDemandeFinTravaux( DemandeFinTravaux demandeFinTravaux );

    /**
     * Stamps the traffic validation of the emprises
     */
    void updateHorodatageValidationRemiseEnCirculation( List<Integer> ids );
}
