package fr.paris.lutece.util;

/**
 * A code and a name
 */
public class ReferenceItem
{
    private String _strCode;
    private String _strName;

    /**
     * Returns the code
     * @return the code
     */
    public String getCode(  )
    {
        return _strCode;
    }

    /**
     * Sets the code
     * @param strCode the code
     */
    public void setCode( String strCode )
    {
        _strCode = strCode;
    }

    /**
     * Returns the name
     * @return the name
     */
    public String getName(  )
    {
        return _strName;
    }

    /**
     * Sets the name
     * @param strName the name
     */
    public void setName( String strName )
    {
        _strName = strName;
    }
}
