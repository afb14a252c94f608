package fr.paris.lutece.plugins.ods.business.elu;

import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;

/**
 * Data access of the elected members.
 * @param <GElu> the elected member type
 */
public interface IEluDAO<GElu extends IElu>
{
    /**
     * @param elu the member, its id set here
     * @param plugin the plugin
     * @return the new id
     */
    int insert( GElu elu, Plugin plugin );

    /**
     * @param elu the member
     * @param plugin the plugin
     */
    void store( GElu elu, Plugin plugin );

    /**
     * @param elu the member
     * @param plugin the plugin
     */
    void delete( GElu elu, Plugin plugin );

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the member, or null
     */
    GElu load( int nKey, Plugin plugin );

    /**
     * @param plugin the plugin
     * @return every member
     */
    List<GElu> selectEluList( Plugin plugin );

    /**
     * @param nKey the group id
     * @param plugin the plugin
     * @return the members of the group
     */
    List<GElu> selectEluListbyIdGroupe( int nKey, Plugin plugin );

    /**
     * @param plugin the plugin
     * @return the sitting members
     */
    List<GElu> selectEluActifs( Plugin plugin );

    /**
     * @param plugin the plugin
     * @return the sitting members that another member replaces
     */
    List<GElu> selectEluRemplacantsActifs( Plugin plugin );

    /**
     * @param plugin the plugin
     * @return the sitting rapporteurs
     */
    List<GElu> selectElusRapporteursActifs( Plugin plugin );

    /**
     * @param plugin the plugin
     * @return the rapporteurs
     */
    List<GElu> selectElusRapporteurs( Plugin plugin );
}
