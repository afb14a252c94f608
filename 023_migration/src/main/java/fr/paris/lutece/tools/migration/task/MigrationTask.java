package fr.paris.lutece.tools.migration.task;

import fr.paris.lutece.tools.migration.business.CleanInfosHome;
import fr.paris.lutece.tools.migration.business.DbAppConnections;
import fr.paris.lutece.tools.migration.business.job.Job;
import fr.paris.lutece.tools.migration.business.mapping.MappingComponent;
import fr.paris.lutece.tools.migration.business.mapping.MappingTable;
import fr.paris.lutece.tools.migration.business.task.MigrationTaskHome;
import fr.paris.lutece.tools.migration.service.DbConnectionService;
import fr.paris.lutece.tools.migration.service.MigrationService;
import fr.paris.lutece.tools.migration.service.jobs.JobService;
import fr.paris.lutece.util.AppLogService;

import java.sql.SQLException;
import java.util.Collection;

import javax.sql.rowset.CachedRowSet;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * MigrationTask This class provides a way to migrate the new elements.
 * 
 */
public class MigrationTask extends Task
{
	/**
	 * Constructor
	 */
	public MigrationTask(  )
	{
		// Initialization of the service (xml mapping parsing, etc)
		MigrationService.init(  );
	}

	/**
	 * The main execute function
	 */
	public void execute(  ) throws BuildException
	{
		Collection<MappingComponent> colMappingComponent = null;
		
		AppLogService.info( "-------------------------------------------------" );
		AppLogService.info( "START MIGRATION" );
		AppLogService.info( "-------------------------------------------------" );
		AppLogService.debug( "MaxMemory : " + Runtime.getRuntime(  ).maxMemory(  ) );

		// Initialization of the connections list to source and target webapps
		DbAppConnections dbAppConnectionsSource = new DbAppConnections(  );
		// These two objects are reused for all components. Only their plugin connections are
		// replaced on each pass of the loop below.
		DbAppConnections dbAppConnectionsTarget = new DbAppConnections(  );

		// Connection to the source webapp
		dbAppConnectionsSource.setDefaultConnection( DbConnectionService.getDbConnection( "source" ) );

		// Connection to the target webapp
		dbAppConnectionsTarget.setDefaultConnection( DbConnectionService.getDbConnection( "target" ) );

		// Create db cleaner table (temporary table to store decision about cleaning of the database)
		CleanInfosHome.createTable( dbAppConnectionsTarget.getDefaultConnection(  ) );

		colMappingComponent = MigrationService.loadComponentXmlFiles(  );

		for ( MappingComponent mappingComponent : colMappingComponent )
		{
			AppLogService.info( "MIGRATION " + mappingComponent.getSource(  ) + " -> " +
					mappingComponent.getTarget(  ) );

			// The plugin connections are switched before executeMigration, so that component's
			// jobs and table loads use its own source and target databases.
			dbAppConnectionsSource.setPluginConnection( DbConnectionService.getDbConnection( "source",
					mappingComponent.getSource(  ) ) );
			dbAppConnectionsTarget.setPluginConnection( DbConnectionService.getDbConnection( "target",
					mappingComponent.getTarget(  ) ) );

			executeMigration( mappingComponent, dbAppConnectionsSource, dbAppConnectionsTarget );
		}

		AppLogService.info( "-------------------------------------------------" );
		AppLogService.info( "END MIGRATION" );
		AppLogService.info( "-------------------------------------------------" );
	}

	/**
	 * Migrate tables for each component
	 *
	 * @param mappingComponent the current component
	 * @param dbAppConnectionsSource the list of source db connections
	 * @param dbAppConnectionsTarget is the list of target db connections
	 */
	private static void executeMigration( MappingComponent mappingComponent,
	    DbAppConnections dbAppConnectionsSource, DbAppConnections dbAppConnectionsTarget )
	{
		// Still null when the component jobs run, so those jobs receive no source rows and no
		// target column.
		CachedRowSet rowSetSource = null;
		CachedRowSet rowSetTarget = null;		

		// Execute component jobs (jobs between the 'source' and 'target' tags in the mapping_component.xml)
		// Those jobs are executed only ONCE per component
		for ( Job job : mappingComponent.getListJob(  ) )
		{
			// Component jobs run once, before any target table is emptied or filled. Their return
			// value is ignored.
			JobService.executeJob( job.getType(  ), job.getListParameters(  ), mappingComponent, rowSetSource, null, dbAppConnectionsSource, dbAppConnectionsTarget );
		}
		
		// Loop over the list of mapping tables from the XML mapping (list of tables mapping to migrate for the current component)
		for ( MappingTable mappingTable : mappingComponent.getListMappingTable(  ) )
		{
			// Delete all table (in order to be re-migrated)
			MigrationTaskHome.delete( mappingTable.getTarget(  ),
			    DbConnectionService.getDbConnection( dbAppConnectionsTarget, mappingTable.isTargetDbPoolRequired(  ) ) );
		}

		// Every target table of the component has already been emptied before the first one is
		// filled, so no existing target rows survive a run.
		for ( MappingTable mappingTable : mappingComponent.getListMappingTable(  ) )
		{
			AppLogService.info( "    table " + mappingTable.getSource(  ) + " -> " +
					mappingTable.getTarget(  ) + "..." );

			// Load source rows to migrate
			rowSetSource = MigrationTaskHome.loadFromMappingTable( mappingTable, false,
					DbConnectionService.getDbConnection( dbAppConnectionsSource,
						mappingTable.isSourceDbPoolRequired(  ) ) );
			// Load target tables (for example, if we are migrating to a new table, we need to know 
			// the name of the fields and the different lenghths in order to be able do the copy of
			// the fields correctly, with meta data) 
			rowSetTarget = MigrationTaskHome.loadFromMappingTable( mappingTable, true,
					DbConnectionService.getDbConnection( dbAppConnectionsTarget,
						mappingTable.isTargetDbPoolRequired(  ) ) );

			// Jobs executed before inserting data (jobs in the table mapping in the mapping_component.xml)
			for ( Job job : mappingTable.getListJob(  ) )
			{
				// Table jobs run after both row sets are loaded and before insertAll, and receive
				// the source rows. Their return value is ignored.
				JobService.executeJob( job.getType(  ), job.getListParameters(  ), mappingTable, rowSetSource, null, dbAppConnectionsSource, dbAppConnectionsTarget );
			}
			
			// Migrate the selected rows by mapping each column with the target value
			MigrationTaskHome.insertAll( mappingTable, rowSetSource, rowSetTarget, dbAppConnectionsSource, dbAppConnectionsTarget );

			// The row sets are freed after each table, so only one table's rows stay cached at a
			// time. If one call throws, the calls after it are skipped.
			try
			{
				// Release and close rowSets
				rowSetSource.release(  );
				rowSetTarget.release(  );
				rowSetSource.close(  );
				rowSetTarget.close(  );
			}
			catch ( SQLException e )
			{
				// The error is logged and migration goes on with the next table of the component.
				AppLogService.error( "Error when migrate component " + mappingComponent.getSource(  ) + " -> " +
						mappingComponent.getTarget(  ) + ". Check installation of source and target webapps" );
				AppLogService.debug( e.getMessage(  ) );
			}
		}
	}

	/**
	 * Main method
	 *
	 * @param args the command line arguments
	 */
	public static void main( String[] args )
	{
		// Lets the migration run outside Ant. The constructor does the MigrationService
		// initialisation.
		MigrationTask migration = new MigrationTask(  );
		migration.execute(  );
	}
}
