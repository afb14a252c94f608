package fr.paris.lutece.tools.migration.task;

import fr.paris.lutece.tools.migration.business.mapping.MappingComponent;
import fr.paris.lutece.tools.migration.business.mapping.MappingPath;
import fr.paris.lutece.tools.migration.business.task.FilesExtractionTaskHome;
import fr.paris.lutece.tools.migration.service.MigrationService;
import fr.paris.lutece.util.AppLogService;
import fr.paris.lutece.util.AppPropertiesService;

import java.util.Collection;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * FilesExtractionTask This class provides a way to extract the files.
 * 
 */
public class FilesExtractionTask extends Task
{

	/**
	 * Constructor
	 */
	public FilesExtractionTask(  )
	{
		// The mapping has to be initialised here, before execute loads the component files.
		MigrationService.init(  );
	}

	/**
	 * The main execute method, called by ant for files extraction
	 * This is where the files extraction actions take place
	 * @throws BuildException
	 */
	public void execute(  ) throws BuildException
	{
		Collection<MappingComponent> colMappingComponent = null;
		AppLogService.info( "-------------------------------------------------" );
		AppLogService.info( "START FILES EXTRACTION" );
		AppLogService.info( "-------------------------------------------------" );

		// Loop over the components of the application
		colMappingComponent = MigrationService.loadComponentXmlFiles(  );

		for ( MappingComponent mappingComponent : colMappingComponent )
		{
			AppLogService.info( "COPYFILES " + mappingComponent.getSource(  ) + " -> " +
					mappingComponent.getTarget(  ) );

			executeFilesExtraction( mappingComponent );
		}

		AppLogService.info( "-------------------------------------------------" );
		AppLogService.info( "END FILES EXTRACTION" );
		AppLogService.info( "-------------------------------------------------" );
	}

	/**
	 * Extract files for each path in each components
	 *
	 * @param mappingComponent
	 */
	private void executeFilesExtraction( MappingComponent mappingComponent )
	{
		for ( MappingPath mappingPath : mappingComponent.getListMappingPath(  ) )
		{
			// Verify if current folder has to be recovery
            String strRecovery = AppPropertiesService.getProperty( "recovery." + mappingPath.getType(  ) );

			// A folder is copied when "recovery.<type>" is missing or exactly "true". The
			// comparison is case-sensitive, so "TRUE" skips the folder.
			if ( ( strRecovery == null ) ||
			        strRecovery.equals( Boolean.TRUE.toString(  ) ) )
			{
				AppLogService.info( "    Recovering " + mappingPath.getSource(  ) + " (" + mappingPath.getType(  ) + ")..." );

				// Inclusion and exclusion lists are only logged here. transfertFiles receives them
				// for the actual copy.
				for ( String strValue : mappingPath.getListExclusion(  ) )
				{
					AppLogService.debug( "Exclude value : " + strValue );
				}

				for ( String strValue : mappingPath.getListInclusion(  ) )
				{
					AppLogService.debug( "Include value : " + strValue );
				}

				FilesExtractionTaskHome.transfertFiles( mappingPath, mappingPath.getListInclusion(  ),
				        mappingPath.getListExclusion(  ) );
			}
			else
			{
				AppLogService.info( mappingPath.getSource(  ) + " (" + mappingPath.getType(  ) +
					") will NOT be recovery (see config.properties)" );
			}
		}
	}

	/**
	 * Main method
	 *
	 * @param args
	 */
	public static void main( String[] args )
	{
		FilesExtractionTask filesExtraction = new FilesExtractionTask(  );
		filesExtraction.execute(  );
	}
}
