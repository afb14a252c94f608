package fr.paris.lutece.plugins.jcr.business;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Repository of files: a file store on disk, one folder per workspace under the root directory
 * named by the property {@value #PROPERTY_REPOSITORY_ROOT} (default: a folder of the temporary directory).
 * A path is read from the workspace folder; the id of a file is a name based UUID of its path.
 */
public class RepositoryFileHome
{
    /** System property naming the root directory of the repository */
    public static final String PROPERTY_REPOSITORY_ROOT = "jcr.repository.root";

    private final Path _root;

    /**
     * Creates the home on the root directory named by the property
     */
    public RepositoryFileHome( )
    {
        _root = Path.of( System.getProperty( PROPERTY_REPOSITORY_ROOT, System.getProperty( "java.io.tmpdir" ) + "/jcr-repository" ) );
    }

    /**
     * Stores a copy of a file at a path of a workspace, creating the missing folders
     * @param strWorkspace the name of the workspace
     * @param strPath the path of the file
     * @param file the file to save
     * @return the id of the stored file
     */
    public String addFile( String strWorkspace, String strPath, File file )
    {
        Path target = resolve( strWorkspace, strPath );
        try
        {
            Files.createDirectories( target.getParent( ) );
            Files.copy( file.toPath( ), target, StandardCopyOption.REPLACE_EXISTING );
        }
        catch( IOException e )
        {
            throw new UncheckedIOException( e );
        }
        return getId( strWorkspace, target );
    }

    /**
     * Creates a folder (and its missing parents) at a path of a workspace
     * @param strWorkspace the name of the workspace
     * @param strPath the path to create
     */
    public void createFolder( String strWorkspace, String strPath )
    {
        try
        {
            Files.createDirectories( resolve( strWorkspace, strPath ) );
        }
        catch( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }

    /**
     * Finds a file of a workspace by its id
     * @param strWorkspace the name of the workspace
     * @param strFileId the id of the file
     * @return the file, or null if no file has this id
     */
    public File getRepositoryFileById( String strWorkspace, String strFileId )
    {
        try ( Stream<Path> paths = walk( strWorkspace ) )
        {
            return paths.filter( p -> getId( strWorkspace, p ).equals( strFileId ) ).map( Path::toFile ).findFirst( ).orElse( null );
        }
    }

    /**
     * Finds a file or folder of a workspace by its path
     * @param strWorkspace the name of the workspace
     * @param strPath the path of the file
     * @return the file, or null if nothing is at this path
     */
    public File getRepositoryFile( String strWorkspace, String strPath )
    {
        File file = resolve( strWorkspace, strPath ).toFile( );
        return file.exists( ) ? file : null;
    }

    /**
     * Lists the files and folders directly under a folder of a workspace, by name
     * @param strWorkspace the name of the workspace
     * @param strPath the path of the parent
     * @return the files, empty if the folder does not exist
     */
    public List<File> getRepositoryFileList( String strWorkspace, String strPath )
    {
        File [ ] files = resolve( strWorkspace, strPath ).toFile( ).listFiles( );
        return files == null ? List.of( ) : Stream.of( files ).sorted( ).collect( Collectors.toList( ) );
    }

    /**
     * Lists every file of a workspace, folders excluded, by path
     * @param strWorkspace the name of the workspace
     * @return the files, empty if the workspace does not exist
     */
    public List<File> getRepositoryFileList( String strWorkspace )
    {
        try ( Stream<Path> paths = walk( strWorkspace ) )
        {
            return paths.filter( Files::isRegularFile ).sorted( ).map( Path::toFile ).collect( Collectors.toList( ) );
        }
    }

    /**
     * Removes a file, or a folder with all it holds, from a workspace
     * @param strWorkspace the name of the workspace
     * @param strPath the path of the file
     */
    public void removeRepositoryFile( String strWorkspace, String strPath )
    {
        Path path = resolve( strWorkspace, strPath );
        if ( !Files.exists( path ) )
        {
            return;
        }
        try ( Stream<Path> paths = Files.walk( path ) )
        {
            for ( Path p : paths.sorted( Comparator.reverseOrder( ) ).collect( Collectors.toList( ) ) )
            {
                Files.delete( p );
            }
        }
        catch( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }

    private Path resolve( String strWorkspace, String strPath )
    {
        return _root.resolve( strWorkspace ).resolve( strPath.replaceFirst( "^/+", "" ) );
    }

    private String getId( String strWorkspace, Path path )
    {
        String strRelative = "/" + _root.resolve( strWorkspace ).relativize( path ).toString( ).replace( File.separatorChar, '/' );
        return UUID.nameUUIDFromBytes( strRelative.getBytes( StandardCharsets.UTF_8 ) ).toString( );
    }

    private Stream<Path> walk( String strWorkspace )
    {
        Path workspace = _root.resolve( strWorkspace );
        try
        {
            return Files.exists( workspace ) ? Files.walk( workspace ) : Stream.empty( );
        }
        catch( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }
}
