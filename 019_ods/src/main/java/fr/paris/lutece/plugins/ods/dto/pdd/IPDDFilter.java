package fr.paris.lutece.plugins.ods.dto.pdd;

/**
 * Criteria on draft deliberations.
 */
public interface IPDDFilter
{
}
