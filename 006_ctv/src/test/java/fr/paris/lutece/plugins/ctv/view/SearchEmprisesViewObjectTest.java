package fr.paris.lutece.plugins.ctv.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.paris.lutece.plugins.ctv.view.object.SearchEmprisesViewObject;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Conflict ids of a search result, split from their "/" separated lists.
 */
class SearchEmprisesViewObjectTest
{
    @Test
    void conflictIdLists( )
    {
        SearchEmprisesViewObject vo = new SearchEmprisesViewObject( );
        assertEquals( List.of( ), vo.getListOfStringConflitSpatial( ) );
        assertEquals( List.of( ), vo.getListOfStringConflitTemporel( ) );
        vo.setListeDemandesIdConflitGel( "/12 / 34/12/" );
        assertEquals( List.of( "12", "34" ), vo.getListOfStringConflitGel( ) );
    }
}
