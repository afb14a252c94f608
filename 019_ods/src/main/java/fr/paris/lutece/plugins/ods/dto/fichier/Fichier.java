package fr.paris.lutece.plugins.ods.dto.fichier;

import fr.paris.lutece.plugins.ods.dto.seance.Seance;

/**
 * A document of a session, with its stored content.
 */
public class Fichier implements IFichier<Seance, Fichier>
{
    private int _nId;
    private String _strNom;
    private String _strExtension;
    private FichierPhysique _fichier;

    @Override
    public int getId( )
    {
        return _nId;
    }

    /**
     * @param nId the id
     */
    public void setId( int nId )
    {
        _nId = nId;
    }

    @Override
    public String getNom( )
    {
        return _strNom;
    }

    /**
     * @param strNom the name
     */
    public void setNom( String strNom )
    {
        _strNom = strNom;
    }

    @Override
    public String getExtension( )
    {
        return _strExtension;
    }

    /**
     * @param strExtension the extension
     */
    public void setExtension( String strExtension )
    {
        _strExtension = strExtension;
    }

    @Override
    public FichierPhysique getFichier( )
    {
        return _fichier;
    }

    /**
     * @param fichier the stored content
     */
    public void setFichier( FichierPhysique fichier )
    {
        _fichier = fichier;
    }
}
