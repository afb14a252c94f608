/*
 * Builds the data model for the help page. Each getPage call creates a new map and passes it, with
 * the request and plugin, to the injected user service. It then asks the injected seance home for
 * the current seance and, if one exists, stores its id under id_seance_en_cours. Subclasses supply
 * the template and the property getters.
 */
package fr.paris.lutece.plugins.ods.service.xpage.aide;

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

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Service de base de la page d'aide
 */
public abstract class AbstractAideAppService<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GFichier extends IFichier<GSeance, GFichier>, GElu extends IElu, GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPdd>, GPdd extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPdd>>
    implements
    IAideAppService
{
    @Autowired
    private IUtilisateurService _utilisateurService;
    @Autowired
    private ISeanceHome<GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPdd> _seanceHome;

    public HashMap<String, Object> getPage( HttpServletRequest request, int nMode, Plugin plugin )
    {
        final HashMap<String, Object> model = new HashMap<String, Object>( );

        // This call runs before the seance lookup, so the entry added below is written after
        // whatever this call stores.
        _utilisateurService.gestionUtilisateur( model, request, plugin );

        ISeance seanceEnCours = _seanceHome.getSeanceEnCours( plugin );
        // With no current seance the key is left out of the map rather than set to null.
        if( seanceEnCours != null )
            model.put( "id_seance_en_cours", seanceEnCours.getIdSeance( ) );

        return model;
    }

    /**
     * Subclasses implement these three getters; the shared getPage never calls them.
     */
    public abstract String getTemplate( );

    public abstract String getPropertyPageTitle( );

    public abstract String getPropertyPathLabel( );
}
