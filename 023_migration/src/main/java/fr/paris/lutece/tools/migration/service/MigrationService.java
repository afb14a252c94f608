package fr.paris.lutece.tools.migration.service;

import fr.paris.lutece.tools.migration.business.job.Job;
import fr.paris.lutece.tools.migration.business.mapping.Mapping;
import fr.paris.lutece.tools.migration.business.mapping.MappingCleaning;
import fr.paris.lutece.tools.migration.business.mapping.MappingColumn;
import fr.paris.lutece.tools.migration.business.mapping.MappingComponent;
import fr.paris.lutece.tools.migration.business.mapping.MappingPath;
import fr.paris.lutece.tools.migration.business.mapping.MappingTable;
import fr.paris.lutece.tools.migration.service.jobs.JobService;
import fr.paris.lutece.util.AppLogService;
import fr.paris.lutece.util.AppPropertiesService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Start of the tasks: registers the jobs (jobs.package, jobs.names) and reads the mapping files
 * (mapping.files: comma-separated paths, each a file on disk or else a classpath resource), one
 * per component. Format of a mapping file:
 * <pre>
 * &lt;component&gt;
 *   &lt;source&gt;component in the source webapp&lt;/source&gt;
 *   &lt;job type="JobClass"&gt;&lt;parameter name="n" value="v"/&gt;&lt;/job&gt;   (component jobs)
 *   &lt;target&gt;component in the target webapp&lt;/target&gt;
 *   &lt;table source="t" target="t2" source-db-pool-required="false" target-db-pool-required="false"&gt;
 *     &lt;column source="c" target="c2"&gt;(column jobs)&lt;/column&gt;   (table jobs)
 *   &lt;/table&gt;
 *   &lt;path type="images" source="images" target="images"&gt;
 *     &lt;inclusion&gt;name&lt;/inclusion&gt; &lt;exclusion&gt;name&lt;/exclusion&gt;
 *   &lt;/path&gt;
 *   &lt;cleaning table="t2" column="c2" source="old" target="new" target-db-pool-required="false"&gt;
 *     &lt;primary-key&gt;id&lt;/primary-key&gt;   (jobs)
 *   &lt;/cleaning&gt;
 * &lt;/component&gt;
 * </pre>
 */
public final class MigrationService
{
    private static final String PROPERTY_JOBS_PACKAGE = "jobs.package";
    private static final String PROPERTY_JOBS_NAMES = "jobs.names";
    private static final String PROPERTY_MAPPING_FILES = "mapping.files";
    private static final String SEPARATOR = ",";

    /**
     * Private constructor
     */
    private MigrationService(  )
    {
    }

    /**
     * Registers the jobs of jobs.package: those named in jobs.names, or every class of the package
     */
    public static void init(  )
    {
        String strNames = AppPropertiesService.getProperty( PROPERTY_JOBS_NAMES );

        try
        {
            JobService.init( AppPropertiesService.getProperty( PROPERTY_JOBS_PACKAGE ),
                ( ( strNames == null ) || strNames.isBlank(  ) ) ? null : strNames.trim(  ).split( "\\s*" + SEPARATOR + "\\s*" ) );
        }
        catch ( InstantiationException | IllegalAccessException | ClassNotFoundException e )
        {
            AppLogService.error( "Error when registering the jobs : " + e );
        }
    }

    /**
     * Reads the mapping files named by mapping.files
     * @return the components, in the order of the files
     */
    public static Collection<MappingComponent> loadComponentXmlFiles(  )
    {
        Collection<MappingComponent> listComponents = new ArrayList<MappingComponent>(  );
        String strFiles = AppPropertiesService.getProperty( PROPERTY_MAPPING_FILES );

        if ( strFiles == null )
        {
            throw new BuildException( "Property " + PROPERTY_MAPPING_FILES + " is not set (see config.properties)" );
        }

        for ( String strFile : strFiles.trim(  ).split( "\\s*" + SEPARATOR + "\\s*" ) )
        {
            try ( InputStream in = new File( strFile ).isFile(  ) ? new FileInputStream( strFile )
                                                               : MigrationService.class.getClassLoader(  ).getResourceAsStream( strFile ) )
            {
                if ( in == null )
                {
                    throw new BuildException( "Mapping file not found : " + strFile );
                }

                listComponents.add( readComponent( DocumentBuilderFactory.newInstance(  ).newDocumentBuilder(  ).parse( in )
                                                                          .getDocumentElement(  ) ) );
            }
            catch ( BuildException e )
            {
                throw e;
            }
            catch ( Exception e )
            {
                throw new BuildException( "Error when reading the mapping file " + strFile + " : " + e.getMessage(  ), e );
            }
        }

        return listComponents;
    }

