package fr.paris.lutece.tools.migration.business;

import fr.paris.lutece.util.ReferenceList;

/**
 * clean infos home
 */
public class CleanInfosHome 
{

    /**
     * Static facade over the single DAO instance. createTable must run before insert, select or
     * match. Calling it again empties the table, because the DAO drops the table first.
     */
    private static CleanInfosDAO _dao = CleanInfosDAO.getInstance(  );

    /**
     * Creates the clean infos table
     * @param dbConnection connection
     *
     */
    public static void createTable( DbConnection dbConnection )
    {
        _dao.create( dbConnection );
    }

    /**
     * Drop the clean infos table
     */
    public static void dropTable( DbConnection dbConnection )
    {
        _dao.drop( dbConnection );
    }
    
    /**
     * Insert information
      */
    public static void insertInformation( String strInfoSource, String strInfoTarget, DbConnection dbConnection )
    {
        _dao.insert( strInfoSource, strInfoTarget, dbConnection );
    }

    /**
     * Select information
      */
    public static String select( String strInfoSource , DbConnection dbConnection )
    {
        return _dao.select( strInfoSource, dbConnection );
    }
 
    
    /**
     * Match information contained in the text
      */
    public static ReferenceList match( StringBuffer sbText , DbConnection dbConnection )
    {
        return _dao.match( sbText, dbConnection );
    }
    
}
