/*
 * Manages referential items through a generic DAO chosen by qualifier. Items are created active,
 * listed by their type column, filtered for the nature-travaux forms, switched active or inactive
 * by id, and read or updated.
 */
package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.ItemReferentiel;
import fr.paris.lutece.plugins.ctv.dao.ISimpleDAO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("referentielsService")
public class ReferentielsServiceImpl implements IReferentielsService
{

    @Autowired
    @Qualifier("ctv.referentielDAO")
    private ISimpleDAO<ItemReferentiel> referentielDAO;

    @Override
    public void addItemReferentiel(ItemReferentiel item)
    {
        // New items are always stored active, whatever flag the caller set.
        item.setActive(true);
        referentielDAO.insert(item);
    }

    @Override
    public List<ItemReferentiel> getItemReferentielList(ItemReferentiel.TypeReferentiel type)
    {
        // Matches on the enum constant's name, so the stored type column must hold names such as
        // NATURE_TRAVAUX.
        return referentielDAO.findByColumn("type", type.name());
    }

    @Override
    public List<ItemReferentiel> getNatureTravauxOccupation()
    {
        List<ItemReferentiel> items = new ArrayList<>();
        // Fetches every NATURE_TRAVAUX item and keeps those flagged for occupation. An item
        // flagged for both forms also appears in the intention/intervention list.
        List<ItemReferentiel> results =  referentielDAO.findByColumn("type", ItemReferentiel.TypeReferentiel.NATURE_TRAVAUX.name());
        for ( ItemReferentiel item : results ) {
            if ( item.isOccupation( ) ) {
                items.add( item );
            }
        }
        return items;
    }

    @Override
    public List<ItemReferentiel> getNatureTravauxIntentionIntervention()
    {
        List<ItemReferentiel> items = new ArrayList<>();
        List<ItemReferentiel> results =  referentielDAO.findByColumn("type", ItemReferentiel.TypeReferentiel.NATURE_TRAVAUX.name());
        for ( ItemReferentiel item : results ) {
            if ( item.isIntentionIntervention( ) ) {
                items.add( item );
            }
        }
        return items;
    }

    @Override
    public void deactivateItemReferentiel(int id)
    {
        // Builds a new item with only the id and the active flag set, instead of loading the
        // stored item, and passes it to the DAO update.
        ItemReferentiel item = new ItemReferentiel();
        item.setId(id);
        item.setActive(false);
        referentielDAO.update(item);
    }

    @Override
    public void activateItemReferentiel(int id)
    {
        ItemReferentiel item = new ItemReferentiel();
        item.setId(id);
        item.setActive(true);
        referentielDAO.update(item);
    }

    @Override
    public ItemReferentiel findItemById(int id)
    {
        return referentielDAO.findByID(id);
    }

    @Override
    public void updateItem(ItemReferentiel item)
    {
        referentielDAO.update(item);
    }
}
