package fr.paris.lutece.plugins.ods.business.historique;

import fr.paris.lutece.plugins.ods.dto.historique.Historique;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access of the history of the documents of the admin screens (table ods_historique), by type and id of document.
 */
public class HistoriqueDAO
{
    private static final String SQL_QUERY_INSERT = "INSERT INTO ods_historique ( type_objet, id_objet, date_action, action, utilisateur ) VALUES ( ?, ?, ?, ?, ? )";
    private static final String SQL_QUERY_SELECT = "SELECT date_action, action, utilisateur FROM ods_historique WHERE type_objet = ? AND id_objet = ? ORDER BY date_action, id_historique";
    private static final String SQL_QUERY_DELETE = "DELETE FROM ods_historique WHERE type_objet = ? AND id_objet = ? ";

    /**
     * @param strType the type of document
     * @param nIdObjet the id of the document
     * @param historique the action
     * @param plugin the plugin
     */
    public void insert( String strType, int nIdObjet, Historique historique, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_INSERT, plugin );
        daoUtil.setString( 1, strType );
        daoUtil.setInt( 2, nIdObjet );
        daoUtil.setTimestamp( 3, historique.getDateAction( ) );
        daoUtil.setString( 4, historique.getAction( ) );
        daoUtil.setString( 5, historique.getUtilisateur( ) );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * @param strType the type of document
     * @param nIdObjet the id of the document
     * @param plugin the plugin
     * @return the actions done on the document, oldest first
     */
    public List<Historique> selectList( String strType, int nIdObjet, Plugin plugin )
    {
        List<Historique> list = new ArrayList<>( );
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT, plugin );
        daoUtil.setString( 1, strType );
        daoUtil.setInt( 2, nIdObjet );
        daoUtil.executeQuery( );
        while ( daoUtil.next( ) )
        {
            Historique historique = new Historique( );
            historique.setDateAction( daoUtil.getTimestamp( "date_action" ) );
            historique.setAction( daoUtil.getString( "action" ) );
            historique.setUtilisateur( daoUtil.getString( "utilisateur" ) );
            list.add( historique );
        }
        daoUtil.free( );
        return list;
    }

    /**
     * @param strType the type of document
     * @param nIdObjet the id of the document
     * @param plugin the plugin
     */
    public void delete( String strType, int nIdObjet, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_DELETE, plugin );
        daoUtil.setString( 1, strType );
        daoUtil.setInt( 2, nIdObjet );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }
}
