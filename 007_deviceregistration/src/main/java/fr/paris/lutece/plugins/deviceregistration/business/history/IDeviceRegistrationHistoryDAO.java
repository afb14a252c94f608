/*
 * Declares history persistence as inserting one entry, plus a two-step read that first selects ids
 * by filter and sort, then loads entries for those ids.
 */
package fr.paris.lutece.plugins.deviceregistration.business.history;

import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.List;
import java.util.Map;

public interface IDeviceRegistrationHistoryDAO
{

    void insert(DeviceRegistrationHistory deviceRegistrationHistory , Plugin plugin);
    
    List<Integer> selectIdDeviceRegistrationsHistoryList(Plugin plugin, Map<String, String> params, String sortColumn, String sortOrder);
    
    List<DeviceRegistrationHistory> getDeviceRegistrationsHistoryListByIds(Plugin plugin, List<Integer> listIds);
}
