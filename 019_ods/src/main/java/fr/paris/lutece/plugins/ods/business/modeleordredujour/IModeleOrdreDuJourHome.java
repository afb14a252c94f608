package fr.paris.lutece.plugins.ods.business.modeleordredujour;

import fr.paris.lutece.plugins.ods.dto.modeleordredujour.IModeleOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.IOrdreDuJourFilter;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;

/**
 * Access to modeleOrdreDuJour objects, generic over filter and object types. With
 * AbstractModeleOrdreDuJourDAO behind it, update rewrites every column from the object matched on
 * its id and remove uses only the id. Lookups return null when nothing matches, and list and
 * filter results are sorted by formation then type, the filter keeping only the first row.
 */
public interface IModeleOrdreDuJourHome<GOrdreDuJourFilter extends IOrdreDuJourFilter, GModeleOrdreDuJour extends IModeleOrdreDuJour>
{

	/**
   * Create an instance of the modeleOrdreDuJour class
   * 
   * @param modeleOrdreDuJour
   *          The instance of the IModeleOrdreDuJour which contains the
   *          informations to store
   * @param plugin
   *          The current plugin
   * @return The primary key of the inserted {@link IModeleOrdreDuJour}
   */
	public abstract int create(GModeleOrdreDuJour modeleOrdreDuJour, Plugin plugin);

	/**
	 * Update of the modeleOrdreDuJour which is specified in parameter
	 * 
	 * @param modeleOrdreDuJour
	 *            The instance of the IModeleOrdreDuJour which contains the data
	 *            to store
	 * @param plugin
	 *            The current plugin
	 */
	public abstract void update(GModeleOrdreDuJour modeleOrdreDuJour, Plugin plugin);

	/**
	 * Remove the modeleOrdreDuJour whose identifier is specified in parameter
	 * 
	 * @param modeleOrdreDuJour
	 *            The IModeleOrdreDuJour object to remove
	 * @param plugin
	 *            The current plugin
	 */
	public abstract void remove(GModeleOrdreDuJour modeleOrdreDuJour, Plugin plugin);


	/**
	 * Returns an instance of a IModeleOrdreDuJour whose identifier is specified
	 * in parameter
	 * 
	 * @param nKey
	 *            The modeleOrdreDuJour primary key
	 * @param plugin
	 *            The current plugin
	 * @return An instance of IModeleOrdreDuJour
	 */
	public abstract GModeleOrdreDuJour findByPrimaryKey(int nKey, Plugin plugin);

	/**
	 * Load the list of all modeleOrdreDuJour
	 * 
	 * @param plugin
	 *            The current plugin
	 * @return a collection of IModeleOrdreDuJour
	 */
	public abstract List<GModeleOrdreDuJour> findModeleOrdreDuJourList(Plugin plugin);


  /**
   * Finds the first modeleOrdreDuJour matching the filter
   * 
   * @param filter the filter
   * @param plugin the current plugin
   * @return the matching modeleOrdreDuJour, or null if none
   */
  GModeleOrdreDuJour findByFilter(GOrdreDuJourFilter filter, Plugin plugin);

}
