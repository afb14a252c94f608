package fr.paris.lutece.plugins.ods.business.categoriedeliberation;

import fr.paris.lutece.plugins.ods.dto.categoriedeliberation.CategorieDeliberation;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.ReferenceList;
import fr.paris.lutece.util.sql.DAOUtil;

/**
 * Data access of the deliberation categories (table ods_categorie_deliberation).
 */
public class CategorieDeliberationDAO
{
    private static final String SQL_QUERY_SELECT = "SELECT id_categorie, libelle_categorie FROM ods_categorie_deliberation WHERE id_categorie = ? ";

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the category, or null
     */
    public CategorieDeliberation load( int nKey, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT, plugin );
        daoUtil.setInt( 1, nKey );
        daoUtil.executeQuery( );
        CategorieDeliberation categorie = null;
        if ( daoUtil.next( ) )
        {
            categorie = new CategorieDeliberation( );
            categorie.setIdCategorie( daoUtil.getInt( "id_categorie" ) );
            categorie.setLibelle( daoUtil.getString( "libelle_categorie" ) );
        }
        daoUtil.free( );
        return categorie;
    }

    // The choices of the admin forms
    private static final String SQL_QUERY_SELECT_ALL = "SELECT id_categorie, libelle_categorie FROM ods_categorie_deliberation ORDER BY libelle_categorie";

    /**
     * @param plugin the plugin
     * @return every category, id and label
     */
    public ReferenceList selectReferenceList( Plugin plugin )
    {
        ReferenceList list = new ReferenceList( );
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT_ALL, plugin );
        daoUtil.executeQuery( );
        while ( daoUtil.next( ) )
        {
            list.addItem( daoUtil.getInt( "id_categorie" ), daoUtil.getString( "libelle_categorie" ) );
        }
        daoUtil.free( );
        return list;
    }
}
