package fr.paris.lutece.tools.migration.service.jobs;

import fr.paris.lutece.tools.migration.business.DbAppConnections;
import fr.paris.lutece.tools.migration.business.mapping.Mapping;
import fr.paris.lutece.util.AppLogService;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

/**
 *
 * JobService
 *
 */
public final class JobService
{
    /**
     * Static registry shared by every task in the JVM, keyed by job id (the simple class name).
     * Registering an id that is already present replaces the earlier entry.
     */
    private static Map<String, JobEntry> _mapJobs = new HashMap<String, JobEntry>(  );
    /**
     * null means every .class file in the package directory is loaded. Otherwise only the listed
     * simple class names are loaded.
     */
    private static String[] _arrayJobsName;

    // Constructors
    private JobService(  )
    {
        // Nothing to do
    }

    /**
     * Initializes the job service (registers all jobs)
     * 
     * @param strPackageName the name of the package containing the jobs to register
     * @exception java.lang.InstantiationException, java.lang.IllegalAccessException, 
     * 				java.lang.ClassNotFoundException
     */
    public static void init( String strPackageName ) throws InstantiationException, IllegalAccessException,
        ClassNotFoundException
    {
        init( strPackageName, null );
    }

    /**
     * Initializes the job service (registers all jobs)
     * 
     * @param strPackageName the name of the package containing the jobs to register
     * @param arrayJobsName the array of the job's class names
     * @exception java.lang.InstantiationException, java.lang.IllegalAccessException, 
     * 				java.lang.ClassNotFoundException
     */
    public static void init( String strPackageName, String[] arrayJobsName )
        throws InstantiationException, IllegalAccessException, ClassNotFoundException
    {
        if ( ( arrayJobsName != null ) && !arrayJobsName.equals( "" ) )
        {
            // A non-null array limits registration to these names, resolved relative to
            // strPackageName.
            _arrayJobsName = arrayJobsName;
        }
        else
        {
            _arrayJobsName = null;
        }

        // This has to run after _arrayJobsName is set, because getListJobEntry reads it to decide
        // between scanning and the explicit list.
        Collection<JobEntry> listJobEntry = getListJobEntry( strPackageName );

        for ( JobEntry jobEntry : listJobEntry )
        {
            registerJob( jobEntry );
        }
    }

    /**
    * Register a new Job.
    * @param jobEntry The jobEntry representing the job to register
    * @exception java.lang.InstantiationException, java.lang.IllegalAccessException,
    *           java.lang.ClassNotFoundException
    */
    public static void registerJob( JobEntry jobEntry )
        throws InstantiationException, IllegalAccessException, ClassNotFoundException
    {
        // The class needs an accessible no-argument constructor and must implement Job, or the
        // cast fails with ClassCastException. One instance is created here and reused for every
        // later execution.
        Job job = (Job) ( Class.forName( jobEntry.getClassName(  ) ).newInstance(  ) );
        jobEntry.setJob( job );
        _mapJobs.put( jobEntry.getId(  ), jobEntry );
        AppLogService.info( "New job service registered : '" + jobEntry.getId(  ) + "'" );
    }

    /**
     * Return the list of all job.
     *
     * @return the list of all the registered jobs.
     */
    public static List<Job> getJobs(  )
    {
        // A new list is built on each call. Its order follows HashMap iteration, not registration
        // order.
        List<Job> listJobs = new ArrayList<Job>(  );

        for ( JobEntry entry : _mapJobs.values(  ) )
        {
            listJobs.add( entry.getJob(  ) );
        }

        return listJobs;
    }

    /**
     * Execute a registered job.
     * 
     * @param strType The type of the job to run
     * @param listParameters the list of the parameters used
     * @param objectMapping The mapping object (table in the XML mapping, column in the XML mapping, etc)
     * @param rowSet The rowSet (it is sometimes loaded, but not always). Most of the time you don't need
     * to load it, but when you want to operate on the rows, it might be useful to get it.
     * @param strTargetColumn The name of the targeted column (where the return value should be inserted).
     * For most jobs, it corresponds to the name of a targeted column to be inserted, which is also the
     * name of the returned column. But for some other jobs we might return some other values, and in this
     * case we have to get the name of this returned column in order to get the value from the rowSet in the
     * java method MigrationService.getValueFromJob.
     * @param dbAppConnectionsSource The connection to the source webapp
     * @param dbAppConnectionsTarget The connection to the target webapp
     * @return The returned value of the job
     */
    public static Object executeJob( String strType, HashMap<String, String> listParameters, Mapping objectMapping,
                                     CachedRowSet rowSet, String strTargetColumn, DbAppConnections dbAppConnectionsSource, DbAppConnections dbAppConnectionsTarget )
    {
        Object object = null;

        // Jobs are matched on their simple class name by scanning every registered job. If none
        // matches strType, null is returned with no error. If several match, the last result wins.
        for ( Job job : getJobs(  ) )
        {
            if ( job.getClass(  ).getSimpleName(  ).equals( strType ) )
            {
                object = job.execute( objectMapping, rowSet, listParameters, strTargetColumn, dbAppConnectionsSource, dbAppConnectionsTarget );
            }
        }

        return object;
    }

