package fr.paris.lutece.plugins.ods.dto.ordredujour;

/**
 * Criteria on agendas: council formation and agenda type, -1 for any.
 */
public class OrdreDuJourFilter implements IOrdreDuJourFilter
{
    private int _nIdFormationConseil = -1;
    private int _nIdType = -1;

    @Override
    public boolean containsIdFormationConseilCriteria( )
    {
        return _nIdFormationConseil != -1;
    }

    @Override
    public boolean containsIdTypeCriteria( )
    {
        return _nIdType != -1;
    }

    @Override
    public int getIdFormationConseil( )
    {
        return _nIdFormationConseil;
    }

    /**
     * @param nIdFormationConseil the council formation, -1 for any
     */
    public void setIdFormationConseil( int nIdFormationConseil )
    {
        _nIdFormationConseil = nIdFormationConseil;
    }

    @Override
    public int getIdType( )
    {
        return _nIdType;
    }

    /**
     * @param nIdType the agenda type, -1 for any
     */
    public void setIdType( int nIdType )
    {
        _nIdType = nIdType;
    }
}
