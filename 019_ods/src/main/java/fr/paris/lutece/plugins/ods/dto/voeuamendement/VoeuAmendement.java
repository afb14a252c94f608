package fr.paris.lutece.plugins.ods.dto.voeuamendement;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;

/**
 * A wish or an amendment.
 */
public class VoeuAmendement implements IVoeuAmendement<VoeuAmendement, Seance, Elu, Fichier, PDD>
{
}
