/*
 * Sets up each test on two MariaDB databases, migration_test_source and migration_test_target.
 * Before each test both are dropped, recreated and filled from the classpath scripts under /sql,
 * and system properties point the tool's source and target connections and source.webapp.path at
 * them. This works because AppPropertiesService lets a system property override config.properties.
 * After each test the keys in OVERRIDDEN are cleared, so a value set during one test does not
 * reach the next. The static helpers open their own JDBC connection on each call, and update and
 * rows always use the target database.
 */
package fr.paris.lutece.tools.migration;

import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.tools.migration.service.DbConnectionService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Two MariaDB databases (db.host, db.port, db.user, db.password; default 127.0.0.1:3306 root) filled
 * by the tool's sample SQL, and the tool pointed at them and at the sample webapp through system
 * properties
 */
public abstract class AbstractMigrationTest
{
    protected static final String HOST = System.getProperty( "db.host", "127.0.0.1" ) + ":" + System.getProperty( "db.port", "3306" );
    protected static final String USER = System.getProperty( "db.user", "root" );
    protected static final String PASSWORD = System.getProperty( "db.password", "" );
    private static final String[] OVERRIDDEN = { "drop.temporary.table", "recovery.files", "mapping.files", "output.directory" };

    @BeforeEach
    public void resetDatabases(  ) throws SQLException, IOException
    {
        for ( String strSide : new String[] { "source", "target" } )
        {
            String strDb = "migration_test_" + strSide;
            // An empty database name gives a URL ending in "/", so the connection has no default
            // database. The string splits on ";" into the DROP and the CREATE.
            execute( "", "DROP DATABASE IF EXISTS " + strDb + "; CREATE DATABASE " + strDb );
            execute( strDb, read( "/sql/migration_" + strSide + ".sql" ) );
            // No driver key is set, so DbConnectionService leaves the driver empty. DAOUtil then
            // skips Class.forName and DriverManager picks the driver from the jdbc:mariadb URL.
            System.setProperty( strSide + ".db.url", "jdbc:mariadb://" + HOST + "/" + strDb );
            System.setProperty( strSide + ".db.login", USER );
            System.setProperty( strSide + ".db.password", PASSWORD );
        }

        System.setProperty( "source.webapp.path", new File( "src/main/resources/sample_webapp" ).getAbsolutePath(  ) );
    }

    @AfterEach
    public void clearProperties(  )
    {
        for ( String strKey : OVERRIDDEN )
        {
            System.clearProperty( strKey );
        }
    }

    protected static DbConnection target(  )
    {
        // Throws BuildException if target.db.url is unset, which resetDatabases prevents.
        return DbConnectionService.getDbConnection( "target" );
    }

    /**
     * Runs SQL statements separated by ";" in the test database of a side
     */
    protected static void execute( String strDb, String strSql ) throws SQLException
    {
        try ( Connection connection = DriverManager.getConnection( "jdbc:mariadb://" + HOST + "/" + strDb, USER, PASSWORD );
                Statement statement = connection.createStatement(  ) )
        {
            // Lines starting with "--" are blanked first, so a ";" inside such a comment does not
            // split a statement.
            for ( String strStatement : strSql.replaceAll( "(?m)^--.*$", "" ).split( ";" ) )
            {
                // Skips the empty pieces, such as the text after the final ";".
                if ( !strStatement.isBlank(  ) )
                {
                    statement.execute( strStatement );
                }
            }
        }
    }

    /**
     * Runs an update on the test target database once for each set of parameters
     */
    protected static void update( String strSql, List<Object[]> listParams ) throws SQLException
    {
        try ( Connection connection = DriverManager.getConnection( "jdbc:mariadb://" + HOST + "/migration_test_target", USER, PASSWORD );
                PreparedStatement statement = connection.prepareStatement( strSql ) )
        {
            for ( Object[] params : listParams )
            {
                for ( int i = 0; i < params.length; i++ )
                {
                    // JDBC parameters count from 1, so params[0] binds to the first "?".
                    statement.setObject( i + 1, params[i] );
                }

                // The same prepared statement runs once per array. For example, two arrays give
                // two updates.
                statement.executeUpdate(  );
            }
        }
    }

    /**
     * Returns the rows of a query on the test target database, columns joined with "|"
     */
    protected static List<String> rows( String strSql ) throws SQLException
    {
        List<String> listRows = new ArrayList<>(  );

        try ( Connection connection = DriverManager.getConnection( "jdbc:mariadb://" + HOST + "/migration_test_target", USER, PASSWORD );
                Statement statement = connection.createStatement(  ); ResultSet rs = statement.executeQuery( strSql ) )
        {
            while ( rs.next(  ) )
            {
                List<String> listValues = new ArrayList<>(  );

                for ( int i = 1; i <= rs.getMetaData(  ).getColumnCount(  ); i++ )
                {
                    // A SQL NULL comes back as null, which String.join writes as "null". For
                    // example, the row (1, NULL, 'a') becomes "1|null|a".
                    listValues.add( rs.getString( i ) );
                }

                listRows.add( String.join( "|", listValues ) );
            }
        }

        return listRows;
    }

    private static String read( String strResource ) throws IOException
    {
        // The leading "/" resolves the name from the classpath root rather than this class's
        // package.
        try ( InputStream in = AbstractMigrationTest.class.getResourceAsStream( strResource ) )
        {
            return new String( in.readAllBytes(  ), StandardCharsets.UTF_8 );
        }
    }
}
