/*
 * Spring JDBC repository for the coupon_reponse_enfant table: it reads children by id, beneficiary
 * code, name and/or birth date, a list of codes or a referent link, and writes them one at a time
 * or in batches. Both templates are built from one DataSource in setDataSource, so that setter
 * must run before any query. batchInsert and batchUpdate set updated_by_last_import to true,
 * resetUpdatedByLastImportFlag sets it to false on every row, and getListEnfantReferer returns
 * only rows where it is 1; calling the reset before the batch writes therefore leaves only the
 * rows those writes touched visible to that query. updateEnfantsForExtraction marks children as
 * extracted through the temporary table coupon_reponse_temp_extraction_maj, which it empties
 * before and after use.
 */
package fr.paris.lutece.plugins.couponreponse.dao;

import fr.paris.lutece.plugins.couponreponse.bo.Enfant;
import fr.paris.lutece.plugins.couponreponse.mapper.EnfantRowMapper;
import fr.paris.lutece.plugins.couponreponse.mapper.ListeEnfantRowMapper;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implement de l'interface dao de l'enfant
 */
@Repository
public class EnfantDaoImpl implements EnfantDao
{
    /* ---------------------------------------------
     * --------------- ATTRIBUTES -----------------
     * --------------------------------------------
    */

	
	/**
	 * Nom de la table des enfants
	 */
    private static final String  TABLE_NAME          	 = "coupon_reponse_enfant";
    /**
     * Temporary table name use for a massive update
     */
    private static final String  TABLE_MAJ_TEMP          = "coupon_reponse_temp_extraction_maj";
    /**
     * L'instance pour la manipulation de donnees dans la bdd
     */
    private JdbcTemplate         jdbcTemplate;
    /**
     * Named-parameter template, used wherever a query binds values by name (":id", ":benCodes");
     * set together with jdbcTemplate in setDataSource and null until then.
     */
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	
   
    
    
    /**
     * Renvoie l'enfant a partir de son id
     * 
     * @param id id de l'enfant
     * @return l'enfant trouvé, ou un enfant vide sinon
     */
    @Override
    public Enfant findById( Long id ) throws DataAccessException
    {
			 
    	//Construit la requête
    	Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
    	StringBuilder query = new StringBuilder();
    	query.append( "SELECT * FROM coupon_reponse_enfant WHERE id = :id" );
    	List<Enfant> enfants= namedParameterJdbcTemplate.query(query.toString(), params, new EnfantRowMapper());	    	
    	// An empty result gives a new, empty Enfant rather than null, so callers must test its
    	// fields instead of testing for null; if several rows match, only the first one is
    	// returned.
    	return (enfants.size() > 0) ? enfants.get(0) : new Enfant();
    	

    }

    /**
     * Renvoie l'enfant a partir de son code bénéficiaire
     * 
     * @param benCode code bénéficiaire de l'enfant
     * @return l'enfant trouvé, ou un enfant vide sinon
     */
    @Override
    public Enfant findByBenCode( String benCode ) throws DataAccessException
    {
			 
    	//Construit la requête
    	Map<String, Object> params = new HashMap<String, Object>();
		params.put("ben_code", benCode);
    	StringBuilder query = new StringBuilder();
    	query.append( "SELECT * FROM coupon_reponse_enfant WHERE ben_code=:ben_code" );
    	List<Enfant> enfants= namedParameterJdbcTemplate.query(query.toString(), params, new EnfantRowMapper());	    	
    	// Same rule as findById: no match gives an empty Enfant, not null. There is no ORDER BY,
    	// so if ben_code is not unique, which matching row comes first is left to the database.
    	return (enfants.size() > 0) ? enfants.get(0) : new Enfant();
    	

    }
    
