package fr.paris.lutece.plugins.ods.web.arrete;

import fr.paris.lutece.portal.service.admin.AccessDeniedException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Manage arretes
 */
public interface IArreteJspBean
{
    //RIGHTS
	
	/** Droit de gestion aval des arrêtés */
    public static final String RIGHT_ODS_ARRETES_GESTION_AVAL = "ODS_ARRETES_GESTION_AVAL";

    /** ReInitialise la session de l'utilisateur
     * @param request la requête utilisateur
     * @param response la réponse de la requête
     * @param strRight le droit accordé
     * @throws AccessDeniedException si l'utilisateur n'a pas le droit
     */
    public void reinitSession( HttpServletRequest request, HttpServletResponse response, String strRight )  throws AccessDeniedException;
	/** Initialise la session de l'utilisateur
     * @param request la requête utilisateur
     * @param response la réponse de la requête
     * @param strRight le droit accordé
     * @throws AccessDeniedException si l'utilisateur n'a pas le droit
     */
    public void init( HttpServletRequest request, HttpServletResponse response, String strRight ) throws AccessDeniedException ;

	
	// PARTIE ARRETES
	
	/**
	 * Retoune la liste des arretes
	 * @param request la requête utilisateur
	 * @return la page associé à la liste des arretes
	 */
	public String getArreteList(HttpServletRequest request);
	
	/**
	 * Déclenche la publication de l'arrêté
	 * @param request la requête utilisateur
	 * @return la page associé à la liste des arretes
	 */
	public String doPublicationArrete(HttpServletRequest request);
	
	/**
	 * Retourne le formulaire de création d'un arrêté
	 *  @param request la requête utilisateur
	 * @return le template de formulaire de création d'un arrêté
	 */
	public String getCreationArrete(HttpServletRequest request);
	
	/**
	 * Retourne le formulaire de modification d'un arrêté
	 * @param request la requête utilisateur
	 * @return le template de formulaire de modification d'un arrêté
	 */
	public String getModificationArrete(HttpServletRequest request);
	
	/**
	 * Retourne l'historique d'un arrêté
	 * @param request la requête utilisateur
	 * @return le template d'historique d'un arrêté
	 */
	public String getHistoriqueArrete(HttpServletRequest request);
	
	/**
	 * Retourne le formulaire de confirmation de suppression d'un arrêté
	 * @param request la requête utilisateur
	 * @return le template de confirmation de suppression d'un arrêté
	 */
	public String getSuppressionArrete(HttpServletRequest request);
	
	/**
	 * supprime l'arrêet
	 * @param request la requête utilisateur
	 * @return vers la page de la liste des arrêtes
	 */
	public String doSuppressionArrete(HttpServletRequest request) ;
	
	/**
	 * modification d'un arrêet
	 * @param request la requête utilisateur
	 * @return vers la page de la liste des arrêtes
	 */
	public String doModificationArrete(HttpServletRequest request) ;
	
	/**
	 * création d'un arrêet
	 * @param request la requête utilisateur
	 * @return vers la page de la liste des arrêtes
	 */
	public String doCreationArrete(HttpServletRequest request);

	
	/**
     * Envoie le fichier à télécharger en sortie
     * @param request la requête HTTP
     * @param response la réponse HTTP
     */
    public void doDownloadFichier( HttpServletRequest request, HttpServletResponse response );
    
    
}
