// Stand-in for a concrete request authenticator of the request-signing library (signs with a private key); no member
// of it is called by the parts, so it adds nothing to its base type.
package fr.paris.lutece.stubs.signrequest;

import fr.paris.lutece.util.signrequest.AbstractPrivateKeyAuthenticator;

/**
 * Request authenticator signing with a private key.
 */
public class PrivateKeyAuthenticatorStandIn extends AbstractPrivateKeyAuthenticator
{
}
