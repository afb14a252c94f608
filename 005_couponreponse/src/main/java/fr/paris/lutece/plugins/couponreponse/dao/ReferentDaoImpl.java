/*
 * Persists referents in the coupon_reponse_referent table and reads them back by id, by res_id, or
 * through their links to a child. After Spring injects a DataSource, setDataSource builds a plain
 * and a named-parameter template, and every other method depends on them. Single-row operations
 * bind named parameters: create gets the generated id back, and updateReferent rewrites a row by
 * id. The two batch methods call the batch_create_referent and batch_update_referent stored
 * procedures once per list element. Each call receives 15 positional arguments, and the last
 * argument packs the referent's child ids into one comma-separated string.
 */
package fr.paris.lutece.plugins.couponreponse.dao;

import fr.paris.lutece.plugins.couponreponse.bo.EnfantReferent;
import fr.paris.lutece.plugins.couponreponse.bo.Referent;
import fr.paris.lutece.plugins.couponreponse.mapper.ReferentRowMapper;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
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
 * Referent Dao impl class
 *
 */
@Repository
public class ReferentDaoImpl implements ReferentDao {
    
    /**
     * Concatenated into the SQL, so all statements here target this one table.
     */
    private static final String TABLE_NAME = "coupon_reponse_referent";
    
