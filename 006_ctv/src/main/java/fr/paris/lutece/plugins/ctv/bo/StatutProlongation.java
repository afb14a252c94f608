package fr.paris.lutece.plugins.ctv.bo;

/**
 * Status of a prolongation request.
 */
public enum StatutProlongation
{
    DEMANDEE, ACCEPTEE, REFUSEE
}
