package fr.paris.lutece.plugins.ods.dto.document;

import fr.paris.lutece.plugins.ods.dto.categoriedeliberation.CategorieDeliberation;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;

/**
 * A signed document of a session (arrêté, deliberation of appointment), with its original and signed files.
 * @param <GSeance> the session type
 * @param <GFichier> the file type
 */
public abstract class AbstractDocumentSigne<GSeance, GFichier>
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
}
