package fr.paris.lutece.plugins.ctv.constant;

/**
 * Type of a demande: occupation, intention (of starting works) or intervention.
 */
public enum TypeDemande
{
    OCCUPATION, INTENTION, INTERVENTION;

    /**
     * Types of demande announcing an intervention
     *
     * @return the intention types
     */
    public static TypeDemande[] getIntentionDemandeTypes( )
    {
        return new TypeDemande[] { INTENTION };
    }
}
