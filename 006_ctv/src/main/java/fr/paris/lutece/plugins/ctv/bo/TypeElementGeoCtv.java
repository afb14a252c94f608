package fr.paris.lutece.plugins.ctv.bo;

/**
 * Type of a geolocated element of an emprise.
 */
public enum TypeElementGeoCtv
{
}
