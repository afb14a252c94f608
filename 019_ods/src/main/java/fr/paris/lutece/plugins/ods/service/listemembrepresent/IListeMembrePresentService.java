package fr.paris.lutece.plugins.ods.service.listemembrepresent;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Lists of members present.
 * @param <GSeance> the session type
 * @param <GFichier> the file type
 */
public interface IListeMembrePresentService<GSeance, GFichier>
{
    /**
     * Clears the state kept in the session
     * @param request the request
     */
    void reinitSession( HttpServletRequest request );

    /**
     * Keeps the return URL
     * @param strUrlRetour the return URL
     * @param request the request
     */
    void initUrlRetour( String strUrlRetour, HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the list
     */
    HashMap<String, Object> getAdminListeMembrePresent( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doChangementEtatListeMembrePresent( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the creation form
     */
    HashMap<String, Object> getCreationListeMembrePresent( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doFinaliserActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the confirmation
     */
    HashMap<String, Object> getConfirmFinaliser( HttpServletRequest request );

    /**
     * @param nIdListe the id of the list
     * @return true if the list is published
     */
    boolean isPublier( int nIdListe );

    /**
     * @param request the request
     * @return the model of the modification form
     */
    HashMap<String, Object> getModificationListeMembrePresent( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the history
     */
    HashMap<String, Object> getHistoriqueListeMembrePresent( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL of the confirmation
     */
    String getSuppressionListeMembrePresent( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doSuppressionListeMembrePresent( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doModificationListeMembrePresent( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doCreationListeMembrePresent( HttpServletRequest request );

    /**
     * @param request the request
     * @return the file of the list
     */
    GFichier getFichier( HttpServletRequest request );
}
