package fr.paris.lutece.plugins.ctv.bo;

/**
 * Conflict between emprises.
 */
public class Conflit
{
}
