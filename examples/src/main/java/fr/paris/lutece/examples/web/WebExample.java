/*
 * Runs one of three page flows against mock POST requests that all share one mock session, so any
 * session attribute set by an earlier step is seen by later steps. The first argument picks the
 * flow, and each later name=value argument becomes a request parameter. Each step's returned page
 * is trimmed and printed under the step's name.
 */
package fr.paris.lutece.examples.web;

import javax.servlet.http.HttpServletRequest;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * Runs the pages of the cepfwk library on mock requests of one session.
 * Arguments: search|form|ajax, then the submitted fields as name=value.
 */
public final class WebExample
{
    private static final String URI = "/lutece/jsp/admin/plugins/cep/exemple/Demande.jsp";

    private WebExample( )
    {
    }

    /**
     * @param args search, form or ajax, then name=value fields
     */
    public static void main( String [ ] args )
    {
        MockHttpSession session = new MockHttpSession( );
        // With no arguments, args[0] throws ArrayIndexOutOfBoundsException; an unknown value
        // reaches the default branch.
        switch( args [0] )
        {
            case "search":
                DemandeSearchJspBean search = new DemandeSearchJspBean( );
                // The initialization request gets no varargs, so it carries no parameters.
                print( "doSearchInitialization", search.doSearchInitialization( request( session ) ) );
                print( "doValidation", search.doValidation( request( session, args ) ) );
                print( "doSearch", search.doSearch( request( session, args ) ) );
                break;
            case "form":
                DemandeFormJspBean form = new DemandeFormJspBean( );
                print( "doFormInitialization", form.doFormInitialization( request( session ) ) );
                print( "doFormValidation", form.doFormValidation( request( session, args ) ) );
                break;
            case "ajax":
                DemandeAjaxFormJspBean ajax = new DemandeAjaxFormJspBean( );
                print( "initForm", ajax.initForm( request( session ) ) );
                print( "submitForm", ajax.submitForm( request( session, args ) ) );
                break;
            default:
                throw new IllegalArgumentException( "First argument: search, form or ajax" );
        }
    }

    private static HttpServletRequest request( MockHttpSession session, String... args )
    {
        MockHttpServletRequest request = new MockHttpServletRequest( "POST", URI );
        request.setSession( session );
        // Starts at 1 to skip the flow name in args[0].
        for ( int i = 1; i < args.length; i++ )
        {
            // The limit of 2 keeps later '=' in the value: "q=a=b" gives name "q" and value "a=b";
            // a field without '=' leaves field[1] out of bounds.
            String [ ] field = args [i].split( "=", 2 );
            request.addParameter( field [0], field [1] );
        }
        return request;
    }

    private static void print( String strStep, String strPage )
    {
        System.out.println( "== " + strStep );
        System.out.println( strPage.trim( ) );
    }
}
