/*
 * Declares the queries that AbstractSearchHome forwards to: one select method per kind of record,
 * each returning a list. The shared type parameters tie files, séances, user requests, élus,
 * wishes and amendments, and PDDs together, so one implementation serves one consistent family of
 * types.
 */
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
 * 
 *ISearchDAO.
 *
 * @param <GFichier> le type de fichier
 * @param <GSeance> le type de seance
 * @param <GSeanceFilter> le type de filtre sur les seances
 * @param <GRequeteUtilisateur> le type de requete construite la partir de critères utilisateur
 * @param <GElu> le type de l'élu
 * @param <GVoeuAmendement> le type de voeux / amendements
 * @param <GPDD> le type de projets / propositions de délibération
 */
public interface ISearchDAO<GFichier extends IFichier<GSeance, GFichier>, GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GRequeteUtilisateur extends IRequeteUtilisateur<GSeance, GSeanceFilter> ,
                GElu extends IElu ,
                GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPDD> ,
                GPDD extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>> {

    /**
     * Receives the home's request, next séance and id list exactly as given, with no checks made
     * before the call.
     */
    List<GPDD> selectProjetsDeliberation(GRequeteUtilisateur requete, GSeance prochaineSeance,
                                         List<String> listIdsProjets, Plugin plugin);
       
    List<GPDD> selectPropositionsDeliberation(GRequeteUtilisateur requete, GSeance prochaineSeance,
                                              List<String> listIdsPropositions, Plugin plugin);

    List<GVoeuAmendement> selectAmendements(GRequeteUtilisateur requete, GSeance prochaineSeance,
                                            List<String> listIdsAmendements, Plugin plugin);

    List<GVoeuAmendement> selectVoeux(GRequeteUtilisateur requete, GSeance prochaineSeance, List<String> listIdsVoeux,
                                      Plugin plugin);

    /**
     * This file query takes a request and ids but no next séance.
     */
    List<GFichier> selectAutresDocuments(GRequeteUtilisateur requete, List<String> listIdsFichiers, Plugin plugin);

    /**
     * The home reads the ids of each row's Or and Sc files, formation, category and séance, then
     * replaces those objects. Each row therefore needs those links present with usable ids.
     */
    List<Arrete<GSeance, GFichier>> selectArretes(GRequeteUtilisateur requete, List<String> listIdsArretes,
                                                  Plugin plugin);

    /**
     * The home null-checks only each row's original file. The Sc file, formation, category and
     * séance must carry ids.
     */
    List<DeliberationDesignation<GSeance, GFichier>> selectDeliberationsDesignation(GRequeteUtilisateur requete,
                                                                                    List<String> listIdsDeliberationsDesignation,
                                                                                    Plugin plugin);

    /**
     * Backs the home's request-free deliberation lookup, whose rows get the same reload as above.
     */
    List<DeliberationDesignation<GSeance, GFichier>> selectDeliberationDesignationAIndexer(Plugin plugin);

    /**
     * The list parameter is named listIdsAutreDoc here. The home passes its listIdsFichiers into
     * it, followed by the PDD id.
     */
    List<GFichier> selectFichiersDuPdd(List<String> listIdsAutreDoc, int nIdPdd, Plugin plugin);

    List<GPDD> selectPDDsAIndexer(boolean bArchive, GSeance prochaineSeance, Plugin plugin);
    /**
     * Takes the former séance's id. The wish counterpart below has the same shape.
     */
    List<GPDD> selectPDDsChangementSeance( int nIdAncienneSeance , Plugin plugin);

    List<GVoeuAmendement> selectVAAIndexer(boolean bArchive, GSeance prochaineSeance, Plugin plugin);

    List<GFichier> selectFichiersAIndexer(Plugin plugin);

    List<GVoeuAmendement> selectVAChangementSeance(int nIdAncienneSeance, Plugin plugin);

    /**
     * The home forwards its nIdDerniereSeance to this parameter without change.
     */
    List<GFichier> selectFichiersChangementSeance(int nIdDerniereSeance, Plugin plugin);
   
   

}
