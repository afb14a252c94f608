/*
 * Declares storage of a demande's saisines: replacing the whole set, finding one by type, or
 * deleting them all.
 */
package fr.paris.lutece.plugins.ctv.business;

import fr.paris.lutece.plugins.ctv.bo.Saisine;

import java.util.Collection;

import org.springframework.stereotype.Service;

@Service public interface ISaisineService {
    public void insertSaisines( Collection<Saisine> saisines, int numDemande );

    public Saisine findByType( Saisine.TypeSaisine type, int numDemande );

    public void deleteSaisines( int numDemande );
}
