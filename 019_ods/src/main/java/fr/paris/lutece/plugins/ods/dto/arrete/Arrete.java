package fr.paris.lutece.plugins.ods.dto.arrete;

import fr.paris.lutece.plugins.ods.dto.categoriedeliberation.CategorieDeliberation;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;

import java.sql.Timestamp;

/**
 * An order (arrêté), with its original and signed files.
 * @param <GSeance> the session type
 * @param <GFichier> the file type
 */
public class Arrete<GSeance, GFichier>
{
    private GFichier _fichierOr;
    private GFichier _fichierSc;
    private FormationConseil _formationConseil;
    private CategorieDeliberation _categorie;
    private GSeance _seance;

    /**
     * @return the original file
     */
    public GFichier getFichierOr( )
    {
        return _fichierOr;
    }

    /**
     * @param fichierOr the original file
     */
    public void setFichierOr( GFichier fichierOr )
    {
        _fichierOr = fichierOr;
    }

    /**
     * @return the signed file
     */
    public GFichier getFichierSc( )
    {
        return _fichierSc;
    }

    /**
     * @param fichierSc the signed file
     */
    public void setFichierSc( GFichier fichierSc )
    {
        _fichierSc = fichierSc;
    }

    /**
     * @return the council formation
     */
    public FormationConseil getFormationConseil( )
    {
        return _formationConseil;
    }

    /**
     * @param formationConseil the council formation
     */
    public void setFormationConseil( FormationConseil formationConseil )
    {
        _formationConseil = formationConseil;
    }

    /**
     * @return the category
     */
    public CategorieDeliberation getCategorie( )
    {
        return _categorie;
    }

    /**
     * @param categorie the category
     */
    public void setCategorie( CategorieDeliberation categorie )
    {
        _categorie = categorie;
    }

    /**
     * @return the session
     */
    public GSeance getSeance( )
    {
        return _seance;
    }

    /**
     * @param seance the session
     */
    public void setSeance( GSeance seance )
    {
        _seance = seance;
    }

    // Issue 15: the id, title and publication state that the admin screens manage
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
