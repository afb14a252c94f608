package fr.paris.lutece.plugins.ods.business.formationconseil;

import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.ReferenceList;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The council formations.
 */
public class FormationConseilHome
{
    @Autowired
    private FormationConseilDAO _formationConseilDAO;

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the formation, or null
     */
    public FormationConseil findByPrimaryKey( int nKey, Plugin plugin )
    {
        return _formationConseilDAO.load( nKey, plugin );
    }

    // The choices of the admin forms
    /**
     * @param plugin the plugin
     * @return every formation, id and label
     */
    public ReferenceList getReferenceList( Plugin plugin )
    {
        return _formationConseilDAO.selectReferenceList( plugin );
    }
}
