package fr.paris.lutece.plugins.ods.business.pdd;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.pdd.IArrondissement;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDDFilter;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendementFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;

/**
 * The draft deliberations: the site map page autowires this Home without calling it.
 */
public class PDDHome implements IPDDHome<PDD, IPDDFilter, IVoeuAmendementFilter, Seance, Elu, VoeuAmendement, Fichier, IArrondissement>
{
}
