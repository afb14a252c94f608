package fr.paris.lutece.plugins.ods.business.seance;

import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.sql.Timestamp;
import java.util.List;

/**
 * Data access of the council sessions.
 * @param <GSeance> the session type
 * @param <GSeanceFilter> the session filter type
 * @param <GFichier> the file type
 * @param <GElu> the elected member type
 * @param <GVoeuAmendement> the wish or amendment type
 * @param <GPDD> the PDD type
 */
public interface ISeanceDAO<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GFichier extends IFichier<GSeance, GFichier>, GElu extends IElu, GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>, GPDD extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>>
{
    /**
     * @param seance the session, its id set here
     * @param plugin the plugin
     */
    void insert( GSeance seance, Plugin plugin );

    /**
     * @param seance the session
     * @param plugin the plugin
     */
    void store( GSeance seance, Plugin plugin );

    /**
     * @param nIdSeance the id
     * @param plugin the plugin
     */
    void delete( int nIdSeance, Plugin plugin );

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the session, or null
     */
    GSeance load( int nKey, Plugin plugin );

    /**
     * @param tsDateDebut the first date
     * @param tsDateFin the last date
     * @param plugin the plugin
     * @return the sessions between the two dates
     */
    List<GSeance> loadWithFilter( Timestamp tsDateDebut, Timestamp tsDateFin, Plugin plugin );

    /**
     * @param tsDateDebut the first date
     * @param tsDateFin the last date
     * @param seanceFilter the filter
     * @param plugin the plugin
     * @return the sessions between the two dates that match the filter
     */
    List<GSeance> loadWithFilter( Timestamp tsDateDebut, Timestamp tsDateFin, GSeanceFilter seanceFilter, Plugin plugin );

    /**
     * @param plugin the plugin
     * @return the next session, or null
     */
    GSeance findNextSeance( Plugin plugin );

    /**
     * @param plugin the plugin
     * @return the past sessions
     */
    List<GSeance> findOldSeance( Plugin plugin );

    /**
     * @param plugin the plugin
     * @return the last past session, or null
     */
    GSeance findLastSeance( Plugin plugin );

    /**
     * @param plugin the plugin
     * @return the session in progress, or null
     */
    GSeance findSeanceEnCours( Plugin plugin );

    /**
     * @param nIdPdd the PDD id
     * @param plugin the plugin
     * @return the session of the PDD, or null
     */
    GSeance findSeanceByPdd( int nIdPdd, Plugin plugin );

    /**
     * @param pdd the PDD
     * @param plugin the plugin
     * @return the session of the PDD for its formation, or null
     */
    GSeance findSeanceByPddSpec( GPDD pdd, Plugin plugin );

    /**
     * @param nIdSeance the first id
     * @param plugin the plugin
     * @return the past sessions from that id
     */
    List<GSeance> findSeanceAfter( int nIdSeance, Plugin plugin );

    /**
     * @param plugin the plugin
     * @return the sessions from now on
     */
    List<GSeance> findNextSeancesList( Plugin plugin );

    /**
     * @param plugin the plugin
     * @return every session
     */
    List<GSeance> seanceList( Plugin plugin );
}
