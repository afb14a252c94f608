package fr.paris.lutece.plugins.ods.web.direction;

import fr.paris.lutece.portal.service.admin.AccessDeniedException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Contract for the admin pages that manage directions. Each get* method returns page HTML. Each
 * do* method returns the URL to redirect to after the action. The strings handed back by the
 * get*Suppression methods are also documented as URLs. ajouterPermissionsDansHashmap puts rights
 * flags into a template model that the caller passes in. Unlike IEluJspBean, init receives the
 * response as well as the request and takes no right argument.
 */
public interface IDirectionJspBean
{
    /* Rights */
    public final static String RIGHT_ODS_DIRECTION = "ODS_DIRECTIONS";

    /**
     * Initialise les services de direction
     */
    void initDirectionBean(  );

    /**
     * Gère le formulaire de création d'une direction
     *
     * @param request
     *            la requête
     * @return une direction à créer
     */
    String getCreationDirection( HttpServletRequest request );

    /**
     * Gère la confirmation de création d'une direction
     *
     * @param request
     *            la requête
     * @return l'url de la jsp de confirmation
     */
    String doCreationDirection( HttpServletRequest request );

    /**
     * Gère le formulaire de modification d'une direction
     *
     * @param request
     *            la requête
     * @return la direction à modifier
     */
    String getModificationDirection( HttpServletRequest request );

    /**
     * Gère la confirmation de modification d'une direction
     *
     * @param request
     *            la requête
     * @return l'url de la jsp de confirmation
     */
    String doModificationDirection( HttpServletRequest request );

    /**
     * Gère la suppression d'une direction
     *
     * @param request
     *            la requête
     * @return l'url de la jsp de confirmation
     */
    String getSuppressionDirection( HttpServletRequest request );

    /**
     * Gère la confirmation de suppression d'une direction
     *
     * @param request
     *            la requête
     * @return l'url de la jsp de confirmation
     */
    String doSuppressionDirection( HttpServletRequest request );

    /**
     * Gère la liste des directions
     *
     * @param request
     *            la requête
     * @return la page d'affichage des directions
     */
    String getDirectionList( HttpServletRequest request );

    /**
     * Ajouter les permissions dans la HashMap
     *
     * @param model
     *            la hashmap
     */
    void ajouterPermissionsDansHashmap( Map<String, Object> model );

    /**
     * Initialise la JSP
     *
     * @param request
     *            the request
     * @param response
     *            the response
     * @throws AccessDeniedException
     *             the access denied exception
     */
    void init( HttpServletRequest request, HttpServletResponse response )
        throws AccessDeniedException;
}
