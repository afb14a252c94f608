package fr.paris.lutece.plugins.jcr.business;

import java.io.File;
import java.security.PrivilegedAction;

/**
 * This class proxyfies the RepositoryFileHome methods. The methods are the same
 * but they must be called with a doPrivileged()
 */
public final class RestrictedRepositoryFileHome {
	// Constructor //////////////////////////
    private RestrictedRepositoryFileHome(  ) {
    }
	
	/**
	 * Call the addFile() method of RepositoryFileHome
	 * @param instance instance
	 * @param strWorkspace the name of the workspace
	 * @param strPath the path of the file
	 * @param file the file to save 
	 * @return the privileged action
	 */
	public static PrivilegedAction addFile(final RepositoryFileHome instance, final String strWorkspace, final String strPath, final File file)
	{
		// Nothing is saved when this method returns. addFile runs only when the action is passed
		// to AccessController.doPrivileged, and runs again each time it is passed.
		return new PrivilegedAction()
		{
			public Object run()
			{
				instance.addFile(strWorkspace, strPath, file);
				// addFile gives no result, so doPrivileged returns null for this action and
				// callers should ignore that value.
				return null;
			}
		};
	}

	/**
	 * Call the createFolder() method of RepositoryFileHome
	 * @param instance instance
	 * @param strWorkspace the name of the workspace
	 * @param strPath the path to create
	 * @return the privileged action
	 */
	public static PrivilegedAction createFolder(final RepositoryFileHome instance, final String strWorkspace, final String strPath)
	{
		return new PrivilegedAction()
		{
			public Object run()
			{
				instance.createFolder(strWorkspace, strPath);
				return null;
			}
		};
	}
	
    /**
	 * Call the getRepositoryFileById() method of RepositoryFileHome
	 * @param instance instance
	 * @param strWorkspace strWorkspace
     * @param strFileId the ID of the file
	 */
	public static PrivilegedAction getRepositoryFileById(final RepositoryFileHome instance, final String strWorkspace, final String strFileId)
	{
		return new PrivilegedAction()
		{
			public Object run()
			{
				// The action is a raw type, so doPrivileged returns Object and the caller must
				// cast it to the type getRepositoryFileById returns.
				return instance.getRepositoryFileById(strWorkspace, strFileId);
			}
		};
	}	

    /**
	 * Call the getRepositoryFile() method of RepositoryFileHome
	 * @param instance instance
	 * @param strWorkspace strWorkspace
     * @param strPath the path of the file
	 */
	public static PrivilegedAction getRepositoryFile(final RepositoryFileHome instance, final String strWorkspace, final String strPath)
	{
		return new PrivilegedAction()
		{
			public Object run()
			{
				return instance.getRepositoryFile(strWorkspace, strPath);
			}
		};
	}	

    /**
	 * Call the getRepositoryFileList() method of RepositoryFileHome
	 * @param instance instance
	 * @param strWorkspace strWorkspace
     * @param strPath the path of the parent
	 */
	public static PrivilegedAction getRepositoryFileList(final RepositoryFileHome instance, final String strWorkspace, final String strPath)
	{
		return new PrivilegedAction()
		{
			public Object run()
			{
				return instance.getRepositoryFileList(strWorkspace, strPath);
			}
		};
	}	

    /**
	 * Call the getRepositoryFileList() method of RepositoryFileHome
	 * @param instance instance
	 * @param strWorkspace strWorkspace
	 */
	public static PrivilegedAction getRepositoryFileList(final RepositoryFileHome instance, final String strWorkspace)
	{
		// This overload takes no path and calls the one-argument getRepositoryFileList, not the
		// path variant.
		return new PrivilegedAction()
		{
			public Object run()
			{
				return instance.getRepositoryFileList(strWorkspace);
			}
		};
	}	

	/**
	 * Call the removeRepositoryFile() method of RepositoryFileHome
	 * @param instance instance
	 * @param strWorkspace strWorkspace
	 * @param strPath the path of the file
	 */
	public static PrivilegedAction removeRepositoryFile(final RepositoryFileHome instance, final String strWorkspace, final String strPath)
	{
		return new PrivilegedAction()
		{
			public Object run()
			{
				// The removal uses the workspace and path captured when the action was built, not
				// values read when it runs.
				instance.removeRepositoryFile(strWorkspace, strPath );
				return null;
			}
		};
	}

}
