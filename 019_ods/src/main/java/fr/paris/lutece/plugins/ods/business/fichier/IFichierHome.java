package fr.paris.lutece.plugins.ods.business.fichier;

import fr.paris.lutece.portal.service.plugin.Plugin;

/**
 * Files of the sessions.
 * @param <GFichier> the file type
 * @param <GFichierFilter> the file filter type
 * @param <GTypeDocument> the document type type
 * @param <GSeance> the session type
 */
public interface IFichierHome<GFichier, GFichierFilter, GTypeDocument, GSeance>
{
    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the file, or null
     */
    GFichier findByPrimaryKey( int nKey, Plugin plugin );
}