    /**
     * Retourne la liste des enfants correspondant au nom et/ou à la date de naissance passés en paramètre
     * @param nom le nom de l'enfant
     * @param dateNaissance la date de naissance de l'enfant
     * @return la liste des enfants trouvés
     */
	@Override
    public List<Enfant> rechercheEnfant(String nom, Date dateNaissance) throws DataAccessException
    {
		
			 
    	
        List<Object> params = new ArrayList<Object>(  );
        StringBuilder query = new StringBuilder(  );
        query.append( "SELECT * FROM coupon_reponse_enfant" );
                                
        // The three conditions exclude one another, so at most one WHERE clause is appended.
        // Example: nom "Dupont" and a null date go through the second block only, giving " WHERE
        // nom = ?" with params [Dupont]; a null or empty nom together with a null date adds no
        // WHERE, so the whole table is returned.
        if ( ( null != nom ) && !nom.equals(  "" ) &&
           ( null != dateNaissance ) && !dateNaissance.equals(  "" ))
        {
            query.append( " WHERE nom = ? AND date_naissance = ?" );
            params.add( nom );
            params.add( dateNaissance );
        }        
        if ( ( null != nom ) && !nom.equals(  "" ) &&
           ((null == dateNaissance) ||  dateNaissance.equals(  "" )))
        {
            query.append( " WHERE nom = ?" );
            params.add( nom );
        }
        if ( ((null == nom) || nom.equals(  "" ))  &&
           (( null != dateNaissance ) && !dateNaissance.equals(  "" )))
        {
            query.append( " WHERE date_naissance = ?" );
            params.add( dateNaissance );
        }        
        // Appended after whichever WHERE was chosen, so the result is always sorted by name, even
        // when no filter applies.
        query.append( " ORDER BY nom ASC " );
        // The positional values in params are bound in the order they were added, which matches
        // the order of the "?" placeholders appended above.
        return jdbcTemplate.query( query.toString(  ), params.toArray(), new EnfantRowMapper() );
    }
    
    /**
     * This method allow to save a new simple object into database
     * 
     * @param enfant object to save into database
     */
    @Transactional
    @Override
    public Enfant create( Enfant enfant ) throws DataAccessException
    {
    	
	    // usingGeneratedKeyColumns("id") leaves id out of the inserted values and lets
	    // executeAndReturnKey hand back the key the database generated. Unlike batchInsert, no
	    // updated_by_last_import value is supplied here.
	    SimpleJdbcInsert simpleJdbcInsert = new SimpleJdbcInsert(jdbcTemplate).withTableName(TABLE_NAME).usingGeneratedKeyColumns("id");
	    MapSqlParameterSource namedParameters = new MapSqlParameterSource();
	    namedParameters.addValue("ben_code", enfant.getBenCode());
	    namedParameters.addValue("fl_carte", enfant.getFlCarte());
	    namedParameters.addValue("date_maj_fl_carte", enfant.getDateMajFlCarte());
	    namedParameters.addValue("fl_extrait", enfant.getFlExtrait());
	    namedParameters.addValue("date_maj_fl_extrait", enfant.getDateMajFlExtrait());
	    namedParameters.addValue("nom", enfant.getNom());
	    namedParameters.addValue("prenom", enfant.getPrenom());
	    namedParameters.addValue("date_naissance", enfant.getDateNaissance());
	    namedParameters.addValue("sexe", enfant.getSexe());
	    namedParameters.addValue("date_creation", enfant.getDateCreation());
	    namedParameters.addValue("date_maj", enfant.getDateMaj());
	    namedParameters.addValue("numero_voie", enfant.getNumeroVoie());
	    namedParameters.addValue("libelle_voie", enfant.getLibelleVoie());
	    namedParameters.addValue("complement_adresse", enfant.getComplementAdresse());
	    namedParameters.addValue("complement_adresse2", enfant.getComplementAdresse2());
	    namedParameters.addValue("code_postale", enfant.getCodePostale());
	    namedParameters.addValue("localite", enfant.getLocalite());
	    namedParameters.addValue("fl_adresse", enfant.getFlAdresse());
	    namedParameters.addValue("date_maj_fl_adresse", enfant.getDateMajFlAdresse());
	    Number id = simpleJdbcInsert.executeAndReturnKey(namedParameters);
	    // The generated key is written onto the caller's own Enfant, and that same instance is
	    // returned, so the argument and the result are the same object.
	    enfant.setId(id.longValue());
	    return enfant;
    }
    
	
	/**
	 * Retourne la liste des enfants associés au référent passé en paramètre
	 * @param referentId l'identifiant du référent dont on veut récupérer la liste des enfants
	 * @return la liste des enfants associés au référent
	 */
	@Override
    public List<Enfant> getListEnfantReferer( Long referentId ) throws DataAccessException
    {
		
		//Construit la query		
		
		StringBuilder query = new StringBuilder();
		// The e-prefixed aliases are the column names read by ListeEnfantRowMapper, so renaming
		// one here means changing the mapper as well.
		query.append( "select e.nom as eNom, e.prenom as ePrenom, e.date_naissance as eDateNaissance, " );
		query.append( "e.id as eId, e.ben_code as eBenCode, e.fl_adresse as eFlAdresse " );
		query.append( "FROM coupon_reponse_referent r " );
		query.append( "INNER JOIN coupon_reponse_enfant_referent er ON r.id = er.id_referent " );
		query.append( "INNER JOIN coupon_reponse_enfant e ON er.id_enfant = e.id " );			
		Map<String, Object> namedParameters= new HashMap<String, Object>();
		// Keeps only children of this referent that were flagged by the last import and whose link
		// has no mail-sent date yet. The query is built as one string, so each appended fragment
		// must end with a space before the next keyword.
		query.append( "WHERE r.id = :ref_id and e.updated_by_last_import = 1 and er.date_fl_envoie_courrier IS NULL" );
		namedParameters.put("ref_id", referentId);
		return namedParameterJdbcTemplate.query(query.toString(),namedParameters, new ListeEnfantRowMapper());  
    }
  

