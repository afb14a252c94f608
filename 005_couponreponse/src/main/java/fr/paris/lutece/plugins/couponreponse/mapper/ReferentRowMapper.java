/*
 * Builds a Referent from one row: identity and res_id, civility and names, creation and update
 * dates, postal address, and an address flag with its update date.
 */
package fr.paris.lutece.plugins.couponreponse.mapper;

import fr.paris.lutece.plugins.couponreponse.bo.Referent;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Factory for Referent entity.
 */
public class ReferentRowMapper implements RowMapper<Referent>
{

    @Override
    public Referent mapRow( ResultSet rs, int rowNum ) throws SQLException
    {
        Referent ref = new Referent();

        // getLong and getInt return 0 for SQL NULL, so a missing id or res_id shows up as 0, not
        // null.
        ref.setId( rs.getLong( "id" ) );
        ref.setResId( rs.getInt( "res_id" ) );
        ref.setCivilite( rs.getString( "civilite" ) );
        ref.setNom( rs.getString( "nom" ) );
        ref.setPrenom( rs.getString( "prenom" ) );
        ref.setDateCreation( rs.getDate( "date_creation" ) );
        ref.setDateMaj( rs.getDate( "date_maj" ) );
        ref.setNumeroVoie( rs.getString( "numero_voie" ) );
        ref.setLibelleVoie( rs.getString( "libelle_voie" ) );
        ref.setComplementAdresse( rs.getString( "complement_adresse" ) );
        ref.setComplementAdresse2( rs.getString( "complement_adresse2" ) );
        ref.setCodePostale( rs.getString( "code_postale" ) );
        ref.setLocalite( rs.getString( "localite" ) );
        // A NULL fl_adresse reads as false, while its update date on the next line stays null when
        // the column is NULL.
        ref.setFlAdresse( rs.getBoolean( "fl_adresse" ) );
        ref.setDateMajFlAdresse( rs.getDate( "date_maj_fl_adresse" ) );

        return ref;
    }

}
