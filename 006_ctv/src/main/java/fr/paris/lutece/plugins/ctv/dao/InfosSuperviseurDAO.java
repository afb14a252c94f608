/*
 * Reads and writes the single decision row of a demande in ctv_infos_superviseur, keyed by the
 * demande number. The three public updates share one private update that binds the full parameter
 * map built by mapInfosSuperviseur. They differ only in which signature columns they add to the
 * SQL: the instructor's, the supervisor's, or none. Enum values go to the database as their names.
 * The insert goes through SimpleJdbcInsert and returns a row count; the generated id is not read
 * back into the bean.
 */
package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.InfosSuperviseur;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

/**
 * DAO for the ctv_infos_superviseur table: one decision row per demande, keyed by
 * infos_superviseur_demande_id. Every write returns the count of rows it changed.
 */
@Repository
public class InfosSuperviseurDAO implements IInfosSuperviseurDAO
{
    /**
     * The decision columns, written by every update.
     */
    private static final String UPDATE_DECISION = "update ctv_infos_superviseur set " //
            + "infos_superviseur_autorisation = :infos_superviseur_autorisation, " //
            + "infos_superviseur_type_autorisation = :infos_superviseur_type_autorisation, " //
            + "infos_superviseur_intervention = :infos_superviseur_intervention, " //
            + "infos_superviseur_roc = :infos_superviseur_roc, " //
            + "infos_superviseur_date_roc = :infos_superviseur_date_roc, " //
            + "infos_superviseur_commentaire = :infos_superviseur_commentaire, " //
            + "infos_superviseur_commentaire_saisine = :infos_superviseur_commentaire_saisine, " //
            + "infos_superviseur_commentaire_demandeur = :infos_superviseur_commentaire_demandeur, " //
            + "infos_superviseur_commentaire_interne = :infos_superviseur_commentaire_interne, " //
            + "infos_superviseur_prescription_particuliere = :infos_superviseur_prescription_particuliere ";

    /**
     * Shared by the updates, the select and the delete. The parameter name equals the column name,
     * so the key that mapInfosSuperviseur adds binds it in every update. For example,
     * update(infos, 42) changes only the rows with demande id 42 and returns 0 when none has been
     * inserted yet.
     */
    private static final String WHERE_DEMANDE = "where infos_superviseur_demande_id = :infos_superviseur_demande_id";

