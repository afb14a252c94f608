package fr.paris.lutece.plugins.ctv.bo;

/**
 * Base of the works sites ("chantiers") of a demande.
 */
public abstract class AbstractChantier
{
}
