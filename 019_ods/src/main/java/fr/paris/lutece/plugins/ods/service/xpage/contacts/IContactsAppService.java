package fr.paris.lutece.plugins.ods.service.xpage.contacts;

import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Service de la page contacts
 */
public interface IContactsAppService
{
    /**
     * Returns the contacts page model; the base implementation ignores nMode and adds user data.
     */
    HashMap<String, Object> getPage( HttpServletRequest request, int nMode, Plugin plugin );

    String getTemplate( );

    String getPropertyPageTitle( );

    String getPropertyPathLabel( );
}
