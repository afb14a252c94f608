package fr.paris.lutece.plugins.ods.web.elu;

import fr.paris.lutece.portal.service.admin.AccessDeniedException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Contract for the elected-member admin pages. get* methods return page HTML, and do* methods
 * return the URL to redirect to. The get*Suppression strings are documented as URLs too.
 */
public interface IEluJspBean
{
    /* Rights */
    public final static String RIGHT_ODS_ELU = "ODS_ELUS";
    /**
	 * Gère le formulaire de création d'un élu
	 * 
	 * @param request
	 *            la requête
	 * @return l'élu à créer
	 */
    String getCreationElu( HttpServletRequest request );

    /**
     * Two init overloads exist. This one also receives the response, and both take the right to
     * check as strRight and may refuse access by throwing AccessDeniedException.
     */
    void init( HttpServletRequest request, HttpServletResponse response, String strRight )
            throws AccessDeniedException;

    /**
	 * Gère la confirmation de création d'un élu
	 * 
	 * @param request
	 *            la requête
	 * @return l'url de la jsp de confirmation
	 */
    String doCreationElu( HttpServletRequest request );

    /**
	 * Gère le formulaire de modification d'un élu
	 * 
	 * @param request
	 *            la requête
	 * @return l'élu à modifier
	 */
    String getModificationElu( HttpServletRequest request );

    /**
	 * Gère la confirmation de modification d'un élu
	 * 
	 * @param request
	 *            la requête
	 * @return l'url de la jsp de confirmation
	 */
    String doModificationElu( HttpServletRequest request );

    /**
	 * Gère la suppression d'un élu
	 * 
	 * @param request
	 *            la requête
	 * @return l'url de la jsp de confirmation
	 */
    String getSuppressionElu( HttpServletRequest request );

    /**
	 * Gère la confirmation de suppression d'un élu
	 * 
	 * @param request
	 *            la requête
	 * @return l'url de la jsp de confirmation
	 */
    String doSuppressionElu( HttpServletRequest request );

    /**
	 * Gère la liste des élus
	 * 
	 * @param request
	 *            la requête
	 * @return la page d'affichage des élus
	 */
    String getEluList( HttpServletRequest request );

    /**
     * Initialise la JSP
	 * 
	 * @param request
	 *            the request
	 * @param strRight
	 *            droit necessaire pour acceder à cette classe
	 * @throws AccessDeniedException
	 *             the access denied exception
	 */
    void init( HttpServletRequest request, String strRight ) throws AccessDeniedException;
}
