/*
 * Declares how superviseur and instructeur assignment data is saved, deleted and looked up by
 * demande number.
 */
package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.InfosSuperviseur;

import org.springframework.stereotype.Service;

@Service public interface IInfosSuperviseurService {

    public int update( InfosSuperviseur infosSuperviseurs, int numDemande );

    public int delete( int numDemande );

    public InfosSuperviseur findByNumDemande( int numDemande );
}
