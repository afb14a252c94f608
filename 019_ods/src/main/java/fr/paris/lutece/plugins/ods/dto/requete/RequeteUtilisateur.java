package fr.paris.lutece.plugins.ods.dto.requete;

import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A search request of a user, kept when the user saves it.
 */
public class RequeteUtilisateur implements IRequeteUtilisateur<Seance, SeanceFilter>
{
    private int _nIdRequete;
    private String _strNomUtilisateur;
    private boolean _bRechercheArchive;
    private String _strTypeRequete;
    private String _strChampRecherche;
    private boolean _bNotifie;
    private List<String> _listTypesDocument = new ArrayList<String>( );

    /**
     * @return the id
     */
    public int getIdRequete( )
    {
        return _nIdRequete;
    }

    /**
     * @param nIdRequete the id
     */
    public void setIdRequete( int nIdRequete )
    {
        _nIdRequete = nIdRequete;
    }

    /**
     * @return the name of the user who owns the request
     */
    public String getNomUtilisateur( )
    {
        return _strNomUtilisateur;
    }

    /**
     * @param strNomUtilisateur the name of the user who owns the request
     */
    public void setNomUtilisateur( String strNomUtilisateur )
    {
        _strNomUtilisateur = strNomUtilisateur;
    }

    /**
     * @return true to search the archives
     */
    public boolean isRechercheArchive( )
    {
        return _bRechercheArchive;
    }

    @Override
    public void setRechercheArchive( boolean bRechercheArchive )
    {
        _bRechercheArchive = bRechercheArchive;
    }

    /**
     * @return the request type: simple or reference
     */
    public String getTypeRequete( )
    {
        return _strTypeRequete;
    }

    @Override
    public void setTypeRequete( String strTypeRequete )
    {
        _strTypeRequete = strTypeRequete;
    }

    /**
     * @return the searched text
     */
    public String getChampRecherche( )
    {
        return _strChampRecherche;
    }

    @Override
    public void setChampRecherche( String strChampRecherche )
    {
        _strChampRecherche = strChampRecherche;
    }

    /**
     * @return true to notify the user
     */
    public boolean isNotifie( )
    {
        return _bNotifie;
    }

    @Override
    public void setNotifie( boolean bNotifie )
    {
        _bNotifie = bNotifie;
    }

    /**
     * @return the document types searched (projet, proposition, amendement, voeu); empty for all of them
     */
    public List<String> getTypesDocument( )
    {
        return _listTypesDocument;
    }

    /**
     * @param listTypesDocument the document types searched; empty for all of them
     */
    public void setTypesDocument( List<String> listTypesDocument )
    {
        _listTypesDocument = listTypesDocument;
    }
}
