package fr.paris.lutece.tools.migration.business.task;

import fr.paris.lutece.tools.migration.business.DbAppConnections;
import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.tools.migration.business.mapping.MappingColumn;
import fr.paris.lutece.tools.migration.business.mapping.MappingTable;
import fr.paris.lutece.util.AppLogService;

import javax.sql.rowset.CachedRowSet;

/**
 * This class provides the business methods for migration tasks
 *
 */
public class MigrationTaskHome
{
    /**
     * Singleton of the DAO class
     */
    private static MigrationTaskDAO _dao = MigrationTaskDAO.getInstance(  );

    /**
     * Delete value in Db
     * @param strTableName Table name
     * @param dbConnection Database connection
     */
    public static void delete( String strTableName, DbConnection dbConnection )
    {
        // Removes every row of the named table.
        _dao.delete( strTableName, dbConnection );
    }

    /**
     * load data from a mapping table
     * @param mappingTable MappingTable object
     * @param bTarget If target
     * @param dbConnection Database connection
     * @return CachedRowSet
     */
    public static CachedRowSet loadFromMappingTable( MappingTable mappingTable, boolean bTarget,
        DbConnection dbConnection )
    {
        String strSql = null;

        // bTarget chooses target column and table names; otherwise source names are used.
        strSql = getSqlQueryFromMappingTable( mappingTable, bTarget );

        return _dao.load( strSql, dbConnection );
    }

    /**
     * SQL query with table information
     * @param mappingTable MappingTable object
     * @param bTarget If target
     * @return Query string
     */
    private static String getSqlQueryFromMappingTable( MappingTable mappingTable, boolean bTarget )
    {
        // i counts the names added so far, so ", " is written only between names, and empty names
        // are skipped. For example, columns (id→id2, ""→x, name→label) give "SELECT id2, x, label
        // FROM T" for the target and "SELECT id, name FROM S" for the source.
        int i = 0;
        String colName;
        String strSql = "SELECT ";

        for ( MappingColumn mappingColumn : mappingTable.getListMappingColumn(  ) )
        {
            if ( bTarget )
            {
                colName = mappingColumn.getTarget(  );
            }
            else
            {
                colName = mappingColumn.getSource(  );
            }

            if ( !colName.equals( "" ) )
            {
                if ( i > 0 )
                {
                    strSql += ", ";
                }

                strSql += colName;
                i++;
            }
        }

        // The same flag that chose the column names chooses the table.
        strSql += " FROM " + ( bTarget ? mappingTable.getTarget(  ) : mappingTable.getSource(  ) );

        AppLogService.debug( strSql );

        return strSql;
    }

    /**
     * Insert all data in Db
     * @param mappingTable MappingTable object
     * @param rowSetSource Source Rowset
     * @param rowSetTarget Target Rowset
     * @param dbAppConnectionsSource Source databse connection
     * @param dbAppConnectionsTarget Target database connection
     */
    public static void insertAll( MappingTable mappingTable, CachedRowSet rowSetSource, CachedRowSet rowSetTarget,
        DbAppConnections dbAppConnectionsSource, DbAppConnections dbAppConnectionsTarget )
    {
        // One "?" is added for each column with a non-empty target. MigrationTaskDAO.insertAll
        // skips the same columns when binding, so the counts match. For example, targets (a, "",
        // b) give " INSERT INTO t ( a, b ) VALUES ( ?, ? ) ".
        int i = 0;

        String strSql = " INSERT INTO " + mappingTable.getTarget(  ) + " ( ";

        String strNbValues = "";

        for ( MappingColumn mappingColumn : mappingTable.getListMappingColumn(  ) )
        {
            if ( !mappingColumn.getTarget(  ).equals( "" ) )
            {
                if ( i > 0 )
                {
                    strNbValues += ", ";
                    strSql += ", ";
                }

                strNbValues += "?";
                strSql += mappingColumn.getTarget(  );
                i++;
            }
        }

        strSql += ( " ) VALUES ( " + strNbValues + " ) " );

        AppLogService.debug( strSql );

        // The target rowset is passed on so the DAO can read each column's JDBC type by position.
        _dao.insertAll( strSql, rowSetSource, rowSetTarget, dbAppConnectionsSource, dbAppConnectionsTarget,
            mappingTable );
    }
}
