package fr.paris.lutece.tools.migration.business.job.migratedownloadjob;

import fr.paris.lutece.tools.migration.business.DbConnection;

import java.util.Collection;

/**
 * 
 * MigrateDownloadHome
 *
 */
public class MigrateDownloadHome
{
	/**
	 * This is a static facade. Each call hands the caller's connection to the shared DAO and never
	 * opens or closes it.
	 */
	private static MigrateDownloadDAO _dao = MigrateDownloadDAO.getInstance(  );

	/**
	 * Creates a new space.
	 *
	 * @param nIdSpace the Id of the space
	 * @param nIdParent the Id Parent of the space
	 * @param strName the Name of the space
	 * @param strDescription the description of the space
	 * @param strViewType the View Type of the space
	 * @param nIdIcon the Id Icon of the space
	 * @param bIsDocumentCreationAllowed A boolean indicating if the creation of document is authorized
	 * @param dbConnection connection with the DB
	 */
	public static void createSpace( int nIdSpace, int nIdParent, String strName, String strDescription,
		String strViewType, int nIdIcon, boolean bIsDocumentCreationAllowed, DbConnection dbConnection )
	{
		// Arguments are passed through in the same order. The creation flag is stored as 1 or 0.
		_dao.insertSpace( nIdSpace, nIdParent, strName, strDescription, strViewType, nIdIcon,
			bIsDocumentCreationAllowed, dbConnection );
	}

	/**
	 * Removes all the document history
	 * @param dbConnection the Connection to the db
	 */
	public static void removeHistory( DbConnection dbConnection )
	{
		// This removes every document_history row, not only those linked to downloads.
		_dao.deleteHistory( dbConnection );
	}

	/**
	 * Find all download documents.
	 * @param dbConnection the Connection to the db
	 * @return The collection of all download documents.
	 */
	public static Collection<Download> findAllDownload( DbConnection dbConnection )
	{
		// The returned collection is unordered and may be empty.
		return _dao.selectAllDownload( dbConnection );
	}

	/**
	 * Find all portlet download
	 * @param dbConnection the Connection to the db
	 * @return an Array of Portlet Download
	 */
	public static Collection<PortletDownload> findDownloadPortlets( DbConnection dbConnection )
	{
		return _dao.loadDownloadPortlets( dbConnection );
	}
}
