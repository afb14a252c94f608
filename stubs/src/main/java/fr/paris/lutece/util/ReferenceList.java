// Stand-in for the framework core: a select list of (code, name) items.
package fr.paris.lutece.util;

import java.util.ArrayList;

/**
 * List of reference items.
 */
public class ReferenceList extends ArrayList<ReferenceItem>
{
    private static final long serialVersionUID = 1L;

    /**
     * Adds an item
     * @param strCode the code
     * @param strName the name
     */
    public void addItem( String strCode, String strName )
    {
        ReferenceItem item = new ReferenceItem( );
        item.setCode( strCode );
        item.setName( strName );
        add( item );
    }

    /**
     * Adds an item
     * @param nCode the code
     * @param strName the name
     */
    public void addItem( int nCode, String strName )
    {
        addItem( String.valueOf( nCode ), strName );
    }
}
