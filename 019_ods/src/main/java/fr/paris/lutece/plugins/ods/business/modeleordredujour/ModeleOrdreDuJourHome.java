package fr.paris.lutece.plugins.ods.business.modeleordredujour;

import fr.paris.lutece.plugins.ods.dto.modeleordredujour.ModeleOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.OrdreDuJourFilter;

/**
 * The agenda templates.
 */
public class ModeleOrdreDuJourHome extends AbstractModeleOrdreDuJourHome<OrdreDuJourFilter, ModeleOrdreDuJour, ModeleOrdreDuJourDAO>
{
}
