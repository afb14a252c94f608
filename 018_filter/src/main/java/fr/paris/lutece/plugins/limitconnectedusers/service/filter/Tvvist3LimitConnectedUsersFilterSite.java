/*
 * Overrides the inherited message URL lookup: it registers a stop-type site message and returns
 * either null or a message-page URL built from the portal URL.
 */
package fr.paris.lutece.plugins.limitconnectedusers.service.filter;

import fr.paris.lutece.portal.service.message.SiteMessage;
import fr.paris.lutece.portal.service.message.SiteMessageException;
import fr.paris.lutece.portal.service.message.SiteMessageService;
import fr.paris.lutece.portal.service.util.AppPathService;
import fr.paris.lutece.portal.service.util.AppPropertiesService;

import javax.servlet.http.HttpServletRequest;

public class Tvvist3LimitConnectedUsersFilterSite extends LimitConnectedUsersFilterSite { 
	@Override
    public String getMessageRelativeUrl( HttpServletRequest request,String strMessageKey, 
    		Object[] messageArgs, String strTitleKey ){
		
		try
        {				
				
            // The parameter map comes from the inherited getPrameterMap, and the
            // tvvist3.guichet.url.publique property is read on each call.
            SiteMessageService.setMessage( request,strMessageKey, 
            		messageArgs, strTitleKey, null, "", SiteMessage.TYPE_STOP,getPrameterMap(request),AppPropertiesService.getProperty("tvvist3.guichet.url.publique"));
           
            // Reached only when setMessage returns without throwing.
            return null;
        }
        catch ( SiteMessageException e )
        {
            // A SiteMessageException gives the message page URL based on the portal URL.
            return  SiteMessageService.setSiteMessageUrl( AppPathService.getPortalUrl());
        }
			
	}
}
