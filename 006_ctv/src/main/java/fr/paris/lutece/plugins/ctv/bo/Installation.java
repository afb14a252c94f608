/*
 * Describes one installation on an emprise: the emprise id it belongs to, its geographic element
 * type, a geometry string, optional length and width, a comment and a number. It has plain
 * accessors only; nothing is computed, validated or converted, and unlike the other business
 * objects here the class extends nothing.
 */
package fr.paris.lutece.plugins.ctv.bo;

public class Installation
{
    /**
     * Primitive int, so it reads 0 until set rather than null.
     */
    private int installationEmpriseId;

    private TypeElementGeoCtv installationType;

    /**
     * Stored and returned unchanged, unlike EmpriseConflit.getGeometryJson, which wraps its
     * geometry and swaps the quotes.
     */
    private String geomGeoJson;

    /**
     * Length and width are Double, so either can be null when not given; no unit is fixed here.
     */
    private Double installationLongueur;

    private Double installationLargeur;

    private String installationCommentaire;

    /**
     * Integer, so null until setInstallationNumero is called.
     */
    private Integer installationNumero;

    /**
     * @return the installationType
     */
    public TypeElementGeoCtv getInstallationType( )
    {
        return installationType;
    }

    /**
     * @param installationType
     *            the installationType to set
     */
    public void setInstallationType( TypeElementGeoCtv installationType )
    {
        this.installationType = installationType;
    }

    /**
     * @return the geomGeoJson
     */
    public String getGeomGeoJson( )
    {
        return geomGeoJson;
    }

    /**
     * @param geomGeoJson
     *            the geomGeoJson to set
     */
    public void setGeomGeoJson( String geomGeoJson )
    {
        this.geomGeoJson = geomGeoJson;
    }

    public int getInstallationEmpriseId( )
    {
        return installationEmpriseId;
    }

    public void setInstallationEmpriseId( int installationEmpriseId )
    {
        this.installationEmpriseId = installationEmpriseId;
    }

    public Double getInstallationLongueur( )
    {
        return installationLongueur;
    }

    public void setInstallationLongueur( Double installationLongueur )
    {
        this.installationLongueur = installationLongueur;
    }

    public Double getInstallationLargeur( )
    {
        return installationLargeur;
    }

    public void setInstallationLargeur( Double installationLargeur )
    {
        this.installationLargeur = installationLargeur;
    }

    public String getInstallationCommentaire( )
    {
        return installationCommentaire;
    }

    public void setInstallationCommentaire( String installationCommentaire )
    {
        this.installationCommentaire = installationCommentaire;
    }

	public Integer getInstallationNumero() {
		return installationNumero;
	}

	public void setInstallationNumero(Integer installationNumero) {
		this.installationNumero = installationNumero;
	}

}
