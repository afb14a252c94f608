package fr.paris.lutece.plugins.ctv.constant;

/**
 * Yes or no answer.
 */
public enum OuiNonEnum
{
    OUI, NON
}
