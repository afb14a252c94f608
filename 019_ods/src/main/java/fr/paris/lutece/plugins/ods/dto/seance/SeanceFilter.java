package fr.paris.lutece.plugins.ods.dto.seance;

/**
 * Criteria on council sessions: the session type, 0 (ordinary sessions) unless set, -1 for any.
 */
public class SeanceFilter implements ISeanceFilter
{
    private int _nTypeSeance;

    @Override
    public int getTypeSeance( )
    {
        return _nTypeSeance;
    }

    @Override
    public void setTypeSeance( int nTypeSeance )
    {
        _nTypeSeance = nTypeSeance;
    }
}
