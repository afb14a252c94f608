package fr.paris.lutece.plugins.ods.web.acte;

import fr.paris.lutece.portal.service.admin.AccessDeniedException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Cette interface presente des methodes liees aux actes
 *
 */
public interface IActeJspBean
{
    /**
     * La permission a avoir pour acceder aux fonctionnalites de suivi de la validation.
     */
    public static final String RIGHT_ODS_ACTE_GESTION_AVAL = "ODS_SUIVI_ACTES_GESTION_AVAL";

    /**
     * URL de la page agregeant l'ensemble des onglets
     */
    public static final String JSP_URL_GESTION_ACTE = "jsp/admin/plugins/ods/acte/ActeGestionAval.jsp";

    /**
     * Initialise les donnees de la session
     *
     * @param request La requete recue
     * @param response La reponse emise
     * @param strSessionName Le nom de la session
     * @throws AccessDeniedException L'exception renvoyee si la fonctionnalite n'est pas accessible
     */
    public abstract void init( HttpServletRequest request, HttpServletResponse response, String strSessionName ) throws AccessDeniedException;

    /**
     * Initialise les donnees de la session sans arrondissement
     *
     * @param request La requete recue
     * @param response La reponse emise
     * @param strSessionName Le nom de la session
     * @throws AccessDeniedException L'exception renvoyee si la fonctionnalite n'est pas accessible
     */
    public abstract void initWithoutArrondissement( HttpServletRequest request, HttpServletResponse response, String strSessionName ) throws AccessDeniedException;

    /**
     * Initialise les donnees de la session
     *
     * @param request La requete recue
     * @param response La reponse emise
     * @param strSessionName Le nom de la session
     * @throws AccessDeniedException L'exception renvoyee si la fonctionnalite n'est pas accessible
     */
    public abstract void initSession( HttpServletRequest request, HttpServletResponse response, String strSessionName ) throws AccessDeniedException;

    /**
     * Initialise les donnees de la session lors du changement de Type PDD
     *
     * @param request La requete recue
     * @throws AccessDeniedException L'exception renvoyee si la fonctionnalite n'est pas accessible
     */
    public abstract void initPDD( HttpServletRequest request ) throws AccessDeniedException;

    /**
     * Obtient la permission a avoir pour acceder aux fonctionnalites
     *
     * @return La permission
     */
    public abstract String getRight(  );

    /**
     * Obtient la page d'accueil pour le suivi de validation des actes
     *
     * @param request La requete HTTP recue
     * @return La page d'accueil a afficher
     */
    public abstract String getActeList( HttpServletRequest request );

    /**
     * Obtient la page de preparation d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String getPreparationActe( HttpServletRequest request );

    /**
     * Obtient la page de modification d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String getModificationActe( HttpServletRequest request );

    /**
     * Obtient la page de visualisation d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String getVisualisationActe( HttpServletRequest request );

    /**
     * Obtient la page de confirmation de la finalisation d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String getConfirmFinaliser( HttpServletRequest request );

    /**
     * Obtient la page de confirmation du rejet d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String getConfirmRejeter( HttpServletRequest request );

    /**
     * Obtient la page de reception d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String getReceptionActe( HttpServletRequest request );

    /**
     * Obtient la page de suppression d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String getSuppressionActe( HttpServletRequest request );

    /**
     * Obtient la page d'annulation d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String getAnnulationActe( HttpServletRequest request );

    /**
     * Traite le resultat de l'affichage de la page de preparation d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String doPreparationActe( HttpServletRequest request );

    /**
     * Traite le resultat de l'affichage de la page de modification d'un acte
     *
     * @param request La requete recue
     * @param nTypeRetour Le type de l'URL a retourner
     * @return Le contenu de la page
     */
    public abstract String doModificationActe( HttpServletRequest request, int nTypeRetour );

    /**
     * Traite le resultat de l'affichage de la confirmation de finalisation d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String doFinaliserActe( HttpServletRequest request );

    /**
     * Traite le resultat de l'affichage de la confirmation de transmission d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String doTransmissionActe( HttpServletRequest request );

    /**
     * Traite le resultat de l'affichage de la confirmation de transmission manuel d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String doTransmissionManuelleActe( HttpServletRequest request );

    /**
     * Traite le resultat de l'affichage de la confirmation de reception d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String doReceptionActe( HttpServletRequest request );

    /**
     * Recherche toutes les informations se rapportant a un acte a visualiser<br/>
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String doVisualiserActe( HttpServletRequest request );

    /**
     *  Recherche toutes les informations se rapportant a un acte a visualiser  depuis le suivi acte<br/>
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String doVisualiserActeForSuiviActe( HttpServletRequest request );

    /**
     * Traite le resultat de l'affichage de la confirmation de rejet d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String doRejeterActe( HttpServletRequest request );

    /**
     * Traite le resultat de l'affichage de la confirmation d'annulation d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String doAnnulerActe( HttpServletRequest request );

    /**
     * Traite le clonage d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String doClonerActe( HttpServletRequest request );

    /**
     * Traite le resultat de l'affichage de la confirmation suppression d'un acte
     *
     * @param request La requete HTTP recue
     * @return Le contenu de la page
     */
    public abstract String doSuppressionActe( HttpServletRequest request );

    /**
     * Télécharge un fichier d'acte
     * <ul>
     * <li>Met le fichier dans la réponse</li> 
     * </ul>
     *
     * @param request La requete recue
     * @param response La reponse emise
     */
    public abstract void doDownloadFichier( HttpServletRequest request, HttpServletResponse response );

    /**
     * Affiche la page de modification administrative d'un acte
     *
     * @param request La requete recue
     * @return Le contenu de la page
     */
    public abstract String getModificationActePDD( HttpServletRequest request );

    /**
     * Affiche la page de transmission de l'erreur de la transmission en confirmation de rejet
     * 
     *  @param request La requete recue
     *  @return Le contenu de la page
     */
    public abstract String getErreurTransmissionActe( HttpServletRequest request );

    /**
     * Effectu le traitement correspondant à la transmission de l'erreur de la transmission en confirmation de rejet
     * 
     *  @param request La requete recue
     *  @return Le contenu de la page
     */
    public abstract String doErreurTransmissionActe( HttpServletRequest request );
}
