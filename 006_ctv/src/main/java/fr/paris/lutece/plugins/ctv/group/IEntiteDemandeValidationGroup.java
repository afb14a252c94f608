package fr.paris.lutece.plugins.ctv.group;

/**
 * Validation Group Entité Demande
 *
 */
public interface IEntiteDemandeValidationGroup {

}
