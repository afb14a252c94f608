package fr.paris.lutece.plugins.ods.business.ordredujour;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.ordredujour.EntreeOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.OrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.OrdreDuJourFilter;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;

/**
 * The agendas: the next council page autowires this Home without calling it.
 */
public class OrdreDuJourHome implements IOrdreDuJourHome<OrdreDuJour, EntreeOrdreDuJour, OrdreDuJourFilter, Seance, Elu, Fichier>
{
}
