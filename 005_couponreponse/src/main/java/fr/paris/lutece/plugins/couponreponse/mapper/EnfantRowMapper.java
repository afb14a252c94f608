/*
 * Builds a fully populated Enfant from one row with snake_case column names, covering identity,
 * names, birth, address and the three flag and date pairs for carte, extrait and adresse.
 */
package fr.paris.lutece.plugins.couponreponse.mapper;

import fr.paris.lutece.plugins.couponreponse.bo.Enfant;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Factory for Enfant entity.
 *
 */
public class EnfantRowMapper implements RowMapper<Enfant>
{

    @Override
    public Enfant mapRow( ResultSet rs, int rowNum ) throws SQLException
    {
        Enfant enfant = new Enfant();

        // rowNum is not used; each column is read by name, so the query must select every column
        // listed here or the getter throws SQLException.
        enfant.setId( rs.getLong( "id" ) );
        enfant.setBenCode( rs.getString( "ben_code" ) );
        // getBoolean yields false for a SQL NULL, so an unset flag cannot be told apart from
        // false; each flag is followed by the date it was last changed.
        enfant.setFlCarte( rs.getBoolean( "fl_carte" ) );
        enfant.setDateMajFlCarte( rs.getDate( "date_maj_fl_carte" ) );
        enfant.setFlExtrait( rs.getBoolean( "fl_extrait" ) );
        enfant.setDateMajFlExtrait( rs.getDate( "date_maj_fl_extrait" ) );
        enfant.setNom( rs.getString( "nom" ) );
        enfant.setPrenom( rs.getString( "prenom" ) );
        enfant.setDateNaissance( rs.getDate( "date_naissance" ) );
        enfant.setSexe( rs.getString( "sexe" ) );
        enfant.setDateCreation( rs.getDate( "date_creation" ) );
        enfant.setDateMaj( rs.getDate( "date_maj" ) );
        enfant.setNumeroVoie( rs.getString( "numero_voie" ) );
        enfant.setLibelleVoie( rs.getString( "libelle_voie" ) );
        enfant.setComplementAdresse( rs.getString( "complement_adresse" ) );
        enfant.setComplementAdresse2( rs.getString( "complement_adresse2" ) );
        enfant.setCodePostale( rs.getString( "code_postale" ) );
        enfant.setLocalite( rs.getString( "localite" ) );
        enfant.setFlAdresse( rs.getBoolean( "fl_adresse" ) );
        enfant.setDateMajFlAdresse( rs.getDate( "date_maj_fl_adresse" ) );

        return enfant;
    }

}
