/*
 * Stores and reads the lists of members present, one row per list in ods_liste_membre_present,
 * joined to ods_seance to bring back the session date. insert takes the next id from the current
 * maximum before writing, and store rewrites every column of an existing row. Both go through
 * write, which binds the same seven values in the same order. load and selectList only build and
 * bind their query, then let select run it, map the rows and free the DAOUtil.
 */
package fr.paris.lutece.plugins.ods.business.listemembrepresent;

import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.listemembrepresent.ListeMembrePresent;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access of the lists of members present (table ods_liste_membre_present). Rows come back with their session (id
 * and date) and file (id only).
 */
public class ListeMembrePresentDAO
{
    /**
     * This is an inner join, so load and selectList do not return a list whose id_seance matches
     * no session.
     */
    private static final String SQL_QUERY_SELECT = "SELECT lmp.id_liste_membre_present, lmp.intitule, lmp.id_seance, se.date_seance, lmp.id_fichier, lmp.publie, "
            + " lmp.date_publication, lmp.date_finalisation FROM ods_liste_membre_present lmp JOIN ods_seance se ON se.id_seance = lmp.id_seance ";
    private static final String SQL_WHERE_ID = " WHERE lmp.id_liste_membre_present = ? ";
    private static final String SQL_WHERE_SEANCE = " WHERE lmp.id_seance = ? ";
    private static final String SQL_ORDER = " ORDER BY se.date_seance DESC, lmp.intitule ";
    private static final String SQL_QUERY_NEW_PK = "SELECT max( id_liste_membre_present ) FROM ods_liste_membre_present ";
    /**
     * The id comes last in both the INSERT and the UPDATE, so write can bind it as parameter 7 for
     * either statement.
     */
    private static final String SQL_QUERY_INSERT = "INSERT INTO ods_liste_membre_present ( intitule, id_seance, id_fichier, publie, date_publication, date_finalisation, "
            + " id_liste_membre_present ) VALUES ( ?, ?, ?, ?, ?, ?, ? )";
    private static final String SQL_QUERY_UPDATE = "UPDATE ods_liste_membre_present SET intitule = ?, id_seance = ?, id_fichier = ?, publie = ?, date_publication = ?, "
            + " date_finalisation = ? WHERE id_liste_membre_present = ? ";
    private static final String SQL_QUERY_DELETE = "DELETE FROM ods_liste_membre_present WHERE id_liste_membre_present = ? ";

    /**
     * Stores the list and sets its new id
     * @param liste the list
     * @param plugin the plugin
     */
    public void insert( ListeMembrePresent liste, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_NEW_PK, plugin );
        daoUtil.executeQuery( );
        daoUtil.next( );
        // The id is set on the given object before the insert, so the caller can read it
        // afterwards. With ids 3 and 8 present, the new list gets 9. On an empty table max is
        // NULL, which getInt reads as 0, so the new list gets 1.
        liste.setIdListeMembrePresent( daoUtil.getInt( 1 ) + 1 );
        daoUtil.free( );
        write( SQL_QUERY_INSERT, liste, plugin );
    }

    /**
     * @param liste the list
     * @param plugin the plugin
     */
    public void store( ListeMembrePresent liste, Plugin plugin )
    {
        write( SQL_QUERY_UPDATE, liste, plugin );
    }

    /**
     * @param nIdListe the id
     * @param plugin the plugin
     */
    public void delete( int nIdListe, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_DELETE, plugin );
        daoUtil.setInt( 1, nIdListe );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * @param nIdListe the id
     * @param plugin the plugin
     * @return the list, or null
     */
    public ListeMembrePresent load( int nIdListe, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT + SQL_WHERE_ID, plugin );
        daoUtil.setInt( 1, nIdListe );
        List<ListeMembrePresent> list = select( daoUtil );
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    /**
     * @param nIdSeance the id of the session, -1 for every session
     * @param plugin the plugin
     * @return the lists, latest session first
     */
    public List<ListeMembrePresent> selectList( int nIdSeance, Plugin plugin )
    {
        // -1 drops both the WHERE clause and its parameter. With 12, the query ends in WHERE
        // lmp.id_seance = ?  ORDER BY se.date_seance DESC, lmp.intitule, and 12 is bound at index
        // 1.
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT + ( ( nIdSeance == -1 ) ? "" : SQL_WHERE_SEANCE ) + SQL_ORDER, plugin );
        if ( nIdSeance != -1 )
        {
            daoUtil.setInt( 1, nIdSeance );
        }
        return select( daoUtil );
    }

    /**
     * Runs the statement as the caller bound it and then frees it, so the DAOUtil passed in must
     * not be used afterwards.
     */
    private List<ListeMembrePresent> select( DAOUtil daoUtil )
    {
        List<ListeMembrePresent> list = new ArrayList<>( );
        daoUtil.executeQuery( );
        while ( daoUtil.next( ) )
        {
            ListeMembrePresent liste = new ListeMembrePresent( );
            liste.setIdListeMembrePresent( daoUtil.getInt( "lmp.id_liste_membre_present" ) );
            liste.setIntitule( daoUtil.getString( "lmp.intitule" ) );
            // The session and the file get only what the row holds: the session id and date, and
            // the file id. Their other fields keep their defaults.
            Seance seance = new Seance( );
            seance.setIdSeance( daoUtil.getInt( "lmp.id_seance" ) );
            seance.setDateSeance( daoUtil.getTimestamp( "se.date_seance" ) );
            liste.setSeance( seance );
            Fichier fichier = new Fichier( );
            fichier.setId( daoUtil.getInt( "lmp.id_fichier" ) );
            liste.setFichier( fichier );
            liste.setPublie( daoUtil.getBoolean( "lmp.publie" ) );
            liste.setDatePublication( daoUtil.getTimestamp( "lmp.date_publication" ) );
            liste.setDateFinalisation( daoUtil.getTimestamp( "lmp.date_finalisation" ) );
            list.add( liste );
        }
        daoUtil.free( );
        return list;
    }

    /**
     * getSeance and getFichier must not return null, because their ids are read here. publie is
     * stored as 1 or 0 and read back with getBoolean.
     */
    private void write( String strSQL, ListeMembrePresent liste, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( strSQL, plugin );
        daoUtil.setString( 1, liste.getIntitule( ) );
        daoUtil.setInt( 2, liste.getSeance( ).getIdSeance( ) );
        daoUtil.setInt( 3, liste.getFichier( ).getId( ) );
        daoUtil.setInt( 4, liste.isPublie( ) ? 1 : 0 );
        daoUtil.setTimestamp( 5, liste.getDatePublication( ) );
        daoUtil.setTimestamp( 6, liste.getDateFinalisation( ) );
        daoUtil.setInt( 7, liste.getIdListeMembrePresent( ) );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }
}
