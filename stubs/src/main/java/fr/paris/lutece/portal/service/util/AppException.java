// Stand-in for the framework core: the unchecked application exception.
package fr.paris.lutece.portal.service.util;

/**
 * Unchecked exception wrapping the cause of an application error.
 */
public class AppException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
    private final Exception _initialException;

    /**
     * Constructor
     * @param strMessage the message
     * @param e the initial exception
     */
    public AppException( String strMessage, Exception e )
    {
        super( strMessage, e );
        _initialException = e;
    }

    /**
     * @return the wrapped exception
     */
    public Exception getInitialException( )
    {
        return _initialException;
    }
}
