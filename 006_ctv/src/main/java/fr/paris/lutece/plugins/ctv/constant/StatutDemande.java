package fr.paris.lutece.plugins.ctv.constant;

/**
 * Status of a demande.
 */
public enum StatutDemande
{
    BROUILLON, ANNULEE, CLOS
}
