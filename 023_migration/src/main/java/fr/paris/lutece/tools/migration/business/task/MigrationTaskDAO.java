package fr.paris.lutece.tools.migration.business.task;

import fr.paris.lutece.tools.migration.business.DbAppConnections;
import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.tools.migration.business.job.Job;
import fr.paris.lutece.tools.migration.business.mapping.MappingColumn;
import fr.paris.lutece.tools.migration.business.mapping.MappingTable;
import fr.paris.lutece.tools.migration.job.ConvertFileToBlobJob;
import fr.paris.lutece.tools.migration.service.DbConnectionService;
import fr.paris.lutece.tools.migration.service.jobs.JobService;
import fr.paris.lutece.util.AppLogService;
import fr.paris.lutece.util.sql.DAOUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * This class provides the DAO for migration tasks
 *
 */
public class MigrationTaskDAO
{
    /**
     * Singleton instance
     */
    private static MigrationTaskDAO _dao = new MigrationTaskDAO(  );

    /**
     * Private constructor
     */
    private MigrationTaskDAO(  )
    {
    }

    /**
     * Get singleton instance
     * @return Singleton of the MigrationTaskDAO class
     */
    static MigrationTaskDAO getInstance(  )
    {
        return _dao;
    }

    /**
     * insert all data in Db
     * @param strSql SQL Query
     * @param rowSetSource Source rowset
     * @param rowSetTarget Target rowset
     * @param dbAppConnectionsSource Source database connection
     * @param dbAppConnectionsTarget Target database connection
     * @param mappingTable MappingTable object
     */
    void insertAll( String strSql, CachedRowSet rowSetSource, CachedRowSet rowSetTarget,
        DbAppConnections dbAppConnectionsSource, DbAppConnections dbAppConnectionsTarget, MappingTable mappingTable )
    {
        DAOUtil daoUtil = null;

        // With an empty source, the method returns before any target connection is opened, and
        // nothing is inserted.
        if ( rowSetSource.size(  ) <= 0 )
        {
            return;
        }

        try
        {
            // Rows are inserted from last to first. The cursor starts on the last row and
            // previous() returns false after the first row, which ends the loop. This needs a
            // scrollable rowset, as setRowSet creates.
            rowSetSource.last(  );

            // Re init database connection
            daoUtil = new DAOUtil( strSql,
                    DbConnectionService.getDbConnection( dbAppConnectionsTarget,
                        mappingTable.isTargetDbPoolRequired(  ) ) );

            // Each source row runs one executeUpdate on the same prepared statement, with its
            // parameters bound again.
            do
            {
                // Column types are read by position from the target rowset. Its columns must be in
                // the same order as the mapped columns with a non-empty target, which is how
                // loadFromMappingTable builds it when bTarget is true.
                ResultSetMetaData rowSetMetaData = rowSetTarget.getMetaData(  );
                // i counts only the columns that have a target. Parameter i + 1 therefore matches
                // the placeholder built for that column in MigrationTaskHome.insertAll.
                int i = 0;

                for ( MappingColumn mappingColumn : mappingTable.getListMappingColumn(  ) )
                {
                    if ( !mappingColumn.getTarget(  ).equals( "" ) )
                    {
                        Object object = null;

                        /* Execute JOB that are at mappingTable level */
                        for ( Job job : mappingTable.getListJob(  ) )
                        {
                            // Of the table-level jobs, only ConvertFileToBlobJob runs. Once one of
                            // them returns a non-null value, the rest are passed over.
                            if ( ( object == null ) &&
                                    job.getType(  ).equals( ConvertFileToBlobJob.class.getSimpleName(  ) ) )
                            {
                                object = JobService.executeJob( job.getType(  ), job.getListParameters(  ), mappingTable,
                                        rowSetSource, mappingColumn.getTarget(  ), dbAppConnectionsSource,
                                        dbAppConnectionsTarget );
                            }
                        }

                        /* Execute JOB that are at mappingColumn level */
                        for ( Job job : mappingColumn.getListJob(  ) )
                        {
                            // Column-level jobs run only while nothing has produced a value yet.
                            // The first non-null result wins.
                            if ( object == null )
                            {
                                object = JobService.executeJob( job.getType(  ), job.getListParameters(  ),
                                        mappingColumn, rowSetSource, mappingColumn.getTarget(  ),
                                        dbAppConnectionsSource, dbAppConnectionsTarget );
                            }
                        }

                        // The source column is read only when no job produced a value. If the
                        // source name is empty as well, null is bound.
                        if ( ( object == null ) && !mappingColumn.getSource(  ).equals( "" ) )
                        {
                            object = rowSetSource.getObject( mappingColumn.getSource(  ) );
                        }

                        // A File result is read and closed at once, then bound as a binary stream
                        // of its bytes instead of as an object. A file that can't be read is bound
                        // as null, like a row without a file.
                        if ( object instanceof File )
                        {
                            File file = (File) object;

                            byte[] bytes = null;

                            try ( FileInputStream stream = new FileInputStream( file ) )
                            {
                                bytes = stream.readAllBytes(  );
                            }
                            catch ( IOException e )
                            {
                                AppLogService.error( "Error when inserting file (File not found)" );
                            }

                            daoUtil.setBinaryStream( i + 1, ( bytes != null ) ? new ByteArrayInputStream( bytes ) : null,
                                ( bytes != null ) ? bytes.length : 0 );
                        }
                        else
                        {
                            AppLogService.debug( ( object != null ) ? object.toString(  ) : "null" );
                            // The value is converted to the JDBC type of the target column at the
                            // same position.
                            daoUtil.setObject( i + 1, object, rowSetMetaData.getColumnType( i + 1 ) );
                        }

                        i++;
                    }
                }

                daoUtil.executeUpdate(  );
            }
            while ( rowSetSource.previous(  ) );
        }
        catch ( SQLException e )
        {
            // An SQLException leaves the loop, so the rows not yet reached are not inserted.
            AppLogService.debug( "Error when inserting data" );
            e.printStackTrace(  );
        }
        finally
        {
            // Freed in finally, so the statement is released whether the loop finishes or fails.
            if ( daoUtil != null )
            {
                daoUtil.free(  );
                daoUtil = null;
            }
        }
    }

