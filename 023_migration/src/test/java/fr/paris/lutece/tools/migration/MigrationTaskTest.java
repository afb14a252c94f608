/*
 * Runs MigrationTask on the sample mapping and checks the target tables afterwards: copied
 * download rows with their file contents, feature groups copied after the target's own rows were
 * removed, and an empty pairs table. The second test lists the process's open file descriptors
 * after the run to check that no sample-webapp file stays open.
 */
package fr.paris.lutece.tools.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import fr.paris.lutece.tools.migration.task.MigrationTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * MigrationTask on the sample mapping
 */
public class MigrationTaskTest extends AbstractMigrationTest
{
    @Test
    public void migrationReplacesTargetRowsWithMappedColumnsAndFiles(  ) throws Exception
    {
        new MigrationTask(  ).execute(  );

        // The expected file_content is read from the same files the task copies, so the assertion
        // follows their contents; the third row has no file, so its file_content is null.
        String strReport = Files.readString( Path.of( "src/main/resources/sample_webapp/files/download/report.txt" ) );
        String strNotes = Files.readString( Path.of( "src/main/resources/sample_webapp/files/download/notes.txt" ) );
        // the table job gives the file for file_content only: the other columns keep their source values
        assertEquals( List.of( "1|Annual report|Read it on http://old.example.org/reports|" + strReport + "|2009-03-01 10:00:00",
                "2|Meeting notes|Minutes: http://old.example.org/notes and http://old.example.org/agenda|" + strNotes + "|2009-04-12 15:30:00",
                "3|Old link|No file|null|2009-05-20 08:00:00" ),
            rows( "SELECT id_document, title, description, file_content, date_creation FROM download_document ORDER BY 1" ) );
        // the row STALE of the target was deleted before the copy
        assertEquals( List.of( "CONTENT|1", "SYSTEM|2" ), rows( "SELECT id_feature_group, feature_group_order FROM core_feature_group ORDER BY 1" ) );
        // The pairs table exists after the run and holds no row.
        assertEquals( List.of(  ), rows( "SELECT * FROM migration_cleaninfos" ) );
    }

    @Test
    public void filesCopiedIntoBlobsAreClosed(  ) throws Exception
    {
        File fileDescriptors = new File( "/proc/self/fd" );
        // The test is skipped where /proc/self/fd is absent, as on systems other than Linux.
        assumeTrue( fileDescriptors.isDirectory(  ) );

        new MigrationTask(  ).execute(  );

        for ( File fd : fileDescriptors.listFiles(  ) )
        {
            // Each entry is a link to an open file; the canonical path resolves it, so a path
            // containing sample_webapp means a copied file is still open, and that path is the
            // failure message.
            assertFalse( fd.getCanonicalPath(  ).contains( "sample_webapp" ), fd.getCanonicalPath(  ) );
        }
    }
}
