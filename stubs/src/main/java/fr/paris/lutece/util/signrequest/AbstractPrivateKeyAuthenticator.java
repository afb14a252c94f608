// Stand-in for the request-signing library: the base type of the request authenticators that sign with a private key.
package fr.paris.lutece.util.signrequest;

/**
 * Request authenticator signing with a private key.
 */
public abstract class AbstractPrivateKeyAuthenticator
{
}
