/*
 * Forwards each IEluHome operation unchanged to the matching method of the injected DAO, so every
 * query, key assignment and transaction is handled by the DAO. The generic parameters tie the Home
 * to the DAO type that handles the same elu type.
 */
package fr.paris.lutece.plugins.ods.business.elu;

import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AbstractEluHome<GElu extends IElu, GEluDAO extends IEluDAO<GElu>> implements IEluHome<GElu>
{

    /**
     * Spring injects this DAO by its type; every method uses it, so calling any of them before
     * injection fails.
     */
    @Autowired
    protected GEluDAO _eluDAO;

    /**
     * {@inheritDoc }
     */
    public int create( GElu elu, Plugin plugin )
    {
        // Returns the id the DAO assigned during insert, which is also set on elu.
        return _eluDAO.insert( elu, plugin );
    }

    /**
     * {@inheritDoc }
     */
    public void update( GElu elu, Plugin plugin )
    {
        _eluDAO.store( elu, plugin );
    }

    /**
     * {@inheritDoc }
     */
    public void remove( GElu elu, Plugin plugin ) throws AppException
    {
        _eluDAO.delete( elu, plugin );
    }

    /**
     * {@inheritDoc }
     */
    public GElu findByPrimaryKey( int nKey, Plugin plugin )
    {
        // Returns null when no elu has this id.
        return _eluDAO.load( nKey, plugin );
    }

    /**
     * {@inheritDoc }
     */
    public List<GElu> findEluList( Plugin plugin )
    {
        return _eluDAO.selectEluList( plugin );
    }

    /**
     * {@inheritDoc }
     */
    public List<GElu> findEluListbyIdGroupe( int nKey, Plugin plugin )
    {
        return _eluDAO.selectEluListbyIdGroupe( nKey, plugin );
    }	

    /**
     * {@inheritDoc }
     */
    public List<GElu> findElusActifs( Plugin plugin )
    {
        return _eluDAO.selectEluActifs( plugin );
    }

    /**
     * {@inheritDoc }
     */
    public List<GElu> findEluRemplacantsActifs( Plugin plugin )
    {
        // Returns active elus whose id appears as some elu's ods_id_elu.
        return _eluDAO.selectEluRemplacantsActifs( plugin );
    }

    /**
     * {@inheritDoc }
     */
    public List<GElu> findElusRapporteursActifs( Plugin plugin )
    {
        return _eluDAO.selectElusRapporteursActifs( plugin );
    }
	
    /**
     * {@inheritDoc }
     */
    public List<GElu> findAllRapporteurs( Plugin plugin )
    {
        return _eluDAO.selectElusRapporteurs( plugin );
    }

}
