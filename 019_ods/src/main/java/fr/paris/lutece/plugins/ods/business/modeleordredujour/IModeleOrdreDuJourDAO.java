package fr.paris.lutece.plugins.ods.business.modeleordredujour;

import fr.paris.lutece.plugins.ods.dto.modeleordredujour.IModeleOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.IOrdreDuJourFilter;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;

import java.util.List;

public interface IModeleOrdreDuJourDAO<GOrdreDuJourFilter extends IOrdreDuJourFilter,GModeleOrdreDuJour extends IModeleOrdreDuJour> {

	/**
	 * Assigns a new key, stores it in the object and returns it.
	 */
	public abstract int insert(GModeleOrdreDuJour modeleOrdreDuJour,
			Plugin plugin);

	public abstract void store(GModeleOrdreDuJour modeleOrdreDuJour,
			Plugin plugin);

	/**
	 * Deletes by the object's id only.
	 */
	public abstract void delete(GModeleOrdreDuJour modeleOrdreDuJour,
			Plugin plugin) throws AppException;

	public abstract List<GModeleOrdreDuJour> selectListModeleOrdreDuJourList(
			Plugin plugin);

	/**
	 * Returns null when no row has the key.
	 */
	public abstract GModeleOrdreDuJour load(int nKey, Plugin plugin);


  /**
   * Loads the first modeleOrdreDuJour matching the filter
   * 
   * @param filter the filter
   * @param plugin the current plugin
   * @return the matching modeleOrdreDuJour, or null if none
   */
  GModeleOrdreDuJour load(GOrdreDuJourFilter filter, Plugin plugin);
}
