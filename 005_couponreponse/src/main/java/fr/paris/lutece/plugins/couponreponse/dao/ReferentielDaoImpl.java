/*
 * Reads every code list row of coupon_reponse_referentiel with Spring's JdbcTemplate and maps each
 * one to a Referentiel through ListReferentielMapper. The template is only created when Spring
 * injects the DataSource, so setDataSource must run before getAllReferentiel.
 */
package fr.paris.lutece.plugins.couponreponse.dao;

import fr.paris.lutece.plugins.couponreponse.bo.Referentiel;
import fr.paris.lutece.plugins.couponreponse.mapper.ListReferentielMapper;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Referentiel Dao impl class: reads the code lists of table coupon_reponse_referentiel
 */
@Repository
public class ReferentielDaoImpl implements ReferentielDao
{
    /**
     * Sorting by list name and then by code gives a stable order, for example CIVILITE rows before
     * SEXE rows.
     */
    private static final String SQL_QUERY_SELECT_ALL = "SELECT referentiel, code, libelle_court, libelle_long FROM coupon_reponse_referentiel ORDER BY referentiel, code";

    private JdbcTemplate jdbcTemplate;

    /**
     * Sets the dataSource
     * @param dataSource uses datasource
     */
    @Autowired
    public void setDataSource( DataSource dataSource )
    {
        // Until this runs, jdbcTemplate is null and any query fails with a NullPointerException.
        jdbcTemplate = new JdbcTemplate( dataSource );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Referentiel> getAllReferentiel( ) throws DataAccessException
    {
        // An empty table gives an empty list, and database errors come out as a
        // DataAccessException.
        return jdbcTemplate.query( SQL_QUERY_SELECT_ALL, new ListReferentielMapper( ) );
    }
}
