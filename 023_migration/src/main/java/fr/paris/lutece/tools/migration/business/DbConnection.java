package fr.paris.lutece.tools.migration.business;

/**
 * connection
  */
public class DbConnection 
{
    /**
     * Plain holder for the driver, URL, login and password that DAOUtil uses to reach the
     * database. Nothing is validated or opened here, and each field stays null until set.
     */
    private String _strDbDriver;
    private String _strDbUrl;
    private String _strDbLogin;
    private String _strDbPassword;

    
    /**
     * return _strDbDriver
     * @return _strDbDriver
     */
	public String getDbDriver() {
		return _strDbDriver;
	}

    /**
     * set _strDbDriver
     * @param strDbDriver _strDbDriver
     */
	public void setDbDriver(String strDbDriver) {
		_strDbDriver = strDbDriver;
	}

    /**
     * @return _strDbLogin
     */
	public String getDbLogin() {
		return _strDbLogin;
	}

    /**
     * @param strDbLogin _strDbLogin
     */
	public void setDbLogin(String strDbLogin) {
		_strDbLogin = strDbLogin;
	}

    /**
     * @return _strDbPassword
     */
	public String getDbPassword() {
		return _strDbPassword;
	}

    /**
     * @param strDbPassword _strDbPassword
     */
	public void setDbPassword(String strDbPassword) {
		_strDbPassword = strDbPassword;
	}

    /**
     * @return _strDbUrl
     */
	public String getDbUrl() {
		return _strDbUrl;
	}

    /**
     * @param strDbUrl _strDbUrl
     */
	public void setDbUrl(String strDbUrl) {
		_strDbUrl = strDbUrl;
	}

    
}
