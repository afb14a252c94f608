package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.EmailConfig;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Configuration emails CTV
 *
 */
@Service public interface IEmailConfigService
{
    /**
     * Trouver une config par id
     * @param id
     * @return
     */
    EmailConfig findEmailConfigById( int id );

    /**
     * Recuperer la liste des configurations emails
     * @return List<EmailConfig> Liste des configurations emails
     */
    List<EmailConfig> getAllEmailConfig( );

    /**
     * Mettre a jour
     * @param emailConfig
     */
    void updateEmailConfig( EmailConfig emailConfig );
}