	/**
	 * Met à jours l'enfant passé en paramètre dans la table
	 * @param enfant l'enfant à mettre à jour
	 */
	@Transactional
    @Override
    public void update( Enfant enfant ) throws DataAccessException
    {
		
		// Only the columns listed in SET are overwritten. fl_extrait, date_maj_fl_extrait,
		// date_creation, date_maj_fl_adresse and updated_by_last_import keep their stored values.
		StringBuilder query = new StringBuilder();
		query.append( "UPDATE coupon_reponse_enfant SET ben_code = :ben_code, " );
		query.append( "fl_carte = :fl_carte, " );
		query.append( "date_maj_fl_carte = :date_maj_fl_carte, " );
		query.append( "nom = :nom, " );
		query.append( "prenom = :prenom, " );
		query.append( "date_naissance = :date_naissance, " );
		query.append( "sexe = :sexe, " );		
		query.append( "localite = :localite, " );
		query.append( "date_maj = :date_maj, " );
		query.append( "numero_voie = :numero_voie, " );
		query.append( "libelle_voie = :libelle_voie, " );
		query.append( "complement_adresse = :complement_adresse, " );
		query.append( "complement_adresse2 = :complement_adresse2, " );
		query.append( "code_postale = :code_postale, " );
		query.append( "fl_adresse = :fl_adresse " );	
		query.append( "WHERE id = :id" );

		// Values are bound by name, so the order of the addValue calls does not have to follow the
		// order of the columns in the query.
		MapSqlParameterSource namedParameters = new MapSqlParameterSource();
				
		namedParameters.addValue("id", enfant.getId());
		namedParameters.addValue("ben_code", enfant.getBenCode());
		namedParameters.addValue("fl_carte", enfant.getFlCarte());
		namedParameters.addValue("date_maj_fl_carte", enfant.getDateMajFlCarte());
		namedParameters.addValue("nom", enfant.getNom());
		namedParameters.addValue("prenom", enfant.getPrenom());
		namedParameters.addValue("sexe", enfant.getSexe());		
		namedParameters.addValue("localite", enfant.getLocalite());
		namedParameters.addValue("date_naissance", enfant.getDateNaissance());
		namedParameters.addValue("date_maj", enfant.getDateMaj());
		namedParameters.addValue("numero_voie", enfant.getNumeroVoie());
		namedParameters.addValue("libelle_voie", enfant.getLibelleVoie());
		namedParameters.addValue("complement_adresse", enfant.getComplementAdresse());
		namedParameters.addValue("complement_adresse2", enfant.getComplementAdresse2());
		namedParameters.addValue("code_postale", enfant.getCodePostale());
		namedParameters.addValue("fl_adresse", enfant.getFlAdresse());
		namedParameterJdbcTemplate.update(query.toString(), namedParameters);  
    }
    
