/*
 * Stores the parties of a demande, demandeur or executant, as rows of ctv_entite_demande keyed by
 * demandeur_id. insert tags the row with the TypeEntite name and returns the generated id, and
 * update rewrites every mapped column for an existing id. Both take their values from
 * mapEntiteCommon, which cuts the two phone numbers to 20 characters. findEntiteByNumDemande
 * reaches a row through ctv_demande, whose demande_demandeur or demande_executant column holds the
 * id, and delete removes one row by id.
 */
package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.EntiteDemande;
import fr.paris.lutece.plugins.ctv.bo.TypeEntite;
import fr.paris.lutece.plugins.ctv.mapper.EntiteDemandeRowMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

/** 
 * 
 * Implementation for DAO EntiteDemande 
 * 
 */
@Repository
public class EntiteDemandeDAO implements IEntiteDemandeDAO
{
    /**
     * Used for the SimpleJdbcInsert and the positional delete; the named template serves the
     * lookup and the update.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private NamedParameterJdbcTemplate namedJdbcTemplate;

    private static final String DELETE_QUERY = "delete from "//
            + "ctv_entite_demande" + " as entite "//
            + "where entite.demandeur_id in ( "//
            + "select demande_demandeur from " + "ctv_demande" + " as demande "//
            + "where demande.demande_numero = ?" + ") or entite."//
            + "demandeur_id in ( "//
            + "select demande_executant from " + "ctv_demande" + " as demande "//
            + "where demande.demande_numero = ?" + ") ";

    /**
     * Takes one positional parameter, the demandeur_id of the row to delete.
     */
    private static final String DELETE_BY_ID_QUERY = "delete from " + "ctv_entite_demande" + " cascade " //
            + "where demandeur_id= ?";

