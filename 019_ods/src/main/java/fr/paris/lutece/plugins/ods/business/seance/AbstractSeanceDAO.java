/*
 * Reads and writes rows of ods_seance for a generic seance type, while abstract hooks let a
 * subclass add columns, joins, filter clauses, ordering and field mapping. Each finder builds its
 * SQL in a fixed order: base select, hook columns, FROM, hook joins, a WHERE fragment, the hook
 * filter, then ordering and limit. It binds its own parameters first and passes the next free
 * index to fillParameters. Each row is mapped by fillSeanceFromQuery for the shared columns, then
 * by fillSeanceFromQuerySpec for subclass columns. insert and store run in one Transaction, so the
 * base row and the subclass writes in doInsertSpec or doUpdateSpec commit or roll back together.
 */
package fr.paris.lutece.plugins.ods.business.seance;

import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.plugins.ods.utils.commons.DateUtils;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;
import fr.paris.lutece.util.sql.DAOUtil;
import fr.paris.lutece.util.sql.Transaction;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic base DAO whose type parameters tie the seance, its filter and related types together, so
 * each subclass fixes them once and gets typed results from every finder.
 */
public abstract class AbstractSeanceDAO<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GFichier extends IFichier<GSeance, GFichier>, GElu extends IElu, GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>, GPDD extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>> implements ISeanceDAO<GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPDD>
{

	/**
	 * Returns the current highest id; newPrimaryKey adds one to it to get the next key.
	 */
	protected static final String SQL_QUERY_NEW_PK = " SELECT max( se.id_seance ) FROM ods_seance se ";
	/**
	 * The text ends after taille_archive, so any columns buildSQLQuerySelect appends must begin
	 * with a comma to keep the select list valid.
	 */
	protected static final String SQL_QUERY_SELECT = "SELECT se.id_seance, se.date_seance, se.date_publication, se.taille_archive " ;
	protected static final String SQL_QUERY_FROM = " FROM ods_seance se " ;
	/**
	 * ods_seance comes last, so that a join that buildSQLQueryFrom appends sees it.
	 */
	protected static final String SQL_QUERY_FROM_PDD = " FROM ods_odj odj, ods_entree_ordre_jour entree, ods_seance se ";
	protected static final String SQL_QUERY_WHERE_ID_SEANCE = " WHERE se.id_seance = ? "; 
	
	/**
	 * Binds the seance id first and the date second; findSeanceAfter follows that order.
	 */
	protected static final String SQL_QUERY_SEANCE_AFTER = " WHERE se.id_seance >= ? AND se.date_seance < ? ";
	protected static final String SQL_QUERY_SEANCE_NEXT = " WHERE se.date_seance >= ?  ";
	/**
	 * Both placeholders get the same instant, so a row matches when that instant lies between
	 * date_seance and date_fin_seance, ends included.
	 */
	protected static final String SQL_QUERY_SEANCE_EN_COURS = " WHERE date_seance <= ? AND date_fin_seance >= ? ";
	/**
	 * Start and end bounds are both inclusive; loadWithFilter binds the start date, then the end
	 * date.
	 */
	protected static final String SQL_QUERY_SEANCE_WITH_FILTER_LIST = " WHERE date_seance >= ? AND date_seance <= ? ";
	
	
	/**
	 * WHERE 1 is always true, so fragments that start with "and", from this class or from
	 * buildSQLQueryFilter, can follow it directly.
	 */
	protected static final String SQL_KEYWORD_WHERE = " WHERE 1 ";
	
	protected static final String SQL_QUERY_ORDER_BY_DATE_SEANCE = " ORDER BY se.date_seance ASC ";
	protected static final String SQL_ORDER_BY_ID_SEANCE = " ORDER BY id_seance ASC ";
	protected static final String SQL_QUERY_LIMIT_1 = " LIMIT 1";
	/**
	 * Starts with "and", so it is only valid after a WHERE clause such as SQL_KEYWORD_WHERE.
	 */
	protected static final String SQL_QUERY_SEANCE_OLD = " and se.date_seance < ? ";
	
