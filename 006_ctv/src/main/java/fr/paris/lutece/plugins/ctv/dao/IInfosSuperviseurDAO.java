package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.bo.InfosSuperviseur;

/**
 * Access to the supervisor and instructor decisions; each write returns the count of rows changed.
 */
public interface IInfosSuperviseurDAO
{
    /**
     * Writes the instructor's part of the decision
     */
    int updateByInstructeur( InfosSuperviseur infosSuperviseur, int numDemande );

    /**
     * Writes the supervisor's part of the decision
     */
    int updateBySuperviseur( InfosSuperviseur infosSuperviseur, int numDemande );

    /**
     * Writes the decision
     */
    int update( InfosSuperviseur infosSuperviseur, int numDemande );

    /**
     * Inserts the decision of a demande
     */
    int insert( InfosSuperviseur infosSuperviseur, int numDemande );

    /**
     * Decision of a demande, or null
     */
    InfosSuperviseur findByNumDemande( int numDemande );

    /**
     * Deletes the decision of a demande
     */
    int delete( int numDemande );
}
