/*
 * Checks the data-access methods of the download and feature-group migration jobs against the
 * "source" connection and the test's target database. The first test reads downloads and download
 * portlets from the source, then writes a document space and clears document history on the
 * target. The second reads admin feature groups from the source, checks group codes on the target,
 * then creates one group and renames another. Each result is flattened into pipe-joined strings so
 * a whole table can be compared in one assertion.
 */
package fr.paris.lutece.tools.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.tools.migration.business.job.migratedownloadjob.Download;
import fr.paris.lutece.tools.migration.business.job.migratedownloadjob.MigrateDownloadHome;
import fr.paris.lutece.tools.migration.business.job.migratedownloadjob.PortletDownload;
import fr.paris.lutece.tools.migration.business.job.migratefeaturegroupsjob.MigrateFeatureGroupsHome;
import fr.paris.lutece.tools.migration.service.DbConnectionService;
import fr.paris.lutece.util.ReferenceItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * Data access of the download and feature group jobs
 */
public class DataAccessTest extends AbstractMigrationTest
{
    @Test
    public void downloadsAreReadAndSpacesWritten(  ) throws Exception
    {
        DbConnection source = DbConnectionService.getDbConnection( "source" );
        // A sorted set makes the assertion independent of the order findAllDownload returns rows;
        // with single-digit ids, "1|..." sorts before "2|...".
        TreeSet<String> setDownloads = new TreeSet<>(  );

        for ( Download download : MigrateDownloadHome.findAllDownload( source ) )
        {
            // Null fields concatenate as the text "null", which is how the third download, a link
            // with no file or image, shows in the expected value.
            setDownloads.add( download.getIdFile(  ) + "|" + download.getName(  ) + "|" + download.getFilePath(  ) + "|" +
                download.getSize(  ) + "|" + download.getDate(  ) + "|" + download.getImageName(  ) + "|" + download.getImagePath(  ) );
        }

        assertEquals( "[1|Annual report|files/download/report.txt|1 KB|2009-03-01 10:00:00.0|report.svg|images/report.svg, " +
            "2|Meeting notes|files/download/notes.txt|1 KB|2009-04-12 15:30:00.0|notes.svg|images/notes.svg, " +
            "3|Old link|null|null|2009-05-20 08:00:00.0|null|null]", setDownloads.toString(  ) );

        // A list rather than a set, so the assertion also checks the returned order: file order 1,
        // then 2, within portlet 10.
        List<String> listPortlets = new ArrayList<>(  );

        for ( PortletDownload portlet : MigrateDownloadHome.findDownloadPortlets( source ) )
        {
            listPortlets.add( portlet.getIdPortlet(  ) + "|" + portlet.getIdFile(  ) + "|" + portlet.getFileOrder(  ) );
        }

        assertEquals( List.of( "10|1|1", "10|2|2" ), listPortlets );

        // The seven arguments land in the seven columns in order, and the boolean true is stored
        // as 1, giving "5|0|Downloads|Old downloads|list|2|1".
        MigrateDownloadHome.createSpace( 5, 0, "Downloads", "Old downloads", "list", 2, true, target(  ) );
        assertEquals( List.of( "5|0|Downloads|Old downloads|list|2|1" ), rows( "SELECT * FROM document_space" ) );

        // A history row is inserted first so that the empty table after removeHistory shows an
        // actual deletion.
        update( "INSERT INTO document_history ( id_document, id_space ) VALUES ( ?, ? )", List.<Object[]>of( new Object[] { 1, 5 } ) );
        MigrateDownloadHome.removeHistory( target(  ) );
        assertEquals( List.of(  ), rows( "SELECT * FROM document_history" ) );
    }

    @Test
    public void featureGroupsAreReadCheckedCreatedAndUpdated(  ) throws Exception
    {
        List<String> listGroups = new ArrayList<>(  );

        for ( ReferenceItem item : MigrateFeatureGroupsHome.findAllAdminFeaturesGroup( DbConnectionService.getDbConnection( "source" ) ) )
        {
            listGroups.add( item.getCode(  ) + "|" + item.getName(  ) );
        }

        assertEquals( List.of( "CONTENT|1", "SYSTEM|2" ), listGroups );

        // STALE is a group the target already holds and which is renamed below, so the check
        // answers true for it; CONTENT, created only afterwards, and the empty code answer false.
        assertTrue( MigrateFeatureGroupsHome.checkAdminFeaturesGroup( "STALE", target(  ) ) );
        assertFalse( MigrateFeatureGroupsHome.checkAdminFeaturesGroup( "CONTENT", target(  ) ) );
        assertFalse( MigrateFeatureGroupsHome.checkAdminFeaturesGroup( "", target(  ) ) );

        MigrateFeatureGroupsHome.createAdminFeatureGroup( "CONTENT", 1, target(  ) );
        MigrateFeatureGroupsHome.updateAdminFeatureGroup( "STALE", "OLD", 7, target(  ) );
        // The two middle columns come out empty because create and update set only the id and the
        // order; ORDER BY 1 fixes the order of the rows.
        assertEquals( List.of( "CONTENT|||1", "OLD|||7" ), rows( "SELECT * FROM core_feature_group ORDER BY 1" ) );
    }
}
