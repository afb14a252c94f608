/*
 * Saves, reloads and removes the search requests of each user in ods_requete_utilisateur. insert
 * takes the next id from the current maximum, then shares write with update, which binds the same
 * seven values in one order. The list of document types is stored as one comma-joined column and
 * split back when read. load and selectRequetesByUser only build and bind their query, leaving
 * execution, mapping and freeing to select.
 */
package fr.paris.lutece.plugins.ods.business.requete;

import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data access of the saved search requests (table ods_requete_utilisateur).
 */
public class RequeteUtilisateurDAO implements IRequeteUtilisateurDAO<Seance, SeanceFilter, RequeteUtilisateur>
{
    private static final String SQL_QUERY_NEW_PK = "SELECT max( id_requete ) FROM ods_requete_utilisateur ";
    private static final String SQL_QUERY_INSERT = "INSERT INTO ods_requete_utilisateur ( nom_utilisateur, type_requete, champ_recherche, types_document, recherche_archive, notifie, id_requete ) VALUES ( ?, ?, ?, ?, ?, ?, ? )";
    /**
     * The id is the last placeholder of both the INSERT and the UPDATE, which lets write bind it
     * at index 7 for either.
     */
    private static final String SQL_QUERY_UPDATE = "UPDATE ods_requete_utilisateur SET nom_utilisateur = ?, type_requete = ?, champ_recherche = ?, types_document = ?, recherche_archive = ?, notifie = ? WHERE id_requete = ? ";
    private static final String SQL_QUERY_DELETE = "DELETE FROM ods_requete_utilisateur WHERE id_requete = ? ";
    private static final String SQL_QUERY_SELECT = "SELECT id_requete, nom_utilisateur, type_requete, champ_recherche, types_document, recherche_archive, notifie FROM ods_requete_utilisateur ";
    private static final String SQL_QUERY_WHERE_ID = " WHERE id_requete = ? ";
    /**
     * The ORDER BY sits inside this fragment, so a user's requests come back in ascending id
     * order.
     */
    private static final String SQL_QUERY_WHERE_USER = " WHERE nom_utilisateur = ? ORDER BY id_requete ";
    private static final String SEPARATEUR_TYPES = ",";

    @Override
    public void insert( RequeteUtilisateur requeteUtilisateur, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_NEW_PK, plugin );
        daoUtil.executeQuery( );
        daoUtil.next( );
        // The new id is written into the request before the insert, so callers can read it
        // afterwards. Ids 1 and 4 give 5, and an empty table, whose max is NULL read as 0, gives
        // 1.
        requeteUtilisateur.setIdRequete( daoUtil.getInt( 1 ) + 1 );
        daoUtil.free( );
        write( SQL_QUERY_INSERT, requeteUtilisateur, plugin );
    }

    @Override
    public void update( RequeteUtilisateur requeteUtilisateur, Plugin plugin )
    {
        write( SQL_QUERY_UPDATE, requeteUtilisateur, plugin );
    }

    private void write( String strSQL, RequeteUtilisateur requete, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( strSQL, plugin );
        daoUtil.setString( 1, requete.getNomUtilisateur( ) );
        daoUtil.setString( 2, requete.getTypeRequete( ) );
        daoUtil.setString( 3, requete.getChampRecherche( ) );
        // Types are joined with commas, so [pdd, voeu] becomes pdd,voeu. A type must not itself
        // contain a comma, or it will not split back the same. String.join throws
        // NullPointerException on a null list.
        daoUtil.setString( 4, String.join( SEPARATEUR_TYPES, requete.getTypesDocument( ) ) );
        // The flags are stored as 1 or 0 and read back with getBoolean.
        daoUtil.setInt( 5, requete.isRechercheArchive( ) ? 1 : 0 );
        daoUtil.setInt( 6, requete.isNotifie( ) ? 1 : 0 );
        daoUtil.setInt( 7, requete.getIdRequete( ) );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    @Override
    public void delete( RequeteUtilisateur requeteUtilisateur, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_DELETE, plugin );
        daoUtil.setInt( 1, requeteUtilisateur.getIdRequete( ) );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    @Override
    public RequeteUtilisateur load( int idRequete, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT + SQL_QUERY_WHERE_ID, plugin );
        daoUtil.setInt( 1, idRequete );
        List<RequeteUtilisateur> list = select( daoUtil );
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    @Override
    public List<RequeteUtilisateur> selectRequetesByUser( String strUserName, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT + SQL_QUERY_WHERE_USER, plugin );
        daoUtil.setString( 1, strUserName );
        return select( daoUtil );
    }

    /**
     * Executes the statement as the caller bound it and frees it, so the DAOUtil cannot be reused
     * afterwards.
     */
    private List<RequeteUtilisateur> select( DAOUtil daoUtil )
    {
        daoUtil.executeQuery( );
        List<RequeteUtilisateur> list = new ArrayList<RequeteUtilisateur>( );
        while ( daoUtil.next( ) )
        {
            RequeteUtilisateur requete = new RequeteUtilisateur( );
            requete.setIdRequete( daoUtil.getInt( "id_requete" ) );
            requete.setNomUtilisateur( daoUtil.getString( "nom_utilisateur" ) );
            requete.setTypeRequete( daoUtil.getString( "type_requete" ) );
            requete.setChampRecherche( daoUtil.getString( "champ_recherche" ) );
            String strTypes = daoUtil.getString( "types_document" );
            // A null or empty column leaves the types at whatever a new RequeteUtilisateur holds.
            // Without this check, an empty list written as an empty string would split back into a
            // list holding one empty string.
            if ( strTypes != null && !strTypes.isEmpty( ) )
            {
                requete.setTypesDocument( new ArrayList<String>( Arrays.asList( strTypes.split( SEPARATEUR_TYPES ) ) ) );
            }
            requete.setRechercheArchive( daoUtil.getBoolean( "recherche_archive" ) );
            requete.setNotifie( daoUtil.getBoolean( "notifie" ) );
            list.add( requete );
        }
        daoUtil.free( );
        return list;
    }
}
