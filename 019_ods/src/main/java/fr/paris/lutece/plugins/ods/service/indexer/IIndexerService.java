package fr.paris.lutece.plugins.ods.service.indexer;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Search indexing.
 */
public interface IIndexerService
{
    /**
     * @param request the request
     * @return the model of the list
     */
    HashMap<String, Object> getListeIndexer( HttpServletRequest request );

    /**
     * @param request the request
     * @return the URL of the confirmation
     */
    String getDemandeIndexation( HttpServletRequest request );

    /**
     * Runs the indexation
     * @param request the request
     */
    void doDemandeIndexation( HttpServletRequest request );
}
