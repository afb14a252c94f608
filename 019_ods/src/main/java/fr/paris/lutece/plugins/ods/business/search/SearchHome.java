package fr.paris.lutece.plugins.ods.business.search;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;

/**
 * The documents the search shows and indexes.
 */
public class SearchHome extends AbstractSearchHome<Fichier, Seance, SeanceFilter, RequeteUtilisateur, SearchDAO, Elu, VoeuAmendement, PDD>
{
}
