package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.ItemReferentiel;

import java.util.List;

public interface IReferentielsService {

    /**
     * Items added through this method are always stored as active.
     */
    void addItemReferentiel(ItemReferentiel item);

    List<ItemReferentiel> getItemReferentielList(ItemReferentiel.TypeReferentiel type);

    /**
     * Deactivation only clears the active flag; this interface has no delete.
     */
    void deactivateItemReferentiel(int id);

    void activateItemReferentiel(int id);

    ItemReferentiel findItemById(int id);

    void updateItem(ItemReferentiel item);

    /**
     * Recuperer la liste des items nature travaux devant apparaitre dans le formulaire d'occupation
     * @return
     */
    List<ItemReferentiel> getNatureTravauxOccupation();

    /**
     * Recuperer la liste des items nature travaux devant apparaitre dans le formulaire d'intention ou d'intervention
     * @return
     */
    List<ItemReferentiel> getNatureTravauxIntentionIntervention();
}
