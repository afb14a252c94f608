/*
 * Covers the old-to-new pairs table kept by CleanInfosHome and the JobService registry that finds
 * jobs by simple class name. The first test stores two pairs and looks them up by LIKE pattern and
 * by occurrence in a text. The second registers RecordingJob and runs it by name.
 */
package fr.paris.lutece.tools.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.paris.lutece.tools.migration.business.CleanInfosHome;
import fr.paris.lutece.tools.migration.service.jobs.JobService;
import fr.paris.lutece.util.ReferenceItem;
import fr.paris.lutece.util.ReferenceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The old-to-new pairs and the job registry
 */
public class JobsTest extends AbstractMigrationTest
{
    @Test
    public void cleanInfosKeepsPairsAndFindsThem(  )
    {
        CleanInfosHome.createTable( target(  ) );
        CleanInfosHome.insertInformation( "/old/page", "/new/page", target(  ) );
        CleanInfosHome.insertInformation( "/old/img", "/new/img", target(  ) );

        // select takes a LIKE pattern: "/old/p%" matches "/old/page" and returns its new value;
        // with no match it returns null.
        assertEquals( "/new/page", CleanInfosHome.select( "/old/p%", target(  ) ) );
        assertNull( CleanInfosHome.select( "/none", target(  ) ) );

        // every stored source found in the text
        List<String> listPairs = new ArrayList<>(  );

        for ( ReferenceItem item : CleanInfosHome.match( new StringBuffer( "see /old/img and /old/page" ), target(  ) ) )
        {
            listPairs.add( item.getCode(  ) + ">" + item.getName(  ) );
        }

        // The pairs come back in stored order, page first, even though "/old/img" comes first in
        // the text.
        assertEquals( List.of( "/old/page>/new/page", "/old/img>/new/img" ), listPairs );
        // No match gives an empty ReferenceList, not null.
        assertEquals( new ReferenceList(  ), CleanInfosHome.match( new StringBuffer( "nothing" ), target(  ) ) );

        // created again: empty
        CleanInfosHome.createTable( target(  ) );
        // "%" matches any row, so null here means that creating the table again left it empty.
        assertNull( CleanInfosHome.select( "%", target(  ) ) );
    }

    @Test
    public void registeredJobRunsByItsSimpleName(  ) throws Exception
    {
        // Registers only the listed names from the package.
        JobService.init( "fr.paris.lutece.tools.migration.testjobs", new String[] { "RecordingJob" } );
        HashMap<String, String> params = new HashMap<>(  );
        params.put( "result", "done" );

        // executeJob returns what the job returns; RecordingJob hands back its "result" parameter,
        // "done". An unregistered name yields null rather than an exception, while registering a
        // name with no class throws ClassNotFoundException.
        assertEquals( "done", JobService.executeJob( "RecordingJob", params, null, null, "col", null, null ) );
        assertNull( JobService.executeJob( "UnknownJob", params, null, null, "col", null, null ) );
        assertThrows( ClassNotFoundException.class,
            (  ) -> JobService.init( "fr.paris.lutece.tools.migration.testjobs", new String[] { "UnknownJob" } ) );
    }
}
