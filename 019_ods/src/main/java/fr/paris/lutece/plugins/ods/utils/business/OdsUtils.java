package fr.paris.lutece.plugins.ods.utils.business;

import fr.paris.lutece.portal.service.message.AdminMessageService;

import javax.servlet.http.HttpServletRequest;

/**
 * Request helpers of the plug-in.
 */
public final class OdsUtils
{
    private static final String MESSAGE_NOT_FOUND = "ods.updateobject.notfound";

    private OdsUtils( )
    {
    }

    /**
     * @param strName the parameter name
     * @param request the request
     * @return the integer value of the parameter, -1 if it is absent or not an integer
     */
    public static int getIntegerParameter( String strName, HttpServletRequest request )
    {
        try
        {
            return Integer.parseInt( request.getParameter( strName ) );
        }
        catch( NumberFormatException e )
        {
            return -1;
        }
    }

    /**
     * @param object the object looked up
     * @param request the request
     * @return the URL of the "not found" message if the object is null, else null
     */
    public static String testNullObject( Object object, HttpServletRequest request )
    {
        return ( object == null ) ? AdminMessageService.getMessageUrl( request, MESSAGE_NOT_FOUND, 2 ) : null;
    }
}
