package fr.paris.lutece.tools.migration.business.job.migratedownloadjob;

import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * 
 * class MigrateDownloadDAO
 *
 */
public final class MigrateDownloadDAO
{
	/**
	 * Placeholder order fixes the setter indices 1 to 7 in insertSpace. The view column takes the
	 * view type string.
	 */
	private static final String SQL_QUERY_INSERT_SPACE = " INSERT INTO document_space ( id_space, id_parent, name, description, view, id_space_icon, document_creation_allowed ) VALUES ( ?, ?, ?, ?, ?, ?, ? ) ";
	/**
	 * There is no WHERE clause, so this empties document_history entirely.
	 */
	private static final String SQL_QUERY_DELETE_HISTORY = " DELETE FROM document_history ";
	/**
	 * Column order fixes the getter indices 1 to 8 used in selectAllDownload.
	 */
	private static final String SQL_QUERY_SELECT_DOWNLOAD = "SELECT id_file, name, file_path, size, description, date, image_name, image_path FROM download_file ";
	/**
	 * There is no ORDER BY, so file_order is read as a value but does not sort the rows.
	 */
	private static final String SQL_QUERY_SELECT_DOWNLOAD_PORTLETS = " SELECT id_portlet, id_file, file_order FROM portlet_download ";

	/**
	 * Single shared instance. It keeps no state, since every method receives its connection from
	 * the caller.
	 */
	private static MigrateDownloadDAO _dao = new MigrateDownloadDAO(  );

	/**
	 *  Private Constructor
	 */
	private MigrateDownloadDAO(  )
	{
	}

	/**
	 * getInstance
	 *
	 * @return the DAO instance
	 */
	static MigrateDownloadDAO getInstance(  )
	{
		return _dao;
	}

	/**
	 * Insert a space in the database
	 * @param nIdSpace Id of the space
	 * @param nIdParent Id Parent of the space
	 * @param strName Name of the space
	 * @param strDescription Description of the space
	 * @param strViewType View TYpe Of the space
	 * @param nIdIcon Id Icon of the space
	 * @param bIsDocumentCreationAllowed is Authorized document creation
	 * @param dbConnection the Conenction to the DB
	 */
	public void insertSpace( int nIdSpace, int nIdParent, String strName, String strDescription, String strViewType,
		int nIdIcon, boolean bIsDocumentCreationAllowed, DbConnection dbConnection )
	{
		DAOUtil daoUtil = new DAOUtil( SQL_QUERY_INSERT_SPACE, dbConnection );
		daoUtil.setInt( 1, nIdSpace );
		daoUtil.setInt( 2, nIdParent );
		daoUtil.setString( 3, strName );
		daoUtil.setString( 4, strDescription );
		daoUtil.setString( 5, strViewType );
		daoUtil.setInt( 6, nIdIcon );
		// The boolean is written as the integer 1 or 0.
		daoUtil.setInt( 7, bIsDocumentCreationAllowed ? 1 : 0 );
		daoUtil.executeUpdate(  );
		daoUtil.free(  );
	}

	/**
	 * Delete the history
	 * @param dbConnection the Conenction to the DB
	 */
	public void deleteHistory( DbConnection dbConnection )
	{
		DAOUtil daoUtil = new DAOUtil( SQL_QUERY_DELETE_HISTORY, dbConnection );
		daoUtil.executeUpdate(  );
		daoUtil.free(  );
	}

	/**
	 * Select all download
	 * @param dbConnection the Conenction to the DB
	 * @return a list of download
	 */
	public Collection<Download> selectAllDownload( DbConnection dbConnection )
	{
		// A HashSet is used and Download has no equals, so every row is kept. Iteration order is
		// unspecified, not the query order.
		Collection<Download> listDownloads = new HashSet<Download>(  );
		DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT_DOWNLOAD, dbConnection );
		daoUtil.executeQuery(  );

		while ( daoUtil.next(  ) )
		{
			Download download = new Download(  );
			download.setIdFile( daoUtil.getInt( 1 ) );
			download.setName( daoUtil.getString( 2 ) );
			download.setFilePath( daoUtil.getString( 3 ) );
			download.setSize( daoUtil.getString( 4 ) );
			download.setDescription( daoUtil.getString( 5 ) );
			download.setDate( daoUtil.getTimestamp( 6 ) );
			download.setImageName( daoUtil.getString( 7 ) );
			download.setImagePath( daoUtil.getString( 8 ) );
			listDownloads.add( download );
		}

		daoUtil.free(  );

		return listDownloads;
	}

	/**
	 * Load all portlet download
	 * @param dbConnection the Conenction to the DB
	 * @return An Array of Portlet Download
	 */
	Collection<PortletDownload> loadDownloadPortlets( DbConnection dbConnection )
	{
		// The list keeps rows in the order the database returns them, which is not ordered by
		// file_order.
		Collection<PortletDownload> listPortlets = new ArrayList<PortletDownload>(  );
		DAOUtil daoUtil = new DAOUtil( SQL_QUERY_SELECT_DOWNLOAD_PORTLETS, dbConnection );
		daoUtil.executeQuery(  );

		while ( daoUtil.next(  ) )
		{
			PortletDownload portletDownload = new PortletDownload(  );
			portletDownload.setIdPortlet( daoUtil.getInt( 1 ) );
			portletDownload.setIdFile( daoUtil.getInt( 2 ) );
			portletDownload.setFileOrder( daoUtil.getInt( 3 ) );
			listPortlets.add( portletDownload );
		}

		daoUtil.free(  );

		return listPortlets;
	}
}