    /**
     * Used only to build the SimpleJdbcInsert in insert; every other statement goes through
     * namedJdbcTemplate.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private NamedParameterJdbcTemplate namedJdbcTemplate;

    /**
     * {@inheritDoc}
     */
    @Override
    public int updateByInstructeur( InfosSuperviseur infosSuperviseur, int numDemande )
    {
        // The instructor signs the decision with his id and the date of instruction.
        return update( UPDATE_DECISION + ", infos_superviseur_instructeur_id = :infos_superviseur_instructeur_id, "
                + "infos_superviseur_date_instruction = :infos_superviseur_date_instruction " + WHERE_DEMANDE, infosSuperviseur, numDemande );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int updateBySuperviseur( InfosSuperviseur infosSuperviseur, int numDemande )
    {
        // The supervisor signs the decision with his id and the date of signature.
        return update( UPDATE_DECISION + ", infos_superviseur_superviseur_id = :infos_superviseur_superviseur_id, "
                + "infos_superviseur_date_signature = :infos_superviseur_date_signature " + WHERE_DEMANDE, infosSuperviseur, numDemande );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int update( InfosSuperviseur infosSuperviseur, int numDemande )
    {
        // Writes the decision columns alone, so the instructor and supervisor ids and dates
        // already stored stay as they are. The map still carries them, but a named-parameter
        // statement only reads the names its SQL mentions.
        return update( UPDATE_DECISION + WHERE_DEMANDE, infosSuperviseur, numDemande );
    }

    /**
     * Runs one of the updates with every column of the bean bound
     *
     * @param strSql
     *            the update
     * @param infosSuperviseur
     *            the decision
     * @param numDemande
     *            the demande
     * @return the count of rows changed
     */
    private int update( String strSql, InfosSuperviseur infosSuperviseur, int numDemande )
    {
        // Each public update passes its full SQL here; the map binds every column whichever update
        // is run.
        return namedJdbcTemplate.update( strSql, mapInfosSuperviseur( infosSuperviseur, numDemande ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int insert( InfosSuperviseur infosSuperviseur, int numDemande )
    {
        // The generated key column is left out of the insert so the database assigns
        // infos_superviseur_id. SimpleJdbcInsert reads the table metadata to match parameter names
        // to columns, which is why the map keys are the column names.
        SimpleJdbcInsert simpleJdbcInsert = new SimpleJdbcInsert( jdbcTemplate ).withTableName( "ctv_infos_superviseur" )
                .usingGeneratedKeyColumns( "infos_superviseur_id" );
        // Returns the count of rows inserted, not the new id.
        return simpleJdbcInsert.execute( mapInfosSuperviseur( infosSuperviseur, numDemande ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InfosSuperviseur findByNumDemande( int numDemande )
    {
        // Uses the same WHERE_DEMANDE clause, so the parameter below must carry the same name.
        String query = "select * from ctv_infos_superviseur " + WHERE_DEMANDE;
        List<InfosSuperviseur> list = namedJdbcTemplate.query( query, new MapSqlParameterSource( "infos_superviseur_demande_id", numDemande ),
                CustomBeanPropertyRowMapper.newInstance( InfosSuperviseur.class, "ctv_infos_superviseur" ) );
        // Null when the demande has no decision; if several rows match, only the first one
        // returned is kept.
        return list.isEmpty( ) ? null : list.get( 0 );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int delete( int numDemande )
    {
        // Removes every row of the demande and returns their count, which is 0 when there is none.
        return namedJdbcTemplate.update( "delete from ctv_infos_superviseur " + WHERE_DEMANDE,
                new MapSqlParameterSource( "infos_superviseur_demande_id", numDemande ) );
    }

    /**
     * Maps every column of the decision; enums are stored by name
     *
     * @param infos
     *            the decision
     * @param numDemande
     *            the demande
     * @return the parameters
     */
    private MapSqlParameterSource mapInfosSuperviseur( InfosSuperviseur infos, int numDemande )
    {
        MapSqlParameterSource params = new MapSqlParameterSource( );
        // Bound under the column name, so it serves as the WHERE parameter in the updates and as a
        // column value in the insert.
        params.addValue( "infos_superviseur_demande_id", numDemande );
        // A null enum stays null, so the column is cleared on update rather than left unchanged.
        params.addValue( "infos_superviseur_autorisation", name( infos.getInfosSuperviseurAutorisation( ) ) );
        params.addValue( "infos_superviseur_type_autorisation", name( infos.getInfosSuperviseurTypeAutorisation( ) ) );
        params.addValue( "infos_superviseur_intervention", name( infos.getInfosSuperviseurIntervention( ) ) );
        params.addValue( "infos_superviseur_roc", name( infos.getInfosSuperviseurRoc( ) ) );
        // The dates are bound as they come; no conversion is done here.
        params.addValue( "infos_superviseur_date_roc", infos.getInfosSuperviseurDateRoc( ) );
        params.addValue( "infos_superviseur_commentaire", infos.getInfosSuperviseurCommentaire( ) );
        params.addValue( "infos_superviseur_commentaire_saisine", infos.getInfosSuperviseurCommentaireSaisine( ) );
        params.addValue( "infos_superviseur_commentaire_demandeur", infos.getInfosSuperviseurCommentaireDemandeur( ) );
        params.addValue( "infos_superviseur_commentaire_interne", infos.getInfosSuperviseurCommentaireInterne( ) );
        params.addValue( "infos_superviseur_prescription_particuliere", infos.getInfosSuperviseurPrescriptionParticuliere( ) );
        // The four signature values are bound for every statement. Only the matching update, and
        // the insert, actually write them.
        params.addValue( "infos_superviseur_instructeur_id", infos.getInfosSuperviseurInstructeurId( ) );
        params.addValue( "infos_superviseur_superviseur_id", infos.getInfosSuperviseurSuperviseurId( ) );
        params.addValue( "infos_superviseur_date_instruction", infos.getInfosSuperviseurDateInstruction( ) );
        params.addValue( "infos_superviseur_date_signature", infos.getInfosSuperviseurDateSignature( ) );
        return params;
    }

    /**
     * @param value
     *            an enum or null
     * @return its name, or null
     */
    private static String name( Enum<?> value )
    {
        // Keeps a missing enum as SQL null instead of throwing on name().
        return value == null ? null : value.name( );
    }
}