	/**
	 * Only the lower bound is bound; findNextSeancesList passes the current date.
	 */
	protected static final String SQL_QUERY_SEANCE_LIST = " WHERE date_seance >= ? ";
	protected static final String SQL_QUERY_BY_PDD = " WHERE se.id_seance = odj.id_seance AND odj.id_type_odj = 2 AND entree.id_odj = odj.id_odj AND entree.id_entite = ? AND entree.id_type_entite = 6";
	
	protected static final String SQL_QUERY_DELETE = " DELETE FROM ods_seance WHERE id_seance = ?  ";
	
	/**
	 * The column list is left open so buildSQLQueryInsertSpec can append subclass columns before
	 * SQL_QUERY_INSERT_VALUES closes it.
	 */
	protected static final String SQL_QUERY_INSERT = " INSERT INTO ods_seance(id_seance, date_seance, date_publication, taille_archive ";
	/**
	 * Any extra setters buildSQLQueryUpdateSpec appends must begin with a comma, and they come
	 * before the WHERE clause on id_seance.
	 */
	protected static final String SQL_QUERY_UPDATE = " UPDATE ods_seance SET date_seance = ?, date_publication = ?, taille_archive = ? ";
	protected static final String SQL_QUERY_UPDATE_WHERE_CLAUSE = " WHERE id_seance = ? ";
	/**
	 * Opens four placeholders that match the four base columns; insert adds one placeholder per
	 * subclass column and then the closing parenthesis.
	 */
	protected static final String SQL_QUERY_INSERT_VALUES = " ) VALUES ( ?, ?, ?, ? ";
	
	/**
	 * Fixed query that no hook can change; it takes three parameters in order: the PDD id, the
	 * formation conseil id and the seance type.
	 */
	private static final String SQL_QUERY_SEANCE_PDD_SPEC = "SELECT se.id_seance, se.date_seance, se.date_publication, se.taille_archive , se.date_fin_seance, sext.type_seance, sext.id_formation_conseil "
			+ " FROM ods_odj odj, ods_entree_ordre_jour entree, ods_seance se "
			+ " LEFT JOIN ods_seance_extension sext on se.id_seance = sext.id_seance "
			+ " WHERE se.id_seance = odj.id_seance "
			+ " AND odj.id_type_odj = 2 "
			+ " AND entree.id_odj = odj.id_odj "
			+ " AND entree.id_entite = ? "
			+ " AND entree.id_type_entite = 6 "
			+ "AND sext.id_formation_conseil = ? "
			+ " AND sext.type_seance = ? ";

	protected abstract void buildSQLQuerySelect( StringBuilder sbSQL );
	protected abstract void buildSQLQueryFrom( StringBuilder sbSQL );
	protected abstract void buildSQLQueryFilter( GSeanceFilter seanceFilter, StringBuilder sbSQL );
	protected abstract void buildSQLQueryOrderBySeance( StringBuilder sbSQL );
	protected abstract void buildSQLQueryOrderBySeanceForOldSeance( StringBuilder sbSQL );
	/**
	 * Binds the values of the placeholders that buildSQLQueryFilter wrote for the same filter,
	 * starting at nIndex, and returns the next free index. Both must receive the same filter
	 * instance, or the placeholders and values fall out of step.
	 */
	protected abstract int fillParameters(int nIndex , GSeanceFilter seanceFilter , DAOUtil daoUtil );
	protected abstract void fillSeanceFromQuerySpec( GSeance seance, DAOUtil daoUtil );
	protected abstract GSeance newSeanceInstance();
	protected abstract GSeanceFilter newSeanceFilterInstance();
	protected abstract Timestamp getCurrentDateSpec();
	
