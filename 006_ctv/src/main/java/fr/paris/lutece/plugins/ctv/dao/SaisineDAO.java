/*
 * Stores and reads the saisines of a demande in ctv_saisine, each row tied to its demande number
 * through saisine_demande_id. Inserts go through a SimpleJdbcInsert built on the plain
 * JdbcTemplate, and saisine_id is left to the database. Deletes and lookups use named parameters
 * on the NamedParameterJdbcTemplate. The saisine type is written as its enum name and filtered by
 * that same name, so insert and findByType must keep using name().
 */
package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.Saisine;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

/**
 * DAO for the ctv_saisine table: the referrals of a demande, keyed by saisine_demande_id.
 */
@Repository
public class SaisineDAO implements ISaisineDAO
{
    /**
     * Used only by insert, to build its SimpleJdbcInsert.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Used by the delete and the lookup, which bind :numDemande and :type by name.
     */
    @Autowired
    private NamedParameterJdbcTemplate namedJdbcTemplate;

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteAllByNumDemande( int numDemande )
    {
        // Removes every saisine of the demande in one statement; a demande with no saisine simply
        // updates zero rows.
        namedJdbcTemplate.update( "delete from ctv_saisine where saisine_demande_id = :numDemande", new MapSqlParameterSource( "numDemande", numDemande ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insert( Saisine saisine, int numDemande )
    {
        // Declaring saisine_id as a generated key column keeps it out of the insert, so the
        // database assigns it; the key is not read back here.
        SimpleJdbcInsert simpleJdbcInsert = new SimpleJdbcInsert( jdbcTemplate ).withTableName( "ctv_saisine" ).usingGeneratedKeyColumns( "saisine_id" );
        // The demande number comes from the argument, not from the Saisine object.
        MapSqlParameterSource params = new MapSqlParameterSource( "saisine_demande_id", numDemande );
        // The type is stored by name.
        params.addValue( "saisine_type", saisine.getSaisineType( ).name( ) );
        // A null type on the saisine fails with a NullPointerException on the line above, before
        // anything is written.
        params.addValue( "saisine_date", saisine.getSaisineDate( ) );
        params.addValue( "saisine_commentaire", saisine.getSaisineCommentaire( ) );
        simpleJdbcInsert.execute( params );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Saisine findByType( Saisine.TypeSaisine type, int numDemande )
    {
        MapSqlParameterSource params = new MapSqlParameterSource( "numDemande", numDemande );
        // Matches rows by the enum name, the same form insert writes; a null type fails here with
        // a NullPointerException.
        params.addValue( "type", type.name( ) );
        List<Saisine> list = namedJdbcTemplate.query(
                "select * from ctv_saisine where saisine_demande_id = :numDemande and saisine_type = :type order by saisine_id", params,
                CustomBeanPropertyRowMapper.newInstance( Saisine.class, "ctv_saisine" ) );
        // When several rows share the demande and type, the one with the lowest saisine_id wins
        // because of the order by; with no match the result is null, not an exception.
        return list.isEmpty( ) ? null : list.get( 0 );
    }
}
