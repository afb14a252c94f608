package fr.paris.lutece.tools.migration.task;

import fr.paris.lutece.tools.migration.business.CleanInfosHome;
import fr.paris.lutece.tools.migration.business.DbAppConnections;
import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.tools.migration.business.job.Job;
import fr.paris.lutece.tools.migration.business.mapping.MappingCleaning;
import fr.paris.lutece.tools.migration.business.mapping.MappingComponent;
import fr.paris.lutece.tools.migration.business.task.DbCleaningTaskHome;
import fr.paris.lutece.tools.migration.service.DbConnectionService;
import fr.paris.lutece.tools.migration.service.MigrationService;
import fr.paris.lutece.tools.migration.service.jobs.JobService;
import fr.paris.lutece.util.AppLogService;
import fr.paris.lutece.util.AppPropertiesService;
import fr.paris.lutece.util.ReferenceItem;
import fr.paris.lutece.util.ReferenceList;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;

import javax.sql.rowset.CachedRowSet;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * DbCleaningTask This class provides a way to fix the database.
 * 
 */
public class DbCleaningTask extends Task
{
	// Constants
	private static final String PROPERTY_DROP_TEMPORARY_TABLE = "drop.temporary.table";

	/**
	 * Constructor
	 * @throws BuildException
	 */
	public DbCleaningTask() throws BuildException
	{
		// Initialization of the service (xml mapping parsing, etc)
		MigrationService.init(  );
	}

    /**
     * The main execute method, called by ant for DbCleaning
     * This is where the db cleaning actions take place
     * @throws BuildException
     */
	public void execute(  ) throws BuildException
	{
		Collection<MappingComponent> colMappingComponent = null;

		AppLogService.info( "-------------------------------------------------" );
		AppLogService.info( "START DB CLEANING" );
		AppLogService.info( "-------------------------------------------------" );
		AppLogService.debug( Long.valueOf( Runtime.getRuntime(  ).maxMemory(  ) ) );

		// Loop over the list of mapping components from the XML mapping
		colMappingComponent = MigrationService.loadComponentXmlFiles(  );

		for ( MappingComponent mappingComponent : colMappingComponent )
		{
			AppLogService.info( "CLEANING " + mappingComponent.getTarget(  ) + " (" +
					mappingComponent.getSource(  ) + ")" );

			// Initialization of the connections list
			DbAppConnections dbAppConnections = new DbAppConnections(  );

			// Connection by default
			dbAppConnections.setDefaultConnection( DbConnectionService.getDbConnection( "target" ) );

			// Connection for the plugin
			dbAppConnections.setPluginConnection( DbConnectionService.getDbConnection( "target", 
					mappingComponent.getTarget(  ) ) );

			// A fresh DbAppConnections is built for each component, so the plugin connection
			// always belongs to this component's target.
			executeDbCleaning( mappingComponent, dbAppConnections );
		}

		// Drop temporary tables, according to the property (drop=true or drop=false)
		// By default we never delete this temporary table (in order to be able to see the matches after the migration, for debugging)
		// But setting the property to true in the config.properties allows to drop the table (after having done the cleaning etc obviously)
		String strDropTmpTable = AppPropertiesService.getProperty( PROPERTY_DROP_TEMPORARY_TABLE );
		
		// The table is dropped only when the property is present and parses as true, ignoring
		// case. If it is absent or has any other value, the table is kept.
		if ( (strDropTmpTable != null) && Boolean.parseBoolean( strDropTmpTable ) )
		{
			// Drop temporary table (it is re-created at each launch of the migration, so if we forget to drop it, there is no problem)
			CleanInfosHome.dropTable( DbConnectionService.getDbConnection( "target" ) );
		}

		AppLogService.info( "-------------------------------------------------" );
		AppLogService.info( "END DB CLEANING" );
		AppLogService.info( "-------------------------------------------------" );
	}

