package fr.paris.lutece.plugins.ctv.geotools;

import java.util.Map;

/**
 * GeoJSON feature: a geometry with its properties.
 */
public class Feature
{
    private String type = "Feature";
    private Geometry geometry;
    private Map<String, Object> properties;

    /**
     * @return the type
     */
    public String getType( )
    {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType( String type )
    {
        this.type = type;
    }

    /**
     * @return the geometry
     */
    public Geometry getGeometry( )
    {
        return geometry;
    }

    /**
     * @param geometry
     *            the geometry to set
     */
    public void setGeometry( Geometry geometry )
    {
        this.geometry = geometry;
    }

    /**
     * @return the properties
     */
    public Map<String, Object> getProperties( )
    {
        return properties;
    }

    /**
     * @param properties
     *            the properties to set
     */
    public void setProperties( Map<String, Object> properties )
    {
        this.properties = properties;
    }
}
