/*
 * Reads and writes rows of the coupon_reponse_enfant_referent table, where each row links a child
 * id to a referent id and also holds res_id, ben_code and date_maj. Spring calls setDataSource,
 * which builds both JDBC templates, so it must run before any other method. The find methods bind
 * named parameters and turn each row into an EnfantReferent through EnfantReferentRowMapper.
 * create inserts one link through SimpleJdbcInsert, and updateStatutEnvoi sets the mail-sending
 * flag and its date for one child–referent pair.
 */
package fr.paris.lutece.plugins.couponreponse.dao;

import fr.paris.lutece.plugins.couponreponse.bo.EnfantReferent;
import fr.paris.lutece.plugins.couponreponse.mapper.EnfantReferentRowMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * EnfantReferentDaoImpl class
 *
 */
@Repository
public class EnfantReferentDaoImpl implements EnfantReferentDao{
    
    
    /**
     * The table name is concatenated into every SQL string in this class, and only the filter
     * values are bound as parameters.
     */
    private static final String TABLE_NAME = "coupon_reponse_enfant_referent";
    
    private JdbcTemplate jdbcTemplate;
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    
    /**
     * Sets the dataSource
     * @param dataSource uses datasource
     */
    @Autowired
    public void setDataSource(DataSource dataSource) {
       // Both templates wrap the same DataSource. jdbcTemplate feeds SimpleJdbcInsert in create,
       // and the named template serves the queries and the update.
       this.jdbcTemplate = new JdbcTemplate(dataSource);
       this.namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
    }
    

    /**
     * {@inheritDoc}
     */
    @Override
    public List<EnfantReferent> findByIdReferent(Long idReferent) throws DataAccessException {
     
        Map<String,Object> params = new HashMap<>();
        params.put( "id_referent", idReferent );
        
        // Returns all links of the referent as a list, which is empty when no row matches.
        return namedParameterJdbcTemplate.query( "SELECT * FROM " + TABLE_NAME + " WHERE id_referent=:id_referent", params,
                new EnfantReferentRowMapper( ) );
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<EnfantReferent> findByIdEnfant(Long idEnfant) throws DataAccessException {
      
        Map<String,Object> params = new HashMap<>();
        params.put( "id_enfant", idEnfant );
        
        return namedParameterJdbcTemplate.query( "SELECT * FROM " + TABLE_NAME + " WHERE id_enfant=:id_enfant", params,
                new EnfantReferentRowMapper( ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<EnfantReferent> findByBenCode(String benCode) throws DataAccessException {
        Map<String,Object> params = new HashMap<>();
        params.put( "ben_code", benCode );
        
        return namedParameterJdbcTemplate.query( "SELECT * FROM " + TABLE_NAME + " WHERE ben_code=:ben_code", params,
                new EnfantReferentRowMapper( ) );
    }

    /**
     * {@inheritDoc}
     */
    @Transactional
    @Override
    public EnfantReferent create(EnfantReferent enfantReferent) throws DataAccessException {
        // SimpleJdbcInsert reads the table's column metadata. No generated key is requested, so
        // the database assigns no id to the returned object.
        SimpleJdbcInsert simpleJdbcInsert =
                new SimpleJdbcInsert(jdbcTemplate).withTableName(TABLE_NAME);

        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        // Both getReferent() and getEnfant() must be set on the input because their ids are read
        // here. Each parameter name must equal a column name for SimpleJdbcInsert to bind it.
        namedParameters.addValue("id_referent", enfantReferent.getReferent().getId() ); 
        namedParameters.addValue("id_enfant", enfantReferent.getEnfant().getId()); 
        namedParameters.addValue("res_id", enfantReferent.getResId()); 
        namedParameters.addValue("ben_code", enfantReferent.getBenCode()); 
        namedParameters.addValue("date_maj", enfantReferent.getDateMaj()); 
        
        simpleJdbcInsert.execute(namedParameters);
        // The same instance that was passed in is returned with no changes.
        return enfantReferent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EnfantReferent findByIdEnfantIdReferent(Long idEnfant,Long idReferent) throws DataAccessException {
        Map<String,Object> params = new HashMap<>();
        params.put( "id_referent", idReferent );
        params.put( "id_enfant", idEnfant );
        
        List<EnfantReferent> enfantReferents = namedParameterJdbcTemplate.query( "SELECT * FROM " + TABLE_NAME + " WHERE id_referent=:id_referent AND id_enfant=:id_enfant", params,
                new EnfantReferentRowMapper( ) );

        // When no row matches, a new empty EnfantReferent is returned instead of null, so callers
        // must check its fields. When several rows match, only the first one is kept.
        return enfantReferents.size() > 0 ? enfantReferents.get(0) : new EnfantReferent();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public void updateStatutEnvoi(Long idEnfant, Long idReferent, String dateEnvoi) throws DataAccessException {
       

        StringBuilder query = new StringBuilder( );
        // fl_envoie_courrier is set to the literal 1. Its date comes from dateEnvoi, which is
        // bound as a String, so the database converts it to the column type.
        query.append( "UPDATE " + TABLE_NAME + " SET fl_envoie_courrier = 1, ");
        query.append( "date_fl_envoie_courrier = :dateEnvoi ");
      
       
        query.append( "WHERE id_enfant = :idEnfant AND id_referent = :idReferent");

        MapSqlParameterSource namedParameters = new MapSqlParameterSource();
        namedParameters.addValue("dateEnvoi", dateEnvoi );
        namedParameters.addValue("idEnfant", idEnfant );
        namedParameters.addValue("idReferent", idReferent );
       
        // Changes every row that matches the child–referent pair. When no row matches, the
        // statement changes nothing and this code raises no error.
        this.namedParameterJdbcTemplate.update(query.toString(), namedParameters);
    }    
    
    
    
}
