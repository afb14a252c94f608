package fr.paris.lutece.plugins.ods.business.fichier;

import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichierFilter;
import fr.paris.lutece.plugins.ods.dto.fichier.ITypeDocument;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.portal.service.plugin.Plugin;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The documents. The filter and document type arguments are the interfaces themselves, as the search Home autowires
 * them.
 */
public class FichierHome implements IFichierHome<Fichier, IFichierFilter, ITypeDocument, Seance>
{
    @Autowired
    private FichierDAO _fichierDAO;

    @Override
    public Fichier findByPrimaryKey( int nKey, Plugin plugin )
    {
        return _fichierDAO.load( nKey, plugin );
    }

    // Storing and deleting a document with its content
    /**
     * @param fichier the document, with its content; its ids are set
     * @param plugin the plugin
     */
    public void create( Fichier fichier, Plugin plugin )
    {
        _fichierDAO.insert( fichier, plugin );
    }

    /**
     * @param nKey the id of the document
     * @param plugin the plugin
     */
    public void remove( int nKey, Plugin plugin )
    {
        _fichierDAO.delete( nKey, plugin );
    }
}
