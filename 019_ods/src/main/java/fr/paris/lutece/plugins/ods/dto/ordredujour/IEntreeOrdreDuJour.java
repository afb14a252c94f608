package fr.paris.lutece.plugins.ods.dto.ordredujour;

/**
 * An entry of an agenda.
 * @param <GElu> the elected member type
 * @param <GSeance> the session type
 * @param <GFichier> the file type
 * @param <GEntreeOrdreDuJour> the entry type itself
 * @param <GOrdreDuJour> the agenda type
 */
public interface IEntreeOrdreDuJour<GElu, GSeance, GFichier, GEntreeOrdreDuJour, GOrdreDuJour>
{
}
