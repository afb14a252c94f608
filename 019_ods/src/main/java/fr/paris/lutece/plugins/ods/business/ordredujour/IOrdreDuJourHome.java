package fr.paris.lutece.plugins.ods.business.ordredujour;

/**
 * Agendas.
 * @param <GOrdreDuJour> the agenda type
 * @param <GEntreeOrdreDuJour> the entry type
 * @param <GOrdreDuJourFilter> the filter type
 * @param <GSeance> the session type
 * @param <GElu> the elected member type
 * @param <GFichier> the file type
 */
public interface IOrdreDuJourHome<GOrdreDuJour, GEntreeOrdreDuJour, GOrdreDuJourFilter, GSeance, GElu, GFichier>
{
}
