package fr.paris.lutece.tools.migration.business.task;

import fr.paris.lutece.tools.migration.business.mapping.MappingPath;
import fr.paris.lutece.util.AppPropertiesService;
import fr.paris.lutece.util.filesystem.FileSystemUtil;

import java.io.File;
import java.util.Collection;

/**
 * This class provides the business methods for files extraction tasks
 *
 */
public class FilesExtractionTaskHome
{
    /**
     * Transfert files from one directory to another
     * @param mappingPath MappingPath object
     * @param listInclusion List of inclusions
     * @param listExclusion List of exclusions
     */
    public static void transfertFiles( MappingPath mappingPath, Collection<String> listInclusion,
        Collection<String> listExclusion )
    {
        // Set the master directory
        File fileType = new File( FileSystemUtil.setPath( AppPropertiesService.getProperty( "output.directory" ),
                    mappingPath.getType(  ) ) );
        // Set the source (origin) directory
        File fileSource = new File( FileSystemUtil.setPath( AppPropertiesService.getProperty( "source.webapp.path" ),
                    mappingPath.getSource(  ) ) );

        // Set the target (final) directory
        File fileTarget = new File( FileSystemUtil.setPath( fileType.getAbsolutePath(  ), mappingPath.getTarget(  ) ) );

        // Make master directory
        FileSystemUtil.makeDirectories( fileType.getAbsolutePath(  ) );
        // Make target directory
        FileSystemUtil.makeDirectories( fileTarget.getAbsolutePath(  ) );

        // Copy specified files (inclusions) first
        if ( ( listInclusion != null ) && ( listInclusion.size(  ) > 0 ) )
        {
            // Copy specified files from source to target
            for ( String strInclusion : listInclusion )
            {
                // Each inclusion is resolved under the source webapp path plus the mapping source,
                // which is the same base as fileSource.
                File fileInclusion = new File( FileSystemUtil.setPath( AppPropertiesService.getProperty( 
                            "source.webapp.path" ), mappingPath.getSource(  ), strInclusion ) );

                // An inclusion counts only if it exists on disk as a file or a directory. Entries
                // that don't exist are passed over without an error.
                if ( ( fileInclusion != null ) && ( fileInclusion.isFile(  ) || fileInclusion.isDirectory(  ) ) )
                {
                    // Copy as a file/directory
                    FileSystemUtil.copyDirectory( fileInclusion, new File( fileTarget, strInclusion ), null, false, -1 );
                }
            }

            // Ignore others specified files
            FileSystemUtil.copyDirectory( fileSource, fileTarget, listInclusion, true, -1 );
        }
        else
        {
            // This runs when the inclusion list is null or empty. The exclusion list, which may
            // itself be null, is handed to copyDirectory as it stands.
            FileSystemUtil.copyDirectory( fileSource, fileTarget, listExclusion, false, -1 );
        }
    }
}
