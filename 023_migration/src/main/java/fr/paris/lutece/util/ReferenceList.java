package fr.paris.lutece.util;

import java.util.ArrayList;

/**
 * An ordered list of code / name items
 */
public class ReferenceList extends ArrayList<ReferenceItem>
{
    private static final long serialVersionUID = 1L;

    /**
     * Adds an item at the end of the list
     * @param strCode the code
     * @param strName the name
     */
    public void addItem( String strCode, String strName )
    {
        ReferenceItem item = new ReferenceItem(  );
        item.setCode( strCode );
        item.setName( strName );
        add( item );
    }
}
