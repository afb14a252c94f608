package fr.paris.lutece.plugins.ods.service;

/**
 * Marker of the plug-in's services.
 */
public interface IODSService
{
}
