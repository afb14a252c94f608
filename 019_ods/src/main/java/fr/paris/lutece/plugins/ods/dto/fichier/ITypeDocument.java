package fr.paris.lutece.plugins.ods.dto.fichier;

/**
 * A document type.
 */
public interface ITypeDocument
{
}
