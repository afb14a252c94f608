package fr.paris.lutece.plugins.ods.dto.deliberationdesignation;

import fr.paris.lutece.plugins.ods.dto.document.AbstractDocumentSigne;

/**
 * A deliberation of appointment, with its original and signed files.
 * @param <GSeance> the session type
 * @param <GFichier> the file type
 */
public class DeliberationDesignation<GSeance, GFichier> extends AbstractDocumentSigne<GSeance, GFichier>
{
    private int _nId;

    /**
     * @return the id
     */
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
}
