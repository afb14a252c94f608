package fr.paris.lutece.plugins.ods.dto.categoriedeliberation;

/**
 * A category of deliberation.
 */
public class CategorieDeliberation
{
    private int _nIdCategorie;
    private String _strLibelle;

    /**
     * @return the id
     */
    public int getIdCategorie( )
    {
        return _nIdCategorie;
    }

    /**
     * @param nIdCategorie the id
     */
    public void setIdCategorie( int nIdCategorie )
    {
        _nIdCategorie = nIdCategorie;
    }

    /**
     * @return the label
     */
    public String getLibelle( )
    {
        return _strLibelle;
    }

    /**
     * @param strLibelle the label
     */
    public void setLibelle( String strLibelle )
    {
        _strLibelle = strLibelle;
    }
}
