package fr.paris.lutece.plugins.ods.web.autremodele;

import fr.paris.lutece.portal.service.admin.AccessDeniedException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Admin page contract for "autres modèles". The list, creation and modification methods return
 * rendered admin page HTML. The submit and deletion methods return a URL to redirect to: the
 * service's result, the home URL, or a message URL.
 */
public interface IAutreModeleJspBean 
{
	
	/**
	 * The admin right passed as strRight to init. It is separate from the RBAC resource type
	 * "AUTRES_MODELES", which is used for the per-action checks.
	 */
	public static final String RIGHT_ODS_AUTRES_MODELES = "ODS_AUTRES_MODELES";
	
	/**
	 * Initialise la session de l'utilisateur
	 * 
	 * @param request
	 *            la requête utilisateur
	 * @param response
	 *            la réponse de la requête
	 * @param strRight
	 *            le droit accordé
	 * @throws AccessDeniedException
	 *             si l'utilisateur n'a pas le droit
	 */
    public void init(HttpServletRequest request, HttpServletResponse response,
			String strRight) throws AccessDeniedException;
    
	/**
	 * Retoune la liste des autres modèles
	 * @param request la requête utilisateur
	 * @return la page associé à la liste des autres modèles
	 */
	public String getAutresModelesList( HttpServletRequest request );
	
	/**
	 * Retourne le formulaire de création d'un autre modèle
	 * @param request la requête utilisateur
	 * @return le template de formulaire de création d'un autre modèle
	 */
	public String getCreationAutreModele( HttpServletRequest request );
	
	/**
	 * Retourne le formulaire de modification d'un autre modèle
	 * @param request la requête utilisateur
	 * @return le template de formulaire de modification d'un autre modèle
	 */
	public String getModificationAutreModele( HttpServletRequest request );
	
	/**
	 * création d'un autre modèle
	 * @param request la requête utilisateur
	 * @return vers la page de la liste des autres modèles
	 */
	public String doCreationAutreModele( HttpServletRequest request );
	
	/**
	 * modification d'un autre modèle 
	 * @param request la requête utilisateur
	 * @return vers la page de la liste des autres modèles
	 */
	public String doModificationAutreModele(HttpServletRequest request) ;
	
	/**
	 * Retourne le formulaire de suppression d'un autre modele
	 * @param request la requête utilisateur
	 * @return le template de suppression d'un autre modele
	 */
	public String getSuppressionAutreModele(HttpServletRequest request);
	
	/**
	 * supprime l'autre modele
	 * @param request la requête utilisateur
	 * @return vers la page de la liste des autres modèles
	 */
	public String doSuppressionAutreModele( HttpServletRequest request );
	
	/**
     * Envoie le fichier à télécharger en sortie
     * @param request la requête HTTP
     * @param response la réponse HTTP
     */
    public void doDownloadFichier( HttpServletRequest request, HttpServletResponse response );

	
}
