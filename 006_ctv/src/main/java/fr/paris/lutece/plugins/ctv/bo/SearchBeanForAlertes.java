package fr.paris.lutece.plugins.ctv.bo;

/**
 * Search criteria for alerts.
 */
public class SearchBeanForAlertes
{
}
