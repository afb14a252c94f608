package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.EmailConfig;
import java.util.List;

/**
 * Access to the e-mail templates.
 */
public interface IEmailConfigDAO
{
    /**
     * Template by id
     */
    EmailConfig findEmailConfigById( int id );

    /**
     * All templates
     */
    List<EmailConfig> getAllEmailConfig( );

    /**
     * Updates a template
     */
    void update( EmailConfig emailConfig );
}
