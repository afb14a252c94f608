package fr.paris.lutece.tools.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.paris.lutece.tools.migration.business.CleanInfosHome;
import fr.paris.lutece.tools.migration.business.mapping.MappingColumn;
import fr.paris.lutece.tools.migration.business.mapping.MappingComponent;
import fr.paris.lutece.tools.migration.business.mapping.MappingTable;
import fr.paris.lutece.tools.migration.service.MigrationService;
import fr.paris.lutece.tools.migration.service.jobs.JobService;
import fr.paris.lutece.util.ReferenceItem;
import fr.paris.lutece.util.ReferenceList;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J4 and J5: the old-to-new pairs, the job registry and the mapping files
 */
public class JobsTest extends AbstractMigrationTest
{
    @Test
    public void cleanInfosKeepsPairsAndFindsThem(  )
    {
        CleanInfosHome.createTable( target(  ) );
        CleanInfosHome.insertInformation( "/old/page", "/new/page", target(  ) );
        CleanInfosHome.insertInformation( "/old/img", "/new/img", target(  ) );

        assertEquals( "/new/page", CleanInfosHome.select( "/old/p%", target(  ) ) );
        assertNull( CleanInfosHome.select( "/none", target(  ) ) );

        // every stored source found in the text
        List<String> listPairs = new ArrayList<>(  );

        for ( ReferenceItem item : CleanInfosHome.match( new StringBuffer( "see /old/img and /old/page" ), target(  ) ) )
        {
            listPairs.add( item.getCode(  ) + ">" + item.getName(  ) );
        }

        assertEquals( List.of( "/old/page>/new/page", "/old/img>/new/img" ), listPairs );
        assertEquals( new ReferenceList(  ), CleanInfosHome.match( new StringBuffer( "nothing" ), target(  ) ) );

        // created again: empty; dropped: an SQL error comes out unchecked
        CleanInfosHome.createTable( target(  ) );
        assertNull( CleanInfosHome.select( "%", target(  ) ) );
        CleanInfosHome.dropTable( target(  ) );
        assertThrows( IllegalStateException.class, (  ) -> CleanInfosHome.select( "%", target(  ) ) );
    }

    @Test
    public void registeredJobRunsByItsSimpleName(  ) throws Exception
    {
        JobService.init( "fr.paris.lutece.tools.migration.testjobs", new String[] { "RecordingJob" } );
        HashMap<String, String> params = new HashMap<>(  );
        params.put( "result", "done" );

        assertEquals( "done", JobService.executeJob( "RecordingJob", params, null, null, "col", null, null ) );
        assertNull( JobService.executeJob( "UnknownJob", params, null, null, "col", null, null ) );
        assertThrows( ClassNotFoundException.class,
            (  ) -> JobService.init( "fr.paris.lutece.tools.migration.testjobs", new String[] { "UnknownJob" } ) );
    }

    @Test
    public void mappingFileGivesEmptyColumnsAndNullCleaningValues( @TempDir Path dir ) throws Exception
    {
        Path mapping = dir.resolve( "mapping.xml" );
        Files.writeString( mapping, "<component><source>a</source><job type=\"J\"/><target>b</target>" +
            "<table source=\"s\" target=\"t\" target-db-pool-required=\"true\"><column target=\"c\"/></table>" +
            "<cleaning table=\"t\"/></component>" );
        System.setProperty( "mapping.files", mapping.toString(  ) );

        MappingComponent component = MigrationService.loadComponentXmlFiles(  ).iterator(  ).next(  );
        MappingTable table = component.getListMappingTable(  ).iterator(  ).next(  );
        MappingColumn column = table.getListMappingColumn(  ).iterator(  ).next(  );

        assertEquals( "a>b>J", component.getSource(  ) + ">" + component.getTarget(  ) + ">" + component.getListJob(  ).iterator(  ).next(  ).getType(  ) );
        assertEquals( "false/true", table.isSourceDbPoolRequired(  ) + "/" + table.isTargetDbPoolRequired(  ) );
        assertEquals( "|c", column.getSource(  ) + "|" + column.getTarget(  ) );
        assertNull( component.getListMappingCleaning(  ).iterator(  ).next(  ).getSource(  ) );

        System.setProperty( "mapping.files", "mapping/absent.xml" );
        assertThrows( BuildException.class, MigrationService::loadComponentXmlFiles );
    }
}
