/*
 * Answers search requests over deliberation projects and proposals, wishes, amendments, files,
 * arrêtés and deliberations of designation by forwarding each call to an injected search DAO. Most
 * methods hand their arguments straight to the DAO method of matching name and return its list as
 * is. The arrêté and deliberation lookups add one step: for each row the DAO returns, they read
 * the ids of its linked files, council formation, category and séance, and replace those objects
 * with ones loaded through four other injected homes. All five collaborators are fields set by
 * Spring, so the class works only once injection is done.
 */
package fr.paris.lutece.plugins.ods.business.search;

import fr.paris.lutece.plugins.ods.business.categoriedeliberation.CategorieDeliberationHome;
import fr.paris.lutece.plugins.ods.business.fichier.IFichierHome;
import fr.paris.lutece.plugins.ods.business.formationconseil.FormationConseilHome;
import fr.paris.lutece.plugins.ods.business.seance.ISeanceHome;
import fr.paris.lutece.plugins.ods.dto.arrete.Arrete;
import fr.paris.lutece.plugins.ods.dto.deliberationdesignation.DeliberationDesignation;
import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichierFilter;
import fr.paris.lutece.plugins.ods.dto.fichier.ITypeDocument;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.requete.IRequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 *AbstractSearchHome.
 * @param <GFichier> le type de fichier
 * @param <GSeance> le type de seance
 * @param <GSeanceFilter> le type de filtre sur les seances
 * @param <GRequeteUtilisateur> le type de requete construite la partir de critères utilisateur
 * @param <GSearchDAO> le type de DAO de recherche (juste pour terminer la chaine, en fait)
 * @param <GElu> le type d'élu
 * @param <GVoeuAmendement> le type de voeux / amendements
 * @param <GPDD> le type de projets / propositions de délibération
 */
