package fr.paris.lutece.plugins.ods.business.elu;

import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;

import java.util.List;

/**
 * Business access to elus. Every list is ordered by nom_elu ascending, and SQL failures on writes
 * are raised as AppException.
 */
public interface IEluHome<GElu extends IElu>
{

    /**
     * Insert a new record for the object elu
     *
     * @param elu : l'elu a inserer
     * @param plugin : le plugin
     * @return : l'id de l'elu insere
     */
    int create( GElu elu, Plugin plugin );

    /**
     * Update of the elus which is specified.
     *
     * @param elu : l'elu a mettre a jour.
     * @param plugin : le plugin
     */
    void update( GElu elu, Plugin plugin );

    /**
     * Delete a record from the table
     *
     * @param elu : l'elu a supprimer
     * @param plugin : le plugin
     */
    void remove( GElu elu, Plugin plugin )
        throws AppException;

    /**
     * Returns an instance of a elu whose identifier is specified
     *
     * @param nKey : l'id de l'elu a retrouver 
     * @param plugin : le plugin
     * @return : l'elu recherche.
     */
    GElu findByPrimaryKey( int nKey, Plugin plugin );

    /**
     * Load the data of all the elus and return them in a collection
     *
     * @param plugin : le plugin
     * @return : la liste de tous les elus.
     */
    List<GElu> findEluList( Plugin plugin );
	
    /**
     * Load the data of all the elus of the given political group and return
     * them in a collection
     *
     * @param nKey : l'id du groupe politique.
     * @param plugin : le plugin
     * @return : la liste des elus du groupe.
     */
    List<GElu> findEluListbyIdGroupe( int nKey, Plugin plugin );
	
    /**
     * Return the collection of active elus
     *
     * @param plugin : the plugin
     * @return the collection
     */
    List<GElu> findElusActifs( Plugin plugin );

    /**
     * Return the collection of active elus referenced as replaced by another elu
     *
     * @param plugin : the plugin
     * @return the collection
     */
    List<GElu> findEluRemplacantsActifs( Plugin plugin );

    /**
     * Return the collection of active rapporteurs
     *
     * @param plugin : the plugin
     * @return the collection
     */
    List<GElu> findElusRapporteursActifs( Plugin plugin );

     /**
     * Gets the list of all rapporteurs
     *
     * @param plugin the plugin the plugin on which the collection will be loaded 
     * @return the collection 
     */
    List<GElu> findAllRapporteurs( Plugin plugin );

}
