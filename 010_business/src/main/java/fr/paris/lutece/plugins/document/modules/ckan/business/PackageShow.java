package fr.paris.lutece.plugins.document.modules.ckan.business;

/**
 * Response object for CKAN /packageShow Api.
 */
public class PackageShow
{
    private String _strHelp;
    /**
     * isSuccess returns false until setSuccess is called.
     */
    private boolean _bSuccess;
    /**
     * Null until setResult is called; getResult returns this same instance, so changes made to it
     * change this response.
     */
    private PackageShowResult _result;

    /**
     * Return the content of help field
     * 
     * @return _strHelp
     */
    public String getHelp( )
    {
        return _strHelp;
    }

    /**
     * Sets the help field
     * 
     * @param strHelp
     *            the help field
     */
    public void setHelp( String strHelp )
    {
        this._strHelp = strHelp;
    }

    /**
     * Return the success field
     * 
     * @return _bSuccess
     */
    public boolean isSuccess( )
    {
        return _bSuccess;
    }

    /**
     * Sets the success field
     * 
     * @param bSuccess
     *            the success field
     */
    public void setSuccess( boolean bSuccess )
    {
        this._bSuccess = bSuccess;
    }

    /**
     * Gets the result attribute
     * 
     * @return _result
     */
    public PackageShowResult getResult( )
    {
        return _result;
    }

    /**
     * Sets the result field
     * 
     * @param result
     *            the result field
     */
    public void setResult( PackageShowResult result )
    {
        // There is no null check, so passing null clears any earlier result.
        this._result = result;
    }
}
