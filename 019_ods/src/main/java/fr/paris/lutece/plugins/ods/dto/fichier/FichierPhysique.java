package fr.paris.lutece.plugins.ods.dto.fichier;

/**
 * The stored content of a file.
 */
public class FichierPhysique
{
    private int _nIdFichier;
    private byte[] _donnees;

    /**
     * @return the id
     */
    public int getIdFichier( )
    {
        return _nIdFichier;
    }

    /**
     * @param nIdFichier the id
     */
    public void setIdFichier( int nIdFichier )
    {
        _nIdFichier = nIdFichier;
    }

    /**
     * @return the content
     */
    public byte[] getDonnees( )
    {
        return _donnees;
    }

    /**
     * @param donnees the content
     */
    public void setDonnees( byte[] donnees )
    {
        _donnees = donnees;
    }
}
