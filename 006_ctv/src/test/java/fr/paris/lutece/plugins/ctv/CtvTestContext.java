package fr.paris.lutece.plugins.ctv;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The host's part for the tests: creates the test database "ctv_test" when missing, starts the part's own
 * Spring context once (it loads the schema) and empties the tables before each test.
 */
public abstract class CtvTestContext
{
    private static ClassPathXmlApplicationContext _context;

    protected JdbcTemplate _jdbc;

    /**
     * @param <T>
     *            the bean type
     * @param clazz
     *            the bean type
     * @return the bean of the part's context
     */
    protected static synchronized <T> T bean( Class<T> clazz )
    {
        if ( _context == null )
        {
            createDatabase( );
            _context = new ClassPathXmlApplicationContext( "spring/ctv_context.xml" );
        }
        return _context.getBean( clazz );
    }

    private static void createDatabase( )
    {
        System.setProperty( "ctv.db.database", System.getProperty( "ctv.db.database", "ctv_test" ) );
        try ( InputStream in = CtvTestContext.class.getResourceAsStream( "/ctv.properties" ) )
        {
            Properties props = new Properties( );
            props.load( in );
            props.putAll( System.getProperties( ) );
            String strDb = props.getProperty( "ctv.db.database" );
            try ( Connection c = DriverManager.getConnection( "jdbc:postgresql://" + props.getProperty( "ctv.db.host" ) + ":"
                    + props.getProperty( "ctv.db.port" ) + "/postgres", props.getProperty( "ctv.db.user" ), props.getProperty( "ctv.db.password" ) );
                    PreparedStatement ps = c.prepareStatement( "select 1 from pg_database where datname = ?" ) )
            {
                ps.setString( 1, strDb );
                try ( ResultSet rs = ps.executeQuery( ); Statement st = c.createStatement( ) )
                {
                    if ( !rs.next( ) )
                    {
                        st.execute( "CREATE DATABASE \"" + strDb.replace( "\"", "" ) + "\"" );
                    }
                }
            }
        }
        catch( Exception e )
        {
            throw new IllegalStateException( e );
        }
    }

    @BeforeEach
    void emptyTables( )
    {
        _jdbc = bean( JdbcTemplate.class );
        _jdbc.execute( "TRUNCATE ctv_chantier, ctv_demande, ctv_entite_demande, ctv_emprise, ctv_emprise_geo, ctv_emprise_materiel, "
                + "ctv_emprise_configuration_specifique, ctv_emprise_zone_stationnement, ctv_emprise_localisation, ctv_emprise_echafaudage, "
                + "ctv_fin_travaux, ctv_email_config, ctv_infos_superviseur, ctv_prolongation, ctv_referentiel, ctv_saisine RESTART IDENTITY" );
    }

    /**
     * Inserts a demande (the demande DAO is not part of this folder)
     *
     * @return its numero
     */
    protected int demande( String strType, String strStatut, String strNumProjet, Integer nChantier, Integer nExecutant )
    {
        return _jdbc.queryForObject( "insert into ctv_demande (demande_type, demande_statut, demande_num_projet, demande_chantier, demande_executant) "
                + "values (?, ?, ?, ?, ?) returning demande_numero", Integer.class, strType, strStatut, strNumProjet, nChantier, nExecutant );
    }

    /**
     * @param nDays
     *            days from now, negative in the past
     * @return the date
     */
    protected static Date days( int nDays )
    {
        return new Date( System.currentTimeMillis( ) + nDays * 86_400_000L );
    }
}
