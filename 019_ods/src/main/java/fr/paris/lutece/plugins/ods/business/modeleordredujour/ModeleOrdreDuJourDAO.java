/*
 * Plugs the agenda template type into AbstractModeleOrdreDuJourDAO with every extension hook left
 * empty, so no hook adds SQL text or binds a value. Its one working member is
 * newModeleOrdreDuJourInstance, which supplies plain ModeleOrdreDuJour instances.
 */
package fr.paris.lutece.plugins.ods.business.modeleordredujour;

import fr.paris.lutece.plugins.ods.dto.modeleordredujour.ModeleOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.OrdreDuJourFilter;
import fr.paris.lutece.util.sql.DAOUtil;

/**
 * Data access of the agenda templates: the base columns only, every hook adds nothing.
 */
public class ModeleOrdreDuJourDAO extends AbstractModeleOrdreDuJourDAO<OrdreDuJourFilter, ModeleOrdreDuJour>
{
    /**
     * Adds no insert text and reports 0.
     */
    @Override
    protected int buildSQLInsertSpec( StringBuilder sbSQL )
    {
        return 0;
    }

    @Override
    protected void buildSQLStoreSpec( StringBuilder sbSQL )
    {
    }

    /**
     * Binds nothing and hands nIndex back unchanged, so the next parameter index stays where the
     * caller left it.
     */
    @Override
    protected int setInsertOrUpdateValuesSpec( ModeleOrdreDuJour modeleOrdreDuJour, int nIndex, DAOUtil daoUtil )
    {
        return nIndex;
    }

    @Override
    protected void buildSQLSelectSpec( StringBuilder sbSQL )
    {
    }

    @Override
    protected void buildSQLSelectPKSpec( StringBuilder sbSQL )
    {
    }

    @Override
    protected void buildSQLFromSpec( StringBuilder sbSQL )
    {
    }

    @Override
    protected void buildSQLOrderBySpec( StringBuilder sbSQL )
    {
    }

    /**
     * Both filter overloads and setFiltersSpec add no condition and bind nothing, so the fields of
     * an OrdreDuJourFilter have no effect at this level.
     */
    @Override
    protected void buildSQLFiltersSpec( OrdreDuJourFilter modeleOrdreDuJourFilter, StringBuilder sbSQL )
    {
    }

    @Override
    protected void buildSQLFiltersSpec( StringBuilder sbSQL )
    {
    }

    @Override
    protected void setFiltersSpec( int nIndex, OrdreDuJourFilter modeleOrdreDuJourFilter, DAOUtil daoUtil )
    {
    }

    @Override
    protected void setModeleOrdreDuJourValuesWithDependenciesSpec( ModeleOrdreDuJour modeleOrdreDuJour, DAOUtil daoUtil )
    {
    }

    @Override
    protected void setModeleOrdreDuJourValuesSpec( ModeleOrdreDuJour modeleOrdreDuJour, DAOUtil daoUtil )
    {
    }

    @Override
    protected ModeleOrdreDuJour newModeleOrdreDuJourInstance( )
    {
        return new ModeleOrdreDuJour( );
    }
}
