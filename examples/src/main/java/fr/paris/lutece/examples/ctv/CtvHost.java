package fr.paris.lutece.examples.ctv;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The host's part for the examples of 006_ctv: creates the database named in the part's ctv.properties (system
 * properties win) when it is missing, then starts the part's own Spring context, which loads the schema.
 */
final class CtvHost
{
    private CtvHost( )
    {
    }

    /**
     * @return the part's context on its database
     * @throws Exception
     *             if the database cannot be reached
     */
    static ClassPathXmlApplicationContext start( ) throws Exception
    {
        Properties props = new Properties( );
        try ( InputStream in = CtvHost.class.getResourceAsStream( "/ctv.properties" ) )
        {
            props.load( in );
        }
        props.putAll( System.getProperties( ) );
        String strDb = props.getProperty( "ctv.db.database" );
        try ( Connection c = DriverManager.getConnection( "jdbc:postgresql://" + props.getProperty( "ctv.db.host" ) + ":" + props.getProperty( "ctv.db.port" )
                + "/postgres", props.getProperty( "ctv.db.user" ), props.getProperty( "ctv.db.password" ) );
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
        return new ClassPathXmlApplicationContext( "spring/ctv_context.xml" );
    }

    /**
     * Records a demande the way the portal would (the demande DAO is not part of this folder)
     *
     * @return its numero
     */
    static int demande( ClassPathXmlApplicationContext context, String strType, String strNumProjet )
    {
        JdbcTemplate jdbc = context.getBean( JdbcTemplate.class );
        Integer nChantier = jdbc.queryForObject( "insert into ctv_chantier (chantier_nature) values (?) returning chantier_id", Integer.class, "Travaux" );
        return jdbc.queryForObject( "insert into ctv_demande (demande_type, demande_num_projet, demande_chantier) values (?, ?, ?) returning demande_numero",
                Integer.class, strType, strNumProjet, nChantier );
    }
}
