package fr.paris.lutece.plugins.ods.dto.seance;

import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;

import java.sql.Timestamp;

/**
 * A council session, with its end date, its type and its council formation.
 */
public class Seance implements ISeance
{
    private int _nIdSeance;
    private Timestamp _tsDateSeance;
    private Timestamp _tsDateFinSeance;
    private Timestamp _tsDatePublicationArchive;
    private long _lTailleArchive;
    private int _nTypeSeance;
    private FormationConseil _formationConseil;

    @Override
    public int getIdSeance( )
    {
        return _nIdSeance;
    }

    @Override
    public void setIdSeance( int nIdSeance )
    {
        _nIdSeance = nIdSeance;
    }

    @Override
    public Timestamp getDateSeance( )
    {
        return _tsDateSeance;
    }

    @Override
    public void setDateSeance( Timestamp tsDateSeance )
    {
        _tsDateSeance = tsDateSeance;
    }

    /**
     * @return the end date of the session
     */
    public Timestamp getDateFinSeance( )
    {
        return _tsDateFinSeance;
    }

    /**
     * @param tsDateFinSeance the end date of the session
     */
    public void setDateFinSeance( Timestamp tsDateFinSeance )
    {
        _tsDateFinSeance = tsDateFinSeance;
    }

    @Override
    public Timestamp getDatePublicationArchive( )
    {
        return _tsDatePublicationArchive;
    }

    @Override
    public void setDatePublicationArchive( Timestamp tsDatePublication )
    {
        _tsDatePublicationArchive = tsDatePublication;
    }

    @Override
    public long getTailleArchive( )
    {
        return _lTailleArchive;
    }

    @Override
    public void setTailleArchive( long lTailleArchive )
    {
        _lTailleArchive = lTailleArchive;
    }

    /**
     * @return the session type
     */
    public int getTypeSeance( )
    {
        return _nTypeSeance;
    }

    /**
     * @param nTypeSeance the session type
     */
    public void setTypeSeance( int nTypeSeance )
    {
        _nTypeSeance = nTypeSeance;
    }

    /**
     * @return the council formation, or null
     */
    public FormationConseil getFormationConseil( )
    {
        return _formationConseil;
    }

    /**
     * @param formationConseil the council formation, or null
     */
    public void setFormationConseil( FormationConseil formationConseil )
    {
        _formationConseil = formationConseil;
    }
}
