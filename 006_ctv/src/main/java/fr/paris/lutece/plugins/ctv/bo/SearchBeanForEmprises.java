package fr.paris.lutece.plugins.ctv.bo;

/**
 * Search criteria for emprises.
 */
public class SearchBeanForEmprises
{
}
