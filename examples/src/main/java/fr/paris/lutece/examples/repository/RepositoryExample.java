package fr.paris.lutece.examples.repository;

import fr.paris.lutece.plugins.jcr.business.RepositoryFileHome;
import fr.paris.lutece.plugins.jcr.business.RestrictedRepositoryFileHome;

import java.io.File;
import java.util.List;

/**
 * Example of the repository part: stores the files given on the command line in a folder of a workspace, each action
 * run as a privileged action, then prints the folder, the workspace and a file found again by path. With -remove, the
 * stored files are removed at the end.
 * Arguments: workspace folder file [file ...] [-remove]. The store root is -Djcr.repository.root (default: a folder of
 * the temporary directory).
 */
public final class RepositoryExample
{
    private RepositoryExample( )
    {
    }

    /**
     * Runs the example
     * @param args workspace folder file [file ...] [-remove]
     */
    public static void main( String [ ] args )
    {
        if ( args.length < 3 )
        {
            System.err.println( "Usage: workspace folder file [file ...] [-remove]" );
            System.exit( 1 );
        }
        String strWorkspace = args [0];
        String strFolder = args [1];
        boolean bRemove = "-remove".equals( args [args.length - 1] );
        int nLast = bRemove ? args.length - 1 : args.length;
        RepositoryFileHome home = new RepositoryFileHome( );

        RestrictedRepositoryFileHome.createFolder( home, strWorkspace, strFolder ).run( );
        for ( int i = 2; i < nLast; i++ )
        {
            File file = new File( args [i] );
            RestrictedRepositoryFileHome.addFile( home, strWorkspace, strFolder + "/" + file.getName( ), file ).run( );
        }

        System.out.println( "Folder " + strFolder + ": " + RestrictedRepositoryFileHome.getRepositoryFileList( home, strWorkspace, strFolder ).run( ) );
        System.out.println( "Workspace " + strWorkspace + ": " + RestrictedRepositoryFileHome.getRepositoryFileList( home, strWorkspace ).run( ) );
        String strFirst = strFolder + "/" + new File( args [2] ).getName( );
        File stored = (File) RestrictedRepositoryFileHome.getRepositoryFile( home, strWorkspace, strFirst ).run( );
        System.out.println( "By path " + strFirst + ": " + stored + " (" + stored.length( ) + " bytes)" );

        if ( bRemove )
        {
            for ( int i = 2; i < nLast; i++ )
            {
                RestrictedRepositoryFileHome.removeRepositoryFile( home, strWorkspace, strFolder + "/" + new File( args [i] ).getName( ) ).run( );
            }
            System.out.println( "After removal, folder " + strFolder + ": " + RestrictedRepositoryFileHome.getRepositoryFileList( home, strWorkspace, strFolder ).run( ) );
        }
    }
}
