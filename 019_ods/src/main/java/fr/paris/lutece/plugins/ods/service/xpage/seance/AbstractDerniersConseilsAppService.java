/*
 * Builds the model for the past-councils page. The user service fills a new map, the séances
 * returned by findOldSeance go in under "liste_seance", and the current séance id is added when
 * there is one. The title, path-label and template getters are left to subclasses.
 */
package fr.paris.lutece.plugins.ods.service.xpage.seance;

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

public abstract class AbstractDerniersConseilsAppService <
    GSeance extends ISeance, 
    GSeanceFilter extends ISeanceFilter, 
    GFichier extends IFichier<GSeance, GFichier>,
    GElu extends IElu,
    GVoeuAmendement extends IVoeuAmendement <GVoeuAmendement, GSeance, GElu, GFichier, GPdd>,
    GPdd extends IPDD <GVoeuAmendement, GSeance, GElu, GFichier, GPdd>
    > implements IDerniersConseilsAppService
{

    // MARKS
    protected static final String MARK_LISTE_SEANCES = "liste_seance";

    
    /**
     * Protected, while the séance home below is private, so subclasses can reach the user service
     * but not this class's séance home.
     */
    @Autowired
    protected IUtilisateurService _utilisateurService;
    @Autowired
    private ISeanceHome <GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPdd> _seanceHome;

    /**
     * {@inheritDoc }
     */
    @Override
    public HashMap<String, Object> getPage(HttpServletRequest request, int nMode, Plugin plugin)
    {
        HashMap<String, Object> model = new HashMap<>();
        _utilisateurService.gestionUtilisateur(model, request, plugin);
        // The list is put in the model exactly as the home returns it, in the same order; this
        // class neither filters nor sorts it.
        List<GSeance> seances = _seanceHome.findOldSeance(plugin);
        model.put( MARK_LISTE_SEANCES, seances );
        
        //le numero de séance en cours
        GSeance seanceEnCours = _seanceHome.getSeanceEnCours(plugin);
        // With no current séance the "id_seance_en_cours" key is left out of the model instead of
        // being set to a placeholder.
        if (seanceEnCours != null)
        {
            model.put( "id_seance_en_cours" , seanceEnCours.getIdSeance( ) );
        }
        return model;            
        
    }


}
