package fr.paris.lutece.tools.migration.business.job.migratedownloadjob;

/**
 * 
 * PortletDwonload Bean
 *
 */
public class PortletDownload
{
	/**
	 * One portlet_download row, linking a portlet to a file.
	 */
	private int _nIdPortlet;
	private int _nIdFile;
	/**
	 * This is the order value as read. Loaded lists are not sorted by it.
	 */
	private int _nFileOrder;

	/**
	 * 
	 * @return the id portlet
	 */
	public int getIdPortlet( )
	{
		return _nIdPortlet;
	}

	/**
	 * 
	 * @param nIdPortlet
	 *            the id portlet to set
	 */
	public void setIdPortlet( int nIdPortlet )
	{
		this._nIdPortlet = nIdPortlet;
	}

	/**
	 * 
	 * @return the file order
	 */
	public int getFileOrder( )
	{
		return _nFileOrder;
	}

	/**
	 * 
	 * @param nFileOrder
	 *            the file order to set
	 */
	public void setFileOrder( int nFileOrder )
	{
		this._nFileOrder = nFileOrder;
	}

	/**
	 * 
	 * @return the id file
	 */
	public int getIdFile( )
	{
		return _nIdFile;
	}

	/**
	 * 
	 * @param nIdFile
	 *            the id file to set
	 */
	public void setIdFile( int nIdFile )
	{
		this._nIdFile = nIdFile;
	}
}