	/**
	 * Execution of the db cleaning for a component
	 * 
	 * @param mappingComponent
	 * @param dbAppConnectionsTarget 
	 */
	private void executeDbCleaning( MappingComponent mappingComponent, DbAppConnections dbAppConnectionsTarget )
	{
		// Browse all tables updates of the current application
		for ( MappingCleaning mappingCleaning : mappingComponent.getListMappingCleaning(  ) )
		{
			// CAS 1
			// If the table, the column and the source and target values are present, we are in a standard case 
			if ( ( mappingCleaning.getTable(  ) != null ) && ( mappingCleaning.getColumn(  ) != null ) &&
					( mappingCleaning.getSource(  ) != null ) && ( mappingCleaning.getTarget(  ) != null ) )
			{
				// isTargetDbPoolRequired picks which of the component's target connections this
				// entry reads and updates.
				DbConnection dbConnectionTarget =
						DbConnectionService.getDbConnection( dbAppConnectionsTarget, mappingCleaning.isTargetDbPoolRequired(  ) );

				AppLogService.info( "    " + mappingCleaning.getTable(  ) + " - " + mappingCleaning.getColumn(  ) +
						" - " + mappingCleaning.getSource(  ) + " -> " + mappingCleaning.getTarget(  ) );
	
				AppLogService.debug( "Getting rowSet..." );
	
				// Get the table (query table containing the field to update)
				CachedRowSet rowSet = (CachedRowSet) DbCleaningTaskHome.loadRowSet( mappingCleaning.getTable(  ),
						mappingCleaning.getColumn(  ), mappingCleaning.getListPrimaryKeys(  ), dbConnectionTarget );
	
				AppLogService.debug( "Starting loop..." );
	
				try
				{
					// Counts the rows of earlier pages, used only for the progress log. After two
					// pages of 100 rows, the next one logs "rows 201 to ...".
					long lNumTotalIndex = 0;
	
					// The row set holds the first page; each nextPage() fills it with the next page,
					// so size() counts only the rows of the current page.
					do
					{
						AppLogService.info( "        cleaning rows " + ( lNumTotalIndex + 1 ) + " to " +
								( lNumTotalIndex + rowSet.size(  ) ) + "..." );
	
						// Update values of each finded field in the searched table
						while ( rowSet.next(  ) )
						{
							// List of the primary keys of the field to update
							HashMap<String, String> listPrimaryKeys = new HashMap<String, String>(  );
	
							for ( String strPrimaryKey : mappingCleaning.getListPrimaryKeys(  ) )
							{
								// The primary key values are read as strings. They identify the
								// row for both the select and the update below.
								listPrimaryKeys.put( strPrimaryKey, rowSet.getString( strPrimaryKey ) );
							}
	
							// Get the value of the field to update from the searched table 
							StringBuffer sbValue =
									DbCleaningTaskHome.selectRow( mappingCleaning.getTable(  ),
										mappingCleaning.getColumn(  ), listPrimaryKeys, dbConnectionTarget );
	
							StringBuffer sbNewValue = null;
	
							// If the value exists, execute the cleaning and update it
							if ( ( sbValue != null ) && !sbValue.toString(  ).equals( "" ) )
							{
								// The result is a new buffer whenever at least one replacement
								// pair applies.
								sbNewValue = executeCleaning( sbValue, mappingCleaning, dbConnectionTarget );
	
								if ( !sbValue.equals( sbNewValue ) )
								{
									DbCleaningTaskHome.updateRow( mappingCleaning.getTable(  ),
											mappingCleaning.getColumn(  ), sbNewValue, listPrimaryKeys, dbConnectionTarget );
	
								}
							}
						}
	
						lNumTotalIndex += rowSet.size(  );
					}
					while ( rowSet.nextPage(  ) );
				}
				catch ( SQLException e )
				{
					// An SQL failure ends only this cleaning entry, and the loop goes on with the
					// next one. The SQL message is logged at debug level only.
					AppLogService.error( "Error when executing db cleaning on table " + mappingCleaning.getTable(  ) +
							" and column " + mappingCleaning.getColumn(  ) + "." );
					AppLogService.debug( e.getMessage(  ) );
				}
				finally
				{
					// The row set is released and closed whether the loop finishes or fails.
					try
					{
						AppLogService.debug( "Release rowSet..." );
						rowSet.release(  );

						AppLogService.debug( "Close rowSet..." );
						rowSet.close(  );
						rowSet = null;
					}
					catch ( SQLException e )
					{
						AppLogService.error( e.getMessage(  ) );
					}
				}
			}
			
			// CAS 2
			// If we don't have all the required information to do a cleaning task, 
			// we need to use the jobs to do the cleaning (might be a complex cleaning)
			else
			{
				// Execute jobs associated with this MappingCleaning (we already loaded the list of jobs when we parsed the XML mapping)
				for ( Job job : mappingCleaning.getListJob(  ) )
				{
					// No row set, no target column and no source connections are passed, so these
					// jobs work only through the mapping object and the target connections. Their
					// return value is ignored.
					JobService.executeJob( job.getType(  ), job.getListParameters(  ), mappingCleaning, null, null, null, dbAppConnectionsTarget );
				}
			}
		}
	}

	/**
	 * Change a source value with a target value(s)
	 * 
	 * @param sbValue the value to clean
	 * @param mappingCleaning the structure of the migration for cleaning
	 * @param dbConnectionTarget 
	 * @return the source value cleaned
	 */
	private StringBuffer executeCleaning( StringBuffer sbValue, MappingCleaning mappingCleaning, DbConnection dbConnectionTarget )
	{
		if ( sbValue != null )
		{
			// Both source and target must be "*" to take the pairs from CleanInfosHome.match. A
			// single "*" is treated as the literal text "*".
			ReferenceList listReplaceValues = new ReferenceList(  );

			// Matches or not 
			if ( mappingCleaning.getSource(  ).equals( "*" ) && mappingCleaning.getTarget(  ).equals( "*" ) )
			{
				// If matching and target is * : targetValues = list of elements to replace
				listReplaceValues = CleanInfosHome.match( sbValue, dbConnectionTarget );
			}
			else
			{
				// If not matching and target isn't * : list with one element
				listReplaceValues.addItem( mappingCleaning.getSource(  ), mappingCleaning.getTarget(  ) );
			}

			// Execute cleaning for each target value 
			for ( ReferenceItem item : listReplaceValues )
			{
				// Pairs are applied in list order, each to the result of the one before, so a
				// later pair can rewrite text an earlier one produced. String.replace swaps every
				// literal occurrence with no regex: replacing "a" with "x" turns "a b a" into "x b
				// x".
				sbValue = new StringBuffer( sbValue.toString(  ).replace( item.getCode(  ), item.getName(  ) ) );
			}
		}

		// A null input comes back as null.
		return sbValue;
	}

	/**
	 * Main method
	 * 
	 * @param args is the parameters of command line
	 */
	public static void main( String[] args )
	{
		// Lets the task run outside Ant. The constructor does the same MigrationService
		// initialisation.
		DbCleaningTask dbCleaning = new DbCleaningTask(  );
		dbCleaning.execute(  );
	}
}
