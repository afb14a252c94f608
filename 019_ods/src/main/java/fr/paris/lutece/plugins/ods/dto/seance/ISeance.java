package fr.paris.lutece.plugins.ods.dto.seance;

import java.sql.Timestamp;

/**
 * A council session.
 */
public interface ISeance
{
    /**
     * @return the id
     */
    int getIdSeance( );

    /**
     * @param nIdSeance the id
     */
    void setIdSeance( int nIdSeance );

    /**
     * @return the date of the session
     */
    Timestamp getDateSeance( );

    /**
     * @param tsDateSeance the date of the session
     */
    void setDateSeance( Timestamp tsDateSeance );

    /**
     * @return the publication date of the archive
     */
    Timestamp getDatePublicationArchive( );

    /**
     * @param tsDatePublication the publication date of the archive
     */
    void setDatePublicationArchive( Timestamp tsDatePublication );

    /**
     * @return the size of the archive
     */
    long getTailleArchive( );

    /**
     * @param lTailleArchive the size of the archive
     */
    void setTailleArchive( long lTailleArchive );
}
