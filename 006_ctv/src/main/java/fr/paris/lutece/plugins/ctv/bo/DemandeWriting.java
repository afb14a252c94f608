package fr.paris.lutece.plugins.ctv.bo;

/**
 * Demande as written by its form.
 */
public class DemandeWriting
{
}
