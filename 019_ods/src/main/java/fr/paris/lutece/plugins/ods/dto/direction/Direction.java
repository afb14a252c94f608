package fr.paris.lutece.plugins.ods.dto.direction;

/**
 * A direction of the administration.
 */
public class Direction
{
    private int _nIdDirection;
    private String _strCode;
    private String _strLibelle;
    private boolean _bActif;

    /**
     * @return the id
     */
    public int getIdDirection( )
    {
        return _nIdDirection;
    }

    /**
     * @param nIdDirection the id
     */
    public void setIdDirection( int nIdDirection )
    {
        _nIdDirection = nIdDirection;
    }

    /**
     * @return the code
     */
    public String getCode( )
    {
        return _strCode;
    }

    /**
     * @param strCode the code
     */
    public void setCode( String strCode )
    {
        _strCode = strCode;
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

    /**
     * @return true if the direction is in use
     */
    public boolean isActif( )
    {
        return _bActif;
    }

    /**
     * @param bActif true if the direction is in use
     */
    public void setActif( boolean bActif )
    {
        _bActif = bActif;
    }
}
