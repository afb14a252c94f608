package fr.paris.lutece.plugins.ods.business.formationconseil;

import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.ReferenceList;
import fr.paris.lutece.util.sql.DAOUtil;

/**
 * Data access of the council formations (table ods_formation_conseil).
 */
public class FormationConseilDAO
{
    private static final String SQL_QUERY_SELECT = "SELECT id_formation_conseil, libelle_formation_conseil FROM ods_formation_conseil WHERE id_formation_conseil = ? ";

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the formation, or null
     */
    public FormationConseil load( int nKey, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT, plugin );
        daoUtil.setInt( 1, nKey );
        daoUtil.executeQuery( );
        FormationConseil formationConseil = null;
        if ( daoUtil.next( ) )
        {
            formationConseil = new FormationConseil( );
            formationConseil.setIdFormationConseil( daoUtil.getInt( "id_formation_conseil" ) );
            formationConseil.setLibelle( daoUtil.getString( "libelle_formation_conseil" ) );
        }
        daoUtil.free( );
        return formationConseil;
    }

    // The choices of the admin forms
    private static final String SQL_QUERY_SELECT_ALL = "SELECT id_formation_conseil, libelle_formation_conseil FROM ods_formation_conseil ORDER BY libelle_formation_conseil";

    /**
     * @param plugin the plugin
     * @return every formation, id and label
     */
    public ReferenceList selectReferenceList( Plugin plugin )
    {
        ReferenceList list = new ReferenceList( );
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT_ALL, plugin );
        daoUtil.executeQuery( );
        while ( daoUtil.next( ) )
        {
            list.addItem( daoUtil.getInt( "id_formation_conseil" ), daoUtil.getString( "libelle_formation_conseil" ) );
        }
        daoUtil.free( );
        return list;
    }
}
