package fr.paris.lutece.util.filesystem;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;

/**
 * Paths, folders and copies of the migration tool
 */
public final class FileSystemUtil
{
    /**
     * Private constructor
     */
    private FileSystemUtil(  )
    {
    }

    /**
     * Joins path parts with the file separator
     * @param strParts the parts, e.g. ( "/webapp", "images" ) gives "/webapp/images"
     * @return the path
     */
    public static String setPath( String... strParts )
    {
        return String.join( File.separator, strParts );
    }

    /**
     * Creates a folder and its missing parents
     * @param strPath the folder
     * @return true if a folder was created
     */
    public static boolean makeDirectories( String strPath )
    {
        return new File( strPath ).mkdirs(  );
    }

    /**
     * Copies a file to fileTarget, or the content of a folder into the folder fileTarget. In a
     * folder, an inclusion list keeps only the entries it names (an included folder is copied
     * whole); an exclusion list leaves out the entries it names, at every level.
     * @param fileSource the file or folder to copy
     * @param fileTarget the file or folder to write
     * @param listNames the names of the list, or null for no list
     * @param bListIsInclusion true for an inclusion list, false for an exclusion list
     * @param nDepth how many levels of sub-folders to copy, -1 for all
     */
    public static void copyDirectory( File fileSource, File fileTarget, Collection<String> listNames,
        boolean bListIsInclusion, int nDepth )
    {
        try
        {
            if ( fileSource.isFile(  ) )
            {
                fileTarget.getAbsoluteFile(  ).getParentFile(  ).mkdirs(  );
                Files.copy( fileSource.toPath(  ), fileTarget.toPath(  ), StandardCopyOption.REPLACE_EXISTING );

                return;
            }

            File[] files = fileSource.listFiles(  );

            if ( files == null )
            {
                return;
            }

            fileTarget.mkdirs(  );

            for ( File file : files )
            {
                boolean bListed = ( listNames != null ) && listNames.contains( file.getName(  ) );

                if ( ( bListIsInclusion != bListed ) || ( file.isDirectory(  ) && ( nDepth == 0 ) ) )
                {
                    continue;
                }

                copyDirectory( file, new File( fileTarget, file.getName(  ) ), bListIsInclusion ? null : listNames,
                    false, nDepth - 1 );
            }
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( "Error when copying " + fileSource, e );
        }
    }
}