public abstract class AbstractSearchHome<GFichier extends IFichier<GSeance, GFichier>,
                GSeance extends ISeance,
                GSeanceFilter extends ISeanceFilter,
                GRequeteUtilisateur extends IRequeteUtilisateur<GSeance, GSeanceFilter>,
                GSearchDAO extends ISearchDAO<GFichier, GSeance, GSeanceFilter, GRequeteUtilisateur, GElu, GVoeuAmendement, GPDD>,
                GElu extends IElu,
                GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>,
                GPDD extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>>
        implements ISearchHome<GFichier, GSeance, GSeanceFilter, GRequeteUtilisateur, GSearchDAO, GElu, GVoeuAmendement, GPDD> {
    // Bean
   
    @Autowired
    private GSearchDAO _searchDAO;
    /**
     * Used only by the arrêté and deliberation lookups, to reload each row's category from the id
     * the DAO row carries.
     */
    @Autowired
    private CategorieDeliberationHome _categorieDeliberationHome;
    /**
     * Reloads the Or and Sc files of arrêtés and deliberations. It is typed with this class's
     * GFichier and GSeance so that the loaded files fit the rows' setters.
     */
    @Autowired
    private IFichierHome<GFichier, IFichierFilter, ITypeDocument, GSeance> _fichierHome;
    /**
     * Reloads each row's council formation from its id, in the same three lookups.
     */
    @Autowired
    private FormationConseilHome _formationConseilHome;
    /**
     * Reloads the séance linked to each arrêté or deliberation. Its type arguments are those of
     * this class, so the séance it returns fits the rows' setSeance.
     */
    @Autowired
    private ISeanceHome<GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPDD> _seanceHome;

    /**
     * Protected and empty. Concrete subclasses fix the eight type parameters. The fields stay null
     * until Spring injects them, so no lookup can run from a constructor.
     */
    protected AbstractSearchHome(){
        
    }
    /**
     * Pure delegation. The request, the next séance and the id list reach the DAO untouched, and
     * nothing here checks them for null or emptiness.
     */
    @Override
    public List<GPDD> findProjetsDeliberation(GRequeteUtilisateur requete, GSeance prochaineSeance,
                                              List<String> listIdsProjets, Plugin plugin) {
        return _searchDAO.selectProjetsDeliberation(requete, prochaineSeance, listIdsProjets, plugin);
    }

    /**
     * Same pass-through as for projects, aimed at the propositions query.
     */
    @Override
    public List<GPDD> findPropositionsDeliberation(GRequeteUtilisateur requete, GSeance prochaineSeance,
                                                   List<String> listIdsPropositions, Plugin plugin) {
        return _searchDAO.selectPropositionsDeliberation(requete, prochaineSeance, listIdsPropositions, plugin);
    }

    /**
     * Amendments and wishes share the GVoeuAmendement type. This call and findVoeux differ only in
     * which DAO query they hit.
     */
    @Override
    public List<GVoeuAmendement> findAmendements(GRequeteUtilisateur requete, GSeance prochaineSeance,
                                                 List<String> listIdsAmendements, Plugin plugin) {
        return _searchDAO.selectAmendements(requete, prochaineSeance, listIdsAmendements, plugin);
    }

    @Override
    public List<GVoeuAmendement> findVoeux(GRequeteUtilisateur requete, GSeance prochaineSeance,
                                           List<String> listIdsVoeux, Plugin plugin) {
        return _searchDAO.selectVoeux(requete, prochaineSeance, listIdsVoeux, plugin);
    }

    /**
     * Unlike the PDD and wish lookups, this query takes no next séance.
     */
    @Override
    public List<GFichier> findAutresDocuments(GRequeteUtilisateur requete, List<String> listIdsFichiers, Plugin plugin) {
        return _searchDAO.selectAutresDocuments(requete, listIdsFichiers, plugin);
    }

    @Override
    public List<Arrete<GSeance, GFichier>> findArretes(GRequeteUtilisateur requete, List<String> listIdsArretes,
                                                       Plugin plugin) {
        // The DAO rows are used here only for the ids of their linked objects. The loop swaps each
        // linked object in place, so the list returned is the DAO's own list, now holding fully
        // loaded objects.
        List<Arrete<GSeance, GFichier>> listArretes = _searchDAO.selectArretes(requete, listIdsArretes, plugin);
        for (Arrete<GSeance, GFichier> arrete : listArretes) {
            // Each arrêté costs five extra lookups, one per linked object. For 10 arrêtés that is
            // 50 findByPrimaryKey calls on top of the DAO query. Each setter reads its own id just
            // before replacing it, so the order of the five steps does not matter.
            arrete.setFichierOr(_fichierHome.findByPrimaryKey(arrete.getFichierOr()
                                                                    .getId(),
                    plugin));
            arrete.setFichierSc(_fichierHome.findByPrimaryKey(arrete.getFichierSc()
                                                                    .getId(),
                    plugin));
            arrete.setFormationConseil(_formationConseilHome.findByPrimaryKey(arrete.getFormationConseil()
                                                                                    .getIdFormationConseil(),
                    plugin));
            arrete.setCategorie(_categorieDeliberationHome.findByPrimaryKey(arrete.getCategorie()
                                                                                 .getIdCategorie(),
                    plugin));
            // The séance is reloaded last, through the séance home, using the id the DAO row
            // carries.
            arrete.setSeance(_seanceHome.findByPrimaryKey(arrete.getSeance()
                                                              .getIdSeance(), plugin));
        }
        // Returns the same list instance the DAO returned, with every element now enriched.
        return listArretes;
    }

    @Override
    public List<DeliberationDesignation<GSeance, GFichier>> findDeliberationsDesignation(GRequeteUtilisateur requete,
                                                                                        List<String> listIdsDeliberationsDesignation,
                                                                                        Plugin plugin) {
        // The rows are enriched the same way as arrêtés. The difference is that the original file
        // may be absent.
        List<DeliberationDesignation<GSeance, GFichier>> listDeliberation = _searchDAO.selectDeliberationsDesignation(requete,
                        listIdsDeliberationsDesignation, plugin);
        for (DeliberationDesignation<GSeance, GFichier> deliberation : listDeliberation) {
            // A row with no original file keeps null and costs no lookup. The Sc file, formation,
            // category and séance are reloaded on every row. For example, 10 rows of which 4 lack
            // an Or file give 46 lookups.
            if (deliberation.getFichierOr() != null) {
                deliberation.setFichierOr(_fichierHome.findByPrimaryKey(deliberation.getFichierOr()
                                                                                 .getId(), plugin));
            }
            deliberation.setFichierSc(_fichierHome.findByPrimaryKey(deliberation.getFichierSc()
                                                                              .getId(), plugin));
            deliberation.setFormationConseil(_formationConseilHome.findByPrimaryKey(
                    deliberation.getFormationConseil()
                                .getIdFormationConseil(),
                    plugin));
            deliberation.setCategorie(_categorieDeliberationHome.findByPrimaryKey(deliberation.getCategorie()
                                                                                              .getIdCategorie(),
                    plugin));
            deliberation.setSeance(_seanceHome.findByPrimaryKey(deliberation.getSeance()
                                                                         .getIdSeance(), plugin));
        }
        return listDeliberation;
    }

    @Override
    public List<DeliberationDesignation<GSeance, GFichier>> findDeliberationDesignationAIndexer(Plugin plugin) {
        // This lookup takes no user request or id list. Its rows come from
        // selectDeliberationDesignationAIndexer and then go through the same per-row reload, with
        // the same optional original file.
        List<DeliberationDesignation<GSeance, GFichier>> listDeliberation = _searchDAO.selectDeliberationDesignationAIndexer(plugin);
        for (DeliberationDesignation<GSeance, GFichier> deliberation : listDeliberation) {
            // This is the same null test as in findDeliberationsDesignation. A missing Or file
            // stays null.
            if (deliberation.getFichierOr() != null) {
                deliberation.setFichierOr(_fichierHome.findByPrimaryKey(deliberation.getFichierOr()
                                                                                 .getId(), plugin));
            }
            deliberation.setFichierSc(_fichierHome.findByPrimaryKey(deliberation.getFichierSc()
                                                                              .getId(), plugin));
            deliberation.setFormationConseil(_formationConseilHome.findByPrimaryKey(
                    deliberation.getFormationConseil()
                                .getIdFormationConseil(),
                    plugin));
            deliberation.setCategorie(_categorieDeliberationHome.findByPrimaryKey(deliberation.getCategorie()
                                                                                              .getIdCategorie(),
                    plugin));
            deliberation.setSeance(_seanceHome.findByPrimaryKey(deliberation.getSeance()
                                                                         .getIdSeance(), plugin));
        }
        return listDeliberation;
    }

    /**
     * The id list comes before the PDD id, matching the DAO signature, where the list is named
     * listIdsAutreDoc.
     */
    @Override
    public List<GFichier> findFichiersDuPdd(List<String> listIdsFichiers , int nIdPdd, Plugin plugin) {
        return _searchDAO.selectFichiersDuPdd (listIdsFichiers, nIdPdd , plugin);
    }

    /**
     * The archive flag and the next séance are passed through unchanged. Any filtering they imply
     * happens in the DAO.
     */
    @Override
    public List<GPDD> findPDDsAIndexer(boolean bArchive, GSeance prochaineSeance, Plugin plugin) {
        return _searchDAO.selectPDDsAIndexer(bArchive, prochaineSeance, plugin);
    }
    

    /**
     * Takes the id of the former séance as a plain int and forwards it as is.
     */
    @Override
    public List<GPDD> findPDDsChangementSeance( int nIdAncienneSeance , Plugin plugin) {
        return _searchDAO.selectPDDsChangementSeance( nIdAncienneSeance , plugin);
    }

    /**
     * This is the wish and amendment counterpart of findPDDsAIndexer, with the same flag and
     * séance arguments.
     */
    @Override
    public List<GVoeuAmendement> findVAAIndexer(boolean bArchive, GSeance prochaineSeance, Plugin plugin) {
       
        return _searchDAO.selectVAAIndexer(bArchive, prochaineSeance, plugin);
    }

    /**
     * Takes only the plugin and returns the DAO's file list unchanged.
     */
    @Override
    public List<GFichier> findFichiersAIndexer(Plugin plugin) {
        return _searchDAO.selectFichiersAIndexer(plugin);
    }

    @Override
    public List<GVoeuAmendement> findVAChangementSeance(int nIdAncienneSeance, Plugin plugin) {
        return _searchDAO.selectVAChangementSeance(nIdAncienneSeance, plugin);
    }

    /**
     * The id passed here is named nIdDerniereSeance. It reaches the DAO unchanged.
     */
    @Override
    public List<GFichier> findFichiersChangementSeance(int nIdDerniereSeance, Plugin plugin) {
        return _searchDAO.selectFichiersChangementSeance(nIdDerniereSeance, plugin);
    }

}
