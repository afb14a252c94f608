/*
 * Exercises the three page-bean base classes through small subclasses: a search bean, a classic
 * form bean and an AJAX form bean. Each test keeps one MockHttpSession across several requests, so
 * a step sees what earlier steps left in the session, as a real page flow would. The tests check
 * the rendered templates as plain text lines, so the expected strings depend on the CRITERES and
 * RESULTATS templates and on the PersonneDTO fields. The JSON answers are checked key by key.
 */
package fr.paris.lutece.plugins.library.cepfwk.web.jspbean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.library.cepfwk.business.bean.EntityBean;
import fr.paris.lutece.plugins.library.cepfwk.web.PersonneDTO;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.DTOClassName;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.DTOSessionKey;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.SearchCriteriasTemplate;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.SearchResultsTemplate;
import fr.paris.lutece.plugins.library.cepfwk.web.dto.DatatableAjaxDTO;
import fr.paris.lutece.plugins.library.cepfwk.web.dto.GenericDTO;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * The three kinds of page beans, through subclasses as an application plugin writes them
 */
class JspBeansTest
{
    /**
     * Template paths and session key shared by the bean annotations and the assertions; the tests
     * read the kept DTO back from the session under SESSION_KEY.
     */
    private static final String CRITERES = "admin/plugins/cep/test/criteres.html";
    private static final String RESULTATS = "admin/plugins/cep/test/resultats.html";
    private static final String SESSION_KEY = "personne";

    /** Search page bean: a search returns the criteria kept in the session */
    @DTOClassName( name = "fr.paris.lutece.plugins.library.cepfwk.web.PersonneDTO" )
    @DTOSessionKey( name = SESSION_KEY )
    @SearchCriteriasTemplate( path = CRITERES )
    @SearchResultsTemplate( path = RESULTATS )
    public static class PersonneSearchJspBean extends AbstractSearchJspBean<EntityBean>
    {
        /**
         * Puts acces=ok in the model, which every page rendered by this bean shows; the AJAX bean
         * has no such hook, so its page shows an empty acces value.
         */
        @Override
        protected void performAccess( HttpServletRequest request, Map<Object, Object> model )
        {
            model.put( "acces", "ok" );
        }

        @Override
        protected void performSpecificInitialization( HttpServletRequest request, Map<Object, Object> model )
        {
            // Sets the inherited flag to true unless a "retour" parameter is present; the first
            // test relies on retour=1 bringing the criteria kept in the session back onto the
            // criteria page.
            _isNouveauFormulaire = request.getParameter( "retour" ) == null;
        }

        @Override
        protected void performValidation( HttpServletRequest request )
        {
        }

        @Override
        protected List<GenericDTO> performSearch( HttpServletRequest request, DatatableAjaxDTO parameters )
        {
            // Fixed counts of 1 match the single record returned below; the JSON answer must echo
            // them as recordsReturned and totalRecords.
            parameters.setRecordReturnedResponse( 1 );
            parameters.setTotalRecordsResponse( 1 );
            // The page size is parsed from the requested result count, so results=5 gives pageSize
            // 5; an absent or non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            parameters.setPageSizeResponse( Integer.parseInt( parameters.getResultRequest( ) ) );
            // The one record is whatever getFormData yields for this request; the test expects it
            // to carry the criteria kept in the session, because the AJAX request itself sends no
            // name.
            return List.of( getFormData( request ) );
        }
    }

    /** Classic form bean */
    @DTOClassName( name = "fr.paris.lutece.plugins.library.cepfwk.web.PersonneDTO" )
    @DTOSessionKey( name = SESSION_KEY )
    @SearchCriteriasTemplate( path = CRITERES )
    @SearchResultsTemplate( path = RESULTATS )
    public static class PersonneFormJspBean extends AbstractFormJspBean<EntityBean>
    {
        @Override
        protected void performAccess( HttpServletRequest request, Map<Object, Object> model )
        {
            model.put( "acces", "ok" );
        }

        @Override
        protected void performSpecificInitialization( HttpServletRequest request, Map<Object, Object> model )
        {
        }

        /**
         * Adds message=valide only when validation succeeds, so the results page of this bean
         * shows it while the search bean's results show an empty message.
         */
        @Override
        protected void performValidation( HttpServletRequest request, Map<Object, Object> model )
        {
            model.put( "message", "valide" );
        }
    }

    /** AJAX form bean: a form for "refus" is turned down */
    public static class PersonneAjaxJspBean extends AbstractAjaxFormJSPBean<PersonneDTO>
    {
        @Override
        protected Class<PersonneDTO> getDTOClassName( )
        {
            return PersonneDTO.class;
        }

