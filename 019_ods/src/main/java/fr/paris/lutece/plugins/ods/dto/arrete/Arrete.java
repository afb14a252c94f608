package fr.paris.lutece.plugins.ods.dto.arrete;

import fr.paris.lutece.plugins.ods.dto.document.AbstractDocumentSigne;

import java.sql.Timestamp;

/**
 * An order (arrêté), with its original and signed files.
 * @param <GSeance> the session type
 * @param <GFichier> the file type
 */
public class Arrete<GSeance, GFichier> extends AbstractDocumentSigne<GSeance, GFichier>
{
    private int _nIdArrete;
    private String _strIntitule;
    private boolean _bPublie;
    private Timestamp _tsDatePublication;

    /**
     * @return the id
     */
    public int getIdArrete( )
    {
        return _nIdArrete;
    }

    /**
     * @param nIdArrete the id
     */
    public void setIdArrete( int nIdArrete )
    {
        _nIdArrete = nIdArrete;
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
     * @return true if published
     */
    public boolean isPublie( )
    {
        return _bPublie;
    }

    /**
     * @param bPublie true if published
     */
    public void setPublie( boolean bPublie )
    {
        _bPublie = bPublie;
    }

    /**
     * @return the publication date, or null
     */
    public Timestamp getDatePublication( )
    {
        return _tsDatePublication;
    }

    /**
     * @param tsDatePublication the publication date, or null
     */
    public void setDatePublication( Timestamp tsDatePublication )
    {
        _tsDatePublication = tsDatePublication;
    }
}
