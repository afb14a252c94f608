package fr.paris.lutece.plugins.ods.dto.ordredujour;

/**
 * An agenda.
 * @param <GEntreeOrdreDuJour> the entry type
 * @param <GSeance> the session type
 * @param <GFichier> the file type
 * @param <GElu> the elected member type
 * @param <GOrdreDuJour> the agenda type itself
 */
public interface IOrdreDuJour<GEntreeOrdreDuJour, GSeance, GFichier, GElu, GOrdreDuJour>
{
}
