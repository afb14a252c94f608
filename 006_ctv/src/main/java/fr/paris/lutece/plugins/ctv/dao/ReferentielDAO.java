package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.ItemReferentiel;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

/**
 * DAO for the ctv_referentiel table: the items of the reference lists.
 */
@Repository( "ctv.referentielDAO" )
public class ReferentielDAO implements ISimpleDAO<ItemReferentiel>
{
    /**
     * The columns a search may name; the name is written into the SQL, so no other is taken.
     */
    private static final List<String> COLUMNS = Arrays.asList( "id", "value", "active", "occupation", "intention_intervention", "type" );

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private NamedParameterJdbcTemplate namedJdbcTemplate;

    /**
     * {@inheritDoc}
     */
    @Override
    public void insert( ItemReferentiel item )
    {
        SimpleJdbcInsert simpleJdbcInsert = new SimpleJdbcInsert( jdbcTemplate ).withTableName( "ctv_referentiel" ).usingGeneratedKeyColumns( "id" );
        item.setId( simpleJdbcInsert.executeAndReturnKey( mapItem( item ) ).intValue( ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ItemReferentiel> findByColumn( String column, String value )
    {
        if ( !COLUMNS.contains( column ) )
        {
            throw new IllegalArgumentException( "Unknown column of ctv_referentiel: " + column );
        }
        // The column is read as text, so a flag compares with "true" or "false".
        return namedJdbcTemplate.query( "select * from ctv_referentiel where CAST(" + column + " AS varchar) = :value order by id",
                new MapSqlParameterSource( "value", value ), CustomBeanPropertyRowMapper.newInstance( ItemReferentiel.class, "ctv_referentiel" ) );
    }

    /**
     * {@inheritDoc} An item without a type carries only its active flag (as sent by activate and deactivate), so only
     * that flag is written.
     */
    @Override
    public void update( ItemReferentiel item )
    {
        String sql = item.getType( ) == null ? "update ctv_referentiel set active = :active where id = :id"
                : "update ctv_referentiel set value = :value, active = :active, occupation = :occupation, "
                        + "intention_intervention = :intention_intervention, type = :type where id = :id";
        namedJdbcTemplate.update( sql, mapItem( item ).addValue( "id", item.getId( ) ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ItemReferentiel findByID( int id )
    {
        List<ItemReferentiel> list = findByColumn( "id", String.valueOf( id ) );
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    /**
     * Maps the columns of an item; the type is stored by name
     *
     * @param item
     *            the item
     * @return the parameters
     */
    private MapSqlParameterSource mapItem( ItemReferentiel item )
    {
        MapSqlParameterSource params = new MapSqlParameterSource( );
        params.addValue( "value", item.getValue( ) );
        params.addValue( "active", item.isActive( ) );
        params.addValue( "occupation", item.isOccupation( ) );
        params.addValue( "intention_intervention", item.isIntentionIntervention( ) );
        params.addValue( "type", item.getType( ) == null ? null : item.getType( ).name( ) );
        return params;
    }
}
