package fr.paris.lutece.plugins.federatedatabasefranceconnect.business;

import fr.paris.lutece.portal.service.plugin.Plugin;

/**
 * Interface to access FederateLink from the database
 * 
 */
public interface IFederateLinkDAO
{
    /**
     * Insert a new FederateLink between a federate user name and a Lutece user name
     * @param federateLink
     *            the link to insert
     * @param plugin
     *            the plugin
     */
    void insert( FederateLink federateLink, Plugin plugin );

    /**
     * Delete a link according to the Federate User Name
     * @param federateKey
     *            the key of the federate
     * @param plugin
     *            the plugin
     */
    void delete( String federateKey, Plugin plugin );

    /**
     * Load a FederateLink according to the Lutece User Name
     * @param luteceUserName
     *            the Lutece User Name
     * @param plugin
     *            the plugin
     * @return the corresponding FederateLink
     */
    FederateLink loadByLuteceUserName( String luteceUserName, Plugin plugin );

    /**
     * Load a FederateLink according to the Federate User Name
     * @param federateKey
     *            the key of the federate
     * @param plugin
     *            the plugin
     * @return the corresponding FederateLink
     */
    FederateLink loadByFederateKey( String federateKey, Plugin plugin );
}
