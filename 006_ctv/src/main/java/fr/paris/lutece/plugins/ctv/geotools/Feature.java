package fr.paris.lutece.plugins.ctv.geotools;

/**
 * GeoJSON feature: a geometry with its properties.
 */
public class Feature
{
}
