/*
 * Runs DbCleaningTask on the target database and checks what it leaves behind. The first test
 * fills the old-to-new pairs table and 60 download_document rows, then checks that every row was
 * rewritten. The second sets drop.temporary.table and checks that the pairs table is gone. The
 * third points mapping.files at its own mapping, whose cleaning element has no column, and checks
 * the arguments RecordingJob received. Each system property is set before execute so the task
 * reads it on that run.
 */
package fr.paris.lutece.tools.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.paris.lutece.tools.migration.business.CleanInfosHome;
import fr.paris.lutece.tools.migration.business.DbAppConnections;
import fr.paris.lutece.tools.migration.business.mapping.MappingCleaning;
import fr.paris.lutece.tools.migration.service.jobs.JobService;
import fr.paris.lutece.tools.migration.task.DbCleaningTask;
import fr.paris.lutece.tools.migration.testjobs.RecordingJob;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * DbCleaningTask on the sample mapping
 */
public class DbCleaningTaskTest extends AbstractMigrationTest
{
    @Test
    public void cleaningRewritesEveryRowOfEveryPage(  ) throws Exception
    {
        // The pairs table must exist and hold its pairs before the task runs, because the title
        // cleaning reads its replacements from it.
        CleanInfosHome.createTable( target(  ) );
        CleanInfosHome.insertInformation( "Annual", "Yearly", target(  ) );
        CleanInfosHome.insertInformation( "report", "review", target(  ) );

        List<Object[]> listParams = new ArrayList<>(  );

        // 60 rows: two pages of the row set
        for ( int i = 1; i <= 60; i++ )
        {
            listParams.add( new Object[] { i, "Annual report " + i, "See http://old.example.org/" + i } );
        }

        update( "INSERT INTO download_document ( id_document, title, description ) VALUES ( ?, ?, ? )", listParams );

        new DbCleaningTask(  ).execute(  );

        List<String> listRows = rows( "SELECT title, description FROM download_document ORDER BY id_document" );
        // Still 60 rows: the rows are rewritten in place, with none added or lost across the page
        // boundary.
        assertEquals( 60, listRows.size(  ) );

        for ( int i = 1; i <= 60; i++ )
        {
            // literal cleaning of description, every matching pair of migration_cleaninfos on title
            assertEquals( "Yearly review " + i + "|See https://www.example.org/" + i, listRows.get( i - 1 ) );
        }

        // kept: drop.temporary.table is false in config.properties
        assertEquals( List.of( "Annual|Yearly", "report|review" ), rows( "SELECT * FROM migration_cleaninfos" ) );
    }

    @Test
    public void temporaryTableIsDroppedWhenAsked(  ) throws Exception
    {
        CleanInfosHome.createTable( target(  ) );
        // The value is upper case, so the table is dropped only if the task reads this flag
        // without regard to case.
        System.setProperty( "drop.temporary.table", "TRUE" );

        new DbCleaningTask(  ).execute(  );

        // In MySQL, SHOW TABLES LIKE returns no row once the table no longer exists.
        assertEquals( List.of(  ), rows( "SHOW TABLES LIKE 'migration_cleaninfos'" ) );
    }

    @Test
    public void cleaningWithoutColumnRunsItsJobsOnTheTarget( @TempDir Path dir ) throws Exception
    {
        Path mapping = dir.resolve( "mapping_jobs.xml" );
        // The cleaning element names a table but no column, and carries a single RecordingJob job
        // with the parameter p=v.
        Files.writeString( mapping, "<component><source>s</source><target>t</target><cleaning table=\"download_document\">" +
            "<job type=\"RecordingJob\"><parameter name=\"p\" value=\"v\"/></job></cleaning></component>" );
        System.setProperty( "mapping.files", mapping.toString(  ) );
        // Registers the classes of the testjobs package so the type "RecordingJob" resolves; CALLS
        // is static and shared between tests, so it is cleared before the run.
        JobService.init( "fr.paris.lutece.tools.migration.testjobs" );
        RecordingJob.CALLS.clear(  );

        new DbCleaningTask(  ).execute(  );

        assertEquals( 1, RecordingJob.CALLS.size(  ) );

        Object[] call = RecordingJob.CALLS.get( 0 );
        assertEquals( "download_document", ( (MappingCleaning) call[0] ).getTable(  ) );
        assertNull( ( (MappingCleaning) call[0] ).getColumn(  ) );
        assertEquals( "v", ( (HashMap<?, ?>) call[1] ).get( "p" ) );
        // Indexes follow RecordingJob's recording order: 2 is the target column, 3 the source
        // connections and 4 the target connections, whose plugin connection must point at the
        // target URL.
        assertNull( call[2] );
        assertNull( call[3] );
        assertEquals( target(  ).getDbUrl(  ), ( (DbAppConnections) call[4] ).getPluginConnection(  ).getDbUrl(  ) );
    }
}
