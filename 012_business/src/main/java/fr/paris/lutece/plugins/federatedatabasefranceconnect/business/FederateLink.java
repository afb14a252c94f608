package fr.paris.lutece.plugins.federatedatabasefranceconnect.business;

/**
 * A link between a federate key and a local user name, as persisted by IFederateLinkDAO.
 */
public class FederateLink
{
}
