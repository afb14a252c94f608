/*
 * Declares the persistence operations for device registrations: inserting, updating and deleting
 * one record, loading one by id or by registration token, and list queries that return full
 * records, ids filtered by a parameter map and sorted by column and order, or a reference list.
 * Every operation receives the Plugin it works for.
 */
package fr.paris.lutece.plugins.deviceregistration.business.deviceregistration;

import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.util.ReferenceList;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface IDeviceRegistrationDAO {

    public void insert( DeviceRegistration deviceRegistration, Plugin plugin );

    public void store( DeviceRegistration deviceRegistration, Plugin plugin );

    public void delete( int nId, Plugin plugin );

    /**
     * A missing record comes back as an empty Optional rather than null.
     */
    public Optional<DeviceRegistration> loadByRegistrationToken( String registrationToken, Plugin plugin );

    public Optional<DeviceRegistration> load( int nId, Plugin plugin );

    public List<DeviceRegistration> findListByCriteria( Map<String, String> lutecePrefParams, Plugin plugin );

    List<DeviceRegistration> selectDeviceRegistrationsList( Plugin plugin);

    /**
     * Returns only ids; selectDeviceRegistrationsListByIds turns such ids into records.
     */
    List<Integer> selectIdDeviceRegistrationsList(Plugin plugin, Map<String, String> params, String sortColumn, String sortOrder);

    ReferenceList selectDeviceRegistrationsReferenceList( Plugin plugin );

    List<DeviceRegistration> selectDeviceRegistrationsListByIds(Plugin plugin, List<Integer> listIds);
}
