package fr.paris.lutece.plugins.ods.dto.requete;

/**
 * A search request of a user.
 * @param <GSeance> the session type
 * @param <GSeanceFilter> the session filter type
 */
public interface IRequeteUtilisateur<GSeance, GSeanceFilter>
{
    /**
     * @param bRechercheArchive true to search the archives
     */
    void setRechercheArchive( boolean bRechercheArchive );

    /**
     * @param strTypeRequete the request type
     */
    void setTypeRequete( String strTypeRequete );

    /**
     * @param strChampRecherche the searched text
     */
    void setChampRecherche( String strChampRecherche );

    /**
     * @param bNotifie true to notify the user
     */
    void setNotifie( boolean bNotifie );
}
