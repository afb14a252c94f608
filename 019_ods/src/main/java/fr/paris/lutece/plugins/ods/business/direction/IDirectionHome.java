package fr.paris.lutece.plugins.ods.business.direction;

import fr.paris.lutece.plugins.ods.dto.direction.Direction;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;

import java.util.List;

/**
 * 
 * DirectionHome
 * 
 */
public interface IDirectionHome
{
    /**
     * create
     * 
     * @param direction
     *            {@link Direction} the direction
     * @param plugin
     *            {@link Plugin} the plugin
     */
    void create( Direction direction, Plugin plugin );

    /**
     * find by id
     * 
     * @param nId
     *            {@link int} the key
     * @param plugin
     *            {@link Plugin} the plugin
     * @return {@link Direction} {@link Direction}
     */
    Direction findByPrimaryKey( int nId, Plugin plugin );

    /**
     * remove
     * 
     * @param direction
     *            {@link Direction} the direction
     * @param plugin
     *            {@link Plugin} the plugin
     * @throws AppException
     *             {@link AppException}
     */
    void remove( Direction direction, Plugin plugin ) throws AppException;

    /**
     * update
     * 
     * @param direction
     *            {@link Direction} the direction
     * @param plugin
     *            {@link Plugin} the plugin
     */
    void update( Direction direction, Plugin plugin );

    /**
     * find direction list
     * 
     * @param plugin
     *            {@link Plugin}
     * @return {@link List} de {@link Direction}
     */
    List<Direction> findDirectionList( Plugin plugin );

    /**
     * check if direction exists by its code
     * 
     * @param direction
     *            {@link Direction} the direction
     * @param strCode
     *            {@link String} the code
     * @param plugin
     *            {@link Plugin} the plugin
     * @return {@link Boolean}
     */
    boolean containsCode( Direction direction, String strCode, Plugin plugin );
    
    /**
     * List all of the active directions.
     * @param plugin {@link Plugin}
     * @return A list of active directions
     */
    List<Direction> findAllDirectionsActives( Plugin plugin );
}
