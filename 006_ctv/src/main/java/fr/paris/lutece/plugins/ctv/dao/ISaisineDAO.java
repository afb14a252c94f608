package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.Saisine;

/**
 * Access to the referrals of the demandes.
 */
public interface ISaisineDAO
{
    /**
     * Deletes the referrals of a demande
     */
    void deleteAllByNumDemande( int numDemande );

    /**
     * Inserts a referral of a demande
     */
    void insert( Saisine saisine, int numDemande );

    /**
     * Referral of the given type of a demande, or null
     */
    Saisine findByType( Saisine.TypeSaisine type, int numDemande );
}
