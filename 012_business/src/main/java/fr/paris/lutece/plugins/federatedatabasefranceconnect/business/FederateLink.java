package fr.paris.lutece.plugins.federatedatabasefranceconnect.business;

/**
 * A link between a federate key and a local user name, as persisted by IFederateLinkDAO (no member is used yet).
 */
public class FederateLink
{
}
