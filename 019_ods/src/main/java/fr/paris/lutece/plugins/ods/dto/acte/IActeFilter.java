package fr.paris.lutece.plugins.ods.dto.acte;

/**
 * Criteria on acts.
 * @param <GFichier> the file type
 * @param <GSeance> the session type
 */
public interface IActeFilter<GFichier, GSeance>
{
}
