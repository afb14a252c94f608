/*
 * Reads and updates email settings stored in ctv_email_config. Both lookups reuse
 * getSelectMailQuery, whose aliases rename email_id, recipients_bcc, recipients_cc and
 * sender_email to mailId, recipientsBcc, recipientsCc and senderEmail for mapping into
 * EmailConfig. The update binds every value, including the id for its WHERE clause, through
 * mapEmailConfigCommon.
 */
package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.EmailConfig;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/** Implementation EmailConfig DAO */
@Repository
public class EmailConfigDAO implements IEmailConfigDAO
{
    @Autowired
    private NamedParameterJdbcTemplate namedJdbcTemplate;

    /** {@inheritDoc} */
    @Override
    public EmailConfig findEmailConfigById( int id )
    {
        StringBuilder query = new StringBuilder( );
        getSelectMailQuery( query );
        // The leading space is needed because getSelectMailQuery ends with the table name and no
        // trailing space.
        query.append( " WHERE " ).append( "email_id" ).append( " = :id " );
        MapSqlParameterSource params = new MapSqlParameterSource( );
        params.addValue( "id", id );
        // An id with no row gives an empty list, and get(0) then throws IndexOutOfBoundsException
        // rather than returning null; if several rows come back, the first one is used.
        return namedJdbcTemplate.query( query.toString( ), params, CustomBeanPropertyRowMapper.newInstance( EmailConfig.class ) ).get( 0 );
    }

    /** {@inheritDoc} */
    @Override
    public List<EmailConfig> getAllEmailConfig( )
    {
        StringBuilder query = new StringBuilder( );
        getSelectMailQuery( query );
        MapSqlParameterSource params = new MapSqlParameterSource( );
        // No WHERE or ORDER BY is added, so every row comes back in whatever order the database
        // yields.
        return namedJdbcTemplate.query( query.toString( ), params, CustomBeanPropertyRowMapper.newInstance( EmailConfig.class ) );
    }

    /** {@inheritDoc} */
    @Override
    public void update( EmailConfig emailConfig )
    {
        String sql = "update " + "ctv_email_config" + " set "//
                + "message = :message, " //
                + "recipients_bcc = :recipients_bcc, " //
                + "recipients_cc = :recipients_cc, " //
                + "sender = :sender, " //
                + "sender_email = :sender_email, " //
                + "subject = :subject "
                // where id
                + "where email_id = :mailId";

        // The helper also binds mailId, which fills the :mailId placeholder in the WHERE clause; a
        // mailId with no row updates nothing.
        MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource( );
        mapEmailConfigCommon( emailConfig, sqlParameterSource );
        namedJdbcTemplate.update( sql, sqlParameterSource );
    }

    /**
     * Maps the email configuration values to the query parameters
     * 
     * @param emailConfig
     * @param sqlParameterSource
     */
    private void mapEmailConfigCommon( EmailConfig emailConfig, MapSqlParameterSource sqlParameterSource )
    {
        // Parameter names must match the placeholders in update's SQL exactly; mailId is the only
        // one that differs from its column name.
        sqlParameterSource.addValue( "mailId", emailConfig.getMailId( ) );
        sqlParameterSource.addValue( "message", emailConfig.getMessage( ) );
        sqlParameterSource.addValue( "recipients_bcc", emailConfig.getRecipientsBcc( ) );
        sqlParameterSource.addValue( "recipients_cc", emailConfig.getRecipientsCc( ) );
        sqlParameterSource.addValue( "sender", emailConfig.getSender( ) );
        sqlParameterSource.addValue( "sender_email", emailConfig.getSenderEmail( ) );
        sqlParameterSource.addValue( "subject", emailConfig.getSubject( ) );
    }

    /**
     * Appends the select part of the email configuration query
     * 
     * @param query
     */
    private void getSelectMailQuery( StringBuilder query )
    {
        query.append( "SELECT " );
        query.append( "email_id" ).append( " as mailId," );
        query.append( "message, " );
        query.append( "title, " );
        query.append( "recipients_bcc" ).append( " as recipientsBcc," );
        query.append( "recipients_cc" ).append( " as recipientsCc," );
        query.append( "sender, " );
        query.append( "sender_email" ).append( " as senderEmail," );
        query.append( "subject" );
        query.append( " FROM " ).append( "ctv_email_config" );
    }
}
