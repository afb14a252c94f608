package fr.paris.lutece.plugins.ods.dto.fichier;

/**
 * Criteria on files.
 */
public interface IFichierFilter
{
}
