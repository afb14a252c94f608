package fr.paris.lutece.plugins.ods.business.autremodele;

import fr.paris.lutece.plugins.ods.dto.autremodele.AutreModele;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access of the other document templates (table ods_autre_modele). Rows come back with their file's id, name and
 * extension, without its content.
 */
public class AutreModeleDAO
{
    private static final String SQL_QUERY_SELECT = "SELECT am.id_autre_modele, am.intitule, am.id_fichier, fi.nom, fi.extension FROM ods_autre_modele am "
            + " JOIN ods_fichier fi ON fi.id_document = am.id_fichier ";
    private static final String SQL_WHERE_ID = " WHERE am.id_autre_modele = ? ";
    private static final String SQL_ORDER = " ORDER BY am.intitule ";
    private static final String SQL_QUERY_NEW_PK = "SELECT max( id_autre_modele ) FROM ods_autre_modele ";
    private static final String SQL_QUERY_INSERT = "INSERT INTO ods_autre_modele ( intitule, id_fichier, id_autre_modele ) VALUES ( ?, ?, ? )";
    private static final String SQL_QUERY_UPDATE = "UPDATE ods_autre_modele SET intitule = ?, id_fichier = ? WHERE id_autre_modele = ? ";
    private static final String SQL_QUERY_DELETE = "DELETE FROM ods_autre_modele WHERE id_autre_modele = ? ";

    /**
     * Stores the template and sets its new id
     * @param modele the template
     * @param plugin the plugin
     */
    public void insert( AutreModele modele, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_NEW_PK, plugin );
        daoUtil.executeQuery( );
        daoUtil.next( );
        modele.setIdAutreModele( daoUtil.getInt( 1 ) + 1 );
        daoUtil.free( );
        write( SQL_QUERY_INSERT, modele, plugin );
    }

    /**
     * @param modele the template
     * @param plugin the plugin
     */
    public void store( AutreModele modele, Plugin plugin )
    {
        write( SQL_QUERY_UPDATE, modele, plugin );
    }

    private void write( String strSQL, AutreModele modele, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( strSQL, plugin );
        daoUtil.setString( 1, modele.getIntitule( ) );
        daoUtil.setInt( 2, modele.getFichier( ).getId( ) );
        daoUtil.setInt( 3, modele.getIdAutreModele( ) );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * @param nIdModele the id
     * @param plugin the plugin
     */
    public void delete( int nIdModele, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_DELETE, plugin );
        daoUtil.setInt( 1, nIdModele );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * @param nIdModele the id
     * @param plugin the plugin
     * @return the template, or null
     */
    public AutreModele load( int nIdModele, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT + SQL_WHERE_ID, plugin );
        daoUtil.setInt( 1, nIdModele );
        List<AutreModele> list = select( daoUtil );
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    /**
     * @param plugin the plugin
     * @return every template, by title
     */
    public List<AutreModele> selectList( Plugin plugin )
    {
        return select( new DAOUtil( SQL_QUERY_SELECT + SQL_ORDER, plugin ) );
    }

    private List<AutreModele> select( DAOUtil daoUtil )
    {
        List<AutreModele> list = new ArrayList<>( );
        daoUtil.executeQuery( );
        while ( daoUtil.next( ) )
        {
            AutreModele modele = new AutreModele( );
            modele.setIdAutreModele( daoUtil.getInt( "am.id_autre_modele" ) );
            modele.setIntitule( daoUtil.getString( "am.intitule" ) );
            Fichier fichier = new Fichier( );
            fichier.setId( daoUtil.getInt( "am.id_fichier" ) );
            fichier.setNom( daoUtil.getString( "fi.nom" ) );
            fichier.setExtension( daoUtil.getString( "fi.extension" ) );
            modele.setFichier( fichier );
            list.add( modele );
        }
        daoUtil.free( );
        return list;
    }
}
