/*
 * Loads a document with its stored bytes, and creates or deletes the pair of rows that hold them.
 * A row in ods_fichier names the document and points through id_fichier to a row in
 * ods_fichier_physique that holds the bytes. insert takes both new ids from newPrimaryKey, then
 * writes the content row and the document row in one Transaction. delete looks up the content id
 * first, because it cannot be found once the document row is gone, then removes the document row
 * and the content row with separate statements.
 */
package fr.paris.lutece.plugins.ods.business.fichier;

import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;
import fr.paris.lutece.util.sql.DAOUtil;
import fr.paris.lutece.util.sql.Transaction;

import java.sql.SQLException;

/**
 * Data access of the documents (table ods_fichier) and their stored content (table ods_fichier_physique).
 */
public class FichierDAO
{
    /**
     * The LEFT JOIN still returns a document that has no content row; its content is then left
     * unset.
     */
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
            // Checking getObject tells a missing content row, whose id is NULL, apart from an id
            // of 0.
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

    // Storing and deleting a document with its content
    private static final String SQL_QUERY_NEW_PK_FICHIER = "SELECT MAX( id_document ) + 1 FROM ods_fichier";
    private static final String SQL_QUERY_NEW_PK_FICHIER_PHYSIQUE = "SELECT MAX( id_fichier ) + 1 FROM ods_fichier_physique";
    private static final String SQL_QUERY_INSERT_FICHIER_PHYSIQUE = "INSERT INTO ods_fichier_physique ( id_fichier, donnees ) VALUES ( ?, ? )";
    private static final String SQL_QUERY_INSERT = "INSERT INTO ods_fichier ( id_document, nom, extension, id_fichier ) VALUES ( ?, ?, ?, ? )";
    private static final String SQL_QUERY_SELECT_ID_FICHIER = "SELECT id_fichier FROM ods_fichier WHERE id_document = ? ";
    private static final String SQL_QUERY_DELETE_FICHIER_PHYSIQUE = "DELETE FROM ods_fichier_physique WHERE id_fichier = ? ";
    private static final String SQL_QUERY_DELETE = "DELETE FROM ods_fichier WHERE id_document = ? ";

    /**
     * Stores the document and its content in one transaction, and sets their new ids
     * @param fichier the document, with its content
     * @param plugin the plugin
     */
    public void insert( Fichier fichier, Plugin plugin )
    {
        Transaction transaction = new Transaction( plugin );
        try
        {
            // Both ids are taken by plain DAOUtil queries before any statement of the transaction
            // runs. getFichier must not be null, since its id is set here.
            fichier.getFichier( ).setIdFichier( newPrimaryKey( SQL_QUERY_NEW_PK_FICHIER_PHYSIQUE, plugin ) );
            fichier.setId( newPrimaryKey( SQL_QUERY_NEW_PK_FICHIER, plugin ) );
            // The content row is inserted before the document row, because the document row stores
            // the content's id_fichier.
            transaction.prepareStatement( SQL_QUERY_INSERT_FICHIER_PHYSIQUE );
            transaction.getStatement( ).setInt( 1, fichier.getFichier( ).getIdFichier( ) );
            transaction.getStatement( ).setBytes( 2, fichier.getFichier( ).getDonnees( ) );
            transaction.executeStatement( );
            transaction.prepareStatement( SQL_QUERY_INSERT );
            transaction.getStatement( ).setInt( 1, fichier.getId( ) );
            transaction.getStatement( ).setString( 2, fichier.getNom( ) );
            transaction.getStatement( ).setString( 3, fichier.getExtension( ) );
            transaction.getStatement( ).setInt( 4, fichier.getFichier( ).getIdFichier( ) );
            transaction.executeStatement( );
            // The commit comes only after both inserts, so a failure in either insert is rolled
            // back in the catch and neither row stays.
            transaction.commit( );
        }
        catch( SQLException | AppException e )
        {
            // a key query that fails must not leave the transaction open on this thread
            transaction.rollback( e );
            // The SQLException or AppException is rethrown as an AppException, so the caller still
            // sees the failure after the rollback.
            throw new AppException( e.getMessage( ), e );
        }
    }

    /**
     * Deletes the document and its content
     * @param nKey the id of the document
     * @param plugin the plugin
     */
    public void delete( int nKey, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT_ID_FICHIER, plugin );
        daoUtil.setInt( 1, nKey );
        daoUtil.executeQuery( );
        // -1 when no document has this id; the content delete below then runs with -1.
        int nIdFichier = daoUtil.next( ) ? daoUtil.getInt( 1 ) : -1;
        daoUtil.free( );
        // The document row is deleted before its content, the reverse of the insert order, since
        // the document row is the one that refers to the content.
        daoUtil = new DAOUtil( SQL_QUERY_DELETE, plugin );
        daoUtil.setInt( 1, nKey );
        daoUtil.executeUpdate( );
        daoUtil.free( );
        daoUtil = new DAOUtil( SQL_QUERY_DELETE_FICHIER_PHYSIQUE, plugin );
        daoUtil.setInt( 1, nIdFichier );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    private int newPrimaryKey( String strSQL, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( strSQL, plugin );
        daoUtil.executeQuery( );
        // The query already adds 1 to MAX. On an empty table MAX is NULL, the sum stays NULL and
        // getInt reads it as 0, so the key falls back to 1; with a highest id of 7 the key is 8.
        int nKey = ( daoUtil.next( ) && daoUtil.getInt( 1 ) != 0 ) ? daoUtil.getInt( 1 ) : 1;
        daoUtil.free( );
        return nKey;
    }
}
