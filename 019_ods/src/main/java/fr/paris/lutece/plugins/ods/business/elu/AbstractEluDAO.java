/*
 * Reads and writes elected-member rows of ods_elu, joined to their political group in ods_groupe,
 * while subclasses add their own columns, joins, filters and related writes through the abstract
 * hooks. Every query is built from the base constants, with hook fragments spliced in at fixed
 * points, and parameters are bound in the same order: base values first, subclass values after.
 * Each write runs in one Transaction, so the row change and the subclass's related changes commit
 * or roll back together, and any SQLException is rethrown as AppException. Rows are mapped by
 * setEluValues for the base fields and by setEluValuesSpec for the rest.
 */
package fr.paris.lutece.plugins.ods.business.elu;

import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.groupepolitique.GroupePolitique;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;
import fr.paris.lutece.util.sql.DAOUtil;
import fr.paris.lutece.util.sql.Transaction;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractEluDAO<GElu extends IElu> implements IEluDAO<GElu>
{

	/**
	 * Base select columns; setEluValues reads them by these exact qualified labels, so renaming
	 * one here breaks the mapping. The list ends without a comma, so any fragment that
	 * buildSQLSelectSpec appends must start with one.
	 */
	protected static final String SQL_QUERY_SELECT = "SELECT  elu.id_elu," +
													"elu.civilite, elu.nom_elu," +
													"elu.prenom_elu,elu.actif, elu.ods_id_elu," +
													"  grou.id_groupe,grou.nom_groupe,grou.nom_complet ";

	/**
	 * LEFT JOIN keeps an elu in the result even when no group row matches its id_groupe.
	 */
	protected static final String SQL_QUERY_SELECT_FROM = " FROM ods_elu elu " +
											 " LEFT JOIN ods_groupe grou on (elu.id_groupe=grou.id_groupe) ";

	protected static final String SQL_QUERY_ORDER_BY_NOM_ELU =" ORDER BY elu.nom_elu ASC ";
	protected static final String SQL_QUERY_WHERE_ACTIF=" WHERE elu.actif=true";
	
    // Requests
    private static final String SQL_QUERY_DELETE = " DELETE FROM ods_elu WHERE id_elu = ?  ";
    /**
     * The column list ends without a comma, so the extra columns from buildSQLInsertSpec must
     * start with one. The seven base columns match the seven placeholders in
     * SQL_QUERY_INSERT_VALUES.
     */
    private static final String SQL_QUERY_INSERT = "INSERT INTO ods_elu( " +
                                                   " id_elu, id_groupe,  civilite, nom_elu, prenom_elu, actif, ods_id_elu ";
    private static final String SQL_QUERY_INSERT_VALUES = ") VALUES (?,?,?,?,?,?,? ";
    private static final String SQL_QUERY_UPDATE = "UPDATE ods_elu SET " +
												  "id_groupe=?, civilite=?, nom_elu=?, prenom_elu=?, actif=?, ods_id_elu=? ";
	private static final String SQL_QUERY_UPDATE_WHERE = "WHERE id_elu=? ";
    private static final String SQL_QUERY_WHERE_ID = " WHERE elu.id_elu = ? ";
    /**
     * Always-true condition, so filter fragments that start with AND can be appended without
     * checking for an existing WHERE.
     */
    private static final String SQL_QUERY_WHERE = " WHERE 1 ";
    private static final String SQL_QUERY_WHERE_ID_GROUPE = " WHERE grou.id_groupe = ? ";
    
    /**
     * Keeps only elus whose id appears in some row's ods_id_elu. For example, if elu 7 has
     * ods_id_elu 3, elu 3 passes this test.
     */
    private static final String SQL_QUERY_FIND_ALL_ID_REMPLACE = " AND elu.id_elu IN ( SELECT ods_id_elu FROM ods_elu GROUP BY ods_id_elu )";
    
    private static final String SQL_QUERY_NEW_PK = "SELECT max( id_elu ) FROM ods_elu ";
	
    /**
     * Runs before the ods_elu row is deleted, in the same transaction.
     */
    protected abstract void deleteSpec( GElu elu , Transaction transaction ) throws SQLException;

    /**
     * Runs after the ods_elu row is inserted, so the new id is already set on elu.
     */
    protected abstract void insertSpec( GElu elu, Transaction transaction, Plugin plugin ) throws SQLException;

    protected abstract void updateSpec( GElu elu, Transaction transaction ) throws SQLException;

    /**
     * Binds the subclass's extra values from nIndex onward and returns the next free index, in the
     * same order as its insert columns or store assignments.
     */
    protected abstract int setInsertOrUpdateValuesSpec( GElu elu, int nIndex, PreparedStatement statement ) throws SQLException;

    /**
     * Fills subclass fields from the current row after setEluValues has filled the base fields.
     */
    protected abstract void setEluValuesSpec( GElu elu, DAOUtil daoUtil, Plugin plugin);

    /**
     * Hooks that append SQL fragments at fixed points of a query: extra select columns, extra
     * joins, AND-prefixed filters and extra SET assignments.
     */
    protected abstract void buildSQLSelectSpec( StringBuilder sbSQL );
    protected abstract void buildSQLFromSpec( StringBuilder sbSQL );
    protected abstract void buildSQLFiltersSpec( StringBuilder sbSQL );
    /**
     * Appends comma-led extra insert columns and returns how many it added; insert adds one
     * placeholder for each.
     */
    protected abstract int buildSQLInsertSpec( StringBuilder sbSQL );
    protected abstract void buildSQLStoreSpec( StringBuilder sbSQL );

    /**
     * Binds filter parameters starting at nIndex. In selectEluListbyIdGroupe the group id is bound
     * at 1 and the filter parameters from 2.
     */
    protected abstract void setFiltersSpec( int nIndex, DAOUtil daoUtil );

    /**
     * Used both for result rows and for the stub replaced-elu that setEluValues attaches.
     */
    protected abstract GElu newEluInstance(  );

    /**
     * Next key is the current max( id_elu ) plus one, so with a max of 41 the new elu gets 42.
     */
    protected int newPrimaryKey( Plugin plugin )
    {
		DAOUtil daoUtil = new DAOUtil( SQL_QUERY_NEW_PK , plugin );
		daoUtil.executeQuery(  );
		int nKey;
		
		if (!daoUtil.next( )) 
		{
		    nKey = 1;
		}
		
		nKey = daoUtil.getInt( 1 ) + 1;
		daoUtil.free( );
		
		return nKey;
	}

	/**
	 * The subclass deletions and the row delete share one transaction, so a failure in either
	 * rolls back both.
	 */
	public void delete( GElu elu, Plugin plugin ) throws AppException
	{
	    Transaction transaction = new Transaction( plugin );

	    try
	    {
		    deleteSpec( elu, transaction );

			transaction.prepareStatement( SQL_QUERY_DELETE );
			transaction.getStatement(  ).setInt( 1, elu.getIdElu( ) );
			transaction.executeStatement(  );
			transaction.commit(  );

		}
		catch( SQLException sqlEx )
		{
		    transaction.rollback( sqlEx );
			throw new AppException( sqlEx.getMessage( ), sqlEx );
		}
	}

	/**
	 * Assigns the new key before the SQL is built and returns it after commit. For example, with 2
	 * extra spec columns the values clause is "(?,?,?,?,?,?,? ,?,?)": id at 1, base values at 2 to
	 * 7, spec values at 8 and 9.
	 */
	public int insert( GElu elu, Plugin plugin )
	{
		Transaction transaction = new Transaction( plugin );

		try
		{
			StringBuilder sbSQL = new StringBuilder( );

			int nbParameters = 0;
			elu.setIdElu( newPrimaryKey( plugin ) );
			
			sbSQL.append(SQL_QUERY_INSERT);
			nbParameters = buildSQLInsertSpec( sbSQL );

			sbSQL.append(SQL_QUERY_INSERT_VALUES);
			for ( int nParameter = 0; nParameter < nbParameters; nParameter++ )
            {
                sbSQL.append( "," );
                sbSQL.append( "?" );
            }
			sbSQL.append( ")" );
			transaction.prepareStatement( sbSQL.toString( ) );

			int nIndex = 1;
			transaction.getStatement( ).setInt( nIndex, elu.getIdElu( ) );
			nIndex++;
			nIndex = setInsertOrUpdateValues( elu, nIndex, transaction.getStatement( ) );
			nIndex = setInsertOrUpdateValuesSpec( elu, nIndex, transaction.getStatement( ) );
			transaction.executeStatement( );

			// Runs in the same transaction after the row exists, so subclass rows can reference
			// the new id.
			insertSpec( elu, transaction, plugin );

			transaction.commit( );
		}
		catch( SQLException sqlEx )
		{
		    transaction.rollback(  );
			throw new AppException( sqlEx.getMessage( ), sqlEx );
		}

		return elu.getIdElu( );
    }

	/**
	 * Returns null when no row has this id.
	 */
	public GElu load( int nKey, Plugin plugin )
	{
		StringBuilder sbSQL = new StringBuilder( );
		sbSQL.append(SQL_QUERY_SELECT);
		buildSQLSelectSpec( sbSQL );
		sbSQL.append(SQL_QUERY_SELECT_FROM);
		buildSQLFromSpec(sbSQL);
		sbSQL.append(SQL_QUERY_WHERE_ID);
        DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
        
		int nIndex = 1;
		daoUtil.setInt( nIndex, nKey );

		daoUtil.executeQuery( );
		GElu elu = null;

		if ( daoUtil.next( ) )
		{
			elu = newEluInstance( );
			setEluValues( elu, daoUtil );

			setEluValuesSpec( elu, daoUtil, plugin );
		}

		daoUtil.free( );
		return elu;
	}

	
	/**
	 * The filter fragment follows the active condition and must start with AND; its parameters
	 * start at index 1.
	 */
	public List<GElu> selectEluActifs(Plugin plugin)
	{
		StringBuilder sbSQL = new StringBuilder( );
		sbSQL.append(SQL_QUERY_SELECT);
		buildSQLSelectSpec( sbSQL );
		sbSQL.append(SQL_QUERY_SELECT_FROM);
		buildSQLFromSpec(sbSQL);
		sbSQL.append(SQL_QUERY_WHERE_ACTIF);
		buildSQLFiltersSpec( sbSQL );
		sbSQL.append(SQL_QUERY_ORDER_BY_NOM_ELU);
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
		setFiltersSpec(1, daoUtil);
		daoUtil.executeQuery(  );
		List<GElu> elusList = new ArrayList<GElu>(  );
		GElu elu = null;
		
		while(daoUtil.next(  ))
		{
			elu = newEluInstance(  );
			setEluValues(elu, daoUtil);
			
			setEluValuesSpec( elu, daoUtil, plugin );
			
			elusList.add( elu );
		}
		daoUtil.free(  );
		return elusList; 
	}

	
	/**
	 * Returns every elu sorted by name, narrowed only by the subclass filters.
	 */
	public List<GElu> selectEluList(Plugin plugin)
	{
		StringBuilder sbSQL = new StringBuilder( );
		sbSQL.append(SQL_QUERY_SELECT);
		buildSQLSelectSpec( sbSQL );
		sbSQL.append(SQL_QUERY_SELECT_FROM);
		buildSQLFromSpec(sbSQL);
		sbSQL.append(SQL_QUERY_WHERE);
		buildSQLFiltersSpec( sbSQL );
		sbSQL.append(SQL_QUERY_ORDER_BY_NOM_ELU);
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
		setFiltersSpec(1, daoUtil);
		daoUtil.executeQuery(  );
		List<GElu> elusList = new ArrayList<GElu>(  );
		GElu elu = null;
		
		while(daoUtil.next(  ))
		{
			elu = newEluInstance(  );
			setEluValues(elu, daoUtil);

			setEluValuesSpec( elu, daoUtil, plugin );
			
			elusList.add( elu );
		}
		daoUtil.free(  );
		return elusList; 
	}

	
	public List<GElu> selectEluListbyIdGroupe(int nKey,Plugin plugin)
	{
		StringBuilder sbSQL = new StringBuilder( );
		sbSQL.append(SQL_QUERY_SELECT);
		buildSQLSelectSpec( sbSQL );
		sbSQL.append(SQL_QUERY_SELECT_FROM);
		buildSQLFromSpec(sbSQL);
		// The filter fragment starts with AND, so it follows the group WHERE, and its parameters
		// follow the group id at index 1.
		sbSQL.append(SQL_QUERY_WHERE_ID_GROUPE);
		buildSQLFiltersSpec( sbSQL );
		sbSQL.append(SQL_QUERY_ORDER_BY_NOM_ELU);
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
		daoUtil.setInt( 1, nKey );
		setFiltersSpec(2, daoUtil);
		daoUtil.executeQuery(  );
		List<GElu> elusList = new ArrayList<GElu>(  );
		GElu elu = null;
		
		while(daoUtil.next(  ))
		{
			elu = newEluInstance(  );
			setEluValues(elu, daoUtil);

			setEluValuesSpec( elu, daoUtil, plugin );
			
			elusList.add( elu );
		}
		daoUtil.free(  );
		return elusList; 
	}

	protected abstract void buildSQLFromRapporteursSpec( StringBuilder sbSQL );
	protected abstract void buildSQLSelectRapporteursSpec( StringBuilder sbSQL );
	protected abstract void buildSQLFilterRapporteursSpec( StringBuilder sbSQL );
	
	/**
	 * Adds the rapporteur-specific columns, joins and filters after the base ones, in that order,
	 * so the column list and the joins stay before WHERE.
	 */
	public List<GElu> selectElusRapporteurs(Plugin plugin)
	{
		StringBuilder sbSQL = new StringBuilder( );
		sbSQL.append(SQL_QUERY_SELECT);
		buildSQLSelectSpec( sbSQL );
		buildSQLSelectRapporteursSpec( sbSQL );
		sbSQL.append(SQL_QUERY_SELECT_FROM);
		buildSQLFromSpec(sbSQL);
		buildSQLFromRapporteursSpec( sbSQL );
		sbSQL.append(SQL_QUERY_WHERE);
		buildSQLFiltersSpec( sbSQL );
		buildSQLFilterRapporteursSpec( sbSQL );
		sbSQL.append(SQL_QUERY_ORDER_BY_NOM_ELU);
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
		setFiltersSpec(1, daoUtil);
		daoUtil.executeQuery(  );
		List<GElu> elusList = new ArrayList<GElu>(  );
		
		while(daoUtil.next(  ))
		{
			GElu elu = newEluInstance(  );
			setEluValues(elu, daoUtil);
			
			setEluValuesSpec( elu, daoUtil, plugin );
			
			elusList.add( elu );
		}
		
		daoUtil.free(  );
		
		return elusList; 
	}

	public List<GElu> selectElusRapporteursActifs(Plugin plugin)
	{
		StringBuilder sbSQL = new StringBuilder( );
		sbSQL.append(SQL_QUERY_SELECT);
		buildSQLSelectSpec( sbSQL );
		buildSQLSelectRapporteursSpec( sbSQL );
		sbSQL.append(SQL_QUERY_SELECT_FROM);
		buildSQLFromSpec(sbSQL);
		buildSQLFromRapporteursSpec( sbSQL );
		sbSQL.append(SQL_QUERY_WHERE_ACTIF);
		buildSQLFiltersSpec( sbSQL );
		buildSQLFilterRapporteursSpec( sbSQL );
		sbSQL.append(SQL_QUERY_ORDER_BY_NOM_ELU);
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
		setFiltersSpec(1, daoUtil);
		daoUtil.executeQuery(  );
		List<GElu> elusList = new ArrayList<GElu>(  );
		
		while(daoUtil.next(  ))
		{
			GElu elu = newEluInstance(  );
			setEluValues(elu, daoUtil);
			
			setEluValuesSpec( elu, daoUtil, plugin );
			
			elusList.add( elu );
		}
		
		daoUtil.free(  );
		
		return elusList; 
	}

	/**
	 * Uses the rapporteur join but not the rapporteur columns or filter, then keeps only active
	 * elus that some row names in ods_id_elu.
	 */
	public List<GElu> selectEluRemplacantsActifs(Plugin plugin)
	{
		StringBuilder sbSQL = new StringBuilder( );
		sbSQL.append(SQL_QUERY_SELECT);
		buildSQLSelectSpec( sbSQL );
		sbSQL.append(SQL_QUERY_SELECT_FROM);
		buildSQLFromSpec(sbSQL);
		buildSQLFromRapporteursSpec( sbSQL );
		sbSQL.append(SQL_QUERY_WHERE_ACTIF);
		buildSQLFiltersSpec( sbSQL );
		sbSQL.append(SQL_QUERY_FIND_ALL_ID_REMPLACE);
		sbSQL.append(SQL_QUERY_ORDER_BY_NOM_ELU);
		
		DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
		setFiltersSpec(1, daoUtil);
		daoUtil.executeQuery(  );
		List<GElu> elusList = new ArrayList<GElu>(  );
		
		while(daoUtil.next(  ))
		{
			GElu elu = newEluInstance(  );
			setEluValues(elu, daoUtil);
			
			setEluValuesSpec( elu, daoUtil, plugin );
			
			elusList.add( elu );
		}
		
		daoUtil.free(  );
		
		return elusList; 
		
	}

	/**
	 * The base SET list takes indexes 1 to 6, the spec values start at 7, and the id for WHERE
	 * comes last. For example, with 2 spec assignments the id is bound at 9. buildSQLStoreSpec
	 * must add comma-led assignments.
	 */
	public void store( GElu elu, Plugin plugin )
	{
		Transaction transaction = new Transaction( plugin );

		try
		{
			StringBuilder sbSQL = new StringBuilder( );

			sbSQL.append(SQL_QUERY_UPDATE);
			buildSQLStoreSpec( sbSQL );
			sbSQL.append(SQL_QUERY_UPDATE_WHERE);
			transaction.prepareStatement( sbSQL.toString( ) );

			int nIndex = 1;

			nIndex = setInsertOrUpdateValues( elu, nIndex, transaction.getStatement( ) );
			nIndex = setInsertOrUpdateValuesSpec( elu, nIndex, transaction.getStatement( ) );
			transaction.getStatement(  ).setInt( nIndex, elu.getIdElu(  ) );
			
			nIndex++;
			
			transaction.executeStatement( );
			// Runs after the row update, in the same transaction, so both commit together.
			updateSpec( elu, transaction );
			transaction.commit(  );
		}
		catch( SQLException sqlEx )
		{
            transaction.rollback(  );
			throw new AppException( sqlEx.getMessage( ), sqlEx );
		}
	}

	/**
	 * Binds group id, civilite, last name, first name, active flag and replaced-elu id, in that
	 * order, starting at nIndex, and returns the index after the last one. For example, a start of
	 * 2 binds 2 to 7 and returns 8. getGroupe() must not be null.
	 */
	protected int setInsertOrUpdateValues( GElu elu, int nIndex, PreparedStatement statement ) throws SQLException
	{
	    int nIndexCopy = nIndex;

		statement.setInt( nIndexCopy, elu.getGroupe(  ).getIdGroupe(  ) );
		nIndexCopy++;
		statement.setString( nIndexCopy, elu.getCivilite(  ) );
		nIndexCopy++;
		statement.setString( nIndexCopy ,elu.getNomElu(  ) );
		nIndexCopy++;
		statement.setString( nIndexCopy, elu.getPrenomElu(  ) );
		nIndexCopy++;
		statement.setBoolean( nIndexCopy, elu.isActif(  ) );
		nIndexCopy++;
		if (elu.getEluRemplace(  ) != null){
			statement.setInt( nIndexCopy, elu.getEluRemplace(  ).getIdElu(  ) );
		}
		else{
			// With no replaced elu, ods_id_elu is stored as SQL NULL.
			statement.setNull( nIndexCopy, Types.INTEGER );
		}
		nIndexCopy++;
		
		return nIndexCopy;
	}

	/**
	 * Fills the base fields from the current row using the labels in SQL_QUERY_SELECT.
	 */
	protected void setEluValues( GElu elu, DAOUtil daoUtil )
	{
		elu.setIdElu( daoUtil.getInt( "elu.id_elu" ) );
		elu.setCivilite( daoUtil.getString( "elu.civilite" ) );
		elu.setNomElu( daoUtil.getString( "elu.nom_elu" ) );
		elu.setPrenomElu( daoUtil.getString( "elu.prenom_elu" ) );
		elu.setActif(daoUtil.getBoolean("elu.actif"));

		// The replaced elu is a stub of the same type that carries only its id; its other fields
		// are not loaded.
		if (daoUtil.getObject("elu.ods_id_elu") !=null){
			GElu eluRemplace = newEluInstance();
			eluRemplace.setIdElu(daoUtil.getInt("elu.ods_id_elu"));
			elu.setEluRemplace(eluRemplace);
		}
		
		// A group object is always attached and filled from the joined columns.
		GroupePolitique groupePolitique = new GroupePolitique( );
		groupePolitique.setIdGroupe(daoUtil.getInt("grou.id_groupe"));
		groupePolitique.setNomGroupe(daoUtil.getString("grou.nom_groupe"));
		groupePolitique.setNomComplet(daoUtil.getString("grou.nom_complet"));

		elu.setGroupe( groupePolitique );
	}

}
