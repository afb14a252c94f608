/*
 * Reads and writes the acts in ods_acte through DAOUtil. Each read joins the act's session date
 * and its document name, and read maps every row into an Acte holding a Seance and an optional
 * Fichier. Insert and update share one binder, write, which works because both statements list
 * their parameters in the same order with id_acte last. A filtered search builds its WHERE clause
 * and its bindings from the same criteria in the same order.
 */
package fr.paris.lutece.plugins.ods.business.acte;

import fr.paris.lutece.plugins.ods.dto.acte.Acte;
import fr.paris.lutece.plugins.ods.dto.acte.ActeFilter;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access of the acts (table ods_acte), with the name of their document (table ods_fichier).
 */
public class ActeDAO
{
    /**
     * Gives the next key as the current maximum plus one; on an empty table MAX is NULL, which
     * JDBC getInt reads as 0, so the first key is 1.
     */
    private static final String SQL_QUERY_NEW_PK = "SELECT max( id_acte ) FROM ods_acte";
    /**
     * The LEFT JOINs keep acts that have no matching session or document; the joined columns of
     * such an act come back null.
     */
    private static final String SQL_QUERY_SELECT = "SELECT ac.id_acte, ac.id_pdd, ac.type_pdd, ac.arrondissement, ac.reference, ac.objet, ac.id_seance, "
            + " se.date_seance, ac.id_document, fi.nom, fi.extension, ac.etat, ac.mode_transmission, ac.identifiant_transmission, ac.date_transmission, "
            + " ac.date_reception, ac.motif FROM ods_acte ac LEFT JOIN ods_seance se ON ac.id_seance = se.id_seance "
            + " LEFT JOIN ods_fichier fi ON ac.id_document = fi.id_document ";
    private static final String SQL_QUERY_WHERE_ID = " WHERE ac.id_acte = ? ";
    /**
     * An always-true condition, so every optional filter can be appended as " AND ...".
     */
    private static final String SQL_QUERY_WHERE_FILTER = " WHERE 1 ";
    private static final String SQL_QUERY_FILTER_ETAT = " AND ac.etat = ? ";
    private static final String SQL_QUERY_FILTER_SEANCE = " AND ac.id_seance = ? ";
    private static final String SQL_QUERY_FILTER_TYPE_PDD = " AND ac.type_pdd = ? ";
    private static final String SQL_QUERY_FILTER_ARRONDISSEMENT = " AND ac.arrondissement = ? ";
    private static final String SQL_QUERY_FILTER_PDD = " AND ac.id_pdd = ? ";
    /**
     * The highest id comes first, so the most recently created act leads the list.
     */
    private static final String SQL_QUERY_ORDER_BY = " ORDER BY ac.id_acte DESC ";
    /**
     * The fourteen parameters are in the same order as in the update, so write binds both
     * statements with the same indexes.
     */
    private static final String SQL_QUERY_INSERT = "INSERT INTO ods_acte ( id_pdd, type_pdd, arrondissement, reference, objet, id_seance, id_document, etat, "
            + " mode_transmission, identifiant_transmission, date_transmission, date_reception, motif, id_acte ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
    private static final String SQL_QUERY_UPDATE = "UPDATE ods_acte SET id_pdd = ?, type_pdd = ?, arrondissement = ?, reference = ?, objet = ?, id_seance = ?, "
            + " id_document = ?, etat = ?, mode_transmission = ?, identifiant_transmission = ?, date_transmission = ?, date_reception = ?, motif = ? WHERE id_acte = ? ";
    private static final String SQL_QUERY_DELETE = "DELETE FROM ods_acte WHERE id_acte = ? ";

