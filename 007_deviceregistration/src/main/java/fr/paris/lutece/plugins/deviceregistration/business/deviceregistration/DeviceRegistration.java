package fr.paris.lutece.plugins.deviceregistration.business.deviceregistration;

/**
 * A device registration, as persisted by IDeviceRegistrationDAO (no member is used yet).
 */
public class DeviceRegistration
{
}
