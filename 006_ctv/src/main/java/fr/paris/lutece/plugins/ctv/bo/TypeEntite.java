package fr.paris.lutece.plugins.ctv.bo;

/**
 * Role of an entity in a demande: requester or executing company.
 */
public enum TypeEntite
{
    DEMANDEUR, EXECUTANT
}
