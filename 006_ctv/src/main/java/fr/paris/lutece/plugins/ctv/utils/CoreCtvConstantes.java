/*
 * Holds the three conflict type keys as string constants: gel, temporel and spatial.
 */
package fr.paris.lutece.plugins.ctv.utils;

public interface CoreCtvConstantes {
	
	public static final String TYPE_CONFLIT_GEL = "gel";
	public static final String TYPE_CONFLIT_TEMPOREL = "temporel";
	public static final String TYPE_CONFLIT_SPATIAL = "spatial";

}
