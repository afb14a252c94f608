/*
 * Turns one result-set row into an EnfantReferent that pairs an Enfant and a Referent by their
 * ids, plus the row's ben_code, res_id and date_maj values; Spring calls mapRow once per row.
 */
package fr.paris.lutece.plugins.couponreponse.mapper;

import fr.paris.lutece.plugins.couponreponse.bo.Enfant;
import fr.paris.lutece.plugins.couponreponse.bo.EnfantReferent;
import fr.paris.lutece.plugins.couponreponse.bo.Referent;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Factory for EnfantReferent entity.
 */
public class EnfantReferentRowMapper implements RowMapper<EnfantReferent>
{

    @Override
    public EnfantReferent mapRow( ResultSet rs, int rowNum ) throws SQLException
    {
        EnfantReferent enfantReferent = new EnfantReferent();

        // Only the id is filled, so callers get a bare Enfant reference rather than a loaded
        // child, and a NULL id_enfant reads as 0.
        Enfant enfant = new Enfant();
        enfant.setId( rs.getLong( "id_enfant" ) );
        enfantReferent.setEnfant(enfant);

        Referent referent = new Referent();
        referent.setId( rs.getLong( "id_referent" ) );
        enfantReferent.setReferent(referent);

        enfantReferent.setBenCode( rs.getString( "ben_code" ) );
        enfantReferent.setResId( rs.getInt( "res_id" ) );
        enfantReferent.setDateMaj( rs.getDate( "date_maj" ) );

        return enfantReferent;
    }

}
