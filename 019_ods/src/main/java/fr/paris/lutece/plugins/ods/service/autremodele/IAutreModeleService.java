package fr.paris.lutece.plugins.ods.service.autremodele;

import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Other document templates.
 */
public interface IAutreModeleService
{
    /**
     * @param request the request
     * @return the model of the list
     */
    HashMap<String, Object> getAutresModelesList( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the creation form
     */
    HashMap<String, Object> getCreationAutreModele( HttpServletRequest request );

    /**
     * @param request the request
     * @return the model of the modification form
     */
    HashMap<String, Object> getModificationAutreModele( HttpServletRequest request );

    /**
     * @param request the request
     * @param strHomeUrl the home URL
     * @return the URL to go to
     */
    String doCreationAutreModele( HttpServletRequest request, String strHomeUrl );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doModificationAutreModele( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL of the confirmation
     */
    String getSuppressionAutreModele( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL to go to
     */
    String doSuppressionAutreModele( HttpServletRequest request );

    /**
     * @param request the request
     * @return the file of the template
     */
    FichierPhysique doDownloadFichier( HttpServletRequest request );
}