    /**
     * {@inheritDoc}
     */
    @Override
    public int insert( EntiteDemande entite, TypeEntite type )
    {
        SimpleJdbcInsert simpleJdbcInsert = new SimpleJdbcInsert( jdbcTemplate ).withTableName( "ctv_entite_demande" )
                .usingGeneratedKeyColumns( "demandeur_id" );
        MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource( );

        // The enum name is stored, so findEntiteByNumDemande filters on the same type.name()
        // string.
        sqlParameterSource.addValue( "type_entite", type.name( ) );

        mapEntiteCommon( entite, sqlParameterSource );

        // executeAndReturnKey yields the value the database generated for demandeur_id, narrowed
        // to int.
        return simpleJdbcInsert.executeAndReturnKey( sqlParameterSource ).intValue( );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EntiteDemande findEntiteByNumDemande( int numDemande, TypeEntite type )
    {
        String entiteColonne = "";
        // The type picks the ctv_demande column to join on: DEMANDEUR gives
        // demande.demande_demandeur = entite.demandeur_id, and EXECUTANT gives
        // demande.demande_executant = entite.demandeur_id.
        if ( TypeEntite.DEMANDEUR.equals( type ) )
        {
            entiteColonne = "demandeur";
        }
        else
            if ( TypeEntite.EXECUTANT.equals( type ) )
            {
                entiteColonne = "executant";
            }
        String query = "select entite.* from " //
                + "ctv_demande" + " as demande, "//
                + "ctv_entite_demande" + " as entite " //
                + "where demande.demande_" + entiteColonne //
                + " = entite.demandeur_id" //
                + " and demande.demande_numero = :numDemande" //
                + " and entite.type_entite = :type_entite";

        MapSqlParameterSource params = new MapSqlParameterSource( "numDemande", numDemande );
        params.addValue( "type_entite", type.name( ) );

        List<EntiteDemande> entiteDemande = this.namedJdbcTemplate.query( query, params, new EntiteDemandeRowMapper( ) );

        // No match returns null; several matches return the first, and there is no ORDER BY to fix
        // which one that is.
        return entiteDemande.isEmpty( ) ? null : entiteDemande.get( 0 );

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update( EntiteDemande entite )
    {
        String sql = "update " + "ctv_entite_demande" + " set " //
                + "profil_entite = :profil_entite, " //
                + "raison_sociale = :raison_sociale, " //
                + "siren_siret = :siren_siret, " //
                + "reprensentant_titre = :reprensentant_titre, " //
                + "reprensentant_nom = :reprensentant_nom, " //
                + "reprensentant_prenom = :reprensentant_prenom, " //
                + "adresse_numero = :adresse_numero, " //
                + "adresse_voie = :adresse_voie, " //
                + "adresse_ville = :adresse_ville, " //
                + "adresse_code_postal = :adresse_code_postal, " //
                + "adresse_pays = :adresse_pays, " //
                + "contact_tel_fixe = :contact_tel_fixe, " //
                + "contact_tel_portable = :contact_tel_portable, " //
                + "contact_courriel = :contact_courriel "
                // where id
                + " where demandeur_id = :id";

        MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource( );
        
        mapEntiteCommon( entite, sqlParameterSource );
        // The id is bound after the common values under the name id, matching :id in the WHERE
        // clause; an id with no row updates nothing.
        sqlParameterSource.addValue("id", entite.getDemandeurId( ) );
        

        namedJdbcTemplate.update( sql, sqlParameterSource );

    }

    /**
     * Maps the entity values common to insert and update to the query parameters
     * 
     * @param entite
     * @param sqlParameterSource
     */
    private void mapEntiteCommon( EntiteDemande entite, MapSqlParameterSource sqlParameterSource )
    {
        // profilEntite and reprensentantTitre must be non-null, since name() is called on them;
        // the other values are passed through as they are, nulls included.
        sqlParameterSource.addValue( "profil_entite", entite.getProfilEntite( ).name( ) );
        sqlParameterSource.addValue( "raison_sociale", entite.getRaisonSociale( ) );
        sqlParameterSource.addValue( "siren_siret", entite.getSirenSiret( ) );
        sqlParameterSource.addValue( "reprensentant_titre", entite.getReprensentantTitre( ).name( ) );
        sqlParameterSource.addValue( "reprensentant_nom", entite.getReprensentantNom( ) );
        sqlParameterSource.addValue( "reprensentant_prenom", entite.getReprensentantPrenom( ) );
        sqlParameterSource.addValue( "adresse_numero", entite.getAdresseNumero( ) );
        sqlParameterSource.addValue( "adresse_voie", entite.getAdresseVoie( ) );
        sqlParameterSource.addValue( "adresse_code_postal", entite.getAdresseCodePostal( ) );
        sqlParameterSource.addValue( "adresse_ville", entite.getAdresseVille( ) );
        sqlParameterSource.addValue( "adresse_pays", entite.getAdressePays( ) );

        // Both phone numbers go through truncate with a limit of 20; a 23-character number is
        // stored as its first 20 characters, and null stays null.
        String contactTelFixe = entite.getContactTelFixe( );
        sqlParameterSource.addValue( "contact_tel_fixe", truncate( contactTelFixe, 20 ) );
        String contactTelPortable = entite.getContactTelPortable( );
        sqlParameterSource.addValue( "contact_tel_portable", truncate( contactTelPortable, 20 ) );

        sqlParameterSource.addValue( "contact_courriel", entite.getContactCourriel( ) );
    }

    /**
     * Utility method to truncate string at specific length
     * 
     * @param inputString
     * @param maxLength
     * @return
     */
    private String truncate( String inputString, int maxLength )
    {
        // A null string, or one of maxLength characters or fewer, is returned as is.
        if ( inputString != null && inputString.length( ) > maxLength )
        {
            // substring(0, maxLength) keeps the characters at indexes 0 to maxLength - 1, so the
            // result has exactly maxLength characters.
            inputString = inputString.substring( 0, maxLength );
        }
        return inputString;
    }

    @Override
    public void delete( int entiteId )
    {
        // entiteId fills the single ? placeholder; the returned row count is discarded, and an id
        // with no row deletes nothing.
        this.jdbcTemplate.update( DELETE_BY_ID_QUERY, entiteId );

    }

}
