/*
 * Builds the template model for the site-map page. A fresh map is first handed to the user
 * service, then gets the id of the current séance when one exists. The séance, vœu/amendement and
 * PDD homes are injected and protected so subclasses can reach them, but only the séance home is
 * read here. The title, path-label and template getters of the interface are left to subclasses.
 */
package fr.paris.lutece.plugins.ods.service.xpage.plansite;

import fr.paris.lutece.plugins.ods.business.pdd.IPDDHome;
import fr.paris.lutece.plugins.ods.business.seance.ISeanceHome;
import fr.paris.lutece.plugins.ods.business.voeuamendement.IVoeuAmendementHome;
import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.pdd.IArrondissement;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDDFilter;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendementFilter;
import fr.paris.lutece.plugins.ods.service.utilisateur.IUtilisateurService;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractPlanSiteAppService <
    GSeance extends ISeance, 
    GSeanceFilter extends ISeanceFilter, 
    GFichier extends IFichier<GSeance, GFichier>,
    GElu extends IElu,
    GVoeuAmendement extends IVoeuAmendement <GVoeuAmendement, GSeance, GElu, GFichier, GPdd>,
    GPdd extends IPDD <GVoeuAmendement, GSeance, GElu, GFichier, GPdd>,
    GVoeuAmendementFilter extends IVoeuAmendementFilter,
    GPDDFilter extends IPDDFilter,
    GArrondissement extends IArrondissement
    > implements IPlanSiteAppService
{
    @Autowired
    private IUtilisateurService _utilisateurService;
    @Autowired
    protected ISeanceHome <GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPdd> _seanceHome;
    /**
     * Injected by Spring like the other homes; none of these is set anywhere in this class, so the
     * class only works once the container has created it.
     */
    @Autowired
    protected IVoeuAmendementHome <GVoeuAmendement, GVoeuAmendementFilter, GSeance, GElu, GFichier, GPdd> _voeuAmendementHome;
    @Autowired
    protected IPDDHome <GPdd, GPDDFilter, GVoeuAmendementFilter, GSeance, GElu, GVoeuAmendement, GFichier, GArrondissement> _projetDeliberationHome;
    
    /**
     * {@inheritDoc }
     */
     
    public HashMap<String, Object> getPage(HttpServletRequest request, int nMode, Plugin plugin)
    {
        // A new map on every call, so nothing in the model is shared between requests.
        HashMap<String, Object> model = new HashMap<>();
        // The user service works on the same map before the séance id is added, so its entries and
        // the one below end up in one model.
        _utilisateurService.gestionUtilisateur(model, request, plugin);
        
        //le numero de séance en cours
        ISeance seanceEnCours = _seanceHome.getSeanceEnCours(plugin);
        // getSeanceEnCours can return null. The "id_seance_en_cours" key is then simply absent,
        // and the template has to cope with that key being missing.
        if (seanceEnCours != null)
        {
            model.put( "id_seance_en_cours" , seanceEnCours.getIdSeance( ) );
        }
        return model;            
    }
}
