/*
 * Reads and writes end-of-works rows of the ctv_fin_travaux table, keyed by fin_travaux_id and
 * linked to an emprise through fin_travaux_emprise_id. The lookup returns the newest row for an
 * emprise. The insert and the main update both branch on the request's TypeFinTravaux to decide
 * which declaration or validation timestamp columns get the current time or are cleared.
 * getHorodatageName gives the single column name for the plain declared and validated types.
 * mapCommonsValues binds each of the three declared flags, only when it is non-null, for both
 * insert and update. A separate bulk update stamps the circulation validation time for a list of
 * emprise ids.
 */
package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.DemandeFinTravaux;
import fr.paris.lutece.plugins.ctv.constant.TypeFinTravaux;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

@Repository
public class DemandeFinTravauxDAO implements IDemandeFinTravauxDAO
{
    /**
     * Used only to build the SimpleJdbcInsert in insertDemandeFinTravaux; the lookup and both
     * updates go through namedJdbcTemplate.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private NamedParameterJdbcTemplate namedJdbcTemplate;

    /**
     * {@inheritDoc}
     */
    @Override
    public DemandeFinTravaux findDemandeFinTravauxByEmpriseId( int empriseId )
    {
        // When several rows match, the latest inserted one (highest fin_travaux_id) comes first.
        StringBuilder query = new StringBuilder( );
        query.append( "SELECT " );
        query.append( "fin_travaux_emprise_id" ).append( ", " );
        query.append( "fin_travaux_id" ).append( ", " );
        query.append( "fin_travaux_reseaux_declaree" ).append( ", " );
        query.append( "fin_travaux_voirie_declaree" ).append( ", " );
        query.append( "fin_travaux_circulation_declaree" ).append( ", " );
        query.append( "fin_travaux_reseaux_horodatage_declaration" ).append( ", " );
        query.append( "fin_travaux_voirie_horodatage_declaration" ).append( ", " );
        query.append( "fin_travaux_circulation_horodatage_declaration" ).append( ", " );
        query.append( "fin_travaux_reseaux_horodatage_validation" ).append( ", " );
        query.append( "fin_travaux_voirie_horodatage_validation" ).append( ", " );
        query.append( "fin_travaux_circulation_horodatage_validation" );
        query.append( StringUtils.SPACE ).append( "FROM " ).append( "ctv_fin_travaux" );
        query.append( " WHERE fin_travaux_emprise_id = :empriseId ORDER BY fin_travaux_id DESC" );
        MapSqlParameterSource namedParameters = new MapSqlParameterSource( );
        namedParameters.addValue( "empriseId", empriseId );

        // Each row becomes a DemandeFinTravaux through CustomBeanPropertyRowMapper; the whole list
        // is loaded even though only its first element is used.
        List<DemandeFinTravaux> results = this.namedJdbcTemplate.query( query.toString( ), namedParameters, CustomBeanPropertyRowMapper.newInstance( DemandeFinTravaux.class ) );
        // When no row matches, the caller gets null, so callers must check the result before using
        // it.
        if ( null != results && !results.isEmpty( ) )
        {
            return results.get( 0 );
        }
        else
        {
            return null;
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateDemandeFinTravaux( DemandeFinTravaux demandeFinTravaux )
    {
        StringBuilder query = new StringBuilder( );

        // The type drives the whole SET clause below; the column looked up from it on the next
        // line is used only by the last branch.
        TypeFinTravaux finTravauxType = demandeFinTravaux.getFinTravauxType( );

        String horodatageName = getHorodatageName( finTravauxType );

        query.append( "UPDATE " ).append( "ctv_fin_travaux" ).append( StringUtils.SPACE );
        query.append( "SET " );

        // Refusals clear declaration timestamps in cascade: RESEAU_REFUSEE clears all three,
        // VOIRIE_REFUSEE clears voirie and circulation, CIRCULATION_REFUSEE clears circulation
        // only; validation timestamps and declared flags are not touched.
        if ( TypeFinTravaux.RESEAU_REFUSEE.equals( finTravauxType ) )
        {
            query.append( "fin_travaux_reseaux_horodatage_declaration" ).append( " = null, " );
            query.append( "fin_travaux_voirie_horodatage_declaration" ).append( " = null, " );
            query.append( "fin_travaux_circulation_horodatage_declaration" ).append( " = null " );
        }
        else
            if ( TypeFinTravaux.VOIRIE_REFUSEE.equals( finTravauxType ) )
            {
                query.append( "fin_travaux_voirie_horodatage_declaration" ).append( " = null, " );
                query.append( "fin_travaux_circulation_horodatage_declaration" ).append( " = null " );
            }
            else
                if ( TypeFinTravaux.CIRCULATION_REFUSEE.equals( finTravauxType ) )
                {
                    query.append( "fin_travaux_circulation_horodatage_declaration" ).append( " = null " );
                }
                else
                    if ( TypeFinTravaux.OCCUPATION_DECLAREE.equals( finTravauxType ) && demandeFinTravaux.getFinTravauxReseauxHorodatageValidation( ) == null )
                    {
                        query.append( "fin_travaux_reseaux_horodatage_declaration" ).append( " = now(), " );
                        query.append( "fin_travaux_voirie_horodatage_declaration" ).append( " = now(), " );
                        query.append( "fin_travaux_circulation_horodatage_declaration" ).append( " = now() " );
                    }
                    else
                        if ( TypeFinTravaux.OCCUPATION_DECLAREE.equals( finTravauxType ) && demandeFinTravaux.getFinTravauxVoirieHorodatageValidation( ) == null )
                        {
                            query.append( "fin_travaux_voirie_horodatage_declaration" ).append( " = now(), " );
                            query.append( "fin_travaux_circulation_horodatage_declaration" ).append( " = now() " );
                        }
                        else
                            if ( TypeFinTravaux.OCCUPATION_DECLAREE.equals( finTravauxType ) && demandeFinTravaux.getFinTravauxCirculationHorodatageValidation( ) == null )
                            {
                                query.append( "fin_travaux_circulation_horodatage_declaration" ).append( " = now() " );
                            }
                            else
                            {
                                // Other types set the column from getHorodatageName to NOW() and
                                // add each non-null declared flag; VOIRIE_DECLAREE with only the
                                // reseaux flag set yields SET
                                // fin_travaux_voirie_horodatage_declaration = NOW() ,
                                // fin_travaux_reseaux_declaree =:fin_travaux_reseaux_declaree
                                // WHERE fin_travaux_id = :fin_travaux_id.
                                query.append( horodatageName ).append( " = NOW() " );
                                // These null checks match those in mapCommonsValues, so each
                                // placeholder appended here has a bound value; changing one side
                                // without the other leaves a placeholder unbound.
                                if ( demandeFinTravaux.getFinTravauxReseauxDeclaree( ) != null )
                                    query.append( ", " ).append( "fin_travaux_reseaux_declaree" ).append( " =:" ).append( "fin_travaux_reseaux_declaree" ).append( StringUtils.SPACE );
                                if ( demandeFinTravaux.getFinTravauxVoirieDeclaree( ) != null )
                                    query.append( ", " ).append( "fin_travaux_voirie_declaree" ).append( " =:" ).append( "fin_travaux_voirie_declaree" ).append( StringUtils.SPACE );
                                if ( demandeFinTravaux.getFinTravauxCirculationDeclaree( ) != null )
                                    query.append( ", " ).append( "fin_travaux_circulation_declaree" ).append( " = :" ).append( "fin_travaux_circulation_declaree" ).append( StringUtils.SPACE );
                            }
        // Every branch ends its SET clause with a space, which keeps WHERE a separate token.
        query.append( "WHERE fin_travaux_id = :fin_travaux_id" );

        MapSqlParameterSource namedParameters = new MapSqlParameterSource( );
        namedParameters.addValue( "fin_travaux_id", demandeFinTravaux.getFinTravauxId( ) );

        // The declared flags are bound in every branch; NamedParameterJdbcTemplate uses only the
        // names that appear in the SQL, so the refusal and occupation branches ignore them.
        this.mapCommonsValues( demandeFinTravaux, namedParameters );

        // A fin_travaux_id with no row updates nothing and raises no error; the row count returned
        // here is discarded.
        this.namedJdbcTemplate.update( query.toString( ), namedParameters );
    }

    /**
     * Utility methode for update query to get the colone to update immediately
     * the hrodatage according to the type of the document
     * 
     * @param finTravauxType
     * @return
     */
    private String getHorodatageName( TypeFinTravaux finTravauxType )
    {
        // Only the three *_DECLAREE and the three *_VALIDEE types map to a column; any other type,
        // null included, gets this empty initial value back.
        String horodatageName = "";
        if ( TypeFinTravaux.RESEAU_DECLAREE.equals( finTravauxType ) )
        {
            horodatageName = "fin_travaux_reseaux_horodatage_declaration";
        }
        else
            if ( TypeFinTravaux.VOIRIE_DECLAREE.equals( finTravauxType ) )
            {
                horodatageName = "fin_travaux_voirie_horodatage_declaration";
            }
            else
                if ( TypeFinTravaux.CIRCULATION_DECLAREE.equals( finTravauxType ) )
                {
                    horodatageName = "fin_travaux_circulation_horodatage_declaration";
                }
                else
                    if ( TypeFinTravaux.RESEAU_VALIDEE.equals( finTravauxType ) )
                    {
                        horodatageName = "fin_travaux_reseaux_horodatage_validation";
                    }
                    else
                        if ( TypeFinTravaux.VOIRIE_VALIDEE.equals( finTravauxType ) )
                        {
                            horodatageName = "fin_travaux_voirie_horodatage_validation";
                        }
                        else
                            if ( TypeFinTravaux.CIRCULATION_VALIDEE.equals( finTravauxType ) )
                            {
                                horodatageName = "fin_travaux_circulation_horodatage_validation";
                            }
        return horodatageName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertDemandeFinTravaux( DemandeFinTravaux demandeFinTravaux )
    {
        // A new SimpleJdbcInsert is built on each call; fin_travaux_id is declared as generated so
        // the database supplies it, though execute does not hand it back.
        SimpleJdbcInsert jdbcInsert = new SimpleJdbcInsert( jdbcTemplate );
        jdbcInsert.withTableName( "ctv_fin_travaux" ).usingGeneratedKeyColumns( "fin_travaux_id" );

        MapSqlParameterSource namedParameters = new MapSqlParameterSource( );

        // Parameter names equal column names because SimpleJdbcInsert matches values to the
        // table's columns by name.
        this.mapCommonsValues( demandeFinTravaux, namedParameters );
        namedParameters.addValue( "fin_travaux_emprise_id", demandeFinTravaux.getFinTravauxEmpriseId( ) );

        // OCCUPATION_DECLAREE stamps all three declaration columns with the current time; any
        // other type stamps only the column named by getHorodatageName.
        if ( TypeFinTravaux.OCCUPATION_DECLAREE.equals( demandeFinTravaux.getFinTravauxType( ) ) )
        {
            namedParameters.addValue( "fin_travaux_reseaux_horodatage_declaration", new Date( ) );
            namedParameters.addValue( "fin_travaux_voirie_horodatage_declaration", new Date( ) );
            namedParameters.addValue( "fin_travaux_circulation_horodatage_declaration", new Date( ) );
        }
        else
        {
            namedParameters.addValue( getHorodatageName( demandeFinTravaux.getFinTravauxType( ) ), new Date( ) );
        }
        jdbcInsert.execute( namedParameters );
    }

    /**
     * Utility methode to map the common values between insert and update
     * 
     * @param demandeFinTravaux
     * @param namedParameters
     */
    private void mapCommonsValues( DemandeFinTravaux demandeFinTravaux, MapSqlParameterSource namedParameters )
    {
        if ( demandeFinTravaux.getFinTravauxReseauxDeclaree( ) != null )
            namedParameters.addValue( "fin_travaux_reseaux_declaree", demandeFinTravaux.getFinTravauxReseauxDeclaree( ) );
        if ( demandeFinTravaux.getFinTravauxVoirieDeclaree( ) != null )
            namedParameters.addValue( "fin_travaux_voirie_declaree", demandeFinTravaux.getFinTravauxVoirieDeclaree( ) );
        if ( demandeFinTravaux.getFinTravauxCirculationDeclaree( ) != null )
            namedParameters.addValue( "fin_travaux_circulation_declaree", demandeFinTravaux.getFinTravauxCirculationDeclaree( ) );
    }

    @Override
    public void updateHorodatageValidationRemiseEnCirculation( List<Integer> ids )
    {
        // Sets the circulation validation time on every row of each listed emprise, not only on
        // its latest row.
        StringBuilder query = new StringBuilder( );

        query.append( "UPDATE " ).append( "ctv_fin_travaux" ).append( StringUtils.SPACE );
        query.append( "SET " ).append( "fin_travaux_circulation_horodatage_validation = NOW() " );
        // The ids are joined with commas and written into the SQL text, so no named parameter is
        // bound; ids 4 and 7 give WHERE fin_travaux_emprise_id IN (4,7).
        query.append( "WHERE fin_travaux_emprise_id IN (" + StringUtils.join( ids, "," ) + ")" );

        MapSqlParameterSource namedParameters = new MapSqlParameterSource( );

        this.namedJdbcTemplate.update( query.toString( ), namedParameters );

    }
}
