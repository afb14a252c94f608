package fr.paris.lutece.plugins.ods.dto.historique;

import java.sql.Timestamp;

/**
 * One action done on a document of the admin screens: when, what and by whom.
 */
public class Historique
{
    private Timestamp _tsDateAction;
    private String _strAction;
    private String _strUtilisateur;

    /**
     * @return the date of the action
     */
    public Timestamp getDateAction( )
    {
        return _tsDateAction;
    }

    /**
     * @param tsDateAction the date of the action
     */
    public void setDateAction( Timestamp tsDateAction )
    {
        _tsDateAction = tsDateAction;
    }

    /**
     * @return the action: creation, modification, publication, depublication or finalisation
     */
    public String getAction( )
    {
        return _strAction;
    }

    /**
     * @param strAction the action
     */
    public void setAction( String strAction )
    {
        _strAction = strAction;
    }

    /**
     * @return the access code of the admin user who did it
     */
    public String getUtilisateur( )
    {
        return _strUtilisateur;
    }

    /**
     * @param strUtilisateur the access code of the admin user
     */
    public void setUtilisateur( String strUtilisateur )
    {
        _strUtilisateur = strUtilisateur;
    }
}
