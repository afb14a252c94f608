/*
 * Forwards each create, update, remove and find call unchanged to a template DAO that Spring
 * injects, and returns the DAO's result as it is. Subclasses only fix the generic types.
 */
package fr.paris.lutece.plugins.ods.business.modeleordredujour;

import fr.paris.lutece.plugins.ods.dto.modeleordredujour.IModeleOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.IOrdreDuJourFilter;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Despite its name, this class is not abstract. It only forwards calls, so the rules on keys,
 * nulls and filter order all come from the DAO.
 */
public class AbstractModeleOrdreDuJourHome<GOrdreDuJourFilter extends IOrdreDuJourFilter, GModeleOrdreDuJour extends IModeleOrdreDuJour, GModeleOrdreDuJourDAO extends IModeleOrdreDuJourDAO<GOrdreDuJourFilter,GModeleOrdreDuJour>>
implements IModeleOrdreDuJourHome<GOrdreDuJourFilter, GModeleOrdreDuJour>
{
    // Variables declarations
    //DAO inserted from the spring framework
	@Autowired
    protected GModeleOrdreDuJourDAO _modeleOrdreDuJourDAO; 


    // METHODES
    /**
     * {@inheritDoc }
     */
    public int create( GModeleOrdreDuJour modeleOrdreDuJour, Plugin plugin )
    {
        // Returns the key the DAO generated, which the DAO has also set on the object.
        return _modeleOrdreDuJourDAO.insert( modeleOrdreDuJour, plugin );
    }

    /**
     * {@inheritDoc }
     */
    public void update( GModeleOrdreDuJour modeleOrdreDuJour, Plugin plugin )
    {
        _modeleOrdreDuJourDAO.store( modeleOrdreDuJour, plugin );
    }

    /**
     * {@inheritDoc }
     */
    public void remove( GModeleOrdreDuJour modeleOrdreDuJour, Plugin plugin )
    {
        _modeleOrdreDuJourDAO.delete( modeleOrdreDuJour, plugin );
    }


    /**
     * {@inheritDoc }
     */
    public GModeleOrdreDuJour findByPrimaryKey( int nKey, Plugin plugin )
    {
        // Returns null when no row has this key.
        return _modeleOrdreDuJourDAO.load( nKey, plugin );
    }

    /**
     * {@inheritDoc }
     */
    public List<GModeleOrdreDuJour> findModeleOrdreDuJourList( Plugin plugin)
    {
        return _modeleOrdreDuJourDAO.selectListModeleOrdreDuJourList( plugin);
    }

  /**
   * {@inheritDoc }
   */
  public GModeleOrdreDuJour findByFilter(GOrdreDuJourFilter filter, Plugin plugin) {

    // Returns only the first match in formation-then-type order, or null when nothing matches.
    return _modeleOrdreDuJourDAO.load(filter, plugin);
  }
}
