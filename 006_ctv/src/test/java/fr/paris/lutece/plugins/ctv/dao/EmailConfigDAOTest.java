/*
 * Inserts two e-mail templates with fixed ids 1 and 2 straight into ctv_email_config. It then
 * reads and updates them through IEmailConfigDAO, checking that update writes the subject and
 * recipients of only the given id and leaves the title as stored.
 */
package fr.paris.lutece.plugins.ctv.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.paris.lutece.plugins.ctv.CtvTestContext;
import fr.paris.lutece.plugins.ctv.bo.EmailConfig;

import org.junit.jupiter.api.Test;

/**
 * E-mail templates through EmailConfigDAO.
 */
class EmailConfigDAOTest extends CtvTestContext
{
    @Test
    void readAndUpdateTemplates( )
    {
        // Ids are given explicitly, so findEmailConfigById can use 1 and 2.
        for ( int i = 1; i <= 2; i++ )
        {
            _jdbc.update( "insert into ctv_email_config (email_id, title, subject, sender, sender_email, recipients_cc, recipients_bcc, message) "
                    + "values (?, ?, ?, ?, ?, ?, ?, ?)", i, "Titre " + i, "Sujet " + i, "Voirie", "voirie@example.org", "cc@example.org", null, "Bonjour" );
        }
        IEmailConfigDAO dao = bean( IEmailConfigDAO.class );
        assertEquals( 2, dao.getAllEmailConfig( ).size( ) );
        EmailConfig config = dao.findEmailConfigById( 2 );
        assertEquals( "Sujet 2", config.getSubject( ) );
        assertEquals( "voirie@example.org", config.getSenderEmail( ) );
        assertEquals( "cc@example.org", config.getRecipientsCc( ) );

        config.setSubject( "Nouveau sujet" );
        config.setRecipientsBcc( "bcc@example.org" );
        // The new title is not expected to be stored; the read below still shows the old one.
        config.setTitle( "ignored" );
        dao.update( config );
        config = dao.findEmailConfigById( 2 );
        assertEquals( "Nouveau sujet", config.getSubject( ) );
        assertEquals( "bcc@example.org", config.getRecipientsBcc( ) );
        assertEquals( "Titre 2", config.getTitle( ) );
        // The update of id 2 did not touch id 1.
        assertEquals( "Sujet 1", dao.findEmailConfigById( 1 ).getSubject( ) );
    }
}
