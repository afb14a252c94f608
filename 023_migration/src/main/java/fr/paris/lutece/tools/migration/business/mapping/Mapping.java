package fr.paris.lutece.tools.migration.business.mapping;

import fr.paris.lutece.tools.migration.business.job.Job;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An element of the XML mapping that jobs receive: a source name, a target name and its jobs
 */
public abstract class Mapping
{
    private String _strSource;
    private String _strTarget;
    private Collection<Job> _listJob = new ArrayList<Job>(  );

    /**
     * Returns the source name
     * @return the source name
     */
    public String getSource(  )
    {
        return _strSource;
    }

    /**
     * Sets the source name
     * @param strSource the source name
     */
    public void setSource( String strSource )
    {
        _strSource = strSource;
    }

    /**
     * Returns the target name
     * @return the target name
     */
    public String getTarget(  )
    {
        return _strTarget;
    }

    /**
     * Sets the target name
     * @param strTarget the target name
     */
    public void setTarget( String strTarget )
    {
        _strTarget = strTarget;
    }

    /**
     * Returns the jobs, in the order of the mapping
     * @return the jobs
     */
    public Collection<Job> getListJob(  )
    {
        return _listJob;
    }
}
