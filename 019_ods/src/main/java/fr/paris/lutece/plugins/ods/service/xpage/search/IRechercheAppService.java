package fr.paris.lutece.plugins.ods.service.xpage.search;

import fr.paris.lutece.plugins.ods.dto.categoriedeliberation.CategorieDeliberation;
import fr.paris.lutece.plugins.ods.dto.direction.Direction;
import fr.paris.lutece.plugins.ods.dto.groupepolitique.IGroupePolitique;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * The front search page.
 * @param <GSeance> the session type
 * @param <GSeanceFilter> the session filter type
 * @param <GRequeteUtilisateur> the user request type
 * @param <GElu> the elected member type
 * @param <GFichier> the file type
 * @param <GVoeuAmendement> the wish or amendment type
 * @param <GPDD> the PDD type
 */
public interface IRechercheAppService<GSeance, GSeanceFilter, GRequeteUtilisateur, GElu, GFichier, GVoeuAmendement, GPDD>
{
    /**
     * @param plugin the plugin
     * @return the next session, or null
     */
    GSeance getProchaineSeance( Plugin plugin );

    /**
     * Puts the user's data in the model
     * @param model the model
     * @param request the request
     * @param plugin the plugin
     */
    void gestionUtilisateur( HashMap<String, Object> model, HttpServletRequest request, Plugin plugin );

    /**
     * @param plugin the plugin
     * @return the session in progress, or null
     */
    GSeance getSeanceEnCours( Plugin plugin );

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the category, or null
     */
    CategorieDeliberation findCategorieDeliberationByPrimaryKey( int nKey, Plugin plugin );

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the group, or null
     */
    IGroupePolitique findGroupePolitiqueByPrimaryKey( int nKey, Plugin plugin );

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the member, or null
     */
    GElu findEluByPrimaryKey( int nKey, Plugin plugin );

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the direction, or null
     */
    Direction findDirectionByPrimaryKey( int nKey, Plugin plugin );
}