    @Override
    public void updateCarteStatutByEnfantId( Long idEnfant, Long status) throws DataAccessException
    {
           	
		StringBuilder query = new StringBuilder();
		// Only fl_carte changes. date_maj_fl_carte is not touched here, and the Long status is
		// written as is into fl_carte.
		query.append( "UPDATE coupon_reponse_enfant SET fl_carte = :statut " );
		query.append( "WHERE id = :idEnfant" );

		MapSqlParameterSource namedParameters = new MapSqlParameterSource();		
		namedParameters.addValue("statut", status);
		namedParameters.addValue("idEnfant", idEnfant);
		
		namedParameterJdbcTemplate.update(query.toString(), namedParameters); 
    }
    
    /**
     * The steps run in this order: empty the temporary table, insert the ids into it, run one
     * UPDATE joined on it, then empty it again. The count returned is the number of child rows the
     * joined UPDATE affected; a null or empty list leaves the table empty, so the result is 0.
     */
    @Override
    public long updateEnfantsForExtraction( List<Long> enfantIds ) throws DataAccessException
    {
    	//vide la table temporaire des enfants mis à jours
        truncateExtractionUpdateTempTable( );
        //insére la liste des id d'enfants mis à jours à partir du tableau d'id passé en paramètre
        insertEnfantIdsToExtractionUpdateTempTable(enfantIds);
        StringBuilder queryForUpdateEnfant = new StringBuilder();
        // The join limits the UPDATE to children whose id is present in the temporary table, which
        // lets a list of any length be handled by a single statement instead of an IN clause.
        queryForUpdateEnfant.append("UPDATE coupon_reponse_enfant a JOIN coupon_reponse_temp_extraction_maj b ");
        queryForUpdateEnfant.append("ON a.id = b.id_enfant ");
        queryForUpdateEnfant.append("SET a.fl_extrait = 1, ");
        queryForUpdateEnfant.append("a.date_maj_fl_extrait = :dateMajFlExtrait ");
        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
		// One Date is taken per call, so every child marked in this run gets the same
		// date_maj_fl_extrait.
		namedParameters.addValue("dateMajFlExtrait", new Date());
		int updateRows = namedParameterJdbcTemplate.update(queryForUpdateEnfant.toString(), namedParameters);
	    //vide la table temporaire
        truncateExtractionUpdateTempTable( );
    	// The int row count is widened to long to match the return type.
    	return updateRows;
    }

