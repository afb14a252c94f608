package fr.paris.lutece.tools.migration.business.mapping;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One mapping file: a component (core or plugin) of the source webapp, its name in the target
 * webapp, and its jobs, tables, paths and cleanings
 */
public class MappingComponent extends Mapping
{
    private Collection<MappingTable> _listMappingTable = new ArrayList<MappingTable>(  );
    private Collection<MappingPath> _listMappingPath = new ArrayList<MappingPath>(  );
    private Collection<MappingCleaning> _listMappingCleaning = new ArrayList<MappingCleaning>(  );

    /**
     * Returns the tables to migrate
     * @return the tables
     */
    public Collection<MappingTable> getListMappingTable(  )
    {
        return _listMappingTable;
    }

    /**
     * Returns the folders to copy
     * @return the paths
     */
    public Collection<MappingPath> getListMappingPath(  )
    {
        return _listMappingPath;
    }

    /**
     * Returns the values to rewrite
     * @return the cleanings
     */
    public Collection<MappingCleaning> getListMappingCleaning(  )
    {
        return _listMappingCleaning;
    }
}