	/**
	 * Appends subclass column names to the open INSERT column list and returns how many it added;
	 * insert writes that many extra placeholders.
	 */
	protected abstract int buildSQLQueryInsertSpec(StringBuilder sbSQL);
	protected abstract void buildSQLQueryUpdateSpec(StringBuilder sbSQL);
	
	/**
	 * Binds subclass values starting at nIndex and returns the next index; store binds the row id
	 * at that returned index.
	 */
	protected abstract int setInsertUpdateQueryValuesSpec( int nIndex, GSeance seance , PreparedStatement statement ) throws SQLException;
		
	
	/**
	 * Runs inside the caller's transaction after the base row is written and before commit, so its
	 * writes share that commit or rollback.
	 */
	protected abstract void doInsertSpec( GSeance seance, Transaction transaction ) throws SQLException;
	protected abstract void doUpdateSpec( GSeance seance, Transaction transaction ) throws SQLException;
	/**
	 * insert a new record in the table
	 * 
	 * @param seance
	 *            instance of the Seance object to insert
	 * @param plugin
	 *            plugin mangeant la base
	 */
	public void insert( GSeance seance, Plugin plugin )
	{
		// The key comes from a separate query before the transaction opens, and it is set on the
		// passed object, so the caller can read the new id afterwards.
		seance.setIdSeance( newPrimaryKey( plugin ) );

		Transaction transaction = new Transaction( plugin );
		try
		{
			StringBuilder sbSQL = new StringBuilder();
			sbSQL.append( SQL_QUERY_INSERT );
			int nbParameters = buildSQLQueryInsertSpec( sbSQL );
			
			sbSQL.append( SQL_QUERY_INSERT_VALUES );
			// Adds one ",?" per subclass column; for example a return of 2 gives "VALUES ( ?, ?,
			// ?, ? ,?,?)".
			for(int nParameter = 0 ; nParameter < nbParameters ; nParameter++ )
			{
				sbSQL.append(",");
				sbSQL.append("?");
			}
			sbSQL.append(")");
			
			transaction.prepareStatement( sbSQL.toString() );
			int nIndex = 1;

			transaction.getStatement( ).setInt( nIndex++, seance.getIdSeance( ) );
			transaction.getStatement( ).setTimestamp( nIndex++, seance.getDateSeance( ) );
			transaction.getStatement( ).setTimestamp( nIndex++, seance.getDatePublicationArchive( ) );
			transaction.getStatement( ).setLong( nIndex++, seance.getTailleArchive( ) );
			// Nothing is bound after the subclass values in an insert, so the returned index is
			// not needed here.
			setInsertUpdateQueryValuesSpec(nIndex, seance, transaction.getStatement());
			
			transaction.executeStatement();
		
			
			// Called after the base row exists, so subclass rows can refer to its id.
			doInsertSpec(seance, transaction);
			transaction.commit( );
			
		}
		catch( SQLException e )
		{
			// Undoes the base insert and any subclass writes made so far in this transaction.
			transaction.rollback( e );
		}
	}


