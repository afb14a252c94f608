package fr.paris.lutece.plugins.ctv.constant;

/**
 * Step of an end-of-works declaration: declared, validated or refused, for networks, roadway and traffic.
 */
public enum TypeFinTravaux
{
    OCCUPATION_DECLAREE, RESEAU_DECLAREE, VOIRIE_DECLAREE, CIRCULATION_DECLAREE, RESEAU_VALIDEE, VOIRIE_VALIDEE, CIRCULATION_VALIDEE, RESEAU_REFUSEE, VOIRIE_REFUSEE, CIRCULATION_REFUSEE
}
