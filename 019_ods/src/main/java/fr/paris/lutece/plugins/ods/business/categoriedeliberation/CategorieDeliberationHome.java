package fr.paris.lutece.plugins.ods.business.categoriedeliberation;

import fr.paris.lutece.plugins.ods.dto.categoriedeliberation.CategorieDeliberation;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.ReferenceList;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The deliberation categories.
 */
public class CategorieDeliberationHome
{
    @Autowired
    private CategorieDeliberationDAO _categorieDeliberationDAO;

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the category, or null
     */
    public CategorieDeliberation findByPrimaryKey( int nKey, Plugin plugin )
    {
        return _categorieDeliberationDAO.load( nKey, plugin );
    }

    // The choices of the admin forms
    /**
     * @param plugin the plugin
     * @return every category, id and label
     */
    public ReferenceList getReferenceList( Plugin plugin )
    {
        return _categorieDeliberationDAO.selectReferenceList( plugin );
    }
}