    /**
     * Attempts to list all the classes in the specified package as determined
     * by the context class loader
     * 
     * @param strPackageName
     *            the package name to search
     * @return a list of classes that exist within that package
     * @throws ClassNotFoundException
     *             if something went wrong
     */
    @SuppressWarnings( "unchecked" )
    private static Class[] getClasses( String strPackageName )
        throws ClassNotFoundException
    {
        ArrayList<Class> classes = new ArrayList<Class>(  );
        File directory = null;

        try
        {
            // The context class loader is used so the lookup sees the classes available to the
            // running thread.
            ClassLoader classLoader = Thread.currentThread(  ).getContextClassLoader(  );

            if ( classLoader == null )
            {
                throw new ClassNotFoundException( "Can't get class loader." );
            }

            // For example "a.b.jobs" becomes "a/b/jobs", the resource path of the package.
            String strPath = strPackageName.replace( '.', '/' );
            URL resource = classLoader.getResource( strPath );

            if ( resource == null )
            {
                throw new ClassNotFoundException( "No resource for " + strPath );
            }

            // Only a package that is a plain directory on disk can be listed. A URL that points
            // inside a jar gives a path that does not exist as a File, so the exception below is
            // thrown.
            directory = new File( resource.getFile(  ) );
        }
        catch ( NullPointerException x )
        {
            // A NullPointerException here comes from a null package name, so directory is still
            // null in this message.
            throw new ClassNotFoundException( strPackageName + " (" + directory +
                                              ") does not appear to be a valid package" );
        }

        if ( directory.exists(  ) )
        {
            // Get the list of the files contained in the package
            String[] strFiles = directory.list(  );

            // Only direct entries are listed, so classes in subpackages are never registered.
            for ( String strFile : strFiles )
            {
                // we are only interested in .class files
                if ( strFile.endsWith( ".class" ) )
                {
                    // remove the .class extension
                    classes.add( Class.forName( strPackageName + '.' +
                            strFile.substring( 0, ( strFile.length(  ) - 6 ) ) ) );
                }
            }

            Class[] arrayClasses = new Class[classes.size(  )];
            classes.toArray( arrayClasses );

            return arrayClasses;
        }
        else
        {
            throw new ClassNotFoundException( strPackageName + " does not appear to be a valid package" );
        }

    }

    /**
     * Returns the list of classes of the jobs to register.
     * 
     * @param strPackageName
     *            the package name to search
     * @param arrayJobsList is the list of the jobs to register
     * @return a list of classes that exist within that package
     * @throws ClassNotFoundException if couldn't load one of the jobs
     */
    @SuppressWarnings( "unchecked" )
    private static Class[] getClasses( String strPackageName, String[] arrayJobsList )
        throws ClassNotFoundException
    {
        // There is one slot per listed name, and an empty array registers no jobs. A single
        // unknown name throws ClassNotFoundException and stops the whole init.
        Class[] arrayClasses = new Class[arrayJobsList.length];

        for ( int i = 0; i < arrayClasses.length; i++ )
        {
            arrayClasses[i] = Class.forName( strPackageName + "." + arrayJobsList[i] );
        }

        return arrayClasses;
    }

    /**
     * Returns a list of {@link JobEntry}. According to the '_arrayJobsName'
     * attribute, we can get the list of all available jobs or only the
     * available jobs in '_arrayJobsName'.
     *
     * @param strPackageName is the jobs package
     * @return a list of {@link JobEntry}
     * @throws ClassNotFoundException is a class couldn't be load
     */
    private static Collection<JobEntry> getListJobEntry( String strPackageName ) throws ClassNotFoundException
    {
        Collection<JobEntry> listJobEntry = new ArrayList<JobEntry>(  );
        Class[] arrayClasses;

        if ( _arrayJobsName == null )
        {
            // Get the class name of all the jobs (all the jobs in the package)
            arrayClasses = getClasses( strPackageName );
        }
        else
        {
            // Get only the class name of the jobs in the jobs list
            arrayClasses = getClasses( strPackageName, _arrayJobsName );
        }

        AppLogService.debug(  "arrayClasses : " + arrayClasses.length );

        for ( Class jobClass : arrayClasses )
        {
            JobEntry jobEntry = new JobEntry(  );
            jobEntry.setClassName( jobClass.getName(  ) );
            // The id is the simple class name, which the job type in the XML mapping must equal
            // for executeJob to find it.
            jobEntry.setId( jobClass.getSimpleName(  ) );

            listJobEntry.add( jobEntry );
        }

        return listJobEntry;
    }
}
