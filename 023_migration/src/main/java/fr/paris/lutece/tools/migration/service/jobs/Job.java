package fr.paris.lutece.tools.migration.service.jobs;

import fr.paris.lutece.tools.migration.business.DbAppConnections;
import fr.paris.lutece.tools.migration.business.mapping.Mapping;

import java.util.HashMap;

import javax.sql.rowset.CachedRowSet;

/**
 *
 * Job
 *
 */
public interface Job
{
    /**
     * The execute method of the job service. This method is called during the migration process when we encounter a job in the job section of the XML mapping
     * 
     * @param objectMapping
     *            the mapping object (table in the XML mapping, column in the XML mapping, etc)
     * @param rowSet
     *            the rowSet. The rowSet is sometimes loaded, but not always. Most of the time you don't need to load it, but when you want to operate on the rows, it might be useful to get it.
     * @param listParameters
     *            the parameters of the job
     * @param strTargetColumn
     *            the name of the targeted column where the return value should be inserted. For most jobs, it corresponds to the name of a targeted column to be inserted, which is also the name of the returned
     *            column. But for some other jobs we might return some other values, and in this case we have to get the name of this returned column in order to get the value from the rowSet in the java method
     *            MigrationService.getValueFromJob.
     * @param dbAppConnectionsSource
     * 			  Connection used for the source webapp
     * @param dbAppConnectionsTarget
     * 			  Connection used for the target webapp
     * @return the returned value of the job, or any value associated to the job (for eaxmple, for a related lines job it could store/return an id that we need to be able to get in the
     *         insertAll method).
     */
    public Object execute( Mapping objectMapping, CachedRowSet rowSet, HashMap<String, String> listParameters, String strTargetColumn, DbAppConnections dbAppConnectionsSource,
            DbAppConnections dbAppConnectionsTarget );
}
