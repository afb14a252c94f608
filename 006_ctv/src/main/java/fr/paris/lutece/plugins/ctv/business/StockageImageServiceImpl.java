/*
 * Stores and reads emprise JPEG images on disk as base64 data URLs. Saving strips the data-URL
 * prefix, decodes the rest and writes <emprise id>.jpg into a directory built from the base
 * directory, the creation year and month, and the emprise id. Reading rebuilds the same path and
 * returns the file re-encoded with a JPEG data-URL prefix. Both methods must receive the same base
 * folder and creation date for a saved image to be found again.
 */
package fr.paris.lutece.plugins.ctv.business;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * Gestion des images
 *
 */
@Service ( "stockageImageService" )
public class StockageImageServiceImpl implements IStockageImageService
{
    private static final String PATH_SEPARATOR = "/";
    // Prepended on read; on save, everything up to the first comma is dropped instead of matching
    // this exact prefix.
    private static final String PREFIX_ENCODAGE_BASE64_JPEG = "data:image/jpeg;base64,";
    private static final Log LOGGER = LogFactory.getLog(StockageImageServiceImpl.class);

    @Override
    public void saveImageOnServer( String base64, Date dateCreationEmprise, String uploadBaseDirectory, int empriseId )
    {
        if ( null != base64 && !base64.equals( "" ) ){
            // Takes the part after the first comma; input with no comma makes index 1 out of range
            // and throws.
            String base64WithoutPrefix = base64.split( "," )[1];
            String directory = getImageDirectoryByChronology( uploadBaseDirectory, dateCreationEmprise, empriseId );
            createDirectory( directory );
            String nomDuFichier = empriseId + ".jpg";
            try (FileOutputStream imageOutFile = new FileOutputStream(
                directory + PATH_SEPARATOR + nomDuFichier ))
            {
                byte[] imageByteArray = Base64.decodeBase64( base64WithoutPrefix );
                imageOutFile.write( imageByteArray );
            } catch ( IOException e )
            {
                LOGGER.error( "Erruer a la creation du fichier image emprise" );
                // Write failures are rethrown unchecked so callers see them, unlike the read path,
                // which swallows errors.
                throw new UncheckedIOException( e );
            }
        }
    }

    @Override
    public String getImageFromServer( String pathBaseFolder, Date dateCreationEmprise, int empriseId )
    {
        // Returned unchanged when the file is missing or unreadable, so callers get an empty
        // string rather than an exception.
        String dataToReturn = "";
        String directory = getImageDirectoryByChronology( pathBaseFolder, dateCreationEmprise, empriseId );
        String fileName = empriseId + ".jpg";
        File file = new File( directory + PATH_SEPARATOR + fileName );
        try (FileInputStream imageInFile = new FileInputStream( file ))
        {
            byte[] imageData = new byte[(int) file.length( )];
            imageInFile.read( imageData );
            dataToReturn = PREFIX_ENCODAGE_BASE64_JPEG + Base64.encodeBase64String( imageData );
        } catch ( FileNotFoundException e )
        {
            LOGGER.error( "Image not found " + e );
            e.printStackTrace();
        } catch ( IOException ioe )
        {
            LOGGER.error( "Exception while reading the Image " + ioe );
            ioe.printStackTrace();
        }
        return dataToReturn;
    }

    private String getImageDirectoryByChronology( String uploadDirectory, Date dateCreationEmprise, int empriseId )
    {
        uploadDirectory = FilenameUtils.concat( uploadDirectory, "emprises" );

        // Without a creation date the year and month levels are skipped, giving
        // base/emprises/42/images instead of base/emprises/<yyyy>/<MM>/42/images.
        if(dateCreationEmprise != null){
            // SimpleDateFormat uses the default time zone, so the folder's year and month follow
            // the server's zone.
            SimpleDateFormat yearFormat = new SimpleDateFormat( "yyyy" );
            SimpleDateFormat monthFormat = new SimpleDateFormat( "MM" );

            String year = yearFormat.format( dateCreationEmprise );
            uploadDirectory = FilenameUtils.concat( uploadDirectory, year );

            String month = monthFormat.format( dateCreationEmprise );
            uploadDirectory = FilenameUtils.concat( uploadDirectory, month );
        }

        uploadDirectory = FilenameUtils.concat( uploadDirectory, Integer.toString( empriseId ) );
        uploadDirectory = FilenameUtils.concat( uploadDirectory, "images" );

        return uploadDirectory;
    }

    private static void createDirectory( String path )
    {
        try
        {
            // Creates any missing parent folders and does nothing if the path already exists.
            Files.createDirectories( Paths.get( path ) );
        } catch ( IOException e )
        {
            // The failure is only logged here; the caller then fails when opening the output stream
            // and throws.
            LOGGER.error( "Folder could not be created for image emprise " );
            e.printStackTrace();
        }
    }
}
