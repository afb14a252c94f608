package fr.paris.lutece.plugins.ctv.bo;

/**
 * Report of a site visit.
 */
public class CompteRenduVisite
{
}
