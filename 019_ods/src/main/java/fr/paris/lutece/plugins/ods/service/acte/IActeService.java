package fr.paris.lutece.plugins.ods.service.acte;

import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Follow-up of the acts.
 * @param <GSeance> the session type
 * @param <GFichier> the file type
 * @param <GActeFilter> the act filter type
 */
public interface IActeService<GSeance, GFichier, GActeFilter>
{
    /**
     * @return the admin right of the acts
     */
    String getRight( );

    /**
     * @param request the request
     * @return the admin right of the PDD type
     */
    String initPDD( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the list
     */
    HashMap<String, Object> getActeList( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the preparation form
     */
    HashMap<String, Object> getPreparationActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the template of the modification form
     */
    String getModificationActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the modification form
     */
    HashMap<String, Object> getModificationActePDD( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the view
     */
    HashMap<String, Object> getVisualisationActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the confirmation
     */
    HashMap<String, Object> getConfirmFinaliser( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the confirmation
     */
    HashMap<String, String> getConfirmRejeter( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the reception form
     */
    HashMap<String, Object> getReceptionActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the confirmation
     */
    HashMap<String, String> getSuppressionActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the cancellation form
     */
    HashMap<String, Object> getAnnulationActe( HttpServletRequest request );

    /**
     * @param request the request
     * @param locale the locale
     * @return the URL to go to
     */
    String doPreparationActe( HttpServletRequest request, Locale locale );

    /**
     * @param request the request
     * @param nTypeRetour the type of the URL to return
     * @return the URL to go to
     */
    String doModificationActe( HttpServletRequest request, int nTypeRetour );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doFinaliserActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doTransmissionActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doTransmissionManuelleActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doVisualiserActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doVisualiserActeForSuiviActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doReceptionActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doRejeterActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doAnnulerActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doClonerActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doSuppressionActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the form
     */
    HashMap<String, Object> getErreurTransmissionActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doErreurTransmissionActe( HttpServletRequest request );

    /**
     * @param request the request
     * @return the file of the act
     */
    GFichier doDownloadFichier( HttpServletRequest request );
}
