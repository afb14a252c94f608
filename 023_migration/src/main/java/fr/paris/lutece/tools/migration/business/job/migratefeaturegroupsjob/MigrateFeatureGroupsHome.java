package fr.paris.lutece.tools.migration.business.job.migratefeaturegroupsjob;

import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.util.ReferenceList;

/**
 * 
 * MigrateFeatureGroupsHome
 *
 */
public class MigrateFeatureGroupsHome
{
    /**
     * This is a static facade over the shared DAO. Connections are owned by the caller.
     */
    private static MigrateFeatureGroupsDAO _dao = MigrateFeatureGroupsDAO.getInstance(  );

    /**
     * Get all the admin feature groups
     * @param dbConnection the Conenction to the DB
     * @return reference list of admin feature groups
     */
    public static ReferenceList findAllAdminFeaturesGroup( DbConnection dbConnection )
    {
        // Each item pairs a group id with its order as text, in the order the database returns
        // them.
        return _dao.selectAllAdminFeatureGroups( dbConnection );
    }

    /**
     * Check if there is the data of an admin feature group
     * @param strCode the code of the admin feature ggroup
     * @param dbConnection the Conenction to the DB
     * @return true if there are the data of the admin feature group else false
     */
    public static boolean checkAdminFeaturesGroup( String strCode, DbConnection dbConnection )
    {
        // Returns false for a null or empty code, and also when more than one row has that id.
        return _dao.checkAdminFeatureGroup( strCode, dbConnection );
    }

    /**
     * Added the data of an admin feature group
     * @param strCode the code
     * @param nGroupOrder the order
     * @param dbConnection the Connection to the db
     */
    public static void createAdminFeatureGroup( String strCode, int nGroupOrder, DbConnection dbConnection )
    {
        // No existence check is made here; checkAdminFeaturesGroup answers that. Description and
        // label are stored empty.
        _dao.insertAdminFeatureGroup( strCode, nGroupOrder, dbConnection );
    }

    /**
     * Update the data of an admin feature group into Core_Feature_Group table
     * @param strCode the code of the admin feature group
     * @param strNewCode the new code of the admin feature group
     * @param nGroupOrder the order
     * @param dbConnection the Connection to the db
     */
    public static void updateAdminFeatureGroup( String strCode, String strNewCode, int nGroupOrder,
        DbConnection dbConnection )
    {
        // strCode selects the row to change. Passing the same value as strNewCode updates only the
        // order.
        _dao.updateAdminFeatureGroup( strCode, strNewCode, nGroupOrder, dbConnection );
    }
}
