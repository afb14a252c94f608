package fr.paris.lutece.plugins.ods.business.direction;

import fr.paris.lutece.plugins.ods.dto.direction.Direction;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access of the directions (table ods_direction).
 */
public class DirectionDAO
{
    private static final String SQL_QUERY_NEW_PK = "SELECT max( id_direction ) FROM ods_direction ";
    private static final String SQL_QUERY_INSERT = "INSERT INTO ods_direction ( code, libelle, actif, id_direction ) VALUES ( ?, ?, ?, ? )";
    private static final String SQL_QUERY_UPDATE = "UPDATE ods_direction SET code = ?, libelle = ?, actif = ? WHERE id_direction = ? ";
    private static final String SQL_QUERY_DELETE = "DELETE FROM ods_direction WHERE id_direction = ? ";
    private static final String SQL_QUERY_SELECT = "SELECT id_direction, code, libelle, actif FROM ods_direction ";
    private static final String SQL_QUERY_WHERE_ID = " WHERE id_direction = ? ";
    private static final String SQL_QUERY_WHERE_ACTIF = " WHERE actif = true ";
    private static final String SQL_QUERY_WHERE_CODE_OTHER_ID = " WHERE code = ? AND id_direction <> ? ";
    private static final String SQL_QUERY_ORDER_BY = " ORDER BY code ";

    /**
     * @param direction the direction, its id set here
     * @param plugin the plugin
     */
    public void insert( Direction direction, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_NEW_PK, plugin );
        daoUtil.executeQuery( );
        daoUtil.next( );
        direction.setIdDirection( daoUtil.getInt( 1 ) + 1 );
        daoUtil.free( );
        write( SQL_QUERY_INSERT, direction, plugin );
    }

    /**
     * @param direction the direction
     * @param plugin the plugin
     */
    public void store( Direction direction, Plugin plugin )
    {
        write( SQL_QUERY_UPDATE, direction, plugin );
    }

    private void write( String strSQL, Direction direction, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( strSQL, plugin );
        daoUtil.setString( 1, direction.getCode( ) );
        daoUtil.setString( 2, direction.getLibelle( ) );
        daoUtil.setInt( 3, direction.isActif( ) ? 1 : 0 );
        daoUtil.setInt( 4, direction.getIdDirection( ) );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * @param direction the direction
     * @param plugin the plugin
     */
    public void delete( Direction direction, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_DELETE, plugin );
        daoUtil.setInt( 1, direction.getIdDirection( ) );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the direction, or null
     */
    public Direction load( int nKey, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT + SQL_QUERY_WHERE_ID, plugin );
        daoUtil.setInt( 1, nKey );
        List<Direction> list = select( daoUtil );
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    /**
     * @param bActivesOnly true for the directions in use only
     * @param plugin the plugin
     * @return the directions, by code
     */
    public List<Direction> selectDirectionList( boolean bActivesOnly, Plugin plugin )
    {
        return select( new DAOUtil( SQL_QUERY_SELECT + ( bActivesOnly ? SQL_QUERY_WHERE_ACTIF : "" ) + SQL_QUERY_ORDER_BY, plugin ) );
    }

    /**
     * @param direction the direction
     * @param strCode the code
     * @param plugin the plugin
     * @return true if another direction holds the code
     */
    public boolean containsCode( Direction direction, String strCode, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT + SQL_QUERY_WHERE_CODE_OTHER_ID, plugin );
        daoUtil.setString( 1, strCode );
        daoUtil.setInt( 2, direction.getIdDirection( ) );
        return !select( daoUtil ).isEmpty( );
    }

    private List<Direction> select( DAOUtil daoUtil )
    {
        daoUtil.executeQuery( );
        List<Direction> list = new ArrayList<>( );
        while ( daoUtil.next( ) )
        {
            Direction direction = new Direction( );
            direction.setIdDirection( daoUtil.getInt( "id_direction" ) );
            direction.setCode( daoUtil.getString( "code" ) );
            direction.setLibelle( daoUtil.getString( "libelle" ) );
            direction.setActif( daoUtil.getBoolean( "actif" ) );
            list.add( direction );
        }
        daoUtil.free( );
        return list;
    }
}