	protected int newPrimaryKey( Plugin plugin )
	{
		// max over an empty table still returns one row holding NULL; getInt reads it as 0, so the
		// first key is 1.
		DAOUtil daoUtil = new DAOUtil( SQL_QUERY_NEW_PK, plugin );
		daoUtil.executeQuery(  );
		int nKey;
		
		if (!daoUtil.next(  ))
		{
			// if the table is empty
			nKey	= 1;
		}
		// For example, with ids up to 41 in the table, the new key is 42.
		nKey	= daoUtil.getInt( 1 ) + 1;
		daoUtil.free(  );
		return nKey;
	}


    
	/**
	 * save the change of the Seance in the table
	 * 
	 * @param seance
	 *            reference of the Seance
	 * @param plugin
	 *            plugin mangeant la base
	 */
	public void store( GSeance seance, Plugin plugin )
	{
		Transaction transaction = new Transaction( plugin );
		try
		{
			StringBuilder sbSQL = new StringBuilder();
			sbSQL.append( SQL_QUERY_UPDATE );
			buildSQLQueryUpdateSpec( sbSQL );
			sbSQL.append(SQL_QUERY_UPDATE_WHERE_CLAUSE);
			
			transaction.prepareStatement(sbSQL.toString( ) );
			int nIndex = 1;
			
			// Values are bound in the order of SQL_QUERY_UPDATE's setters: date, publication date,
			// archive size.
			transaction.getStatement( ).setTimestamp( nIndex++, seance.getDateSeance( ) );
			transaction.getStatement( ).setTimestamp( nIndex++, seance.getDatePublicationArchive( ) );
			transaction.getStatement( ).setLong( nIndex++, seance.getTailleArchive( ) );
			nIndex = setInsertUpdateQueryValuesSpec(nIndex, seance, transaction.getStatement());
			// The id goes last because the WHERE clause is appended after all the subclass
			// setters.
			transaction.getStatement( ).setInt( nIndex++, seance.getIdSeance( ) );

			transaction.executeStatement();
			doUpdateSpec(seance, transaction);
			transaction.commit( );
		}
		catch( SQLException e )
		{
			transaction.rollback( e );
		}
	}


	/**
	 * delete the record from the table
	 * 
	 * @param nIdSeance
	 *            The identifier of the Seance
	 * @param plugin
	 *            plugin mangeant la base
	 */
	public void delete( int nIdSeance, Plugin plugin ) throws AppException
	{	
	
		// Removes only the ods_seance row, outside any transaction.
		DAOUtil daoUtil = new DAOUtil( SQL_QUERY_DELETE, plugin );
		daoUtil.setInt( 1, nIdSeance );
		daoUtil.executeUpdate( );
		daoUtil.free( );
	}

	/**
	 * return the last Seance
	 * 
	 * @param plugin
	 *            plugin mangeant la base
	 */
	public GSeance findLastSeance(Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append( SQL_QUERY_SELECT );
		buildSQLQuerySelect( sbSQL );
		sbSQL.append( SQL_QUERY_FROM );
		buildSQLQueryFrom( sbSQL );
		sbSQL.append(SQL_KEYWORD_WHERE);
		// Only seances dated strictly before getCurrentDateSpec qualify. Which one counts as
		// "last" depends entirely on the order set by buildSQLQueryOrderBySeanceForOldSeance
		// before LIMIT 1.
		sbSQL.append(SQL_QUERY_SEANCE_OLD);
		
		// A fresh filter keeps its default values, which decide what buildSQLQueryFilter and
		// fillParameters add.
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		buildSQLQueryFilter( seanceFilter , sbSQL );
		buildSQLQueryOrderBySeanceForOldSeance( sbSQL );
		sbSQL.append(SQL_QUERY_LIMIT_1);
		
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );
		
		int nIndex = 1;
		// Index 1 always holds the cutoff for SQL_QUERY_SEANCE_OLD, so filter parameters start at
		// 2.
		daoUtil.setTimestamp(nIndex++,getCurrentDateSpec());
		
		fillParameters(nIndex, seanceFilter, daoUtil);
		
		daoUtil.executeQuery( );

		GSeance seance = null;
		if ( daoUtil.next( ) )
		{
			seance = newSeanceInstance();
			
			// Shared columns are mapped before the subclass columns, so the subclass mapping can
			// rely on them.
			fillSeanceFromQuery(seance,daoUtil);
			
			fillSeanceFromQuerySpec(seance,daoUtil);
			
		}
		daoUtil.free( );

