package fr.paris.lutece.plugins.ods.dto.seance;

/**
 * Criteria on council sessions.
 */
public interface ISeanceFilter
{
    /**
     * @return the session type, -1 for any
     */
    int getTypeSeance( );

    /**
     * @param nTypeSeance the session type, -1 for any
     */
    void setTypeSeance( int nTypeSeance );
}
