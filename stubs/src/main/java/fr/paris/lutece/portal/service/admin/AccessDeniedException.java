// Stand-in for the framework core: exception thrown when an admin user lacks the right of a feature.
package fr.paris.lutece.portal.service.admin;

/**
 * Thrown when the admin user held in the session lacks the right asked for.
 */
public class AccessDeniedException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * @param strMessage the message
     */
    public AccessDeniedException( String strMessage )
    {
        super( strMessage );
    }
}
