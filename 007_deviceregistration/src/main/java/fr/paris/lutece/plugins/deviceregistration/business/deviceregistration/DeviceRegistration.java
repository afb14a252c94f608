package fr.paris.lutece.plugins.deviceregistration.business.deviceregistration;

/**
 * A device registration, as persisted by IDeviceRegistrationDAO.
 */
public class DeviceRegistration
{
}
