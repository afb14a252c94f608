package fr.paris.lutece.plugins.ods.dto.groupepolitique;

/**
 * A political group.
 */
public class GroupePolitique implements IGroupePolitique
{
    private int _nIdGroupe;
    private String _strNomGroupe;
    private String _strNomComplet;

    @Override
    public int getIdGroupe( )
    {
        return _nIdGroupe;
    }

    /**
     * @param nIdGroupe the id
     */
    public void setIdGroupe( int nIdGroupe )
    {
        _nIdGroupe = nIdGroupe;
    }

    @Override
    public String getNomGroupe( )
    {
        return _strNomGroupe;
    }

    /**
     * @param strNomGroupe the short name
     */
    public void setNomGroupe( String strNomGroupe )
    {
        _strNomGroupe = strNomGroupe;
    }

    /**
     * @return the full name
     */
    public String getNomComplet( )
    {
        return _strNomComplet;
    }

    /**
     * @param strNomComplet the full name
     */
    public void setNomComplet( String strNomComplet )
    {
        _strNomComplet = strNomComplet;
    }
}
