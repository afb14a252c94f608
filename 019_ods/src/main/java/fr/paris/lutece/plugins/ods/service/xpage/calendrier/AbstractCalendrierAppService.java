/*
 * Builds the data model for the seance calendar page. Each getPage call creates a new map and lets
 * the injected user service work on it with the request and plugin. It then adds the list from the
 * seance home under liste_seances, and adds the current seance id under id_seance_en_cours when
 * there is one. getPage relies on both @Autowired fields having been injected. Subclasses supply
 * the template and property getters.
 */
package fr.paris.lutece.plugins.ods.service.xpage.calendrier;

import fr.paris.lutece.plugins.ods.business.seance.ISeanceHome;
import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.plugins.ods.service.utilisateur.IUtilisateurService;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Service de base de la page calendrier des séances
 */
public abstract class AbstractCalendrierAppService<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GFichier extends IFichier<GSeance, GFichier>, GElu extends IElu, GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPdd>, GPdd extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPdd>>
    implements
    ICalendrierAppService
{

	/////////////////////////////////////////////////////////////////////////////////////////////////
	// Constantes
	private static final String MARK_LISTE_SEANCES = "liste_seances";
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// DI
    @Autowired
    private IUtilisateurService _utilisateurService;
    /**
     * Typed with this class's parameters, so findNextSeancesList returns the subclass's concrete
     * seance type.
     */
    @Autowired
    private ISeanceHome<GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPdd> _seanceHome;

    
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// Interface
    public HashMap<String, Object> getPage( HttpServletRequest request, int nMode, Plugin plugin )
    {
        // A new map on every call, so no model state is shared between requests.
        final HashMap<String, Object> model = new HashMap<String, Object>( );

        // Gestion de l'utilisateur
        _utilisateurService.gestionUtilisateur( model, request, plugin );

        List<GSeance> listSeances = _seanceHome.findNextSeancesList( plugin );
        // The list is stored exactly as returned, so a null or empty result still creates the
        // liste_seances entry.
        model.put( MARK_LISTE_SEANCES, listSeances );

        GSeance seanceEnCours = _seanceHome.getSeanceEnCours( plugin );
        // Without a current seance the key is left out, not set to null.
        if( seanceEnCours != null )
            model.put( "id_seance_en_cours", seanceEnCours.getIdSeance( ) );

        return model;
    }

	/////////////////////////////////////////////////////////////////////////////////////////////////
	// Interface - Properties
    public abstract String getTemplate( );

    public abstract String getPropertyPageTitle( );

    public abstract String getPropertyPathLabel( );
}