		return seance;
	}
	
	/**
	 * return the next Seance
	 * 
	 * @param plugin
	 *            plugin mangeant la base
	 */
	public GSeance findNextSeance(Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append( SQL_QUERY_SELECT );
		buildSQLQuerySelect( sbSQL );
		sbSQL.append( SQL_QUERY_FROM );
		buildSQLQueryFrom( sbSQL );
		// Matches seances on or after the reference date; ascending date order with LIMIT 1 picks
		// the earliest one.
		sbSQL.append(SQL_QUERY_SEANCE_NEXT);
		
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		buildSQLQueryFilter( seanceFilter , sbSQL );
		
		sbSQL.append(SQL_QUERY_ORDER_BY_DATE_SEANCE);
		sbSQL.append(SQL_QUERY_LIMIT_1);
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );
		
		int nIndex = 1;
		// The reference date comes from getCurrentDateSpec, so a subclass decides what counts as
		// now.
		daoUtil.setTimestamp(nIndex++,getCurrentDateSpec());
		
		fillParameters(nIndex, seanceFilter, daoUtil);
		
		daoUtil.executeQuery( );

		GSeance seance = null;
		if ( daoUtil.next( ) )
		{
			seance = newSeanceInstance();
			
			fillSeanceFromQuery(seance,daoUtil);	
			
			fillSeanceFromQuerySpec(seance,daoUtil);
		}
		daoUtil.free( );

		return seance;
	}
	

	/**
	 * return the old seance
	 * 
	 * @param plugin
	 *            plugin mangeant la base
	 */
	public List<GSeance> findOldSeance(Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append( SQL_QUERY_SELECT );
		buildSQLQuerySelect( sbSQL );
		sbSQL.append( SQL_QUERY_FROM );
		buildSQLQueryFrom( sbSQL );
		
		sbSQL.append(SQL_KEYWORD_WHERE);
		sbSQL.append(SQL_QUERY_SEANCE_OLD);
		
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		buildSQLQueryFilter( seanceFilter , sbSQL );
		// Same selection as findLastSeance without LIMIT 1, so every earlier seance is returned in
		// the hook's order.
		buildSQLQueryOrderBySeanceForOldSeance(sbSQL);
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );
		
		int nIndex=1;
		daoUtil.setTimestamp(nIndex++,getCurrentDateSpec());
		
		fillParameters(nIndex, seanceFilter, daoUtil);
		
		daoUtil.executeQuery( );

		List<GSeance> seanceList = new ArrayList<GSeance>();
		while ( daoUtil.next( ) )
		{
			GSeance seance = newSeanceInstance();
			
			fillSeanceFromQuery(seance,daoUtil);
			
			fillSeanceFromQuerySpec(seance,daoUtil);
			
			seanceList.add(seance);
		}
		daoUtil.free( );

		return seanceList;
	}

	/**
	 * return the seance after the seance id
	 * 
	 * @param idSeance
	 *            le seance identifier
	 * @param plugin
	 *            plugin mangeant la base
	 */
	
	
	public List<GSeance> findSeanceAfter( int idSeance, Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append( SQL_QUERY_SELECT );
		buildSQLQuerySelect( sbSQL );
		sbSQL.append( SQL_QUERY_FROM );
		buildSQLQueryFrom( sbSQL );
		
		// Keeps seances with an id at or above the given one whose date has not yet come.
		sbSQL.append( SQL_QUERY_SEANCE_AFTER );
		
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		buildSQLQueryFilter( seanceFilter , sbSQL );
		buildSQLQueryOrderBySeanceForOldSeance(sbSQL);

		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );

		int nIndex = 1;
		daoUtil.setInt( nIndex++, idSeance );	
		// Uses DateUtils.getCurrentDate directly, not getCurrentDateSpec as the other date finders
		// do.
		daoUtil.setTimestamp( nIndex++, DateUtils.getCurrentDate() );
		
		
		nIndex = fillParameters(nIndex, seanceFilter, daoUtil);
		
		daoUtil.executeQuery( );

		List<GSeance> seanceList = new ArrayList<GSeance>();
		while ( daoUtil.next( ) )
		{
			GSeance seance = newSeanceInstance();
			
			fillSeanceFromQuery(seance,daoUtil);
			
			fillSeanceFromQuerySpec(seance,daoUtil);
			
			seanceList.add( seance );
		}
		daoUtil.free( );
		
		return seanceList;
	}

	/**
	 * return the Seance for the idPdd
	 * 
	 * @param plugin
	 *            plugin mangeant la base
	 */
	public GSeance findSeanceByPdd( int idPdd, Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append( SQL_QUERY_SELECT );
		buildSQLQuerySelect( sbSQL );
		// The PDD query reads from three tables; hook joins follow them and attach to se.
		sbSQL.append( SQL_QUERY_FROM_PDD );
		buildSQLQueryFrom( sbSQL );
		// Links the seance to the PDD through an agenda entry; the single parameter is the PDD id.
		sbSQL.append( SQL_QUERY_BY_PDD );
		
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		buildSQLQueryFilter( seanceFilter , sbSQL );
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );
		int nIndex = 1;
		
		daoUtil.setInt( nIndex++, idPdd );
		
		fillParameters(nIndex, seanceFilter, daoUtil);
		
		daoUtil.executeQuery( );

		GSeance seance = null;
		// If several agenda rows match, no order is set, so only the first row returned is mapped.
		if ( daoUtil.next( ) )
		{
			seance = newSeanceInstance();
			
			fillSeanceFromQuery(seance,daoUtil);
			
			fillSeanceFromQuerySpec(seance,daoUtil);
		}
		daoUtil.free( );

		return seance;
	}

	/**
	 * return the Seance for the pdd
	 * 
	 * @param plugin
	 *            plugin mangeant la base
	 */
	public GSeance findSeanceByPddSpec( GPDD pdd, Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder();

		sbSQL.append(SQL_QUERY_SEANCE_PDD_SPEC);
		
		// The filter is only read for its default seance type; no hook SQL is added to this query.
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );
		int nIndex = 1;
		
		// pdd and its formation conseil must both be non-null, or these calls throw before the
		// query runs.
		daoUtil.setInt( nIndex++, pdd.getId() );
		daoUtil.setInt( nIndex++, pdd.getFormationConseil().getIdFormationConseil() );
		daoUtil.setInt( nIndex++, seanceFilter.getTypeSeance() );
		daoUtil.executeQuery( );

		GSeance seance = null;
		if ( daoUtil.next( ) )
		{
			seance = newSeanceInstance();
			
			fillSeanceFromQuery(seance,daoUtil);
			
			fillSeanceFromQuerySpec(seance,daoUtil);
		}
		daoUtil.free( );

		return seance;
	}

	/**
	 * return the Seance in progress
	 * 
	 * @param plugin
	 *            plugin mangeant la base
	 */
	public GSeance findSeanceEnCours(Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append( SQL_QUERY_SELECT );
		buildSQLQuerySelect( sbSQL );
		sbSQL.append( SQL_QUERY_FROM );
		buildSQLQueryFrom( sbSQL );
		// Finds seances that are running now; with SQL_ORDER_BY_ID_SEANCE and LIMIT 1, the lowest
		// id wins when several overlap.
		sbSQL.append(SQL_QUERY_SEANCE_EN_COURS);
		
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		buildSQLQueryFilter( seanceFilter , sbSQL );
		
		sbSQL.append(SQL_ORDER_BY_ID_SEANCE);
		sbSQL.append(SQL_QUERY_LIMIT_1);
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );
		
		int nIndex = 1;
		// One timestamp is read once and bound twice, so both bounds test the same instant.
		Timestamp tsCurrentDate = DateUtils.getCurrentDate();
		daoUtil.setTimestamp(nIndex++,tsCurrentDate);
		daoUtil.setTimestamp(nIndex++,tsCurrentDate);
		
		nIndex = fillParameters(nIndex, seanceFilter, daoUtil);
		
		daoUtil.executeQuery( );

		GSeance seance = null;
		if ( daoUtil.next( ) )
		{
			seance = newSeanceInstance();
			
			fillSeanceFromQuery(seance,daoUtil);	
			
			fillSeanceFromQuerySpec(seance,daoUtil);
		}
		daoUtil.free( );

		return seance;
	}
	
	/**
	 * return instance of the Seance object from the table
	 * 
	 * @param nKey
	 *            nKey
	 * @param plugin
	 *            plugin mangeant la base
	 * @return the instance of the Seance
	 */
	public GSeance load( int nKey, Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append( SQL_QUERY_SELECT );
		buildSQLQuerySelect( sbSQL );
		sbSQL.append( SQL_QUERY_FROM );
		buildSQLQueryFrom( sbSQL );
		sbSQL.append( SQL_QUERY_WHERE_ID_SEANCE );
		
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		// -1 is stored in the filter before both buildSQLQueryFilter and fillParameters read it,
		// so the SQL and the bound values agree.
		seanceFilter.setTypeSeance( -1 );
		buildSQLQueryFilter( seanceFilter , sbSQL );
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );
		
		int nIndex = 1;
		daoUtil.setInt( nIndex++, nKey );
		
		fillParameters(nIndex, seanceFilter, daoUtil);
		
		daoUtil.executeQuery( );

		GSeance seance = null;
		if ( daoUtil.next( ) )
		{
			seance = newSeanceInstance();
			
			fillSeanceFromQuery(seance,daoUtil);
			
			fillSeanceFromQuerySpec(seance,daoUtil);
		}
		daoUtil.free( );

		return seance;
	}

	
	/**
	 * Load the data of the Seance objects between the given dates and returns them as a list
	 * 
	 * @param plugin
	 *            plugin mangeant la base
	 * @return the list which contains the data of the Seance objects
	 */
	public List<GSeance> loadWithFilter( Timestamp startDateFilter, Timestamp endDateFilter , Plugin plugin )
	{
		// Uses a default filter, so only the hook's default constraints apply beyond the date
		// range.
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		return loadWithFilter( startDateFilter, endDateFilter, seanceFilter , plugin );
	}
	public List<GSeance> loadWithFilter( Timestamp startDateFilter, Timestamp endDateFilter, GSeanceFilter seanceFilter , Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append( SQL_QUERY_SELECT );
		buildSQLQuerySelect( sbSQL );
		sbSQL.append( SQL_QUERY_FROM );
		buildSQLQueryFrom( sbSQL );
		sbSQL.append(SQL_QUERY_SEANCE_WITH_FILTER_LIST);
		buildSQLQueryFilter( seanceFilter , sbSQL );
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );
		
		int nIndex = 1;
		daoUtil.setTimestamp(nIndex++, startDateFilter);
		daoUtil.setTimestamp(nIndex++, endDateFilter);
		
		// Filter parameters come after the two date bounds, at index 3 onward.
		nIndex = fillParameters(nIndex, seanceFilter, daoUtil);
		
		daoUtil.executeQuery( );

		List<GSeance> seanceList = new ArrayList<GSeance>();
		while ( daoUtil.next( ) )
		{
			GSeance seance = newSeanceInstance();
			
			fillSeanceFromQuery(seance,daoUtil);
			
			fillSeanceFromQuerySpec(seance,daoUtil);
			
			seanceList.add( seance );
		}
		daoUtil.free( );

		return seanceList;
	}
	
	/**
	 * Load the data of all the seance futur, present and passée
	 * 
	 * @param plugin
	 *            plugin mangeant la base
	 * @return the list which contains the data of all the Seance objects
	 */
	public List<GSeance> seanceList(Plugin plugin)
	{
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append( SQL_QUERY_SELECT );
		buildSQLQuerySelect( sbSQL );
		sbSQL.append( SQL_QUERY_FROM );
		buildSQLQueryFrom( sbSQL );
		
		// The filter text goes to its own builder and is appended after WHERE 1 only when the hook
		// wrote something.
		StringBuilder sbFilter = new StringBuilder();
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		seanceFilter.setTypeSeance( -1 );	
		sbSQL.append(SQL_KEYWORD_WHERE);
		buildSQLQueryFilter( seanceFilter , sbFilter );
		if( sbFilter.length( ) > 0 )
		{
			sbSQL.append( sbFilter );
		}
		buildSQLQueryOrderBySeance(sbSQL);
		
		


		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );
		
		int nIndex = 1;
	
		
		// No parameter comes before the filter clause, so fillParameters starts at index 1.
		fillParameters(nIndex, seanceFilter, daoUtil);
		
		daoUtil.executeQuery( );

		List<GSeance> seanceList = new ArrayList<GSeance>();
		while ( daoUtil.next( ) )
		{
			GSeance seance = newSeanceInstance();
			
			fillSeanceFromQuery(seance,daoUtil);
			
			fillSeanceFromQuerySpec(seance,daoUtil);
	
			seanceList.add( seance );
		}
		daoUtil.free( );
		
		return seanceList;
	}
	

	
	
	
	
	
	/**
	 * Load the data of all the seances from the current date onwards
	 * 
	 * @param plugin
	 *            plugin mangeant la base
	 * @return the list which contains the data of all the Seance objects
	 */
	public List<GSeance> findNextSeancesList( Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append( SQL_QUERY_SELECT );
		buildSQLQuerySelect( sbSQL );
		sbSQL.append( SQL_QUERY_FROM );
		buildSQLQueryFrom( sbSQL );
		StringBuilder sbFilter = new StringBuilder();
		GSeanceFilter seanceFilter = newSeanceFilterInstance();
		seanceFilter.setTypeSeance( -1 );
		// Appended before the filter text, so any filter fragment must begin with "and".
		sbSQL.append(SQL_QUERY_SEANCE_LIST);
		
		buildSQLQueryFilter( seanceFilter , sbFilter );
		if( sbFilter.length( ) > 0 )
		{
			sbSQL.append( sbFilter );
		}
		buildSQLQueryOrderBySeance(sbSQL);

		DAOUtil daoUtil = new DAOUtil( sbSQL.toString(), plugin );
		
		int nIndex = 1;
		daoUtil.setTimestamp( nIndex++, DateUtils.getCurrentDate() );
		
		fillParameters(nIndex, seanceFilter, daoUtil);
		
		daoUtil.executeQuery( );

		 List<GSeance> seanceList = new ArrayList<GSeance>();
		while ( daoUtil.next( ) )
		{
			GSeance seance = newSeanceInstance();
			fillSeanceFromQuery(seance,daoUtil);
			fillSeanceFromQuerySpec(seance,daoUtil);
			seanceList.add( seance );
		}
		daoUtil.free( );

		return seanceList;
	}
	
	
	
	/**
	 * Reads columns by their "se." labels, which match the names SQL_QUERY_SELECT and the PDD
	 * query select.
	 */
	protected void fillSeanceFromQuery(GSeance seance , DAOUtil daoUtil){
		seance.setIdSeance( daoUtil.getInt( "se.id_seance" ) );
		seance.setDateSeance( daoUtil.getTimestamp( "se.date_seance" ) );
		// Publication date and archive size are set only when taille_archive is not NULL;
		// otherwise both keep the values from newSeanceInstance.
		if( daoUtil.getObject( "se.taille_archive" ) != null )
		{
			seance.setDatePublicationArchive(daoUtil.getTimestamp( "se.date_publication" ));
			// The size is read as a double and cast to long, so any fraction is dropped: 1234.9
			// becomes 1234.
			seance.setTailleArchive( (long) daoUtil.getDouble( "se.taille_archive" ));
		}
	}
	
}
