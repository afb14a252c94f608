package fr.paris.lutece.plugins.ods.dto.autremodele;

import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;

/**
 * Another document template: a title and its file.
 */
public class AutreModele
{
    private int _nIdAutreModele;
    private String _strIntitule;
    private Fichier _fichier;

    /**
     * @return the id
     */
    public int getIdAutreModele( )
    {
        return _nIdAutreModele;
    }

    /**
     * @param nIdAutreModele the id
     */
    public void setIdAutreModele( int nIdAutreModele )
    {
        _nIdAutreModele = nIdAutreModele;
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
     * @return the file (id, name and extension, without its content)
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
}
