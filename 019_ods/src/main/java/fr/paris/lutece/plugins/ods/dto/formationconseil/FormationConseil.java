package fr.paris.lutece.plugins.ods.dto.formationconseil;

/**
 * A council formation.
 */
public class FormationConseil
{
    private int _nIdFormationConseil;
    private String _strLibelle;

    /**
     * @return the id
     */
    public int getIdFormationConseil( )
    {
        return _nIdFormationConseil;
    }

    /**
     * @param nIdFormationConseil the id
     */
    public void setIdFormationConseil( int nIdFormationConseil )
    {
        _nIdFormationConseil = nIdFormationConseil;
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
