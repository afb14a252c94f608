package fr.paris.lutece.plugins.ctv.constant;

/**
 * Profile of a user of the works requests.
 */
public enum TypeProfileCtv
{
}
