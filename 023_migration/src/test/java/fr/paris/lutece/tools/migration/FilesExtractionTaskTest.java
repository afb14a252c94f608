/*
 * Runs FilesExtractionTask with output.directory set to a fresh temporary folder and checks which
 * sample-webapp files land there. The first test expects both the image folder and the file
 * folder, with the file folder's inclusions applied. The second sets recovery.files and expects
 * only the images.
 */
package fr.paris.lutece.tools.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import fr.paris.lutece.tools.migration.task.FilesExtractionTask;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * FilesExtractionTask on the sample mapping and the sample webapp
 */
public class FilesExtractionTaskTest extends AbstractMigrationTest
{
    @Test
    public void foldersAreCopiedWithTheirInclusionsAndExclusions( @TempDir Path dir )
    {
        System.setProperty( "output.directory", dir.toString(  ) );

        new FilesExtractionTask(  ).execute(  );

        assertEquals( List.of( "notes.svg", "report.svg" ), list( dir, "images/download" ) );
        // only the included files, not draft.txt
        assertEquals( List.of( "notes.txt", "report.txt" ), list( dir, "files/download" ) );
    }

    @Test
    public void typeWithRecoveryNotTrueIsNotCopied( @TempDir Path dir )
    {
        System.setProperty( "output.directory", dir.toString(  ) );
        // With recovery.files set, only a type whose recovery is true is copied, so the images are
        // copied and no files folder is created.
        System.setProperty( "recovery.files", "TRUE" );

        new FilesExtractionTask(  ).execute(  );

        assertEquals( List.of( "notes.svg", "report.svg" ), list( dir, "images/download" ) );
        assertFalse( dir.resolve( "files" ).toFile(  ).exists(  ) );
    }

    /**
     * Sorts the names because File.list returns them in no set order. File.list gives null for a
     * missing folder, so the helper is used only for folders that must exist; the absent folder is
     * checked with exists instead.
     */
    private static List<String> list( Path dir, String strFolder )
    {
        String[] names = new File( dir.toFile(  ), strFolder ).list(  );
        Arrays.sort( names );

        return Arrays.asList( names );
    }
}
