package fr.paris.lutece.plugins.ctv.bo;

/**
 * E-mail template: sender, recipients, subject and message.
 */
public class EmailConfig extends AbstractBO
{
    private static final long serialVersionUID = 2806516337021497765L;

    private int mailId;
    private String title;
    private String subject;
    private String sender;
    private String senderEmail;
    private String recipientsCc;
    private String recipientsBcc;
    private String message;

    /**
     * @return the mailId
     */
    public int getMailId( )
    {
        return mailId;
    }

    /**
     * @param mailId
     *            the mailId to set
     */
    public void setMailId( int mailId )
    {
        this.mailId = mailId;
    }

    /**
     * @return the title
     */
    public String getTitle( )
    {
        return title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle( String title )
    {
        this.title = title;
    }

    /**
     * @return the subject
     */
    public String getSubject( )
    {
        return subject;
    }

    /**
     * @param subject
     *            the subject to set
     */
    public void setSubject( String subject )
    {
        this.subject = subject;
    }

    /**
     * @return the sender
     */
    public String getSender( )
    {
        return sender;
    }

    /**
     * @param sender
     *            the sender to set
     */
    public void setSender( String sender )
    {
        this.sender = sender;
    }

    /**
     * @return the senderEmail
     */
    public String getSenderEmail( )
    {
        return senderEmail;
    }

    /**
     * @param senderEmail
     *            the senderEmail to set
     */
    public void setSenderEmail( String senderEmail )
    {
        this.senderEmail = senderEmail;
    }

    /**
     * @return the recipientsCc
     */
    public String getRecipientsCc( )
    {
        return recipientsCc;
    }

    /**
     * @param recipientsCc
     *            the recipientsCc to set
     */
    public void setRecipientsCc( String recipientsCc )
    {
        this.recipientsCc = recipientsCc;
    }

    /**
     * @return the recipientsBcc
     */
    public String getRecipientsBcc( )
    {
        return recipientsBcc;
    }

    /**
     * @param recipientsBcc
     *            the recipientsBcc to set
     */
    public void setRecipientsBcc( String recipientsBcc )
    {
        this.recipientsBcc = recipientsBcc;
    }

    /**
     * @return the message
     */
    public String getMessage( )
    {
        return message;
    }

    /**
     * @param message
     *            the message to set
     */
    public void setMessage( String message )
    {
        this.message = message;
    }
}
