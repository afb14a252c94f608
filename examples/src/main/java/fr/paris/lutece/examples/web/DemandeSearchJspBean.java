/*
 * Searches a fixed in-memory list of three requests by name prefix, taking the criteria from
 * getFormData and filling the datatable parameters with the result counts. The three public
 * constants are also used by DemandeFormJspBean's annotations and DemandeAjaxFormJspBean's
 * template, so changing one changes it for all of them.
 */
package fr.paris.lutece.examples.web;

import fr.paris.lutece.plugins.library.cepfwk.business.bean.EntityBean;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.DTOClassName;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.DTOSessionKey;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.SearchCriteriasTemplate;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.SearchResultsTemplate;
import fr.paris.lutece.plugins.library.cepfwk.web.dto.DatatableAjaxDTO;
import fr.paris.lutece.plugins.library.cepfwk.web.dto.GenericDTO;
import fr.paris.lutece.plugins.library.cepfwk.web.jspbean.AbstractSearchJspBean;
import fr.paris.lutece.plugins.library.cepfwk.web.util.BookmarkConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Recherche de demandes, parmi quelques demandes en mémoire, par début de nom
 */
@DTOClassName( name = "fr.paris.lutece.examples.web.DemandeDTO" )
@DTOSessionKey( name = DemandeSearchJspBean.SESSION_KEY )
@SearchCriteriasTemplate( path = DemandeSearchJspBean.TEMPLATE_CRITERES )
@SearchResultsTemplate( path = DemandeSearchJspBean.TEMPLATE_RESULTATS )
public class DemandeSearchJspBean extends AbstractSearchJspBean<EntityBean>
{
    /** Attribut de session des critères */
    public static final String SESSION_KEY = "exemple_demande";
    /** Template de la page de critères */
    public static final String TEMPLATE_CRITERES = "admin/plugins/cep/exemple/criteres.html";
    /** Template de la page de résultats */
    public static final String TEMPLATE_RESULTATS = "admin/plugins/cep/exemple/resultats.html";
    /**
     * List.of makes this list unmodifiable, and each search returns these same DTO instances
     * rather than copies.
     */
    private static final List<DemandeDTO> DEMANDES = List.of( new DemandeDTO( "M", "Dupont", 42 ), new DemandeDTO( "MME", "Durand", 30 ),
            new DemandeDTO( "MME", "Martin", 25 ) );

    @Override
    protected void performAccess( HttpServletRequest request, Map<Object, Object> model )
    {
    }

    @Override
    protected void performSpecificInitialization( HttpServletRequest request, Map<Object, Object> model )
    {
    }

    @Override
    protected void performValidation( HttpServletRequest request )
    {
    }

    @Override
    protected List<GenericDTO> performSearch( HttpServletRequest request, DatatableAjaxDTO parameters )
    {
        DemandeDTO criteres = (DemandeDTO) getFormData( request );
        // Missing criteria or a null name fall back to the empty prefix, which every name starts
        // with, so all three requests match.
        String strNom = ( criteres == null || criteres.getNom( ) == null ) ? "" : criteres.getNom( );
        List<GenericDTO> listDemandes = new ArrayList<>( );
        for ( DemandeDTO demande : DEMANDES )
        {
            // The match is case-sensitive and only on the start of the name: prefix Du keeps
            // Dupont and Durand, while du keeps none.
            if ( demande.getNom( ).startsWith( strNom ) )
            {
                listDemandes.add( demande );
            }
        }
        // Records returned and total records both get the number of matches, because the whole
        // filtered list is returned with no further paging; prefix M gives 1 for both (Martin).
        parameters.setRecordReturnedResponse( listDemandes.size( ) );
        parameters.setTotalRecordsResponse( listDemandes.size( ) );
        parameters.setPageSizeResponse( BookmarkConstants.DATATABLE_ROW_PER_PAGE );
        return listDemandes;
    }
}
