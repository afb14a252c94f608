package fr.paris.lutece.plugins.deviceregistration.business.history;

/**
 * An entry of the device registration history, as persisted by IDeviceRegistrationHistoryDAO.
 */
public class DeviceRegistrationHistory
{
}
