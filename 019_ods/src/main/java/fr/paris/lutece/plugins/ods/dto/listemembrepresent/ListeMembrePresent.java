package fr.paris.lutece.plugins.ods.dto.listemembrepresent;

import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;

import java.sql.Timestamp;

/**
 * A list of the members present at a session, its file, its publication state and the date its act was finalised.
 */
public class ListeMembrePresent
{
    private int _nIdListeMembrePresent;
    private String _strIntitule;
    private Seance _seance;
    private Fichier _fichier;
    private boolean _bPublie;
    private Timestamp _tsDatePublication;
    private Timestamp _tsDateFinalisation;

    /**
     * @return the id
     */
    public int getIdListeMembrePresent( )
    {
        return _nIdListeMembrePresent;
    }

    /**
     * @param nIdListeMembrePresent the id
     */
    public void setIdListeMembrePresent( int nIdListeMembrePresent )
    {
        _nIdListeMembrePresent = nIdListeMembrePresent;
    }

    /**
     * @return the title
     */
    public String getIntitule( )
    {
        return _strIntitule;
    }

    /**
     * @param strIntitule the title
     */
    public void setIntitule( String strIntitule )
    {
        _strIntitule = strIntitule;
    }

    /**
     * @return the session
     */
    public Seance getSeance( )
    {
        return _seance;
    }

    /**
     * @param seance the session
     */
    public void setSeance( Seance seance )
    {
        _seance = seance;
    }

    /**
     * @return the file (its id only, until it is loaded)
     */
    public Fichier getFichier( )
    {
        return _fichier;
    }

    /**
     * @param fichier the file
     */
    public void setFichier( Fichier fichier )
    {
        _fichier = fichier;
    }

    /**
     * @return true if published
     */
    public boolean isPublie( )
    {
        return _bPublie;
    }

    /**
     * @param bPublie true if published
     */
    public void setPublie( boolean bPublie )
    {
        _bPublie = bPublie;
    }

    /**
     * @return the publication date, or null
     */
    public Timestamp getDatePublication( )
    {
        return _tsDatePublication;
    }

    /**
     * @param tsDatePublication the publication date, or null
     */
    public void setDatePublication( Timestamp tsDatePublication )
    {
        _tsDatePublication = tsDatePublication;
    }

    /**
     * @return the date the act was finalised, or null
     */
    public Timestamp getDateFinalisation( )
    {
        return _tsDateFinalisation;
    }

    /**
     * @param tsDateFinalisation the date the act was finalised, or null
     */
    public void setDateFinalisation( Timestamp tsDateFinalisation )
    {
        _tsDateFinalisation = tsDateFinalisation;
    }
}
