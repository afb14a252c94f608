package fr.paris.lutece.plugins.ods.business.voeuamendement;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendementFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;

/**
 * The wishes and amendments: the site map page autowires this Home without calling it.
 */
public class VoeuAmendementHome implements IVoeuAmendementHome<VoeuAmendement, IVoeuAmendementFilter, Seance, Elu, Fichier, PDD>
{
}
