/*
 * Fills a partial Enfant from columns aliased with an e prefix, for queries that rename child
 * columns; only id, ben code, names, birth date and address flag are set.
 */
package fr.paris.lutece.plugins.couponreponse.mapper;

import fr.paris.lutece.plugins.couponreponse.bo.Enfant;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ListeEnfantRowMapper implements RowMapper<Enfant>
{

    @Override
    public Enfant mapRow( ResultSet rs, int rowNum ) throws SQLException
    {
        Enfant enfant = new Enfant();

        // Other Enfant fields keep their defaults.
        enfant.setId( rs.getLong( "eId" ) );
        enfant.setBenCode( rs.getString( "eBenCode" ) );
        enfant.setNom( rs.getString( "eNom" ) );
        enfant.setPrenom( rs.getString( "ePrenom" ) );
        enfant.setDateNaissance( rs.getDate( "eDateNaissance" ) );
        enfant.setFlAdresse( rs.getBoolean( "eFlAdresse" ) );

        return enfant;
    }

}
