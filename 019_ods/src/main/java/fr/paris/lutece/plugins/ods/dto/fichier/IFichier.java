package fr.paris.lutece.plugins.ods.dto.fichier;

/**
 * A document of a session.
 * @param <GSeance> the session type
 * @param <GFichier> the file type itself
 */
public interface IFichier<GSeance, GFichier>
{
    /**
     * @return the id
     */
    int getId( );

    /**
     * @return the name
     */
    String getNom( );

    /**
     * @return the extension
     */
    String getExtension( );

    /**
     * @return the stored content
     */
    FichierPhysique getFichier( );
}
