/*
 * Checks how FormUtil binds request parameters into a PersonneDTO and returns the names of the
 * failing fields, and how it builds select lists from properties. Each test builds its own request
 * and DTO, so no state is shared between them.
 */
package fr.paris.lutece.plugins.library.cepfwk.web.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.paris.lutece.plugins.library.cepfwk.web.PersonneDTO;
import fr.paris.lutece.util.ReferenceItem;
import fr.paris.lutece.util.ReferenceList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Binding of request parameters to a DTO, and select lists from properties
 */
class FormUtilTest
{
    @Test
    void bindsEachTypeOfField( )
    {
        // Covers each binding: a comma decimal "1,75" becomes 1.75, "on" becomes TRUE, and a
        // repeated parameter becomes an array. The error list stays empty.
        MockHttpServletRequest request = new MockHttpServletRequest( );
        request.addParameter( "nom", "Dupont" );
        request.addParameter( "age", "42" );
        request.addParameter( "taille", "1,75" );
        request.addParameter( "actif", "on" );
        request.addParameter( "codes", "a", "b" );
        PersonneDTO dto = new PersonneDTO( );

        assertTrue( FormUtil.getFormData( request, dto ).isEmpty( ) );
        assertEquals( "Dupont", dto.getNom( ) );
        assertEquals( 42, dto.getAge( ) );
        assertEquals( 1.75, dto.getTaille( ) );
        assertEquals( Boolean.TRUE, dto.getActif( ) );
        assertArrayEquals( new String [ ] { "a", "b" }, dto.getCodes( ) );
    }

    @Test
    void recordsRequiredAndNumericErrors( )
    {
        // A blank name fails as missing, a negative age fails and stays null, and a decimal with
        // three places also fails.
        MockHttpServletRequest request = new MockHttpServletRequest( );
        request.addParameter( "nom", "  " );
        request.addParameter( "age", "-4" );
        request.addParameter( "taille", "1.234" );
        PersonneDTO dto = new PersonneDTO( );
        dto.setCivilite( "M" );

        List<String> listErrors = FormUtil.getFormData( request, dto );

        assertEquals( Set.of( "nom", "age", "taille" ), Set.copyOf( listErrors ) );
        assertNull( dto.getAge( ) );
        // a Double out of the format is an error but is still set; an absent checkbox is false
        assertEquals( 1.234, dto.getTaille( ) );
        assertEquals( Boolean.FALSE, dto.getActif( ) );
        // an absent parameter clears the field
        assertNull( dto.getCivilite( ) );
    }

    @Test
    void leavesAnEmptyOptionalDecimalUnset( )
    {
        MockHttpServletRequest request = new MockHttpServletRequest( );
        request.addParameter( "nom", "Dupont" );
        // An empty decimal clears the earlier 1.8 without an error, so taille is optional.
        request.addParameter( "taille", "" );
        PersonneDTO dto = new PersonneDTO( );
        dto.setTaille( 1.8 );

        assertTrue( FormUtil.getFormData( request, dto ).isEmpty( ) );
        assertNull( dto.getTaille( ) );
    }

    @Test
    void fillsSelectListsFromPropertiesWithAFreshListEachTime( )
    {
        MockHttpServletRequest request = new MockHttpServletRequest( );
        Map<Object, Object> model = new HashMap<>( );
        // Filling the same model twice must leave three title items rather than six, so each call
        // puts a new list in the model.
        FormUtil.initReferenceLists( request, new PersonneDTO( ), model );
        FormUtil.initReferenceLists( request, new PersonneDTO( ), model );
        Map<String, Object> newModel = new HashMap<>( );
        // The variant for a String-keyed model must add exactly the same two lists with the same
        // items.
        FormUtil.initNewReferenceLists( request, new PersonneDTO( ), newModel );

        assertEquals( "[0=, M=Monsieur, MME=Madame]", items( model.get( "civilite_list" ) ) );
        assertEquals( "[FR=France, BE=Belgique]", items( model.get( "pays_list" ) ) );
        assertEquals( Set.of( "civilite_list", "pays_list" ), newModel.keySet( ) );
        assertEquals( items( model.get( "civilite_list" ) ), items( newModel.get( "civilite_list" ) ) );
    }

    /**
     * Renders a ReferenceList as "[code=name, ...]" so the whole list can be compared in one
     * assertion.
     */
    private static String items( Object list )
    {
        return ( (ReferenceList) list ).stream( ).map( ( ReferenceItem item ) -> item.getCode( ) + "=" + item.getName( ) )
                .collect( Collectors.toList( ) ).toString( );
    }
}
