package fr.paris.lutece.plugins.ctv.constant;

/**
 * Action a profile may run on a demande; the keys are read from the action table.
 */
public enum CtvAction
{
}
