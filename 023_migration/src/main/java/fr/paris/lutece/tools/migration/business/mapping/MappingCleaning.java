package fr.paris.lutece.tools.migration.business.mapping;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A value rewrite in a target column: the text source is replaced by target (both "*": every pair
 * of migration_cleaninfos), rows found by their primary keys; or, when one of table, column,
 * source and target is null, only jobs
 */
public class MappingCleaning extends Mapping
{
    private String _strTable;
    private String _strColumn;
    private boolean _bTargetDbPoolRequired;
    private Collection<String> _listPrimaryKeys = new ArrayList<String>(  );

    /**
     * Returns the table
     * @return the table, or null
     */
    public String getTable(  )
    {
        return _strTable;
    }

    /**
     * Sets the table
     * @param strTable the table
     */
    public void setTable( String strTable )
    {
        _strTable = strTable;
    }

    /**
     * Returns the column
     * @return the column, or null
     */
    public String getColumn(  )
    {
        return _strColumn;
    }

    /**
     * Sets the column
     * @param strColumn the column
     */
    public void setColumn( String strColumn )
    {
        _strColumn = strColumn;
    }

    /**
     * Tells whether the table is on the component's connection
     * @return true for the component's connection, false for the default one
     */
    public boolean isTargetDbPoolRequired(  )
    {
        return _bTargetDbPoolRequired;
    }

    /**
     * Sets whether the table is on the component's connection
     * @param bRequired true for the component's connection
     */
    public void setTargetDbPoolRequired( boolean bRequired )
    {
        _bTargetDbPoolRequired = bRequired;
    }

    /**
     * Returns the primary key columns
     * @return the primary keys
     */
    public Collection<String> getListPrimaryKeys(  )
    {
        return _listPrimaryKeys;
    }
}
