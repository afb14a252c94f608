package fr.paris.lutece.plugins.ods.business.fichier;

import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

/**
 * Data access of the documents (table ods_fichier) and their stored content (table ods_fichier_physique).
 */
public class FichierDAO
{
    private static final String SQL_QUERY_SELECT = "SELECT fi.id_document, fi.nom, fi.extension, fp.id_fichier, fp.donnees "
            + " FROM ods_fichier fi LEFT JOIN ods_fichier_physique fp ON fi.id_fichier = fp.id_fichier WHERE fi.id_document = ? ";

    /**
     * @param nKey the id
     * @param plugin the plugin
     * @return the document with its content, or null
     */
    public Fichier load( int nKey, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT, plugin );
        daoUtil.setInt( 1, nKey );
        daoUtil.executeQuery( );
        Fichier fichier = null;
        if ( daoUtil.next( ) )
        {
            fichier = new Fichier( );
            fichier.setId( daoUtil.getInt( "fi.id_document" ) );
            fichier.setNom( daoUtil.getString( "fi.nom" ) );
            fichier.setExtension( daoUtil.getString( "fi.extension" ) );
            if ( daoUtil.getObject( "fp.id_fichier" ) != null )
            {
                FichierPhysique fichierPhysique = new FichierPhysique( );
                fichierPhysique.setIdFichier( daoUtil.getInt( "fp.id_fichier" ) );
                fichierPhysique.setDonnees( daoUtil.getBytes( "fp.donnees" ) );
                fichier.setFichier( fichierPhysique );
            }
        }
        daoUtil.free( );
        return fichier;
    }
}
