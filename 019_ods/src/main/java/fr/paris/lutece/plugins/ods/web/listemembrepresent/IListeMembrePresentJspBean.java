package fr.paris.lutece.plugins.ods.web.listemembrepresent;

import fr.paris.lutece.portal.service.admin.AccessDeniedException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Contract for the beans that manage lists of members present, one per instance. The init
 * overloads and reinitSession check the given right and throw AccessDeniedException when the user
 * lacks it; reinitSession also resets the session state. initUrlRetour must be called right after
 * construction. In the shown implementation, the get methods return a rendered admin page, except
 * getSuppressionListeMembrePresent, which returns what the service gives. The do methods return a
 * URL to redirect to, and fall back to getHomeUrl when the service returns an empty string.
 * getHomeUrl appends JSP_URL_LISTE_MEMBRE_PRESENT to the base URL.
 * RIGHT_ODS_LISTE_MEMBRE_PRESENT_GESTION_AVAL is the right token for these pages, and the JSP it
 * names must stay reachable.
 */
public interface IListeMembrePresentJspBean
{

    /**
     * Token
     */
    public static final String RIGHT_ODS_LISTE_MEMBRE_PRESENT_GESTION_AVAL = "ODS_LISTES_MEMBRES_PRESENTS_GESTION_AVAL";

    /**
     * appelle de la jsp doit etre disponible
     */
    public static final String JSP_URL_LISTE_MEMBRE_PRESENT = "jsp/admin/plugins/ods/listemembrepresent/AdminListeMembrePresentNoReinit.jsp";

    /**
     * Réinitialisation de la session
     * 
     * @param request
     * @param response
     * @param strRight
     * @throws AccessDeniedException
     */
    public void reinitSession( HttpServletRequest request, HttpServletResponse response, String strRight ) throws AccessDeniedException;

    /**
     * Vérification de l'autorisation de la page
     * 
     * @throws AccessDeniedException
     */
    public void init( HttpServletRequest request, HttpServletResponse response, String strRight ) throws AccessDeniedException;

    /**
     * Vérification de l'autorisation de la page
     * 
     * @throws AccessDeniedException
     */
    public void init( HttpServletRequest request, String strRight ) throws AccessDeniedException;

    /**
     * Appelée juste apres le new
     * 
     * @param strUrl
     * @param request
     */
    public void initUrlRetour( String strUrl, HttpServletRequest request );

    /**
     * Affichage de la liste de gestion
     * 
     * @return La jsp
     */
    public String getAdminListeMembrePresent( HttpServletRequest request );

    /**
     * Permet de publier / dépublier
     * 
     * @param request
     * @return
     */
    public String doChangementEtatListeMembrePresent( HttpServletRequest request );

    /**
     * @param request
     * @return la page de création d'une liste des membres présents
     */
    public String getCreationListeMembrePresent( HttpServletRequest request );

    /**
     * @param request
     * @return l'url de retour après finalisation de l'acte
     */
    public String doFinaliserActe( HttpServletRequest request );

    /**
     * @param request
     * @return la page de confirmation de finalisation d'acte
     */
    public String getConfirmFinaliser( HttpServletRequest request );

    /**
     * @param request
     * @return la page pour modifier un liste des membres présents
     */
    public String getModificationListeMembrePresent( HttpServletRequest request );

    /**
     * @param request
     * @return la page de l'historique
     */
    public String getHistoriqueListeMembrePresent( HttpServletRequest request );

    /**
     * @param request
     * @return la page pour confirmer la suppression d'un liste des membres présents
     */
    public String getSuppressionListeMembrePresent( HttpServletRequest request );

    /**
     * @param request
     * @return fonction qui supprime une liste des membres présents
     */
    public String doSuppressionListeMembrePresent( HttpServletRequest request );

    /**
     * @param request
     * @return la page pour confirmer la modification un liste des membres présents
     */
    public String doModificationListeMembrePresent( HttpServletRequest request );

    /**
     * @param request
     * @return la page pour confirmer la création d'une liste des membres présents
     */
    public String doCreationListeMembrePresent( HttpServletRequest request );

    /**
     * Permet de télécharger le fichier associé à la liste des membres présents
     * 
     * @param request
     *            la requête
     * @param response
     *            la réponse
     */
    public void doDownloadFichier( HttpServletRequest request, HttpServletResponse response );

    /**
     * @param request
     * @return l'url de la liste des membres présents
     */
    public String getHomeUrl( HttpServletRequest request );
}
