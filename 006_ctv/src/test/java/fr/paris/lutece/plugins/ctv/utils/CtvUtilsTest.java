package fr.paris.lutece.plugins.ctv.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Content of a resource of the class path.
 */
class CtvUtilsTest
{
    @Test
    void readsAResourceInAJar( )
    {
        assertTrue( CtvUtils.getFileContent( "org/springframework/jdbc/support/sql-error-codes.xml", CtvUtils.class ).contains( "PostgreSQL" ) );
        assertEquals( "", CtvUtils.getFileContent( "ctv/none.txt", CtvUtils.class ) );
    }
}