        @Override
        protected String getDefaultTemplatePath( )
        {
            return CRITERES;
        }

        /**
         * Lets a "gabarit" parameter pick the template; with no parameter this returns null, and
         * the test then expects the default criteria template.
         */
        @Override
        protected String getComputedTemplatePath( HttpServletRequest request )
        {
            return request.getParameter( "gabarit" );
        }

        @Override
        protected PersonneDTO doInitForm( HttpServletRequest request, Map<String, Object> model, PersonneDTO dto )
        {
            // Copies only the name from the request, so the form page shows nom=Petit when that
            // parameter is sent.
            dto.setNom( request.getParameter( "nom" ) );
            return dto;
        }

        @Override
        protected String doSubmitForm( HttpServletRequest request, PersonneDTO dto )
        {
            // Returning a message refuses the submission and returning null accepts it; the test
            // expects statusCode 1 with the message in a paragraph, or statusCode 0.
            return "refus".equals( dto.getNom( ) ) ? "Demande refusée" : null;
        }
    }

    /**
     * Builds a POST to a fixed admin JSP URI bound to the given session, reading the parameters as
     * name/value pairs: ("nom", "Dupont") adds nom=Dupont. An odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static MockHttpServletRequest request( MockHttpSession session, String... parameters )
    {
        MockHttpServletRequest request = new MockHttpServletRequest( "POST", "/lutece/jsp/admin/plugins/cep/Personne.jsp" );
        request.setSession( session );
        for ( int i = 0; i < parameters.length; i += 2 )
        {
            request.addParameter( parameters [i], parameters [i + 1] );
        }
        return request;
    }

    /**
     * Follows a search page: empty criteria, then a validated search kept in the session, a return
     * to the criteria, and finally the JSON data page.
     */
    @Test
    void searchShowsCriteriaThenResultsThenJsonPage( )
    {
        PersonneSearchJspBean bean = new PersonneSearchJspBean( );
        MockHttpSession session = new MockHttpSession( );

        // First display: statut=0, no name, the context taken from the request URI, and the title
        // select list filled from properties.
        String strCriteria = bean.doSearchInitialization( request( session ) );
        assertTrue( strCriteria.startsWith( "criteres plugin=cep contexte=/lutece/jsp/admin/plugins/cep statut=0 acces=ok nom=\n" ), strCriteria );
        assertTrue( strCriteria.contains( "civilites=[0=][M=Monsieur][MME=Madame]" ), strCriteria );

        // plugin_name overrides the plugin shown, and sort=nom alone gives tri=nom/asc/0/10, which
        // the test takes as the defaults for direction, start and page size.
        String strResults = bean.doValidation( request( session, "nom", "Dupont", "age", "42", "plugin_name", "annuaire", "sort", "nom" ) );
        assertEquals( "resultats plugin=annuaire statut=1 nom=Dupont age=42 tri=nom/asc/0/10 message=\n", strResults );
        assertEquals( "Dupont", ( (PersonneDTO) session.getAttribute( SESSION_KEY ) ).getNom( ) );

        assertTrue( bean.doSearchInitialization( request( session, "retour", "1" ) ).contains( "nom=Dupont" ) );

        // The JSON page echoes startIndex, sort and dir from the request, and takes its counts and
        // page size from performSearch.
        JSONObject json = JSONObject.fromObject( bean.doSearch( request( session, "startIndex", "20", "results", "5", "sort", "nom", "dir", "desc" ) ) );
        assertEquals( 1, json.getInt( "recordsReturned" ) );
        assertEquals( 1, json.getInt( "totalRecords" ) );
        assertEquals( 20, json.getInt( "startIndex" ) );
        assertEquals( "nom", json.getString( "sort" ) );
        assertEquals( "desc", json.getString( "dir" ) );
        assertEquals( 5, json.getInt( "pageSize" ) );
        assertEquals( "Dupont", json.getJSONArray( "records" ).getJSONObject( 0 ).getString( "nom" ) );
    }

