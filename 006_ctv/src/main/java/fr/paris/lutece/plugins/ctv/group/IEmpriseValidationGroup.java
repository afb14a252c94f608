package fr.paris.lutece.plugins.ctv.group;

/**
 * Declares no members, so it can only serve as a marker type.
 */
public interface IEmpriseValidationGroup {

}
