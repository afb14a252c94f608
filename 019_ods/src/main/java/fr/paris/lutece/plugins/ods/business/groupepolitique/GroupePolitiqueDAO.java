/*
 * Reads political groups from ods_groupe into GroupePolitique objects: one by id, all of them, or
 * only those flagged actif. Each public method joins the shared column list to a WHERE and/or
 * ORDER BY fragment and hands the text to the private select. select binds the id only when one is
 * given, maps every row and frees the DAOUtil.
 */
package fr.paris.lutece.plugins.ods.business.groupepolitique;

import fr.paris.lutece.plugins.ods.dto.groupepolitique.GroupePolitique;
import fr.paris.lutece.plugins.ods.dto.groupepolitique.IGroupePolitique;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access of the political groups (table ods_groupe).
 */
public class GroupePolitiqueDAO
{
    /**
     * Fragments are joined by plain concatenation, so each carries its own spaces. The active
     * query reads SELECT ... FROM ods_groupe  WHERE actif = true  ORDER BY nom_groupe.
     */
    private static final String SQL_QUERY_SELECT = "SELECT id_groupe, nom_groupe, nom_complet FROM ods_groupe ";
    private static final String SQL_QUERY_WHERE_ID = " WHERE id_groupe = ? ";
    private static final String SQL_QUERY_WHERE_ACTIF = " WHERE actif = true ";
    private static final String SQL_QUERY_ORDER_BY = " ORDER BY nom_groupe ";

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the group, or null
     */
    public IGroupePolitique load( int nKey, Plugin plugin )
    {
        // Only the first row is kept, and no row gives null.
        List<IGroupePolitique> list = select( SQL_QUERY_SELECT + SQL_QUERY_WHERE_ID, nKey, plugin );
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    /**
     * @param plugin the plugin
     * @return every group, by name
     */
    public List<IGroupePolitique> selectGroupePolitiqueList( Plugin plugin )
    {
        return select( SQL_QUERY_SELECT + SQL_QUERY_ORDER_BY, -1, plugin );
    }

    /**
     * @param plugin the plugin
     * @return the active groups, by name
     */
    public List<IGroupePolitique> selectGroupesActifs( Plugin plugin )
    {
        return select( SQL_QUERY_SELECT + SQL_QUERY_WHERE_ACTIF + SQL_QUERY_ORDER_BY, -1, plugin );
    }

    /**
     * An nKey of -1 means the query has no placeholder, so nothing is bound. Any other value fills
     * the single ? of the id clause.
     */
    private List<IGroupePolitique> select( String strSQL, int nKey, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( strSQL, plugin );
        if ( nKey != -1 )
        {
            daoUtil.setInt( 1, nKey );
        }
        daoUtil.executeQuery( );
        List<IGroupePolitique> list = new ArrayList<>( );
        while ( daoUtil.next( ) )
        {
            GroupePolitique groupe = new GroupePolitique( );
            groupe.setIdGroupe( daoUtil.getInt( "id_groupe" ) );
            groupe.setNomGroupe( daoUtil.getString( "nom_groupe" ) );
            groupe.setNomComplet( daoUtil.getString( "nom_complet" ) );
            list.add( groupe );
        }
        daoUtil.free( );
        return list;
    }
}
