package fr.paris.lutece.plugins.ods.dto.ordredujour;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;

/**
 * An entry of an agenda: it binds the agenda types of the next council page.
 */
public class EntreeOrdreDuJour implements IEntreeOrdreDuJour<Elu, Seance, Fichier, EntreeOrdreDuJour, OrdreDuJour>
{
}