    @Override
    public void batchInsert( List<Enfant> enfants )
    {
    	
	    	// A null or empty list sends no statement to the database at all.
	    	if (enfants != null && !enfants.isEmpty())
	        {
	
	    		// There are 20 columns and 20 placeholders. setValues must fill them in exactly
	    		// this column order, because every value is bound by position.
	    		String query="INSERT INTO "+TABLE_NAME+"(ben_code, fl_carte, date_maj_fl_carte, fl_extrait, date_maj_fl_extrait, nom, prenom, date_naissance, sexe, date_creation, date_maj, numero_voie, libelle_voie, complement_adresse, complement_adresse2, code_postale, localite, fl_adresse, date_maj_fl_adresse, updated_by_last_import) VALUES ( ?,?,?,?,?,?,?,?,?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?)";
	    		this.jdbcTemplate.batchUpdate(query, new BatchPreparedStatementSetter() 
	    		{
	    			public void setValues(PreparedStatement preparedStatement, int i) throws SQLException
	    			{
	    				// JDBC parameter indices start at 1. Each block below advances index
	    				// exactly once, so removing or reordering a block would shift every later
	    				// value onto the wrong column.
	    				int index = 1;
					    	
					    	Enfant enfant = enfants.get(i);
					    	
					    	if (Objects.isNull(enfant.getBenCode()))
					    	{
					    		// A null beneficiary code is stored as an empty string, not as SQL
					    		// NULL.
					    		preparedStatement.setString(index++, "");
					    	} else 
					    	{
					    		preparedStatement.setString(index++, enfant.getBenCode());	
					    	}

					    	if (Objects.nonNull(enfant.getFlCarte()))
					    	{
					    		// A null fl_carte is stored as false, whereas a null fl_extrait
					    		// below is stored as SQL NULL.
					    		preparedStatement.setBoolean(index++, enfant.getFlCarte());
					    	} else {
								preparedStatement.setBoolean(index++, false);
					    	}
					    	
					    	if (Objects.nonNull(enfant.getDateMajFlCarte()))
					    	{
					    		// Dates are sent as Timestamps built from getTime(), so they keep
					    		// their time of day down to the millisecond; null dates become SQL
					    		// NULL.
					    		preparedStatement.setTimestamp(index++, new Timestamp(enfant.getDateMajFlCarte().getTime()));
					    	} else 
					    	{
					    		preparedStatement.setNull(index++, Types.NULL);
					    	}
					    	
					    	if (Objects.nonNull(enfant.getFlExtrait()))
					    	{
					    		preparedStatement.setBoolean(index++, enfant.getFlExtrait());
					    	} else 
					    	{
					    		preparedStatement.setNull(index++, Types.NULL);
					    	}
					    	
					    	if (Objects.nonNull(enfant.getDateMajFlExtrait()))
					    	{
					    		preparedStatement.setTimestamp(index++, new Timestamp(enfant.getDateMajFlExtrait().getTime()));
					    	} else 
					    	{
					    		preparedStatement.setNull(index++, Types.NULL);
					    	}
					    	
					    	preparedStatement.setString(index++, enfant.getNom());
					    	preparedStatement.setString(index++, enfant.getPrenom());
					    	
					    						
					    	if (Objects.nonNull(enfant.getDateNaissance()))
					    	{
					    		// date_naissance is bound the same way, as a full Timestamp rather
					    		// than as a date-only value.
					    		preparedStatement.setTimestamp(index++, new Timestamp(enfant.getDateNaissance().getTime()));
					    	} else 
					    	{
					    		preparedStatement.setNull(index++, Types.NULL);
					    	}
					    	
					    	preparedStatement.setString(index++, enfant.getSexe());
					    	
					    	if (Objects.nonNull(enfant.getDateCreation()))
					    	{
					    		preparedStatement.setTimestamp(index++, new Timestamp(enfant.getDateCreation().getTime()));
					    	} else 
					    	{
					    		preparedStatement.setNull(index++, Types.NULL);
					    	}
					    	
					    	if (Objects.nonNull(enfant.getDateMaj()))
					    	{
					    		preparedStatement.setTimestamp(index++, new Timestamp(enfant.getDateMaj().getTime()));
					    	} else 
					    	{
					    		preparedStatement.setNull(index++, Types.NULL);
					    	}

						    	
							preparedStatement.setString(index++, enfant.getNumeroVoie());
							preparedStatement.setString(index++, enfant.getLibelleVoie());
							preparedStatement.setString(index++, enfant.getComplementAdresse());
							preparedStatement.setString(index++, enfant.getComplementAdresse2());
							preparedStatement.setString(index++, enfant.getCodePostale());
							preparedStatement.setString(index++, enfant.getLocalite());
							
					    	// A null fl_adresse is stored as false, as fl_carte is.
					    	if (Objects.isNull(enfant.getFlAdresse()))
					    	{
					    		preparedStatement.setBoolean(index++, false);
					    	} else 
					    	{
					    		preparedStatement.setBoolean(index++, enfant.getFlAdresse());	
					    	}
					    	
					    	if (Objects.nonNull(enfant.getDateMajFlAdresse()))
					    	{
					    		preparedStatement.setTimestamp(index++, new Timestamp(enfant.getDateMajFlAdresse().getTime()));
					    	} else 
					    	{
					    		preparedStatement.setNull(index++, Types.NULL);
					    	}
					    	// Every row inserted by this batch is marked as updated by the last
					    	// import, so it is picked up by getListEnfantReferer.
					    	preparedStatement.setBoolean(index++, Boolean.TRUE);
	
	    			}
	
	    			@Override
	    			public int getBatchSize() 
	    			{
	    				// Spring calls setValues once for each i from 0 to size-1. Example: a list
	    				// of 3 children gives calls with i = 0, 1 and 2, all in one batch.
	    				return enfants.size();
	    			}
	    		});
	        }
    	
    }

    
    @Override
    public void batchUpdate( List<Enfant> enfants )
    {
    	
	    	if (enfants != null && !enfants.isEmpty())
	        {
    		// There are 17 positional parameters, with id last for the WHERE clause. fl_extrait,
    		// date_maj_fl_extrait, date_creation and date_maj_fl_adresse are not updated.
    		String query="UPDATE "+TABLE_NAME+" SET ben_code = ?, fl_carte = ?, date_maj_fl_carte = ?, nom = ?, prenom = ?, date_naissance = ?, sexe = ?, localite = ?, date_maj = ?, numero_voie = ?, libelle_voie = ?, complement_adresse = ?, complement_adresse2 = ?, code_postale = ?, fl_adresse = ? , updated_by_last_import = ? WHERE id = ?";
    		this.jdbcTemplate.batchUpdate(query, new BatchPreparedStatementSetter() 
    		{
    			public void setValues(PreparedStatement preparedStatement, int i) throws SQLException
    			{
					    	
					    	Enfant enfant = enfants.get(i);
					    	// Unlike batchInsert, a null beneficiary code is not replaced by an
					    	// empty string here.
					    	preparedStatement.setString(1, enfant.getBenCode());	
					    	// A null fl_carte is stored as false, as is a null fl_adresse at 15,
					    	// as in batchInsert. setLong unboxes the id at 17, so every enfant
					    	// must already have an id.
					    	preparedStatement.setBoolean(2, enfant.getFlCarte() != null && enfant.getFlCarte());
					    	
					    	if (Objects.nonNull(enfant.getDateMajFlCarte()))
					    	{
					    		preparedStatement.setTimestamp(3, new Timestamp(enfant.getDateMajFlCarte().getTime()));
					    	} else 
					    	{
					    		preparedStatement.setNull(3, Types.NULL);
					    	}
					    	preparedStatement.setString(4, enfant.getNom());
					    	preparedStatement.setString(5, enfant.getPrenom());
					    						
					    	if (Objects.nonNull(enfant.getDateNaissance()))
					    	{
					    		preparedStatement.setTimestamp(6, new Timestamp(enfant.getDateNaissance().getTime()));
					    	} else 
					    	{
					    		preparedStatement.setNull(6, Types.NULL);
					    	}
					    	preparedStatement.setString(7, enfant.getSexe());
					    	preparedStatement.setString(8, enfant.getLocalite());
					    	
					    	if (Objects.nonNull(enfant.getDateMaj()))
					    	{
					    		preparedStatement.setTimestamp(9, new Timestamp(enfant.getDateMaj().getTime()));
					    	} else 
					    	{
					    		preparedStatement.setNull(9, Types.NULL);
					    	}

						    preparedStatement.setString(10, enfant.getNumeroVoie());
						    preparedStatement.setString(11, enfant.getLibelleVoie());
						    preparedStatement.setString(12, enfant.getComplementAdresse());
						    preparedStatement.setString(13, enfant.getComplementAdresse2());
						    preparedStatement.setString(14, enfant.getCodePostale());
						    preparedStatement.setBoolean(15, enfant.getFlAdresse() != null && enfant.getFlAdresse());
						    // Every row this batch updates is flagged again as updated by the last
						    // import.
						    preparedStatement.setBoolean(16, Boolean.TRUE);
						    preparedStatement.setLong(17,enfant.getId());
    			}

    			@Override
    			public int getBatchSize() 
    			{
    				return enfants.size();
    			}
    		});
	        }
    	
    }
    
