package fr.paris.lutece.tools.migration.business;

import fr.paris.lutece.util.ReferenceList;
import fr.paris.lutece.util.sql.DAOUtil;

/**
 * Stores source/target text pairs in a MySQL table and looks them up by pattern or by substring.
 * Each call takes its connection as an argument, so the one shared instance keeps no connection
 * state.
 */
public class CleanInfosDAO
{


    private static final String SQL_QUERY_CREATE_TABLE = " CREATE TABLE `migration_cleaninfos` (`info_source` text, `info_target` text ) ENGINE=MyISAM DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci ";
    private static final String SQL_QUERY_INSERT = " INSERT INTO migration_cleaninfos ( info_source, info_target ) VALUES ( ?, ? ) ";
    /**
     * The argument is a LIKE pattern, so '%' and '_' in it act as wildcards. Under the table's
     * utf8_unicode_ci collation the comparison ignores case.
     */
    private static final String SQL_QUERY_SELECT = " SELECT info_target FROM migration_cleaninfos  WHERE info_source like ? ";
    /**
     * This is a reversed LIKE: each stored source becomes the pattern. A row matches when its
     * source occurs anywhere in the given text, e.g. source "foo" matches text "a foo b".
     */
    private static final String SQL_QUERY_MATCH = " SELECT info_source, info_target FROM migration_cleaninfos WHERE ? like CONCAT('%',info_source,'%') ";    

    private static final String SQL_QUERY_DROP_TABLE = " DROP TABLE IF EXISTS `migration_cleaninfos` ";
    private static CleanInfosDAO _dao = new CleanInfosDAO();

    /**
     * Private constructor
     */
    private CleanInfosDAO(  )
    {
    }

    /**
     * initialize instance
     * @return instance
     */
    static CleanInfosDAO getInstance(  )
    {
        return _dao;
    }

    /**
     * create table
     *  @param dbConnection connection
      */
    public void create( DbConnection dbConnection )
    {
        // Dropping first makes create repeatable, but it discards any pairs already stored.
        drop( dbConnection );

        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_CREATE_TABLE, dbConnection );
        daoUtil.executeUpdate(  );
        daoUtil.free(  );
    }

    /**
     * drop table
      */
    public void drop( DbConnection dbConnection )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_DROP_TABLE, dbConnection );
        daoUtil.executeUpdate(  );
        daoUtil.free(  );
    }

    /**
     * Insert a new source/target information pair into the database
     *
     * @param strInfoSource source info
     * @param strInfoTarget target info
     */
    public void insert( String strInfoSource, String strInfoTarget, DbConnection dbConnection )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_INSERT, dbConnection );
        daoUtil.setString( 1, strInfoSource ); 
        daoUtil.setString( 2, strInfoTarget ); 
        daoUtil.executeUpdate(  );
        daoUtil.free(  );
    }

    /**
     * Load the target information matching the source from the table
     *
     * @param strInfoSource the key for select Info
     *
     * @param dbConnection the connection
     * 
     * @return the target information, or null if none
     */
    public String select( String strInfoSource, DbConnection dbConnection )
    {
        String strInfoTarget = null;

        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT, dbConnection );
        daoUtil.setString( 1, strInfoSource );

        daoUtil.executeQuery(  );

        // Only the first matching row is read. When wildcards or duplicate sources match several
        // rows, the database decides which one comes first.
        if ( daoUtil.next(  ) )
        {

            strInfoTarget = daoUtil.getString( 1 );
        }

        daoUtil.free(  );

        return strInfoTarget;
    }
    
    /**
     * Load the references of items which matches the string in this text
     *
     * @param sbText the key for select Info
     *
     * @param dbConnection the connection
     * 
     * @return the list of matching source/target pairs
     */
    public ReferenceList match( StringBuffer sbText, DbConnection dbConnection )
    {
	ReferenceList list = new ReferenceList();

        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_MATCH, dbConnection );
        daoUtil.setString( 1, sbText.toString() );

        daoUtil.executeQuery(  );

        // Every matching pair is collected, source then target. No match gives an empty list,
        // never null.
        while ( daoUtil.next(  ) )
        {
	    	list.addItem( daoUtil.getString( 1 ), daoUtil.getString( 2 ) );
	}

        daoUtil.free(  );

        return list;
    }
}