    private int newPrimaryKey( Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_NEW_PK, plugin );
        daoUtil.executeQuery( );
        daoUtil.next( );
        int nKey = daoUtil.getInt( 1 ) + 1;
        daoUtil.free( );
        return nKey;
    }

    /**
     * Creates an act and gives it its id
     * @param acte the act
     * @param plugin the plugin
     */
    public void insert( Acte acte, Plugin plugin )
    {
        // The key must be set before write, which binds it as parameter 14.
        acte.setIdActe( newPrimaryKey( plugin ) );
        write( SQL_QUERY_INSERT, acte, plugin );
    }

    /**
     * @param acte the act to update
     * @param plugin the plugin
     */
    public void store( Acte acte, Plugin plugin )
    {
        write( SQL_QUERY_UPDATE, acte, plugin );
    }

    /**
     * Needs a non-null Seance: getSeance().getIdSeance() throws NullPointerException otherwise.
     * The document id may be absent and is then stored as SQL NULL.
     */
    private void write( String strSQL, Acte acte, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( strSQL, plugin );
        daoUtil.setInt( 1, acte.getIdPdd( ) );
        daoUtil.setString( 2, acte.getTypePdd( ) );
        daoUtil.setInt( 3, acte.getArrondissement( ) );
        daoUtil.setString( 4, acte.getReference( ) );
        daoUtil.setString( 5, acte.getObjet( ) );
        daoUtil.setInt( 6, acte.getSeance( ).getIdSeance( ) );
        if ( acte.getFichier( ) == null )
        {
            daoUtil.setIntNull( 7 );
        }
        else
        {
            daoUtil.setInt( 7, acte.getFichier( ).getId( ) );
        }
        daoUtil.setInt( 8, acte.getEtat( ) );
        daoUtil.setString( 9, acte.getModeTransmission( ) );
        daoUtil.setString( 10, acte.getIdentifiantTransmission( ) );
        daoUtil.setTimestamp( 11, acte.getDateTransmission( ) );
        daoUtil.setTimestamp( 12, acte.getDateReception( ) );
        daoUtil.setString( 13, acte.getMotif( ) );
        daoUtil.setInt( 14, acte.getIdActe( ) );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * @param nIdActe the id of the act to delete
     * @param plugin the plugin
     */
    public void delete( int nIdActe, Plugin plugin )
    {
        // Binds the act id as the only parameter of the delete statement.
        update( SQL_QUERY_DELETE, nIdActe, plugin );
    }

    private void update( String strSQL, int nId, Plugin plugin )
    {
        DAOUtil daoUtil = new DAOUtil( strSQL, plugin );
        daoUtil.setInt( 1, nId );
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * @param nIdActe the id
     * @param plugin the plugin
     * @return the act with its session and the name of its document, or null
     */
    public Acte load( int nIdActe, Plugin plugin )
    {
        // Returns the first row, or null when no act has this id.
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT + SQL_QUERY_WHERE_ID, plugin );
        daoUtil.setInt( 1, nIdActe );
        List<Acte> listActes = read( daoUtil );
        return listActes.isEmpty( ) ? null : listActes.get( 0 );
    }

    /**
     * @param filter the criteria
     * @param plugin the plugin
     * @return the acts that match them, the last created first
     */
    public List<Acte> selectByFilter( ActeFilter filter, Plugin plugin )
    {
        // A value of -1 means the criterion is unused. The two arrays are parallel, so a clause
        // and its value share an index. For example, etat 2, seance -1, arrondissement 5, pdd -1
        // and typePdd "X" produce three clauses (etat, arrondissement, type_pdd), bound as 1=2,
        // 2=5 and 3="X".
        int [ ] criteres = { filter.getEtat( ), filter.getIdSeance( ), filter.getArrondissement( ), filter.getIdPdd( ) };
        String [ ] filtres = { SQL_QUERY_FILTER_ETAT, SQL_QUERY_FILTER_SEANCE, SQL_QUERY_FILTER_ARRONDISSEMENT, SQL_QUERY_FILTER_PDD };
        StringBuilder sbSQL = new StringBuilder( SQL_QUERY_SELECT + SQL_QUERY_WHERE_FILTER );
        for ( int i = 0; i < criteres.length; i++ )
        {
            sbSQL.append( ( criteres [i] == -1 ) ? "" : filtres [i] );
        }
        // The text criterion is appended after the numeric ones and is bound last, at the next
        // free index.
        sbSQL.append( ( filter.getTypePdd( ) == null ) ? "" : SQL_QUERY_FILTER_TYPE_PDD );
        sbSQL.append( SQL_QUERY_ORDER_BY );
        DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
        // Binding indexes count only the criteria that were used, so they follow the placeholders
        // appended above.
        int nIndex = 1;
        for ( int nCritere : criteres )
        {
            if ( nCritere != -1 )
            {
                daoUtil.setInt( nIndex++, nCritere );
            }
        }
        if ( filter.getTypePdd( ) != null )
        {
            daoUtil.setString( nIndex, filter.getTypePdd( ) );
        }
        return read( daoUtil );
    }

    private List<Acte> read( DAOUtil daoUtil )
    {
        List<Acte> listActes = new ArrayList<>( );
        daoUtil.executeQuery( );
        while ( daoUtil.next( ) )
        {
            Acte acte = new Acte( );
            acte.setIdActe( daoUtil.getInt( "ac.id_acte" ) );
            acte.setIdPdd( daoUtil.getInt( "ac.id_pdd" ) );
            acte.setTypePdd( daoUtil.getString( "ac.type_pdd" ) );
            acte.setArrondissement( daoUtil.getInt( "ac.arrondissement" ) );
            acte.setReference( daoUtil.getString( "ac.reference" ) );
            acte.setObjet( daoUtil.getString( "ac.objet" ) );
            // The Seance holds only its id and date; an act with no matching session row gets a
            // null date.
            Seance seance = new Seance( );
            seance.setIdSeance( daoUtil.getInt( "ac.id_seance" ) );
            seance.setDateSeance( daoUtil.getTimestamp( "se.date_seance" ) );
            acte.setSeance( seance );
            // Tests the raw value because getInt cannot tell a NULL document from id 0; a NULL
            // gives an act without a Fichier, which matches write storing a NULL for it.
            if ( daoUtil.getObject( "ac.id_document" ) != null )
            {
                Fichier fichier = new Fichier( );
                fichier.setId( daoUtil.getInt( "ac.id_document" ) );
                fichier.setNom( daoUtil.getString( "fi.nom" ) );
                fichier.setExtension( daoUtil.getString( "fi.extension" ) );
                acte.setFichier( fichier );
            }
            acte.setEtat( daoUtil.getInt( "ac.etat" ) );
            acte.setModeTransmission( daoUtil.getString( "ac.mode_transmission" ) );
            acte.setIdentifiantTransmission( daoUtil.getString( "ac.identifiant_transmission" ) );
            acte.setDateTransmission( daoUtil.getTimestamp( "ac.date_transmission" ) );
            acte.setDateReception( daoUtil.getTimestamp( "ac.date_reception" ) );
            acte.setMotif( daoUtil.getString( "ac.motif" ) );
            listActes.add( acte );
        }
        // Frees the DAOUtil after all rows are read; an empty result gives an empty list.
        daoUtil.free( );
        return listActes;
    }
}