    @Override
	public List<Enfant> findByBenCodes( List<String> benCodes)
	{
		List<Enfant> enfants=new ArrayList<>();
		// A null or empty list returns a new empty list without querying. Otherwise
		// NamedParameterJdbcTemplate expands :benCodes into one placeholder per element, e.g.
		// ["A","B"] becomes IN (?, ?).
		if (benCodes != null && !benCodes.isEmpty())
        {
			String query = "SELECT * FROM "+TABLE_NAME+ " WHERE ben_code IN ( :benCodes )";
			enfants=this.namedParameterJdbcTemplate.query(query, Collections.singletonMap("benCodes", benCodes), new EnfantRowMapper());
		}
		return enfants;
	
	}
    
    
    @Override
    public void resetUpdatedByLastImportFlag(){
    	// The statement has no WHERE clause, so every child row gets the flag set to false.
    	String query = "UPDATE "+TABLE_NAME+" SET updated_by_last_import = :value ";
    	MapSqlParameterSource namedParameter = new MapSqlParameterSource();
		namedParameter.addValue("value", Boolean.FALSE);
    	this.namedParameterJdbcTemplate.update(query, namedParameter);
    }


	/**
	 * Setter de l'instance JdbcTemplate permettant d'executer les requêtes en bdd
	 * @param dataSource la source des données utilisées pour instancier l'objet JdbcTemplate
	 */
    @Autowired
    public void setDataSource(DataSource dataSource)
    {
        // Both templates share the same DataSource, so statements from either template reach the
        // same database.
        this.jdbcTemplate = new JdbcTemplate(dataSource);
        this.namedParameterJdbcTemplate=new NamedParameterJdbcTemplate(dataSource);
    }
    
