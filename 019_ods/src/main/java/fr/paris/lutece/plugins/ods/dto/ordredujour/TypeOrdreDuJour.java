package fr.paris.lutece.plugins.ods.dto.ordredujour;

/**
 * A type of agenda.
 */
public class TypeOrdreDuJour
{
    private int _nIdTypeOrdreDuJour;
    private String _strLibelle;

    /**
     * @return the id
     */
    public int getIdTypeOrdreDuJour( )
    {
        return _nIdTypeOrdreDuJour;
    }

    /**
     * @param nIdTypeOrdreDuJour the id
     */
    public void setIdTypeOrdreDuJour( int nIdTypeOrdreDuJour )
    {
        _nIdTypeOrdreDuJour = nIdTypeOrdreDuJour;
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
