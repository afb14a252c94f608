package fr.paris.lutece.plugins.ods.business.seance;

import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Seance Home class
 * 
 * @param <GSeance>
 */
public abstract class AbstractSeanceHome<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GSeanceDAO extends ISeanceDAO<GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPDD> , GFichier extends IFichier<GSeance, GFichier>, GElu extends IElu, GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>, GPDD extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>>
    implements ISeanceHome<GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPDD>
{
    // Injected DAO instance
    @Autowired
    protected GSeanceDAO _seanceDAO;

    /**
     * Create an instance of the seance class
     * @param seance The instance of the seance which contains the informations to store
     * @param plugin the Plugin
     */
    @Override
    public void create( GSeance seance, Plugin plugin )
    {
        // Every method forwards its arguments unchanged to the autowired _seanceDAO, with no
        // checks or caching. Null, zero or unknown identifiers reach the DAO as given.
        _seanceDAO.insert( seance, plugin );
    }

    /**
     * Update of the seance which is specified in parameter
     * @param seance The instance of the seance which contains the data to store
     * @param plugin The Plugin plugin
     */
    @Override
    public void update( GSeance seance, Plugin plugin )
    {
        // The home's update maps to the DAO's store. The request home uses the reverse pairing.
        _seanceDAO.store( seance, plugin );
    }

    /**
     * Remove the seance whose identifier is specified in parameter
     * 
     * @param nIdSeance The identifier of the seance
     * @param plugin The Plugin plugin
     */
    @Override
    public void remove( int nIdSeance, Plugin plugin ) throws AppException
    {
        // Any AppException raised by the DAO is not caught here and reaches the caller.
        _seanceDAO.delete( nIdSeance, plugin );
    }

    /**
     * Finds the seance whose identifier is specified in parameter
     * 
     * @param nKey The primary key of the seance
     * @param plugin The Plugin plugin
     * @return the instance of the seance
     */
    @Override
    public GSeance findByPrimaryKey( int nKey, Plugin plugin )
    {
        return _seanceDAO.load( nKey, plugin );
    }

    /**
     * Finds seances which correspond to the filter
     * 
     * @param minDateCreation The start date of the filter
     * @param maxDateCreation The end date of the filter
     * @param plugin The Plugin plugin
     * @return A collection of seances
     */
    public List<GSeance> findSeanceWithFilterList(Timestamp minDateCreation, Timestamp maxDateCreation, Plugin plugin)
    {
        // This overload has no filter and calls the DAO's two-date variant. Both timestamps are
        // passed on as given, including null.
        return _seanceDAO.loadWithFilter( minDateCreation, maxDateCreation, plugin);
    }

    /**
     * Finds seances which correspond to the filter
     * 
     * @param minDateCreation The start date of the filter
     * @param maxDateCreation The end date of the filter
     * @param filter The filter seance
     * @param plugin The Plugin plugin
     * @return A collection of seances
     */
    public List<GSeance> findSeanceWithFilterList(Timestamp minDateCreation, Timestamp maxDateCreation, GSeanceFilter filter, Plugin plugin)
    {
        // Adds the seance filter to the two date bounds. How they combine is left to the DAO.
        return _seanceDAO.loadWithFilter( minDateCreation, maxDateCreation,filter, plugin);
    }

    /**
     * Get next seance session
     * 
     * @param plugin the plugin
     * @return GSeance
     */
    public GSeance getProchaineSeance( Plugin plugin )
    {
        // Maps to the DAO's findNextSeance. getDerniereSeance and getSeanceEnCours follow the same
        // get-to-find renaming.
        return _seanceDAO.findNextSeance( plugin );
    }

    /**
     * Find old seances.
     * 
     * @param plugin the plugin
     * @return the old seances
     */
    public List<GSeance> findOldSeance( Plugin plugin )
    {        
        return _seanceDAO.findOldSeance( plugin );
    }

    @Override
    public GSeance getDerniereSeance( Plugin plugin )
    {
        return _seanceDAO.findLastSeance( plugin );
    }

    @Override
    public GSeance getSeanceEnCours( Plugin plugin )
    {
        return _seanceDAO.findSeanceEnCours( plugin );
    }

    @Override
    public GSeance findSeanceByPdd( int nIdPdd, Plugin plugin )
    {
        return _seanceDAO.findSeanceByPdd(nIdPdd, plugin);
    }

    /**
     * Takes a PDD object instead of the identifier used by findSeanceByPdd.
     */
    @Override
    public GSeance findSeanceByPddSpec( GPDD pdd, Plugin plugin )
    {
        return _seanceDAO.findSeanceByPddSpec(pdd, plugin);
    }
    
    @Override
    public List<GSeance> findSeanceAfter(int nIdSeance, Plugin plugin)
    {
        return _seanceDAO.findSeanceAfter(nIdSeance, plugin);
    }
    
    /**
     * Find next seances list
     * 
     * @param plugin the plugin
     * @return seance list
     */
    @Override
    public List<GSeance> findNextSeancesList(Plugin plugin)
    {
        return _seanceDAO.findNextSeancesList(plugin);
    }

    /**
     * Implements ISeanceHome.findSeanceList through the DAO's seanceList method.
     */
    public List<GSeance> findSeanceList(Plugin plugin)
    {
        return _seanceDAO.seanceList( plugin );
    }
}
