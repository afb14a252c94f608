/*
 * Declares the elu operations the admin layer calls: three build page models as name-to-value
 * maps, and four handle the delete confirmation and the create, edit and delete submissions, each
 * returning a URL to redirect to.
 */
package fr.paris.lutece.plugins.ods.service.elu;

import fr.paris.lutece.plugins.ods.service.IODSService;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public interface IEluService extends IODSService {
    public HashMap<String, Object> getEluList(HttpServletRequest request);
    public HashMap<String, Object> getCreationElu(HttpServletRequest request);
    public HashMap<String, Object> getModificationElu(HttpServletRequest request);
    public String getSuppressionElu(HttpServletRequest request,String strReturnDefault) ;
    public String doCreationElu(HttpServletRequest request, String strReturnDefault);
    public String doModificationElu(HttpServletRequest request,String strURLDefault);
    public String doSuppressionElu(HttpServletRequest request);
}
