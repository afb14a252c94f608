/*
 * Passes each IDirectionHome operation straight to the autowired DirectionDAO, so every behaviour,
 * including giving a new direction its id on create, comes from the DAO. The two list methods call
 * the same DAO query and differ only in its flag: false returns every direction and true only the
 * active ones, both ordered by code.
 */
package fr.paris.lutece.plugins.ods.business.direction;

import fr.paris.lutece.plugins.ods.dto.direction.Direction;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The directions.
 */
public class DirectionHome implements IDirectionHome
{
    @Autowired
    private DirectionDAO _directionDAO;

    @Override
    public void create( Direction direction, Plugin plugin )
    {
        _directionDAO.insert( direction, plugin );
    }

    @Override
    public Direction findByPrimaryKey( int nId, Plugin plugin )
    {
        return _directionDAO.load( nId, plugin );
    }

    @Override
    public void remove( Direction direction, Plugin plugin )
    {
        _directionDAO.delete( direction, plugin );
    }

    @Override
    public void update( Direction direction, Plugin plugin )
    {
        _directionDAO.store( direction, plugin );
    }

    @Override
    public List<Direction> findDirectionList( Plugin plugin )
    {
        return _directionDAO.selectDirectionList( false, plugin );
    }

    @Override
    public boolean containsCode( Direction direction, String strCode, Plugin plugin )
    {
        // True when a direction other than the given one, compared by id, already has this code,
        // so a direction keeping its own code on update is not counted.
        return _directionDAO.containsCode( direction, strCode, plugin );
    }

    @Override
    public List<Direction> findAllDirectionsActives( Plugin plugin )
    {
        return _directionDAO.selectDirectionList( true, plugin );
    }
}
