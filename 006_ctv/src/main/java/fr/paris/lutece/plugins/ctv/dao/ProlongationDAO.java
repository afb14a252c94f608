/*
 * Stores and reads the numbered prolongations of an emprise in ctv_prolongation. The finders build
 * their SQL from SELECT and WHERE_EMPRISE and map rows through query, with first keeping a single
 * result. mapProlongation supplies the columns shared by insert and update; insert alone adds the
 * emprise and the number, so an update never moves a prolongation. The number itself comes from
 * the bean and is not computed here. Statuses are stored and compared by enum name.
 */
package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.Prolongation;
import fr.paris.lutece.plugins.ctv.bo.StatutProlongation;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

/**
 * DAO for the ctv_prolongation table: the prolongations of an emprise, numbered from 1.
 */
@Repository
public class ProlongationDAO implements IProlongationDAO
{
    /**
     * The trailing spaces on both fragments let the finders concatenate them with the next clause.
     */
    private static final String SELECT = "select * from ctv_prolongation ";
    private static final String WHERE_EMPRISE = "where prolongation_emprise_id = :empriseId ";

    /**
     * Used only for the SimpleJdbcInsert in insertProlongation.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private NamedParameterJdbcTemplate namedJdbcTemplate;

    /**
     * {@inheritDoc}
     */
    @Override
    public Prolongation findLastProlongationByEmpriseId( int empriseId )
    {
        // Sorts by number, highest first, and keeps one row. For example, with numbers 1, 2 and 3
        // it returns number 3; an emprise without prolongations gives null.
        return first( SELECT + WHERE_EMPRISE + "order by prolongation_numero desc limit 1", new MapSqlParameterSource( "empriseId", empriseId ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Prolongation> findProlongationsByEmpriseId( int empriseId )
    {
        // Returns the list in ascending number order, and an empty list when there is none.
        return query( SELECT + WHERE_EMPRISE + "order by prolongation_numero", new MapSqlParameterSource( "empriseId", empriseId ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertProlongation( Prolongation prolongation )
    {
        // The generated prolongation_id is left to the database and is not set back on the bean.
        SimpleJdbcInsert simpleJdbcInsert = new SimpleJdbcInsert( jdbcTemplate ).withTableName( "ctv_prolongation" )
                .usingGeneratedKeyColumns( "prolongation_id" );
        MapSqlParameterSource params = mapProlongation( prolongation );
        // Added only on insert because mapProlongation leaves these two columns out.
        params.addValue( "prolongation_emprise_id", prolongation.getProlongationEmpriseId( ) );
        params.addValue( "prolongation_numero", prolongation.getProlongationNumero( ) );
        simpleJdbcInsert.execute( params );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateStatut( int prolongationId, StatutProlongation statutProlongation )
    {
        MapSqlParameterSource params = new MapSqlParameterSource( "prolongation_id", prolongationId );
        // name() is called directly, so the status must not be null here, unlike in
        // mapProlongation.
        params.addValue( "prolongation_statut", statutProlongation.name( ) );
        namedJdbcTemplate.update( "update ctv_prolongation set prolongation_statut = :prolongation_statut where prolongation_id = :prolongation_id", params );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateProlongation( Prolongation prolongation )
    {
        // The emprise and the number stay as inserted.
        String sql = "update ctv_prolongation set prolongation_statut = :prolongation_statut, " //
                + "prolongation_date_demande = :prolongation_date_demande, prolongation_date_fin = :prolongation_date_fin, " //
                + "prolongation_commentaire = :prolongation_commentaire where prolongation_id = :prolongation_id";
        MapSqlParameterSource params = mapProlongation( prolongation );
        // The id selects the row; it is not one of the columns set.
        params.addValue( "prolongation_id", prolongation.getProlongationId( ) );
        namedJdbcTemplate.update( sql, params );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Prolongation findLastProlongationAcceptedByEmpriseId( int empriseId )
    {
        MapSqlParameterSource params = new MapSqlParameterSource( "empriseId", empriseId );
        // Compares with the stored name, matching how statuses are written.
        params.addValue( "statut", StatutProlongation.ACCEPTEE.name( ) );
        // Skips every status other than ACCEPTEE. With 1 accepted, 2 refused and 3 asked, the
        // result is number 1.
        return first( SELECT + WHERE_EMPRISE + "and prolongation_statut = :statut order by prolongation_numero desc limit 1", params );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Prolongation> findAllProlongations( Date dateDebut, Date dateFin )
    {
        // Both bounds are included.
        MapSqlParameterSource params = new MapSqlParameterSource( "dateDebut", dateDebut );
        params.addValue( "dateFin", dateFin );
        return query( SELECT + "where prolongation_date_demande >= :dateDebut and prolongation_date_demande <= :dateFin "
                + "order by prolongation_date_demande, prolongation_id", params );
    }

    /**
     * @param strQuery
     *            the query
     * @param params
     *            its parameters
     * @return the prolongations read
     */
    private List<Prolongation> query( String strQuery, MapSqlParameterSource params )
    {
        // Every finder maps its rows to Prolongation beans here.
        return namedJdbcTemplate.query( strQuery, params, CustomBeanPropertyRowMapper.newInstance( Prolongation.class, "ctv_prolongation" ) );
    }

    /**
     * @param strQuery
     *            the query
     * @param params
     *            its parameters
     * @return the first prolongation read, or null
     */
    private Prolongation first( String strQuery, MapSqlParameterSource params )
    {
        List<Prolongation> list = query( strQuery, params );
        // Null when nothing matches; the finders already limit the query to one row.
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    /**
     * Maps the values an update may change; the status is stored by name
     *
     * @param prolongation
     *            the prolongation
     * @return the parameters
     */
    private MapSqlParameterSource mapProlongation( Prolongation prolongation )
    {
        MapSqlParameterSource params = new MapSqlParameterSource( );
        // A null status is stored as null instead of throwing.
        params.addValue( "prolongation_statut", prolongation.getProlongationStatut( ) == null ? null : prolongation.getProlongationStatut( ).name( ) );
        params.addValue( "prolongation_date_demande", prolongation.getProlongationDateDemande( ) );
        params.addValue( "prolongation_date_fin", prolongation.getProlongationDateFin( ) );
        params.addValue( "prolongation_commentaire", prolongation.getProlongationCommentaire( ) );
        return params;
    }
}
