package fr.paris.lutece.plugins.ods.business.groupepolitique;

import fr.paris.lutece.plugins.ods.dto.groupepolitique.IGroupePolitique;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The political groups.
 */
public class GroupePolitiqueHome
{
    @Autowired
    private GroupePolitiqueDAO _groupePolitiqueDAO;

    /**
     * @param plugin the plugin
     * @return every group
     */
    public List<IGroupePolitique> findGroupePolitiqueList( Plugin plugin )
    {
        return _groupePolitiqueDAO.selectGroupePolitiqueList( plugin );
    }

    /**
     * @param plugin the plugin
     * @return the active groups
     */
    public List<IGroupePolitique> findGroupesActifs( Plugin plugin )
    {
        return _groupePolitiqueDAO.selectGroupesActifs( plugin );
    }

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the group, or null
     */
    public IGroupePolitique findByPrimaryKey( int nKey, Plugin plugin )
    {
        return _groupePolitiqueDAO.load( nKey, plugin );
    }
}
