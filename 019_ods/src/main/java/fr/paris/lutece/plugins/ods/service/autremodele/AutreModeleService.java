/*
 * Serves the admin screens for other document templates, each with a title and one uploaded file:
 * a list, create and edit forms, a deletion with confirmation, and a download. Existing templates
 * are reloaded by the id_autre_modele parameter through the DAO. The title is checked before any
 * file is created, so a form with no title creates no file. No history is written for these
 * templates.
 */
package fr.paris.lutece.plugins.ods.service.autremodele;

import fr.paris.lutece.plugins.ods.business.autremodele.AutreModeleDAO;
import fr.paris.lutece.plugins.ods.dto.autremodele.AutreModele;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;
import fr.paris.lutece.plugins.ods.service.gestionaval.GestionAvalService;
import fr.paris.lutece.plugins.ods.utils.business.OdsUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The other document templates of the admin screens: a title and a file each. The actions return "" for the list,
 * except the creation, which returns the home URL it is given.
 */
public class AutreModeleService implements IAutreModeleService
{
    /**
     * Request parameter carrying the template id; load reads it and the deletion confirmation URL
     * sends it back.
     */
    private static final String PARAMETER_ID_AUTRE_MODELE = "id_autre_modele";
    private static final String PARAMETER_INTITULE = "intitule";
    private static final String PARAMETER_FICHIER = "fichier";
    private static final String JSP_URL_DO_SUPPRESSION = "jsp/admin/plugins/ods/autremodele/DoSuppressionAutreModele.jsp";
    private static final String MESSAGE_CONFIRM_SUPPRESSION = "ods.autremodele.message.confirmSuppression";
    private static final String MARK_LISTE_AUTRES_MODELES = "liste_autres_modeles";
    private static final String MARK_AUTRE_MODELE = "autre_modele";

    /**
     * Both collaborators are injected by Spring and used without null checks.
     */
    @Autowired
    private AutreModeleDAO _autreModeleDAO;
    @Autowired
    private GestionAvalService _gestionAvalService;

    @Override
    public HashMap<String, Object> getAutresModelesList( HttpServletRequest request )
    {
        HashMap<String, Object> model = new HashMap<>( );
        model.put( MARK_LISTE_AUTRES_MODELES, _autreModeleDAO.selectList( _gestionAvalService.getPlugin( ) ) );
        return model;
    }

    @Override
    public HashMap<String, Object> getCreationAutreModele( HttpServletRequest request )
    {
        // The creation form needs no lists, so its model stays empty.
        return new HashMap<>( );
    }

    @Override
    public HashMap<String, Object> getModificationAutreModele( HttpServletRequest request )
    {
        HashMap<String, Object> model = new HashMap<>( );
        // load may return null, and that null goes into the model as is; unlike the other actions
        // there is no redirect to the not-found URL.
        model.put( MARK_AUTRE_MODELE, load( request ) );
        return model;
    }

    @Override
    public String doCreationAutreModele( HttpServletRequest request, String strHomeUrl )
    {
        // Cancel returns the home URL before any check or upload, so nothing is stored.
        if ( request.getParameter( GestionAvalService.PARAMETER_ANNULER ) != null )
        {
            return strHomeUrl;
        }
        if ( GestionAvalService.isVide( request.getParameter( PARAMETER_INTITULE ) ) )
        {
            return _gestionAvalService.getChampObligatoireUrl( request, GestionAvalService.FIELD_INTITULE );
        }
        AutreModele modele = new AutreModele( );
        modele.setIntitule( request.getParameter( PARAMETER_INTITULE ).trim( ) );
        modele.setFichier( _gestionAvalService.creerFichier( request, PARAMETER_FICHIER ) );
        // A file is required on creation: without an upload, no row is inserted.
        if ( modele.getFichier( ) == null )
        {
            return _gestionAvalService.getChampObligatoireUrl( request, GestionAvalService.FIELD_FICHIER );
        }
        _autreModeleDAO.insert( modele, _gestionAvalService.getPlugin( ) );
        return strHomeUrl;
    }

    @Override
    public String doModificationAutreModele( HttpServletRequest request )
    {
        if ( request.getParameter( GestionAvalService.PARAMETER_ANNULER ) != null )
        {
            return "";
        }
        AutreModele modele = load( request );
        if ( modele == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        if ( GestionAvalService.isVide( request.getParameter( PARAMETER_INTITULE ) ) )
        {
            return _gestionAvalService.getChampObligatoireUrl( request, GestionAvalService.FIELD_INTITULE );
        }
        modele.setIntitule( request.getParameter( PARAMETER_INTITULE ).trim( ) );
        // The old file is kept so it can be restored or removed. Example: with no new upload,
        // creerFichier gives null, the old file stays and null is passed to supprimerFichier; with
        // an upload, the old file is passed for deletion.
        Fichier fichierAncien = modele.getFichier( );
        Fichier fichier = _gestionAvalService.creerFichier( request, PARAMETER_FICHIER );
        modele.setFichier( ( fichier == null ) ? fichierAncien : fichier );
        _autreModeleDAO.store( modele, _gestionAvalService.getPlugin( ) );
        // the file replaced goes once the template no longer points at it
        _gestionAvalService.supprimerFichier( ( fichier == null ) ? null : fichierAncien );
        return "";
    }

    @Override
    public String getSuppressionAutreModele( HttpServletRequest request )
    {
        AutreModele modele = load( request );
        if ( modele == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        // The confirmation URL carries the template id, so DoSuppressionAutreModele reloads the
        // same row.
        return _gestionAvalService.getConfirmationUrl( request, MESSAGE_CONFIRM_SUPPRESSION, JSP_URL_DO_SUPPRESSION, PARAMETER_ID_AUTRE_MODELE,
                modele.getIdAutreModele( ) );
    }

    @Override
    public String doSuppressionAutreModele( HttpServletRequest request )
    {
        AutreModele modele = load( request );
        if ( modele == null )
        {
            return _gestionAvalService.getNotFoundUrl( request );
        }
        // The row is deleted before its file.
        _autreModeleDAO.delete( modele.getIdAutreModele( ), _gestionAvalService.getPlugin( ) );
        _gestionAvalService.supprimerFichier( modele.getFichier( ) );
        return "";
    }

    @Override
    public FichierPhysique doDownloadFichier( HttpServletRequest request )
    {
        AutreModele modele = load( request );
        // The template's own Fichier only gives the id; the content comes from the Fichier that
        // getFichier reloads. The result is null when no template matches the id or getFichier
        // returns null.
        Fichier fichier = ( modele == null ) ? null : _gestionAvalService.getFichier( modele.getFichier( ).getId( ) );
        return ( fichier == null ) ? null : fichier.getFichier( );
    }

    private AutreModele load( HttpServletRequest request )
    {
        return _autreModeleDAO.load( OdsUtils.getIntegerParameter( PARAMETER_ID_AUTRE_MODELE, request ), _gestionAvalService.getPlugin( ) );
    }
}
