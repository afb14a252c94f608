package fr.paris.lutece.tools.migration.business.job.migratefeaturegroupsjob;

import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.util.ReferenceList;
import fr.paris.lutece.util.sql.DAOUtil;

/**
 * Migrate Feature Group DAO
 */
public final class MigrateFeatureGroupsDAO
{
    // SQL Queries
    private static final String SQL_QUERY_SELECT_ALL_ADMIN_FEATURE_GROUPS = " SELECT id_feature_group, feature_group_order FROM feature_group";
    /**
     * Counts the rows carrying this id. A group is reported as existing only when the count is
     * exactly one.
     */
    private static final String SQL_QUERY_SELECT_ADMIN_FEATURE_GROUP = " SELECT count(*) FROM core_feature_group WHERE id_feature_group = ?";
    /**
     * Description and label are always written as empty strings. Only the id and the order come
     * from the caller.
     */
    private static final String SQL_QUERY_INSERT_ADMIN_FEATURE_GROUP = "INSERT INTO core_feature_group ( id_feature_group, feature_group_description, feature_group_label, feature_group_order )  VALUES ( ?, '', '', ? ) ";
    /**
     * Parameter 3 selects the row by its current id. Parameter 1 can replace that id, and
     * parameter 2 overwrites the order.
     */
    private static final String SQL_QUERY_UPDATE_ADMIN_FEATURE_GROUP = "UPDATE core_feature_group SET id_feature_group =?, feature_group_order = ? WHERE id_feature_group = ? ";

    /**
     * Single shared instance. The connection is supplied per call.
     */
    private static MigrateFeatureGroupsDAO _dao = new MigrateFeatureGroupsDAO(  );

    /**
     * MigrateFeatureGroupsDAO  contructor
     */
    private MigrateFeatureGroupsDAO(  )
    {
    }

    /**
     * Return the DAO instance
     * @return the DAO instance
     */
    static MigrateFeatureGroupsDAO getInstance(  )
    {
        return _dao;
    }

    /**
     * Load the data of all the admin features groups which come from a list
     * @param dbConnection the Conenction to the DB
     * @return The Reference List of the admin features group
     */
    ReferenceList selectAllAdminFeatureGroups( DbConnection dbConnection )
    {
        ReferenceList listAdminFeatureGroups = new ReferenceList(  );

        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT_ALL_ADMIN_FEATURE_GROUPS, dbConnection );
        daoUtil.executeQuery(  );

        while ( daoUtil.next(  ) )
        {
            // The item code is the group id and the item name is the order as text. For example,
            // id "G1" with order 3 gives ("G1", "3").
            listAdminFeatureGroups.addItem( daoUtil.getString( 1 ), Integer.toString( daoUtil.getInt( 2 ) ) );
        }

        daoUtil.free(  );

        return listAdminFeatureGroups;
    }

    /**
     * check the existence of a feature group
     * @param strCode the code of the admin feature group
     * @param dbConnection the Conenction to the DB
     * @return true if the feature group exist else false
     */
    boolean checkAdminFeatureGroup( String strCode, DbConnection dbConnection )
    {
        // A null or empty code returns false without querying.
        if ( strCode == null || strCode.equals( "" ) )
        {
            return false;
        }

        int nCount = 0;
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT_ADMIN_FEATURE_GROUP, dbConnection );
        daoUtil.setString( 1, strCode );
        daoUtil.executeQuery(  );

        // count(*) yields a single row. The loop keeps the last value read, and stays 0 if no row
        // comes back.
        while ( daoUtil.next(  ) )
        {
            nCount = daoUtil.getInt( 1 );
        }

        daoUtil.free(  );

        // A count of 0 and a count above 1 both give false.
        return ( nCount == 1 );
    }

    /**
     * Insert the data of a new admin feature group
     * @param strCode the code
     * @param nGroupOrder the order
     * @param dbConnection the Connection to the db
     */
    void insertAdminFeatureGroup( String strCode, int nGroupOrder, DbConnection dbConnection )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_INSERT_ADMIN_FEATURE_GROUP, dbConnection );
        daoUtil.setString( 1, strCode );
        daoUtil.setInt( 2, nGroupOrder );
        daoUtil.executeUpdate(  );

        daoUtil.free(  );
    }

    /**
     * update the data of an admin feature group which are in core_feature_group table
     * @param strCode the code of the admin feature group
     * @param strNewCode the new code of the admin feature group
     * @param nGroupOrder the order
     * @param dbConnection the Conenction to the DB
     */
    void updateAdminFeatureGroup( String strCode, String strNewCode, int nGroupOrder, DbConnection dbConnection )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_UPDATE_ADMIN_FEATURE_GROUP, dbConnection );
        // The new code goes first and the current code last, matching the SET and WHERE
        // placeholders.
        daoUtil.setString( 1, strNewCode );
        daoUtil.setInt( 2, nGroupOrder );
        daoUtil.setString( 3, strCode );
        daoUtil.executeUpdate(  );

        daoUtil.free(  );
    }
}
