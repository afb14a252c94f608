package fr.paris.lutece.plugins.ods.dto.voeuamendement;

/**
 * Criteria on wishes and amendments.
 */
public interface IVoeuAmendementFilter
{
}
