package fr.paris.lutece.plugins.ctv.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.ctv.CtvTestContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Store and read the picture of an emprise.
 */
class StockageImageServiceImplTest extends CtvTestContext
{
    private static final String IMAGE = "data:image/jpeg;base64,/9j/4AAQSkZJRg==";

    @Test
    void saveAndReadThePicture( @TempDir Path dir )
    {
        IStockageImageService service = bean( IStockageImageService.class );
        String strBase = dir.toString( );
        service.saveImageOnServer( IMAGE, new GregorianCalendar( 2024, 2, 5 ).getTime( ), strBase, 42 );
        assertTrue( Files.isRegularFile( dir.resolve( "emprises/2024/03/42/images/42.jpg" ) ) );
        assertEquals( IMAGE, service.getImageFromServer( strBase, new GregorianCalendar( 2024, 2, 5 ).getTime( ), 42 ) );

        // without a creation date the year and month folders are left out
        service.saveImageOnServer( IMAGE, null, strBase, 43 );
        assertTrue( Files.isRegularFile( dir.resolve( "emprises/43/images/43.jpg" ) ) );
        // nothing to store, nothing stored: an empty string
        service.saveImageOnServer( "", null, strBase, 44 );
        assertEquals( "", service.getImageFromServer( strBase, null, 44 ) );
    }
}
