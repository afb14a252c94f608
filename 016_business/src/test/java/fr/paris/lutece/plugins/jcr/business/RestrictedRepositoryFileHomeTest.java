/*
 * Drives each RestrictedRepositoryFileHome action against a RepositoryFileHome rooted in a
 * temporary folder, calling run on the returned action and casting its Object result. Files go
 * into two workspaces, so the assertions show that ids and listings stay within one workspace.
 */
package fr.paris.lutece.plugins.jcr.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each repository action run as a privileged action on a temporary root
 */
class RestrictedRepositoryFileHomeTest
{
    @TempDir
    Path _tmp;

    @Test
    void testActions( ) throws Exception
    {
        // Must be set before the home is built, since the constructor reads the root property only
        // once.
        System.setProperty( RepositoryFileHome.PROPERTY_REPOSITORY_ROOT, _tmp.resolve( "root" ).toString( ) );
        RepositoryFileHome home = new RepositoryFileHome( );
        File source = Files.writeString( _tmp.resolve( "source.txt" ), "hello" ).toFile( );

        // resolve strips leading slashes, so "/docs/empty" lands at root/ws/docs/empty; the empty
        // folder makes the folder listing include a directory.
        RestrictedRepositoryFileHome.createFolder( home, "ws", "/docs/empty" ).run( );
        RestrictedRepositoryFileHome.addFile( home, "ws", "/docs/a.txt", source ).run( );
        RestrictedRepositoryFileHome.addFile( home, "ws", "/docs/sub/b.txt", source ).run( );
        RestrictedRepositoryFileHome.addFile( home, "other", "/c.txt", source ).run( );

        File a = (File) RestrictedRepositoryFileHome.getRepositoryFile( home, "ws", "/docs/a.txt" ).run( );
        assertEquals( _tmp.resolve( "root/ws/docs/a.txt" ).toFile( ), a );
        assertEquals( "hello", Files.readString( a.toPath( ) ) );
        assertNull( RestrictedRepositoryFileHome.getRepositoryFile( home, "ws", "/docs/none.txt" ).run( ) );

        // The id is the name-based UUID of the workspace-relative path with a leading slash, as
        // getId builds it; only the named workspace is walked, so "other" gives null.
        String strId = UUID.nameUUIDFromBytes( "/docs/sub/b.txt".getBytes( StandardCharsets.UTF_8 ) ).toString( );
        assertEquals( _tmp.resolve( "root/ws/docs/sub/b.txt" ).toFile( ), RestrictedRepositoryFileHome.getRepositoryFileById( home, "ws", strId ).run( ) );
        assertNull( RestrictedRepositoryFileHome.getRepositoryFileById( home, "other", strId ).run( ) );

        // The folder listing holds files and folders sorted by name, the workspace listing holds
        // only files sorted by path, and an absent workspace gives an empty list.
        assertEquals( List.of( "a.txt", "empty", "sub" ), names( RestrictedRepositoryFileHome.getRepositoryFileList( home, "ws", "/docs" ).run( ) ) );
        assertEquals( List.of( "a.txt", "b.txt" ), names( RestrictedRepositoryFileHome.getRepositoryFileList( home, "ws" ).run( ) ) );
        assertEquals( List.of( ), RestrictedRepositoryFileHome.getRepositoryFileList( home, "nows" ).run( ) );

        // Removing a folder deletes its content first, deepest paths first; the source file
        // survives because addFile stored a copy.
        RestrictedRepositoryFileHome.removeRepositoryFile( home, "ws", "/docs/a.txt" ).run( );
        RestrictedRepositoryFileHome.removeRepositoryFile( home, "ws", "/docs/sub" ).run( );
        assertEquals( List.of( "empty" ), names( RestrictedRepositoryFileHome.getRepositoryFileList( home, "ws", "/docs" ).run( ) ) );
        assertTrue( source.exists( ) );
        assertEquals( List.of( "c.txt" ), names( RestrictedRepositoryFileHome.getRepositoryFileList( home, "other" ).run( ) ) );
    }

    /**
     * Takes Object because run returns untyped results.
     */
    private static List<String> names( Object files )
    {
        return ( (List<?>) files ).stream( ).map( f -> ( (File) f ).getName( ) ).toList( );
    }
}