    private JdbcTemplate jdbcTemplate;
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    
    /**
     * Sets the dataSource
     * @param dataSource uses datasource
     */
    @Autowired
    public void setDataSource(DataSource dataSource) {
       // Both fields stay null until this setter runs, so no query can execute before injection.
       this.jdbcTemplate = new JdbcTemplate(dataSource);
       this.namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Referent findById(Long id) throws DataAccessException {
       
        Map<String,Object> params = new HashMap<>();
        params.put( "id", id );
        
        List<Referent> referents = namedParameterJdbcTemplate.query( "SELECT * FROM " + TABLE_NAME + " WHERE id=:id", params,
                new ReferentRowMapper( ) );
        
        // An unknown id gives a new empty Referent rather than null, so callers must test its
        // fields, for example whether getId() is set.
        return !referents.isEmpty() ? referents.get(0) : new Referent();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Referent findByResId(Integer resId) throws DataAccessException {
            
        Map<String,Object> params = new HashMap<>();
        params.put( "res_id", resId );
        
        List<Referent> referents = namedParameterJdbcTemplate.query( "SELECT * FROM " + TABLE_NAME + " WHERE res_id=:res_id", params,
                new ReferentRowMapper( ) );
        
        // The same empty-object rule applies. If several rows share a res_id, only the first row
        // returned is kept.
        return !referents.isEmpty() ? referents.get(0) : new Referent();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public List<Referent> findReferentsByEnfantId(Long id) throws DataAccessException {
        StringBuilder query = new StringBuilder( );
        query.append( "SELECT * FROM " + TABLE_NAME + " ref ");
        // The join keeps only the referents that have a link row for the given child. Because the
        // query is SELECT *, the link table's columns also come back, and ReferentRowMapper reads
        // only what it needs.
        query.append( "INNER JOIN coupon_reponse_enfant_referent refEn ON ref.id = refEn.id_referent ");
        query.append( "WHERE refEn.id_enfant = ? ORDER BY ref.nom ASC ");
        
        // This uses a positional ? bound from the Object array, unlike the named parameters used
        // elsewhere. The results are sorted by ref.nom in ascending order.
        return jdbcTemplate.query(query.toString(), new Object[] { id },new ReferentRowMapper( ));
    }


    /**
     * {@inheritDoc}
     */
    @Transactional
    @Override
    public Referent create(Referent referent) throws DataAccessException {
        // The id column is declared as generated, so it is left out of the insert and its value is
        // returned by executeAndReturnKey.
        SimpleJdbcInsert simpleJdbcInsert =
                new SimpleJdbcInsert(jdbcTemplate).withTableName(TABLE_NAME).usingGeneratedKeyColumns("id");

        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        namedParameters.addValue("res_id", referent.getResId() ); 
        namedParameters.addValue("civilite", referent.getCivilite()); 
        namedParameters.addValue("nom", referent.getNom()); 
        namedParameters.addValue("prenom", referent.getPrenom()); 
        namedParameters.addValue("date_creation", referent.getDateCreation()); 
        namedParameters.addValue("date_maj", referent.getDateMaj()); 
        namedParameters.addValue("numero_voie", referent.getNumeroVoie()); 
        namedParameters.addValue("libelle_voie", referent.getLibelleVoie()); 
        namedParameters.addValue("complement_adresse", referent.getComplementAdresse()); 
        namedParameters.addValue("complement_adresse2", referent.getComplementAdresse2()); 
        namedParameters.addValue("code_postale", referent.getCodePostale()); 
        namedParameters.addValue("localite", referent.getLocalite()); 
        namedParameters.addValue("fl_adresse", referent.getFlAdresse()); 
        namedParameters.addValue("date_maj_fl_adresse", referent.getDateMajFlAdresse()); 
        
        Number id = simpleJdbcInsert.executeAndReturnKey(namedParameters);
        // The generated key is written back into the input object. The caller therefore gets the
        // same instance, now carrying the database id.
        referent.setId(id.longValue());
        return referent;
    }


    /**
     * {@inheritDoc}
     */
    @Transactional
    @Override
    public void updateReferent(Referent referent) throws DataAccessException {

        StringBuilder query = new StringBuilder( );
        // Every mutable column is rewritten from the object. id and date_creation are not in the
        // SET list, so the creation date survives updates. A null getter value overwrites the
        // stored value with NULL.
        query.append( "UPDATE " + TABLE_NAME + " SET nom = :nom, ");
        query.append( "prenom = :prenom, ");
        query.append( "civilite = :civilite, ");
        query.append( "res_id = :res_id, ");
        query.append( "complement_adresse = :complement_adresse, ");
        query.append( "complement_adresse2 = :complement_adresse2, ");
        query.append( "numero_voie = :numero_voie, ");
        query.append( "libelle_voie = :libelle_voie, ");
        query.append( "code_postale = :code_postale, ");
        query.append( "localite = :localite, ");
        query.append( "date_maj = :date_maj, ");
        query.append( "date_maj_fl_adresse = :date_maj_fl_adresse, ");
        query.append( "fl_adresse = :fl_adresse ");
       
        query.append( "WHERE id = :id");

        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        namedParameters.addValue("id", referent.getId() ); 
        namedParameters.addValue("res_id", referent.getResId() ); 
        namedParameters.addValue("civilite", referent.getCivilite()); 
        namedParameters.addValue("nom", referent.getNom()); 
        namedParameters.addValue("prenom", referent.getPrenom()); 
        namedParameters.addValue("date_maj", referent.getDateMaj()); 
        namedParameters.addValue("numero_voie", referent.getNumeroVoie()); 
        namedParameters.addValue("libelle_voie", referent.getLibelleVoie()); 
        namedParameters.addValue("complement_adresse", referent.getComplementAdresse()); 
        namedParameters.addValue("complement_adresse2", referent.getComplementAdresse2()); 
        namedParameters.addValue("code_postale", referent.getCodePostale()); 
        namedParameters.addValue("localite", referent.getLocalite()); 
        namedParameters.addValue("fl_adresse", referent.getFlAdresse()); 
        namedParameters.addValue("date_maj_fl_adresse", referent.getDateMajFlAdresse()); 
        
      
        // The WHERE clause matches on id alone, so a Referent whose id is not in the table updates
        // no row.
        this.namedParameterJdbcTemplate.update(query.toString(), namedParameters);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public final void createReferentBatch( final List<Referent> referentsList)
    {
                
        // A null or empty list skips the procedure call entirely, so no statement is prepared and
        // nothing is sent.
        if ( referentsList != null && !referentsList.isEmpty( ) )
        {
            // The 15 arguments are bound in this order: res_id, civilite, nom, prenom, creation
            // date, update date, numero_voie, libelle_voie, the two address complements,
            // code_postale, localite, fl_adresse, the fl_adresse date, and the child id list. The
            // procedure's parameters must keep the same order.
            String query = "CALL batch_create_referent(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            
            jdbcTemplate.batchUpdate( query, new BatchPreparedStatementSetter( ) 
            {

                // The batch calls this once per element, with i running from 0 to getBatchSize() -
                // 1, and fills one parameter set each time.
                public void setValues( PreparedStatement preparedStatement, int i ) throws SQLException 
                {
                    Referent referent = referentsList.get( i );
                    // index advances by one in every branch, including the null branches. This
                    // keeps each later value in its intended position, because skipping an
                    // increment would shift all of them.
                    int index = 1;
                    preparedStatement.setInt(index++, referent.getResId());
                    preparedStatement.setString(index++, referent.getCivilite());
                    preparedStatement.setString(index++, referent.getNom());
                    preparedStatement.setString(index++, referent.getPrenom());
                    
                    // The date is converted through its millisecond value into a Timestamp. When
                    // the date is absent, an SQL NULL is bound instead.
                    if (referent.getDateCreation() != null)
                    {
                        preparedStatement.setTimestamp(index++, new java.sql.Timestamp(referent.getDateCreation().getTime()));
                    }
                    else
                    {
                        preparedStatement.setNull(index++,java.sql.Types.NULL);
                    }
                    if (referent.getDateMaj() != null)
                    {
                        preparedStatement.setTimestamp(index++, new java.sql.Timestamp(referent.getDateMaj().getTime()));
                    }
                    else
                    {
                        preparedStatement.setNull(index++,java.sql.Types.NULL);
                    }
                    preparedStatement.setString(index++, referent.getNumeroVoie());
                    preparedStatement.setString(index++, referent.getLibelleVoie());
                    preparedStatement.setString(index++, referent.getComplementAdresse());
                    preparedStatement.setString(index++, referent.getComplementAdresse2());
                    preparedStatement.setString(index++, referent.getCodePostale());
                    preparedStatement.setString(index++, referent.getLocalite());
                    
                    // A null flag is sent as false, so the procedure never receives NULL for this
                    // argument.
                    if (referent.getFlAdresse() != null)
                    {
                        preparedStatement.setBoolean(index++, referent.getFlAdresse());
                    }
                    else
                    {
                        preparedStatement.setBoolean(index++, false);
                    }
                    if (referent.getDateMajFlAdresse()!= null)
                    {
                        preparedStatement.setTimestamp(index++, new java.sql.Timestamp(referent.getDateMajFlAdresse().getTime()));
                    }
                    else
                    {
                        preparedStatement.setNull(index++,java.sql.Types.NULL);
                    }
                    // Children ids are passed to the procedure as a comma separated list
                    if (referent.getEnfantReferentList() != null && !referent.getEnfantReferentList().isEmpty())
                    {
                        // The ids are collected from each link's enfant and joined with commas.
                        // For example, children 4, 9 and 12 give "4,9,12". Every link must carry
                        // an enfant because getId() is called on it. A null or empty link list
                        // binds NULL instead.
                        List<Long> enfantIds = new ArrayList<Long>();
                        for(EnfantReferent enfantReferent: referent.getEnfantReferentList())
                        {
                            enfantIds.add(enfantReferent.getEnfant().getId());
                        }
                      preparedStatement.setString(index++, StringUtils.join(enfantIds.toArray(), ","));
                    }
                    else
                    {
                        preparedStatement.setNull(index++,java.sql.Types.NULL);
                    }
                }

                public int getBatchSize( ) 
                {
                    // The batch size equals the list length, so every referent produces exactly
                    // one procedure call.
                    return referentsList.size( );
                }
            });         
        } 
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public final void updateReferentBatch( final List<Referent> referentsList )
    {
        // As in createReferentBatch, a null or empty list does nothing.
        if ( referentsList != null && !referentsList.isEmpty( ) )
        {
            // The argument order differs from the create call. id comes first, there is no
            // creation date, and the remaining columns follow, ending with the child id list, for
            // 15 arguments in total.
            String query = "CALL batch_update_referent(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                
            jdbcTemplate.batchUpdate( query, new BatchPreparedStatementSetter( ) 
            {

                public void setValues( PreparedStatement preparedStatement, int i ) throws SQLException 
                {
                    int index = 1;
                    Referent referent = referentsList.get( i );
                    
                    // getId() is bound with setLong, so each referent in the list must already
                    // carry its database id.
                    preparedStatement.setLong(index++, referent.getId());
                    preparedStatement.setInt(index++, referent.getResId());
                    preparedStatement.setString(index++, referent.getCivilite());
                    preparedStatement.setString(index++, referent.getNom());
                    preparedStatement.setString(index++, referent.getPrenom());
                    if (referent.getDateMaj() != null)
                    {
                        preparedStatement.setTimestamp(index++, new java.sql.Timestamp(referent.getDateMaj().getTime()));
                    }
                    else
                    {
                        preparedStatement.setNull(index++,java.sql.Types.NULL);
                    }
                    preparedStatement.setString(index++, referent.getNumeroVoie());
                    preparedStatement.setString(index++, referent.getLibelleVoie());
                    preparedStatement.setString(index++, referent.getComplementAdresse());
                    preparedStatement.setString(index++, referent.getComplementAdresse2());
                    preparedStatement.setString(index++, referent.getCodePostale());
                    preparedStatement.setString(index++, referent.getLocalite());
                    // Uses the same null-to-false rule as createReferentBatch, written as a single
                    // expression.
                    preparedStatement.setBoolean(index++, referent.getFlAdresse() != null && referent.getFlAdresse());
                    if (referent.getDateMajFlAdresse()!= null)
                    {
                        preparedStatement.setTimestamp(index++, new java.sql.Timestamp(referent.getDateMajFlAdresse().getTime()));
                    }
                    else
                    {
                        preparedStatement.setNull(index++,java.sql.Types.NULL);
                    }
                    // Children ids are passed to the procedure as a comma separated list
                    if (referent.getEnfantReferentList() != null && !referent.getEnfantReferentList().isEmpty())
                    {
                        // The child ids are joined the same way as in createReferentBatch. For
                        // example, ids 4 and 9 give "4,9".
                        List<Long> enfantIds = new ArrayList<Long>();
                        for(EnfantReferent enfantReferent: referent.getEnfantReferentList())
                        {
                            enfantIds.add(enfantReferent.getEnfant().getId());
                        }
                      preparedStatement.setString(index++, StringUtils.join(enfantIds.toArray(), ","));
                    }
                    else
                    {
                        preparedStatement.setNull(index++,java.sql.Types.NULL);
                    }
                }

                public int getBatchSize( ) 
                {
                    // One procedure call is made per list element.
                    return referentsList.size( );
                }
            });         
        }        
    }
       
}
