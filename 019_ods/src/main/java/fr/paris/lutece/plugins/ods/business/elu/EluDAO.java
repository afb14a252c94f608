/*
 * Fills every hook of AbstractEluDAO for the plain Elu type with an empty body or a neutral return
 * value. Queries, inserts, updates and deletes therefore add no extra column, join, filter or
 * statement to what the base class does. A member type with extra data would subclass
 * AbstractEluDAO and fill these hooks instead.
 */
package fr.paris.lutece.plugins.ods.business.elu;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;
import fr.paris.lutece.util.sql.Transaction;

import java.sql.PreparedStatement;

/**
 * Data access of the elected members: the base columns only, every hook adds nothing.
 */
public class EluDAO extends AbstractEluDAO<Elu>
{
    @Override
    protected void deleteSpec( Elu elu, Transaction transaction )
    {
    }

    @Override
    protected void insertSpec( Elu elu, Transaction transaction, Plugin plugin )
    {
    }

    @Override
    protected void updateSpec( Elu elu, Transaction transaction )
    {
    }

    @Override
    protected int setInsertOrUpdateValuesSpec( Elu elu, int nIndex, PreparedStatement statement )
    {
        // Returns the index it receives, so no extra parameter is bound and the next free position
        // is unchanged.
        return nIndex;
    }

    @Override
    protected void setEluValuesSpec( Elu elu, DAOUtil daoUtil, Plugin plugin )
    {
    }

    @Override
    protected void buildSQLSelectSpec( StringBuilder sbSQL )
    {
    }

    @Override
    protected void buildSQLFromSpec( StringBuilder sbSQL )
    {
    }

    @Override
    protected void buildSQLFiltersSpec( StringBuilder sbSQL )
    {
    }

    @Override
    protected int buildSQLInsertSpec( StringBuilder sbSQL )
    {
        return 0;
    }

    @Override
    protected void buildSQLStoreSpec( StringBuilder sbSQL )
    {
    }

    @Override
    protected void setFiltersSpec( int nIndex, DAOUtil daoUtil )
    {
    }

    @Override
    protected Elu newEluInstance( )
    {
        // Supplies the instances the base class works on, matching the Elu type parameter.
        return new Elu( );
    }

    @Override
    protected void buildSQLFromRapporteursSpec( StringBuilder sbSQL )
    {
    }

    @Override
    protected void buildSQLSelectRapporteursSpec( StringBuilder sbSQL )
    {
    }

    @Override
    protected void buildSQLFilterRapporteursSpec( StringBuilder sbSQL )
    {
    }
}
