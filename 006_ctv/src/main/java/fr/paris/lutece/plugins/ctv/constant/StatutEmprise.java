package fr.paris.lutece.plugins.ctv.constant;

/**
 * Status of an emprise; the SQL compares the stored column with the constant names.
 */
public enum StatutEmprise
{
    SIGNE, TRAVAUX_EN_COURS, REMISE_EN_CIRCULATION, GARANTIE
}
