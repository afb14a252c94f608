/*
 * Holds one elected member as a mutable bean behind IElu: id, title, first and last names, sitting
 * flag, the member replaced and the political group. Each getter returns exactly what its setter
 * last stored, with no checks or copies, so a null name or group passes straight through.
 */
package fr.paris.lutece.plugins.ods.dto.elu;

import fr.paris.lutece.plugins.ods.dto.groupepolitique.IGroupePolitique;

/**
 * An elected member.
 */
public class Elu implements IElu
{
    private int _nIdElu;
    private String _strCivilite;
    private String _strNomElu;
    private String _strPrenomElu;
    private boolean _bActif;
    /**
     * Held as a whole IElu object rather than an id, so a caller can walk from one member to the
     * one it replaced.
     */
    private IElu _eluRemplace;
    /**
     * Typed as the interface, so any IGroupePolitique implementation can be stored here.
     */
    private IGroupePolitique _groupe;

    @Override
    public int getIdElu( )
    {
        return _nIdElu;
    }

    @Override
    public void setIdElu( int nIdElu )
    {
        _nIdElu = nIdElu;
    }

    @Override
    public String getCivilite( )
    {
        return _strCivilite;
    }

    @Override
    public void setCivilite( String strCivilite )
    {
        _strCivilite = strCivilite;
    }

    @Override
    public String getNomElu( )
    {
        return _strNomElu;
    }

    @Override
    public void setNomElu( String strNomElu )
    {
        _strNomElu = strNomElu;
    }

    @Override
    public String getPrenomElu( )
    {
        return _strPrenomElu;
    }

    @Override
    public void setPrenomElu( String strPrenomElu )
    {
        _strPrenomElu = strPrenomElu;
    }

    @Override
    public boolean isActif( )
    {
        return _bActif;
    }

    @Override
    public void setActif( boolean bActif )
    {
        _bActif = bActif;
    }

    @Override
    public IElu getEluRemplace( )
    {
        return _eluRemplace;
    }

    @Override
    public void setEluRemplace( IElu eluRemplace )
    {
        _eluRemplace = eluRemplace;
    }

    @Override
    public IGroupePolitique getGroupe( )
    {
        return _groupe;
    }

    @Override
    public void setGroupe( IGroupePolitique groupe )
    {
        _groupe = groupe;
    }
}
