package fr.paris.lutece.plugins.ods.dto.pdd;

/**
 * A district.
 */
public interface IArrondissement
{
}
