package fr.paris.lutece.plugins.ods.dto.utilisateur;

/**
 * A front-office user.
 */
public class Utilisateur
{
    private String _strIdUtilisateur;
    private String _strMailCopie1;
    private String _strMailCopie2;

    /**
     * @return the id (the user GUID)
     */
    public String getIdUtilisateur( )
    {
        return _strIdUtilisateur;
    }

    /**
     * @param strIdUtilisateur the id
     */
    public void setIdUtilisateur( String strIdUtilisateur )
    {
        _strIdUtilisateur = strIdUtilisateur;
    }

    /**
     * @return the first copy address
     */
    public String getMailCopie1( )
    {
        return _strMailCopie1;
    }

    /**
     * @param strMailCopie1 the first copy address
     */
    public void setMailCopie1( String strMailCopie1 )
    {
        _strMailCopie1 = strMailCopie1;
    }

    /**
     * @return the second copy address
     */
    public String getMailCopie2( )
    {
        return _strMailCopie2;
    }

    /**
     * @param strMailCopie2 the second copy address
     */
    public void setMailCopie2( String strMailCopie2 )
    {
        _strMailCopie2 = strMailCopie2;
    }
}
