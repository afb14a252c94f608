/*
 * Maps one row of a reference list into a Referentiel holding the list name, a code and short and
 * long labels, all read as strings.
 */
package fr.paris.lutece.plugins.couponreponse.mapper;

import fr.paris.lutece.plugins.couponreponse.bo.Referentiel;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * List de Referentiel mapper
 *
 */
public class ListReferentielMapper implements RowMapper<Referentiel>
{

    @Override
    public Referentiel mapRow( ResultSet rs, int rowNum ) throws SQLException
    {
        Referentiel referentiel = new Referentiel();

        // A NULL column leaves the matching field null rather than empty.
        referentiel.setReferentiel( rs.getString( "referentiel" ) );
        referentiel.setCode( rs.getString( "code" ) );
        referentiel.setLibelleCourt( rs.getString( "libelle_court" ) );
        referentiel.setLibelleLong( rs.getString( "libelle_long" ) );

        return referentiel;
    }

}
