// Stand-in for the framework core: an item (code, name) of a select list.
package fr.paris.lutece.util;

/**
 * Item of a reference list.
 */
public class ReferenceItem
{
    private String _strCode;
    private String _strName;

    /**
     * @return the code
     */
    public String getCode( )
    {
        return _strCode;
    }

    /**
     * @param strCode the code
     */
    public void setCode( String strCode )
    {
        _strCode = strCode;
    }

    /**
     * @return the name
     */
    public String getName( )
    {
        return _strName;
    }

    /**
     * @param strName the name
     */
    public void setName( String strName )
    {
        _strName = strName;
    }
}