    /**
     * Reads a component element
     * @param element the component element
     * @return the component
     */
    private static MappingComponent readComponent( Element element )
    {
        MappingComponent component = new MappingComponent(  );
        component.setSource( getChildren( element, "source" ).get( 0 ).getTextContent(  ).trim(  ) );
        component.setTarget( getChildren( element, "target" ).get( 0 ).getTextContent(  ).trim(  ) );
        readJobs( element, component );

        for ( Element elementTable : getChildren( element, "table" ) )
        {
            MappingTable table = new MappingTable(  );
            table.setSource( elementTable.getAttribute( "source" ) );
            table.setTarget( elementTable.getAttribute( "target" ) );
            table.setSourceDbPoolRequired( Boolean.parseBoolean( elementTable.getAttribute( "source-db-pool-required" ) ) );
            table.setTargetDbPoolRequired( Boolean.parseBoolean( elementTable.getAttribute( "target-db-pool-required" ) ) );
            readJobs( elementTable, table );

            for ( Element elementColumn : getChildren( elementTable, "column" ) )
            {
                // An absent attribute reads as "", which the tasks take as "no column"
                MappingColumn column = new MappingColumn(  );
                column.setSource( elementColumn.getAttribute( "source" ) );
                column.setTarget( elementColumn.getAttribute( "target" ) );
                readJobs( elementColumn, column );
                table.getListMappingColumn(  ).add( column );
            }

            component.getListMappingTable(  ).add( table );
        }

        for ( Element elementPath : getChildren( element, "path" ) )
        {
            MappingPath path = new MappingPath(  );
            path.setType( elementPath.getAttribute( "type" ) );
            path.setSource( elementPath.getAttribute( "source" ) );
            path.setTarget( elementPath.getAttribute( "target" ) );
            path.getListInclusion(  ).addAll( getTexts( elementPath, "inclusion" ) );
            path.getListExclusion(  ).addAll( getTexts( elementPath, "exclusion" ) );
            component.getListMappingPath(  ).add( path );
        }

        for ( Element elementCleaning : getChildren( element, "cleaning" ) )
        {
            // An absent attribute stays null, which sends the cleaning to its jobs
            MappingCleaning cleaning = new MappingCleaning(  );
            cleaning.setTable( getAttribute( elementCleaning, "table" ) );
            cleaning.setColumn( getAttribute( elementCleaning, "column" ) );
            cleaning.setSource( getAttribute( elementCleaning, "source" ) );
            cleaning.setTarget( getAttribute( elementCleaning, "target" ) );
            cleaning.setTargetDbPoolRequired( Boolean.parseBoolean( elementCleaning.getAttribute( "target-db-pool-required" ) ) );
            cleaning.getListPrimaryKeys(  ).addAll( getTexts( elementCleaning, "primary-key" ) );
            readJobs( elementCleaning, cleaning );
            component.getListMappingCleaning(  ).add( cleaning );
        }

        return component;
    }

    /**
     * Reads the job children of an element
     * @param element the element
     * @param mapping the mapping that gets the jobs
     */
    private static void readJobs( Element element, Mapping mapping )
    {
        for ( Element elementJob : getChildren( element, "job" ) )
        {
            Job job = new Job(  );
            job.setType( elementJob.getAttribute( "type" ) );

            for ( Element elementParameter : getChildren( elementJob, "parameter" ) )
            {
                job.getListParameters(  ).put( elementParameter.getAttribute( "name" ), elementParameter.getAttribute( "value" ) );
            }

            mapping.getListJob(  ).add( job );
        }
    }

    /**
     * Returns an attribute
     * @param element the element
     * @param strName the attribute name
     * @return its value, or null when absent
     */
    private static String getAttribute( Element element, String strName )
    {
        return element.hasAttribute( strName ) ? element.getAttribute( strName ) : null;
    }

    /**
     * Returns the trimmed texts of the children of a name
     * @param element the element
     * @param strName the children's name
     * @return the texts
     */
    private static List<String> getTexts( Element element, String strName )
    {
        List<String> listTexts = new ArrayList<String>(  );

        for ( Element child : getChildren( element, strName ) )
        {
            listTexts.add( child.getTextContent(  ).trim(  ) );
        }

        return listTexts;
    }

    /**
     * Returns the children of a name
     * @param element the element
     * @param strName the children's name
     * @return the children, in document order
     */
    private static List<Element> getChildren( Element element, String strName )
    {
        List<Element> listChildren = new ArrayList<Element>(  );

        for ( Node node = element.getFirstChild(  ); node != null; node = node.getNextSibling(  ) )
        {
            if ( ( node instanceof Element ) && node.getNodeName(  ).equals( strName ) )
            {
                listChildren.add( (Element) node );
            }
        }

        return listChildren;
    }
}
