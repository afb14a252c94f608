package fr.paris.lutece.plugins.ctv.geotools;

import java.util.List;

/**
 * GeoJSON geometry: its type, its coordinates (nested arrays of numbers) and, for a collection, its geometries.
 */
public class Geometry
{
    private String type;
    private Object coordinates;
    private List<Geometry> geometries;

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
     * @return the coordinates
     */
    public Object getCoordinates( )
    {
        return coordinates;
    }

    /**
     * @param coordinates
     *            the coordinates to set
     */
    public void setCoordinates( Object coordinates )
    {
        this.coordinates = coordinates;
    }

    /**
     * @return the geometries
     */
    public List<Geometry> getGeometries( )
    {
        return geometries;
    }

    /**
     * @param geometries
     *            the geometries to set
     */
    public void setGeometries( List<Geometry> geometries )
    {
        this.geometries = geometries;
    }
}
