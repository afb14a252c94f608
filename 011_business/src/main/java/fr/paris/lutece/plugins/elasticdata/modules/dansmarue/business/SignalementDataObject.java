package fr.paris.lutece.plugins.elasticdata.modules.dansmarue.business;

/**
 * Search-index data object of an incident report.
 */
public class SignalementDataObject
{
}
