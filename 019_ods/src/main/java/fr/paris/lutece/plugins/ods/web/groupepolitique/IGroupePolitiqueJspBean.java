package fr.paris.lutece.plugins.ods.web.groupepolitique;

import fr.paris.lutece.portal.service.admin.AccessDeniedException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 *         Interface pour la gestion des groupes politiques
 * 
 */
public interface IGroupePolitiqueJspBean
{
    /**
     * Permet d'initialiser la session
     * 
     * @param request
     *            HttpServletRequest
     * @param response
     *            HttpServletResponse
     * @throws AccessDeniedException
     *             une exception si acces refuse
     */
    void init( HttpServletRequest request, HttpServletResponse response )
            throws AccessDeniedException;

    /**
     * Permet d'initialiser le bean des groupes politiques
     */
    void initGroupePolitiqueBean( );

    /**
     * @param request
     *            HttpServletRequest
     * @return retourne la liste des groupes politiques
     */
    String getGroupeList( HttpServletRequest request );

    /**
     * @param request
     *            HttpServletRequest
     * @return la page de création d'un groupe politique
     */
    String getCreationGroupe( HttpServletRequest request );

    /**
     * @param request
     *            HttpServletRequest
     * @return permet de créer un groupe politique, soit renseigner les bases de données
     */
    String doCreationGroupe( HttpServletRequest request );

    /**
     * @param request
     *            HttpServletRequest
     * @return la page pour modifier un groupe politique
     */
    String getModificationGroupe( HttpServletRequest request );

    /**
     * @param request
     *            HttpServletRequest
     * @return la page pour confirmer la modification un groupe politique
     */
    String doModificationGroupe( HttpServletRequest request );

    /**
     * @param request
     *            HttpServletRequest
     * @return la page pour confirmer la suppression d'un groupe politique
     */
    String getSuppressionGroupe( HttpServletRequest request );

    /**
     * @param request
     *            HttpServletRequest
     * @return fonction qui supprime les membres du groupe ainsi que le groupe
     */
    String doSuppressionGroupe( HttpServletRequest request );

    /**
     * Ajoute les permissions dans le modele
     * 
     * @param model
     *            Le hashmap
     */
    public void ajouterPermissionsDansHashmap( Map<String, Object> model );
}
