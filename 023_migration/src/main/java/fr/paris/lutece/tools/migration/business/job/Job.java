package fr.paris.lutece.tools.migration.business.job;

import java.util.HashMap;

/**
 * A job entry of the XML mapping: the simple class name of the job to run and its parameters
 */
public class Job
{
    private String _strType;
    private HashMap<String, String> _listParameters = new HashMap<String, String>(  );

    /**
     * Returns the type, the simple class name of the job
     * @return the type
     */
    public String getType(  )
    {
        return _strType;
    }

    /**
     * Sets the type
     * @param strType the simple class name of the job
     */
    public void setType( String strType )
    {
        _strType = strType;
    }

    /**
     * Returns the parameters, by name
     * @return the parameters
     */
    public HashMap<String, String> getListParameters(  )
    {
        return _listParameters;
    }
}
