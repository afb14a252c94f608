package fr.paris.lutece.plugins.document.modules.ckan.business;

import java.util.List;

/**
 * Response object field for ckan /packageList Api
 * 
 */
public class PackageList
{
    private String _strHelp;
    /**
     * isSuccess returns false until setSuccess is called, because a boolean field defaults to
     * false.
     */
    private boolean _bSuccess;
    /**
     * Stays null until setResult is called; no empty list is created here, so callers must check
     * for null.
     */
    private List<String> _listResult;

    /**
     * Gets the help field.
     * 
     * @return _strHelp
     */
    public String getHelp( )
    {
        return _strHelp;
    }

    /**
     * Sets the help field.
     * 
     * @param strHelp
     *            the field help
     */
    public void setHelp( String strHelp )
    {
        this._strHelp = strHelp;
    }

    /**
     * Get the success field.
     * 
     * @return _bSuccess
     */
    public boolean isSuccess( )
    {
        return _bSuccess;
    }

    /**
     * Sets the success field.
     * 
     * @param bSuccess
     *            the success field
     */
    public void setSuccess( boolean bSuccess )
    {
        this._bSuccess = bSuccess;
    }

    /**
     * Gets the result list.
     * 
     * @return _listResult
     */
    public List<String> getResult( )
    {
        return _listResult;
    }

    /**
     * Sets the result list.
     * 
     * @param listResult
     *            the result list
     */
    public void setResult( List<String> listResult )
    {
        // The caller's list is stored as given, not copied, so later changes made through either
        // reference are seen by both.
        this._listResult = listResult;
    }

}
