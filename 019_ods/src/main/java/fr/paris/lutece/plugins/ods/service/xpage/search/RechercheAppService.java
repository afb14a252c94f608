/*
 * Serves the search page's data by delegation: the next and current sessions come from the session
 * home, the signed-in user from the user service, and the deliberation category, political group,
 * elected member and direction chosen as criteria from their homes, each looked up by numeric id.
 * The class holds no state of its own beyond the injected collaborators.
 */
package fr.paris.lutece.plugins.ods.service.xpage.search;

import fr.paris.lutece.plugins.ods.business.categoriedeliberation.CategorieDeliberationHome;
import fr.paris.lutece.plugins.ods.business.direction.IDirectionHome;
import fr.paris.lutece.plugins.ods.business.elu.IEluHome;
import fr.paris.lutece.plugins.ods.business.groupepolitique.GroupePolitiqueHome;
import fr.paris.lutece.plugins.ods.business.seance.SeanceHome;
import fr.paris.lutece.plugins.ods.dto.categoriedeliberation.CategorieDeliberation;
import fr.paris.lutece.plugins.ods.dto.direction.Direction;
import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.groupepolitique.IGroupePolitique;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;
import fr.paris.lutece.plugins.ods.service.utilisateur.IUtilisateurService;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The data of the search page: sessions, the signed-in user and the criteria looked up by id.
 */
public class RechercheAppService implements IRechercheAppService<Seance, SeanceFilter, RequeteUtilisateur, Elu, Fichier, VoeuAmendement, PDD>
{
    /**
     * Model key of the signed-in user (the Utilisateur that the user service gives)
     */
    public static final String MARK_UTILISATEUR = "utilisateur";

    /**
     * Session home behind both getProchaineSeance and getSeanceEnCours.
     */
    @Autowired
    private SeanceHome _seanceHome;
    @Autowired
    private CategorieDeliberationHome _categorieDeliberationHome;
    @Autowired
    private GroupePolitiqueHome _groupePolitiqueHome;
    /**
     * Typed with Elu so findEluByPrimaryKey returns the concrete class without a cast.
     */
    @Autowired
    private IEluHome<Elu> _eluHome;
    @Autowired
    private IDirectionHome _directionHome;
    /**
     * User lookup goes through the interface, so the user lands in the model under the key that
     * UtilisateurService writes.
     */
    @Autowired
    private IUtilisateurService _utilisateurService;

    @Override
    public Seance getProchaineSeance( Plugin plugin )
    {
        return _seanceHome.getProchaineSeance( plugin );
    }

    @Override
    public void gestionUtilisateur( HashMap<String, Object> model, HttpServletRequest request, Plugin plugin )
    {
        // The HashMap is passed where the user service takes a Map, and it receives the user
        // entry, null for anonymous requests.
        _utilisateurService.gestionUtilisateur( model, request, plugin );
    }

    @Override
    public Seance getSeanceEnCours( Plugin plugin )
    {
        return _seanceHome.getSeanceEnCours( plugin );
    }

    @Override
    public CategorieDeliberation findCategorieDeliberationByPrimaryKey( int nKey, Plugin plugin )
    {
        // Each finder passes the id straight to its home; an id that matches no row gives whatever
        // that home returns, which the interface documents as null.
        return _categorieDeliberationHome.findByPrimaryKey( nKey, plugin );
    }

    @Override
    public IGroupePolitique findGroupePolitiqueByPrimaryKey( int nKey, Plugin plugin )
    {
        return _groupePolitiqueHome.findByPrimaryKey( nKey, plugin );
    }

    @Override
    public Elu findEluByPrimaryKey( int nKey, Plugin plugin )
    {
        return _eluHome.findByPrimaryKey( nKey, plugin );
    }

    @Override
    public Direction findDirectionByPrimaryKey( int nKey, Plugin plugin )
    {
        return _directionHome.findByPrimaryKey( nKey, plugin );
    }
}
