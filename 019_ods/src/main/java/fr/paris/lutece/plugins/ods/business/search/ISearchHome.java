package fr.paris.lutece.plugins.ods.business.search;

import fr.paris.lutece.plugins.ods.dto.arrete.Arrete;
import fr.paris.lutece.plugins.ods.dto.deliberationdesignation.DeliberationDesignation;
import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.requete.IRequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;

/**
 * ISearchHome.
 *
 * @param <GFichier> le type de fichier
 * @param <GSeance> le type de seance
 * @param <GSeanceFilter> le type de filtre sur les seances
 * @param <GRequeteUtilisateur> le type de requete construite la partir de critères utilisateur
 * @param <GSearchDAO> le type de DAO de recherche (juste pour terminer la chaine, en fait)
 * @param <GElu> le type d'élu
 * @param <GVoeuAmendement> le type de voeux / amendements
 * @param <GPDD> le type de projets / propositions de délibération
 */
public interface ISearchHome<GFichier extends IFichier<GSeance, GFichier>, GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GRequeteUtilisateur extends IRequeteUtilisateur<GSeance, GSeanceFilter>, GSearchDAO extends ISearchDAO<GFichier, GSeance, GSeanceFilter, GRequeteUtilisateur, GElu, GVoeuAmendement, GPDD>, GElu extends IElu, GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>, GPDD extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>> {
  
    
    /**
     * In AbstractSearchHome, every finder returns the DAO result for the same arguments. Only
     * arrêtés and délibérations de désignation get their references reloaded first.
     */
    List<GPDD> findProjetsDeliberation(GRequeteUtilisateur requete, GSeance prochaineSeance,
                                       List<String> listIdsProjets, Plugin plugin);

    List<GPDD> findPropositionsDeliberation(GRequeteUtilisateur requete, GSeance prochaineSeance,
                                            List<String> listIdsPropositions, Plugin plugin);

    List<GVoeuAmendement> findAmendements(GRequeteUtilisateur requete, GSeance prochaineSeance,
                                          List<String> listIdsAmendements, Plugin plugin);

    List<GVoeuAmendement> findVoeux(GRequeteUtilisateur requete, GSeance prochaineSeance, List<String> listIdsVoeux,
                                    Plugin plugin);

    List<GFichier> findAutresDocuments(GRequeteUtilisateur requete, List<String> listIdsFichiers, Plugin plugin);

    /**
     * The returned arrêtés carry both files, formation, catégorie and séance as loaded by their
     * homes, not only their ids.
     */
    List<Arrete<GSeance, GFichier>> findArretes(GRequeteUtilisateur requete, List<String> listIdsArretes,
                                                Plugin plugin);

    /**
     * fichierOr may be null in the result. The other references are loaded entities.
     */
    List<DeliberationDesignation<GSeance, GFichier>> findDeliberationsDesignation(GRequeteUtilisateur requete,
                                                                                  List<String> listIdsDeliberationsDesignation,
                                                                                  Plugin plugin);

    /**
     * The file list is built by the DAO alone, from the id list and nIdPdd.
     */
    List<GFichier> findFichiersDuPdd(List<String> listIdsFichiers, int nIdPdd, Plugin plugin);

    List<GPDD> findPDDsAIndexer(boolean bArchive, GSeance prochaineSeance, Plugin plugin);

    /**
     * Same loading as findDeliberationsDesignation, but with no user criteria or id list.
     */
    List<DeliberationDesignation<GSeance, GFichier>> findDeliberationDesignationAIndexer(Plugin plugin);

   List<GPDD> findPDDsChangementSeance(int nIdAncienneSeance, Plugin plugin);

   /**
    * bArchive and prochaineSeance select the set to index; the Home adds nothing to the DAO
    * result.
    */
   List<GVoeuAmendement> findVAAIndexer(boolean bArchive, GSeance prochaineSeance, Plugin plugin);

   List<GFichier> findFichiersAIndexer(Plugin plugin);

    List<GVoeuAmendement> findVAChangementSeance(int nIdAncienneSeance, Plugin plugin);

    /**
     * Takes the last séance id, whereas the other ChangementSeance finders take the former séance
     * id.
     */
    List<GFichier> findFichiersChangementSeance(int nIdDerniereSeance, Plugin plugin);
   
   
}
