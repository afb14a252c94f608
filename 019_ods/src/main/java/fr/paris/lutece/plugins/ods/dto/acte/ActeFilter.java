package fr.paris.lutece.plugins.ods.dto.acte;

import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;

import java.io.Serializable;

/**
 * Criteria of the acts list, kept in the admin session: -1 (or null for the PDD type) stands for any value.
 */
public class ActeFilter implements IActeFilter<Fichier, Seance>, Serializable
{
    private static final long serialVersionUID = 1L;
    private int _nEtat = -1;
    private int _nIdSeance = -1;
    private String _strTypePdd;
    private int _nArrondissement = -1;
    private int _nIdPdd = -1;

    /**
     * @return the state
     */
    public int getEtat( )
    {
        return _nEtat;
    }

    /**
     * @param nEtat the state
     */
    public void setEtat( int nEtat )
    {
        _nEtat = nEtat;
    }

    /**
     * @return the session id
     */
    public int getIdSeance( )
    {
        return _nIdSeance;
    }

    /**
     * @param nIdSeance the session id
     */
    public void setIdSeance( int nIdSeance )
    {
        _nIdSeance = nIdSeance;
    }

    /**
     * @return the type of the PDD
     */
    public String getTypePdd( )
    {
        return _strTypePdd;
    }

    /**
     * @param strTypePdd the type of the PDD
     */
    public void setTypePdd( String strTypePdd )
    {
        _strTypePdd = strTypePdd;
    }

    /**
     * @return the district
     */
    public int getArrondissement( )
    {
        return _nArrondissement;
    }

    /**
     * @param nArrondissement the district
     */
    public void setArrondissement( int nArrondissement )
    {
        _nArrondissement = nArrondissement;
    }

    /**
     * @return the id of the PDD
     */
    public int getIdPdd( )
    {
        return _nIdPdd;
    }

    /**
     * @param nIdPdd the id of the PDD
     */
    public void setIdPdd( int nIdPdd )
    {
        _nIdPdd = nIdPdd;
    }
}
