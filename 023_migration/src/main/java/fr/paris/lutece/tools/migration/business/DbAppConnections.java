/*
 * Holds the default and plugin connections for a migration, and the plugin connection falls back
 * to the default one when unset.
 */
package fr.paris.lutece.tools.migration.business;

public class DbAppConnections {

	private DbConnection _dbDefaultConnection;
	private DbConnection _dbPluginConnection;
	
	
	public DbConnection getDefaultConnection() {
		return _dbDefaultConnection;
	}
	

	public void setDefaultConnection(DbConnection defaultConnection) {
		_dbDefaultConnection = defaultConnection;
	}
	

	public DbConnection getPluginConnection() {
		// This returns null only when neither connection has been set.
		return (_dbPluginConnection == null) ? getDefaultConnection() : _dbPluginConnection;
	}
	

	public void setPluginConnection(DbConnection pluginConnection) {
		_dbPluginConnection = pluginConnection;
	}

	
}
