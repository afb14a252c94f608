// Stand-in for the framework core: thrown once a site message is set, so that the caller shows it.
package fr.paris.lutece.portal.service.message;

/**
 * A site message is to be shown.
 */
public class SiteMessageException extends Exception
{
    private static final long serialVersionUID = 1L;
}
