package fr.paris.lutece.tools.migration.business.mapping;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A table to migrate: source table, target table, columns, and which connections it needs
 */
public class MappingTable extends Mapping
{
    private boolean _bSourceDbPoolRequired;
    private boolean _bTargetDbPoolRequired;
    private Collection<MappingColumn> _listMappingColumn = new ArrayList<MappingColumn>(  );

    /**
     * Tells whether the source table is read on the component's connection
     * @return true for the component's connection, false for the default one
     */
    public boolean isSourceDbPoolRequired(  )
    {
        return _bSourceDbPoolRequired;
    }

    /**
     * Sets whether the source table is read on the component's connection
     * @param bRequired true for the component's connection
     */
    public void setSourceDbPoolRequired( boolean bRequired )
    {
        _bSourceDbPoolRequired = bRequired;
    }

    /**
     * Tells whether the target table is written on the component's connection
     * @return true for the component's connection, false for the default one
     */
    public boolean isTargetDbPoolRequired(  )
    {
        return _bTargetDbPoolRequired;
    }

    /**
     * Sets whether the target table is written on the component's connection
     * @param bRequired true for the component's connection
     */
    public void setTargetDbPoolRequired( boolean bRequired )
    {
        _bTargetDbPoolRequired = bRequired;
    }

    /**
     * Returns the columns, in the order of the mapping
     * @return the columns
     */
    public Collection<MappingColumn> getListMappingColumn(  )
    {
        return _listMappingColumn;
    }
}
