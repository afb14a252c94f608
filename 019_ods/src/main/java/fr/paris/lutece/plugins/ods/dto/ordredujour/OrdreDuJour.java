package fr.paris.lutece.plugins.ods.dto.ordredujour;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;

/**
 * An agenda: it binds the agenda types of the next council page.
 */
public class OrdreDuJour implements IOrdreDuJour<EntreeOrdreDuJour, Seance, Fichier, Elu, OrdreDuJour>
{
}
