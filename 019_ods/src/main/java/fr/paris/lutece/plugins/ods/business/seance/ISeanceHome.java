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

/**
 * 
 * Interface of Home to manage seances
 * 
 * @param <GSeance>
 */
public interface ISeanceHome<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GFichier extends IFichier<GSeance, GFichier>, GElu extends IElu, GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>, GPDD extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>>
{

    /**
     * Create a seance
     * 
     * @param seance
     * @param plugin
     */
    void create( GSeance seance, Plugin plugin );

    /**
     * Update a seance
     * 
     * @param seance
     * @param plugin
     */
    void update( GSeance seance, Plugin plugin );

    /**
     * Remove a seance
     * 
     * @param nIdSeance
     * @param plugin
     */
    void remove( int nIdSeance, Plugin plugin ) throws AppException;

    /**
     * Find a seance
     * 
     * @param nKey
     * @param plugin
     * @return a Seance
     */
    GSeance findByPrimaryKey( int nKey, Plugin plugin );

    /**
     * Find a seance list
     * 
     * @param plugin
     *
     * @return List<GSeance>
     */
    List<GSeance> findSeanceList( Plugin plugin );

    /**
     * Find a seance list
     * 
     * @param minDateCreation
     * @param maxDateCreation
     * @param plugin
     *
     * @return List<GSeance>
     */
    List<GSeance> findSeanceWithFilterList(Timestamp minDateCreation, Timestamp maxDateCreation, Plugin plugin );

    /**
     * Find a seance list with filter
     * 
     * @param minDateCreation
     * @param maxDateCreation
     * @param seanceFilter
     * @param plugin
     *
     * @return List<GSeance>
     */
    List<GSeance> findSeanceWithFilterList(Timestamp minDateCreation, Timestamp maxDateCreation, GSeanceFilter seanceFilter, Plugin plugin );
    /**
     * Find next Seance
     * 
     * @param plugin
     *
     * @return GSeance
     */
    GSeance getProchaineSeance( Plugin plugin );

    /**
     * Find old seances
     * 
     * @param plugin
     *
     * @return List<GSeance>
     */
    List<GSeance> findOldSeance( Plugin plugin );
    
    /**
     * Find last seance
     * 
     * @param plugin the plugin
     * @return the seance
     */
    GSeance getDerniereSeance( Plugin plugin );
    
    /**
     * Get the seance currently in a session
     * 
     * @param plugin the plugin
     * @return seance
     */
    GSeance getSeanceEnCours( Plugin plugin );
    
    /**
     * Get the seance from its PDD
     * 
     * @param nIdPdd
     * @param plugin the plugin
     * @return seance
     */
    GSeance findSeanceByPdd( int nIdPdd, Plugin plugin );
    
    /**
     * Find seance by PDD object
     * @param pdd
     * @param plugin
     * @return the seance
     */
    GSeance findSeanceByPddSpec( GPDD pdd, Plugin plugin );
    /**
     * Seances after the given seance
     * @param nIdSeance
     * @param plugin
     * @return seances after the given seance
     */
    public List<GSeance> findSeanceAfter(int nIdSeance, Plugin plugin);

    /**
     * Find next seances list
     * 
     * @param plugin the plugin
     * @return seance list
     */
    public List<GSeance> findNextSeancesList( Plugin plugin );
}