    /**
     * Vide la table temporaire permettant de garder les id des enfants dont la colone extrait doit être positionné à vrai
     */
    private void truncateExtractionUpdateTempTable( ) 
    {
    	// TRUNCATE removes every row of the temporary table, not only the ids of the current call.
    	this.jdbcTemplate.execute("TRUNCATE "+TABLE_MAJ_TEMP);
    }
    
    /**
     * Insére les ids d'enfants dans la table temporaire qui doivent avoir leur flag extrait positioné à vrai.
     * @param enfantIds la liste d'id des enfants permettant d'être inséré dans la table temporaire
     */
    private void insertEnfantIdsToExtractionUpdateTempTable(List<Long> enfantIds ) 
    {
        // A null list inserts nothing; an empty list runs a batch of size 0.
        if (enfantIds != null)
        {
        	String query="INSERT INTO "+TABLE_MAJ_TEMP+" ( id_enfant ) VALUES( ? )";
			this.jdbcTemplate.batchUpdate(query, new BatchPreparedStatementSetter() 
    		{
				public void setValues(PreparedStatement preparedStatement, int i) throws SQLException
    			{
					// setLong unboxes each id, so every element of the list must be non-null.
					preparedStatement.setLong(1, enfantIds.get(i));
    			}

    			@Override
    			public int getBatchSize() 
    			{
    				return enfantIds.size();
    			}
    		});
        }
    }

    
    
}
