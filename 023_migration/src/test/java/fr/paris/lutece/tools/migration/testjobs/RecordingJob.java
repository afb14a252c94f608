/*
 * A Job that records its arguments and returns its "result" parameter, so tests can check how
 * JobService and the tasks call jobs.
 */
package fr.paris.lutece.tools.migration.testjobs;

import fr.paris.lutece.tools.migration.business.DbAppConnections;
import fr.paris.lutece.tools.migration.business.mapping.Mapping;
import fr.paris.lutece.tools.migration.service.jobs.Job;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

/**
 * A job that records its calls and returns its parameter "result"
 */
public class RecordingJob implements Job
{
    /**
     * Each entry holds the mapping, parameters, target column, source connections and target
     * connections, in that order; the row set is not kept. The list is static and unsynchronized,
     * so each test clears it before use.
     */
    public static final List<Object[]> CALLS = new ArrayList<>(  );

    public Object execute( Mapping objectMapping, CachedRowSet rowSet, HashMap<String, String> listParameters,
        String strTargetColumn, DbAppConnections dbAppConnectionsSource, DbAppConnections dbAppConnectionsTarget )
    {
        CALLS.add( new Object[] { objectMapping, listParameters, strTargetColumn, dbAppConnectionsSource, dbAppConnectionsTarget } );

        // Gives null when no "result" parameter is passed.
        return listParameters.get( "result" );
    }
}
