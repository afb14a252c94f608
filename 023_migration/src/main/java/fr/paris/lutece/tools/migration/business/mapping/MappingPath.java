package fr.paris.lutece.tools.migration.business.mapping;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A folder to copy: its type (the output sub-folder and the key of recovery.&lt;type&gt;), its
 * path in the source webapp, its path in the output, and the names to include or exclude
 */
public class MappingPath
{
    private String _strType;
    private String _strSource;
    private String _strTarget;
    private Collection<String> _listInclusion = new ArrayList<String>(  );
    private Collection<String> _listExclusion = new ArrayList<String>(  );

    /**
     * Returns the type
     * @return the type
     */
    public String getType(  )
    {
        return _strType;
    }

    /**
     * Sets the type
     * @param strType the type
     */
    public void setType( String strType )
    {
        _strType = strType;
    }

    /**
     * Returns the folder in the source webapp
     * @return the source folder
     */
    public String getSource(  )
    {
        return _strSource;
    }

    /**
     * Sets the folder in the source webapp
     * @param strSource the source folder
     */
    public void setSource( String strSource )
    {
        _strSource = strSource;
    }

    /**
     * Returns the folder under the output type folder
     * @return the target folder
     */
    public String getTarget(  )
    {
        return _strTarget;
    }

    /**
     * Sets the folder under the output type folder
     * @param strTarget the target folder
     */
    public void setTarget( String strTarget )
    {
        _strTarget = strTarget;
    }

    /**
     * Returns the names to copy alone
     * @return the inclusions
     */
    public Collection<String> getListInclusion(  )
    {
        return _listInclusion;
    }

    /**
     * Returns the names not to copy
     * @return the exclusions
     */
    public Collection<String> getListExclusion(  )
    {
        return _listExclusion;
    }
}