    /**
     * Get rowset
     * @param strTableName Table name
     * @param dbConnection Database connection
     * @return CachedRowSet
     */
    CachedRowSet selectRowSet( String strTableName, DbConnection dbConnection )
    {
        CachedRowSet rowSet = null;

        String strSql = "SELECT * FROM " + strTableName;

        DAOUtil daoUtil = new DAOUtil( strSql, dbConnection );
        daoUtil.executeQuery(  );
        // The rows are copied into the rowset before the statement is freed, so the rowset can
        // still be used afterwards.
        rowSet = setRowSet( daoUtil.getResultSet(  ) );
        daoUtil.free(  );

        return rowSet;
    }

    /**
     * Load Db data
     * @param strSql SQL Query
     * @param dbConnection Database connection
     * @return CachedRowSet
     */
    CachedRowSet load( String strSql, DbConnection dbConnection )
    {
        CachedRowSet rowSet = null;
        ResultSet resultSet = null;
        DAOUtil daoUtil = new DAOUtil( strSql, dbConnection );
        daoUtil.executeQuery(  );

        resultSet = daoUtil.getResultSet(  );

        // The result set is copied into the rowset before free(), so the rowset outlives the
        // statement.
        rowSet = setRowSet( resultSet );
        daoUtil.free(  );

        return rowSet;
    }

    /**
     * Private method to set rowSet
     * @param resultSet Result set
     * @return Populated CachedRowSet
     */
    private CachedRowSet setRowSet( ResultSet resultSet )
    {
        CachedRowSet rowSet = null;

        try
        {
            rowSet = RowSetProvider.newFactory(  ).createCachedRowSet(  );
            // Scroll and update modes allow insertAll to move with last() and previous().
            rowSet.setType( ResultSet.TYPE_SCROLL_INSENSITIVE );
            rowSet.setConcurrency( ResultSet.CONCUR_UPDATABLE );
            rowSet.populate( resultSet );
        }
        catch ( SQLException e )
        {
            throw new IllegalStateException( "Error when populate rowSet, check your component database : " +
                e.getMessage(  ), e );
        }

        AppLogService.debug( rowSet.size(  ) );

        return rowSet;
    }

    /**
     * Delete value in Db
     * @param strTableName Table name
     * @param dbConnection Database connection
     */
    void delete( String strTableName, DbConnection dbConnection )
    {
        // There is no WHERE clause, so every row of the table is removed.
        DAOUtil daoUtil = new DAOUtil( " DELETE FROM " + strTableName, dbConnection );
        daoUtil.executeUpdate(  );
        daoUtil.free(  );
    }
}
