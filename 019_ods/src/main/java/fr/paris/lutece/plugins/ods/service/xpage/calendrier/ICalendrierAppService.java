/*
 * Contract for the seance calendar page service: getPage builds a per-request model map, and three
 * getters return its template and property values.
 */
package fr.paris.lutece.plugins.ods.service.xpage.calendrier;

import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Service de la page calendrier des séances
 */
public interface ICalendrierAppService
{
    HashMap<String, Object> getPage( HttpServletRequest request, int nMode, Plugin plugin );

    String getTemplate( );

    String getPropertyPageTitle( );

    String getPropertyPathLabel( );
}
