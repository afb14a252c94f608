/*
 * Supplies the session-specific parts of the queries run by AbstractSeanceDAO. These are extra
 * columns, a left join to ods_seance_extension, an optional type filter, two orderings, and the
 * date_fin_seance column on insert and update. The filter text and its parameter come from two
 * separate hooks that must agree. The extension row is written through the Transaction handed to
 * doInsertSpec or doUpdateSpec.
 */
package fr.paris.lutece.plugins.ods.business.seance;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;
import fr.paris.lutece.plugins.ods.utils.commons.DateUtils;
import fr.paris.lutece.util.sql.DAOUtil;
import fr.paris.lutece.util.sql.Transaction;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Data access of the council sessions: the end date in ods_seance, the type and the council formation in
 * ods_seance_extension.
 */
public class SeanceDAO extends AbstractSeanceDAO<Seance, SeanceFilter, Fichier, Elu, VoeuAmendement, PDD>
{
    private static final String SQL_QUERY_SELECT_SPEC = ", se.date_fin_seance, sext.type_seance, sext.id_formation_conseil ";
    /**
     * The left join keeps sessions that have no extension row. For those, type_seance reads as 0
     * through getInt and no formation is set.
     */
    private static final String SQL_QUERY_FROM_SPEC = " LEFT JOIN ods_seance_extension sext ON se.id_seance = sext.id_seance ";
    private static final String SQL_QUERY_FILTER_TYPE = " AND sext.type_seance = ? ";
    private static final String SQL_QUERY_ORDER_BY_DATE_SEANCE_DESC = " ORDER BY se.date_seance DESC ";
    private static final String SQL_QUERY_INSERT_SPEC = ", date_fin_seance ";
    private static final String SQL_QUERY_UPDATE_SPEC = ", date_fin_seance = ? ";
    private static final String SQL_QUERY_INSERT_EXTENSION = "INSERT INTO ods_seance_extension ( type_seance, id_formation_conseil, id_seance ) VALUES ( ?, ?, ? )";
    private static final String SQL_QUERY_UPDATE_EXTENSION = "UPDATE ods_seance_extension SET type_seance = ?, id_formation_conseil = ? WHERE id_seance = ? ";

    @Override
    protected void buildSQLQuerySelect( StringBuilder sbSQL )
    {
        sbSQL.append( SQL_QUERY_SELECT_SPEC );
    }

    @Override
    protected void buildSQLQueryFrom( StringBuilder sbSQL )
    {
        sbSQL.append( SQL_QUERY_FROM_SPEC );
    }

    @Override
    protected void buildSQLQueryFilter( SeanceFilter seanceFilter, StringBuilder sbSQL )
    {
        // -1 means no type filter. This test must match the one in fillParameters, or the single ?
        // is left unbound or an extra value is bound.
        if ( seanceFilter.getTypeSeance( ) != -1 )
        {
            sbSQL.append( SQL_QUERY_FILTER_TYPE );
        }
    }

    @Override
    protected void buildSQLQueryOrderBySeance( StringBuilder sbSQL )
    {
        sbSQL.append( SQL_QUERY_ORDER_BY_DATE_SEANCE );
    }

    @Override
    protected void buildSQLQueryOrderBySeanceForOldSeance( StringBuilder sbSQL )
    {
        sbSQL.append( SQL_QUERY_ORDER_BY_DATE_SEANCE_DESC );
    }

    /**
     * Binds the type at nIndex and returns nIndex + 1 for the next filter value, or returns nIndex
     * unchanged when there is no type filter. For example, type 2 at index 3 binds 2 at index 3
     * and returns 4.
     */
    @Override
    protected int fillParameters( int nIndex, SeanceFilter seanceFilter, DAOUtil daoUtil )
    {
        if ( seanceFilter.getTypeSeance( ) == -1 )
        {
            return nIndex;
        }
        daoUtil.setInt( nIndex, seanceFilter.getTypeSeance( ) );
        return nIndex + 1;
    }

    @Override
    protected void fillSeanceFromQuerySpec( Seance seance, DAOUtil daoUtil )
    {
        seance.setDateFinSeance( daoUtil.getTimestamp( "se.date_fin_seance" ) );
        seance.setTypeSeance( daoUtil.getInt( "sext.type_seance" ) );
        // The column is tested with getObject because getInt turns NULL into 0, which could not be
        // told apart from a real id.
        if ( daoUtil.getObject( "sext.id_formation_conseil" ) != null )
        {
            FormationConseil formationConseil = new FormationConseil( );
            formationConseil.setIdFormationConseil( daoUtil.getInt( "sext.id_formation_conseil" ) );
            seance.setFormationConseil( formationConseil );
        }
    }

    @Override
    protected Seance newSeanceInstance( )
    {
        return new Seance( );
    }

    @Override
    protected SeanceFilter newSeanceFilterInstance( )
    {
        return new SeanceFilter( );
    }

    @Override
    protected Timestamp getCurrentDateSpec( )
    {
        return DateUtils.getCurrentDate( );
    }

    @Override
    protected int buildSQLQueryInsertSpec( StringBuilder sbSQL )
    {
        sbSQL.append( SQL_QUERY_INSERT_SPEC );
        // Adds one column and returns 1, matching the single value bound by
        // setInsertUpdateQueryValuesSpec.
        return 1;
    }

    @Override
    protected void buildSQLQueryUpdateSpec( StringBuilder sbSQL )
    {
        sbSQL.append( SQL_QUERY_UPDATE_SPEC );
    }

    @Override
    protected int setInsertUpdateQueryValuesSpec( int nIndex, Seance seance, PreparedStatement statement ) throws SQLException
    {
        // Binds date_fin_seance at the index the caller gives and returns the index after it.
        statement.setTimestamp( nIndex, seance.getDateFinSeance( ) );
        return nIndex + 1;
    }

    @Override
    protected void doInsertSpec( Seance seance, Transaction transaction ) throws SQLException
    {
        writeExtension( SQL_QUERY_INSERT_EXTENSION, seance, transaction );
    }

    /**
     * The UPDATE matches only on id_seance, so it changes no row if the session has no extension
     * row yet.
     */
    @Override
    protected void doUpdateSpec( Seance seance, Transaction transaction ) throws SQLException
    {
        writeExtension( SQL_QUERY_UPDATE_EXTENSION, seance, transaction );
    }

    private void writeExtension( String strSQL, Seance seance, Transaction transaction ) throws SQLException
    {
        transaction.prepareStatement( strSQL );
        transaction.getStatement( ).setInt( 1, seance.getTypeSeance( ) );
        // A session without a formation stores SQL NULL, which fillSeanceFromQuerySpec reads back
        // as no formation.
        if ( seance.getFormationConseil( ) == null )
        {
            transaction.getStatement( ).setNull( 2, Types.INTEGER );
        }
        else
        {
            transaction.getStatement( ).setInt( 2, seance.getFormationConseil( ).getIdFormationConseil( ) );
        }
        transaction.getStatement( ).setInt( 3, seance.getIdSeance( ) );
        transaction.executeStatement( );
    }
}
