package fr.paris.lutece.plugins.ods.business.listemembrepresent;

/**
 * Lists of members present.
 * @param <GSeance> the session type
 * @param <GFichier> the file type
 * @param <GActeFilter> the act filter type
 */
public interface IListeMembrePresentHome<GSeance, GFichier, GActeFilter>
{
}
