package fr.paris.lutece.plugins.ods.service.arrete;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Orders (arrêtés).
 * @param <GSeance> the session type
 * @param <GFichier> the file type
 */
public interface IArreteService<GSeance, GFichier>
{
    /**
     * Clears the state kept in the session
     * @param request the request
     */
    void reinitSession( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the list
     */
    HashMap<String, Object> getArreteList( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doPublicationArrete( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the creation form
     */
    HashMap<String, Object> getCreationArrete( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the modification form, or null
     */
    HashMap<String, Object> getModificationArrete( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the history, or null
     */
    HashMap<String, Object> getHistoriqueArrete( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL of the confirmation
     */
    String getSuppressionArrete( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doSuppressionArrete( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doModificationArrete( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doCreationArrete( HttpServletRequest request );

    /**
     * @param request the request
     * @return the file of the order
     */
    GFichier doDownloadFichier( HttpServletRequest request );
}
