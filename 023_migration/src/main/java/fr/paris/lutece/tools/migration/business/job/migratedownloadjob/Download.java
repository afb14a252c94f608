package fr.paris.lutece.tools.migration.business.job.migratedownloadjob;

import java.sql.Timestamp;

/**
 * 
 * Download Bean
 *
 */
public class Download
{
	/**
	 * Fields mirror the columns of download_file in select order. No equals or hashCode is
	 * defined, so two beans holding the same values still count as distinct in a set.
	 */
	private int _nIdFile;
	private String _strName;
	private String _strFilePath;
	/**
	 * Size is kept as the text read from the size column and is never parsed as a number here.
	 */
	private String _strSize;
	private String _strDescription;
	/**
	 * Holds the timestamp read from the date column as it is, without conversion.
	 */
	private Timestamp _tDate;
	private String _strImageName;
	private String _strImagePath;

	/**
	 * 
	 * @return the date
	 */
	public Timestamp getDate( )
	{
		return _tDate;
	}

	/**
	 * 
	 * @param tDate
	 *            the date to set
	 */
	public void setDate( Timestamp tDate )
	{
		this._tDate = tDate;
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
	 *            the file to set
	 */
	public void setIdFile( int nIdFile )
	{
		this._nIdFile = nIdFile;
	}

	/**
	 * @return the _strDescription
	 */
	public String getDescription( )
	{
		return _strDescription;
	}

	/**
	 * @param strDescription
	 *            the _strDescription to set
	 */
	public void setDescription( String strDescription )
	{
		this._strDescription = strDescription;
	}

	/**
	 * @return the _strFilePath
	 */
	public String getFilePath( )
	{
		return _strFilePath;
	}

	/**
	 * @param strFilePath
	 *            the _strFilePath to set
	 */
	public void setFilePath( String strFilePath )
	{
		this._strFilePath = strFilePath;
	}

	/**
	 * 
	 * @return the image name
	 */
	public String getImageName( )
	{
		return _strImageName;
	}

	/**
	 * 
	 * @param strImageName
	 *            the image name to set
	 */
	public void setImageName( String strImageName )
	{
		this._strImageName = strImageName;
	}

	/**
	 * 
	 * @return the image path
	 */
	public String getImagePath( )
	{
		return _strImagePath;
	}

	/**
	 * 
	 * @param strImagePath
	 *            the image path to set
	 */
	public void setImagePath( String strImagePath )
	{
		this._strImagePath = strImagePath;
	}

	/**
	 * @return the name
	 */
	public String getName( )
	{
		return _strName;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName( String name )
	{
		this._strName = name;
	}

	/**
	 * @return the size
	 */
	public String getSize( )
	{
		return _strSize;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize( String size )
	{
		this._strSize = size;
	}
}
