// Stand-in for the framework core: base of the admin page beans of a plugin.
package fr.paris.lutece.portal.web.admin;

/**
 * Admin page bean of a plugin.
 */
public class PluginAdminPageJspBean extends AdminPageJspBean
{
    private static final long serialVersionUID = 1L;
}
