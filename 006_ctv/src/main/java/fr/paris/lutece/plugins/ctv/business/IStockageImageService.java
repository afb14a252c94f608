package fr.paris.lutece.plugins.ctv.business;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * Images are stored as uploadBase/emprises/[yyyy/MM/]empriseId/images/empriseId.jpg. Saving and
 * reading must receive the same creation date to reach the same file.
 */
@Service
public interface IStockageImageService
{

    /**
     * Coder l'image et la stocker
     * @param base64Encoded
     * @param dateCreationEmprise
     * @param uploadBaseDirectory
     * @param empriseId
     */
    public void saveImageOnServer( String base64Encoded, Date dateCreationEmprise, String uploadBaseDirectory, int empriseId );

    /**
     * Recuperer l'image a partir d'un dossier et la decode
     * @param pathBaseFolder
     * @param dateCreationEmprise
     * @param empriseId
     * @return
     */
    public String getImageFromServer( String pathBaseFolder, Date dateCreationEmprise, int empriseId );

}
