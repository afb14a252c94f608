package fr.paris.lutece.tools.migration.service.jobs;

/**
 * 
 * JobEntry 
 *
 */
public class JobEntry
{
    /**
     * _strId is the key under which JobService stores this entry and the name executeJob matches,
     * the simple class name. _strClassName is the fully qualified name passed to Class.forName.
     */
    private String _strId;
    private String _strClassName;
    /**
     * Stays null until JobService.registerJob creates the instance.
     */
    private Job _job;

    /**
     * Return the job
     * @return The job
     */
    public Job getJob()
    {
        return _job;
    }

    /**
     * Set the job
     * @param job The job
     */
    public void setJob( Job job )
    {
        this._job = job;
    }

    /**
     * Return the job's class name
     * @return the job's class name
     */
    public String getClassName(  )
    {
        return _strClassName;
    }

    /**
     * Set the job's class name
     * @param strClassName The job's class name
     */
    public void setClassName( String strClassName )
    {
        this._strClassName = strClassName;
    }

    /**
     * Return the job's id
     * @return the job's id
     */
    public String getId(  )
    {
        return _strId;
    }

    /**
     * Set the job's id
     * @param strId The job's id
     */
    public void setId( String strId )
    {
        this._strId = strId;
    }
}