    /**
     * A redirection flag in the session makes one validation reuse the kept criteria (Martin)
     * instead of the request (Autre). The flag is then removed, so the next validation reads the
     * request.
     */
    @Test
    void searchAfterARedirectionReusesTheSessionCriteriaOnce( )
    {
        PersonneSearchJspBean bean = new PersonneSearchJspBean( );
        MockHttpSession session = new MockHttpSession( );
        PersonneDTO dto = new PersonneDTO( );
        dto.setNom( "Martin" );
        session.setAttribute( SESSION_KEY, dto );
        session.setAttribute( "attr_is_redirection", Boolean.TRUE );

        assertTrue( bean.doValidation( request( session, "nom", "Autre" ) ).contains( "nom=Martin" ) );
        assertNull( session.getAttribute( "attr_is_redirection" ) );
        assertTrue( bean.doValidation( request( session, "nom", "Autre" ) ).contains( "nom=Autre" ) );

        // no criteria in the session: an empty DTO
        MockHttpSession emptySession = new MockHttpSession( );
        // With the flag set but no DTO kept, the page shows an empty DTO rather than failing.
        emptySession.setAttribute( "attr_is_redirection", Boolean.TRUE );
        assertTrue( bean.doValidation( request( emptySession ) ).contains( "nom= age=" ) );
    }

    /**
     * Follows a classic form: errors shown with statut=1 until the input is valid, then the
     * results page.
     */
    @Test
    void formShowsErrorsUntilValidThenResults( )
    {
        PersonneFormJspBean bean = new PersonneFormJspBean( );
        MockHttpSession session = new MockHttpSession( );

        assertTrue( bean.doFormInitialization( request( session ) ).startsWith( "criteres plugin=cep contexte=/lutece/jsp/admin/plugins/cep statut=0 acces=ok" ) );

        // A non-numeric age and a missing name both fail, listed as "age nom" at the end of the
        // criteria page.
        String strErrors = bean.doFormValidation( request( session, "age", "4a" ) );
        assertTrue( strErrors.startsWith( "criteres plugin=cep contexte=/lutece/jsp/admin/plugins/cep statut=1 acces=ok nom=\n" ), strErrors );
        assertTrue( strErrors.endsWith( "erreurs=age nom \n" ), strErrors );

        // back to the page: the kept model and DTO show again; a new request starts empty
        assertTrue( bean.doFormInitialization( request( session, "retourModif", "1" ) ).contains( "erreurs=age nom" ) );
        // Without retourModif the page starts empty and the kept "templateDatas" session attribute
        // is dropped.
        assertFalse( bean.doFormInitialization( request( session ) ).contains( "erreurs=" ) );
        assertNull( session.getAttribute( "templateDatas" ) );

        String strResults = bean.doFormValidation( request( session, "nom", "Durand", "age", "30" ) );
        // No sort was requested, so every part of tri is empty, giving "///".
        assertEquals( "resultats plugin=cep statut=1 nom=Durand age=30 tri=/// message=valide\n", strResults );
        assertTrue( bean.doFormInitialization( request( session, "retourModif", "1" ) ).contains( "nom=Durand" ) );
    }

    /**
     * Follows an AJAX form: the page rendered with either template, then JSON answers with
     * statusCode 0 on success or 1 with an HTML block.
     */
    @Test
    void ajaxFormShowsThenAnswersWithAStatus( )
    {
        PersonneAjaxJspBean bean = new PersonneAjaxJspBean( );
        MockHttpSession session = new MockHttpSession( );

        String strForm = bean.initForm( request( session, "nom", "Petit" ) );
        assertTrue( strForm.startsWith( "criteres plugin=cep contexte=/lutece/jsp/admin/plugins/cep statut=0 acces= nom=Petit\n" ), strForm );
        assertTrue( strForm.contains( "civilites=[0=][M=Monsieur][MME=Madame]" ), strForm );

        assertTrue( bean.initForm( request( session, "gabarit", RESULTATS ) ).startsWith( "resultats plugin=cep statut=0" ) );
        assertEquals( "{\"statusCode\":0}", bean.submitForm( request( session, "nom", "Petit" ) ) );

        // Binding errors give statusCode 1 with a generic text and the failing fields as list
        // items, here nom.
        JSONObject missing = JSONObject.fromObject( bean.submitForm( request( session, "age", "x" ) ) );
        assertEquals( 1, missing.getInt( "statusCode" ) );
        assertTrue( missing.getString( "divFormInformations" ).contains( "veuillez effectuer des modifications" ) );
        assertTrue( missing.getString( "divFormInformations" ).contains( "<li>nom</li>" ) );

        // A refusal from doSubmitForm alone is shown as a paragraph without a field list.
        JSONObject refused = JSONObject.fromObject( bean.submitForm( request( session, "nom", "refus" ) ) );
        assertEquals( 1, refused.getInt( "statusCode" ) );
        assertTrue( refused.getString( "divFormInformations" ).contains( "<p>Demande refusée</p>" ) );
        assertFalse( refused.getString( "divFormInformations" ).contains( "<ul>" ) );
    }
}
