package fr.paris.lutece.tools.migration.job;

import fr.paris.lutece.tools.migration.business.DbAppConnections;
import fr.paris.lutece.tools.migration.business.mapping.Mapping;
import fr.paris.lutece.tools.migration.service.jobs.Job;
import fr.paris.lutece.util.AppLogService;
import fr.paris.lutece.util.AppPropertiesService;
import fr.paris.lutece.util.filesystem.FileSystemUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

import javax.sql.rowset.CachedRowSet;

/**
 * Gives the file whose content goes into a BLOB column: the path read in the source column
 * named by the parameter source_column of the current source row, under source.webapp.path. Used
 * in a table, the parameter target_column names the BLOB column; used in a column, that column.
 * For any other column, or without a row, it gives null.
 */
public class ConvertFileToBlobJob implements Job
{
    private static final String PARAMETER_SOURCE_COLUMN = "source_column";
    private static final String PARAMETER_TARGET_COLUMN = "target_column";
    private static final String PROPERTY_SOURCE_WEBAPP_PATH = "source.webapp.path";

    /**
     * {@inheritDoc}
     */
    public Object execute( Mapping objectMapping, CachedRowSet rowSet, HashMap<String, String> listParameters,
        String strTargetColumn, DbAppConnections dbAppConnectionsSource, DbAppConnections dbAppConnectionsTarget )
    {
        String strColumn = listParameters.get( PARAMETER_TARGET_COLUMN );

        if ( ( rowSet == null ) || ( strTargetColumn == null ) ||
                ( ( strColumn != null ) && !strColumn.equals( strTargetColumn ) ) )
        {
            return null;
        }

        try
        {
            String strPath = rowSet.getString( listParameters.get( PARAMETER_SOURCE_COLUMN ) );

            return ( strPath == null ) ? null
                                       : new File( FileSystemUtil.setPath( AppPropertiesService.getProperty(
                        PROPERTY_SOURCE_WEBAPP_PATH ), strPath ) );
        }
        catch ( SQLException e )
        {
            AppLogService.error( "Error when reading the file path of column " + strTargetColumn + " : " +
                e.getMessage(  ) );

            return null;
        }
    }
}
