/*
 * Builds the model for the next-council page. It also writes cookies on the current response so
 * that a separate download server can identify the user. The value of a source GUID cookie is
 * copied into a new cookie whose name and domain come from properties. The subclass hook
 * addCookieSpec can then add its own cookies. Finally a download URL built from three properties
 * and the current séance id go into the model. The agenda and file homes are not read here and are
 * kept protected for subclasses.
 */
package fr.paris.lutece.plugins.ods.service.xpage.seance;

import fr.paris.lutece.plugins.ods.business.fichier.IFichierHome;
import fr.paris.lutece.plugins.ods.business.ordredujour.IOrdreDuJourHome;
import fr.paris.lutece.plugins.ods.business.seance.ISeanceHome;
import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichierFilter;
import fr.paris.lutece.plugins.ods.dto.fichier.ITypeDocument;
import fr.paris.lutece.plugins.ods.dto.ordredujour.IEntreeOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.IOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.IOrdreDuJourFilter;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.plugins.ods.service.utilisateur.IUtilisateurService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppPropertiesService;
import fr.paris.lutece.portal.web.LocalVariables;

import java.util.HashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractProchainConseilAppService <
		GSeance extends ISeance, 
		GSeanceFilter extends ISeanceFilter, 
		GFichier extends IFichier <GSeance, GFichier>,
		GElu extends IElu,
		GVoeuAmendement extends IVoeuAmendement <GVoeuAmendement, GSeance, GElu, GFichier, GPdd>,
		GPdd extends IPDD <GVoeuAmendement, GSeance, GElu, GFichier, GPdd>,
		GFichierFilter extends IFichierFilter, 
		GTypeDocument extends ITypeDocument, 
		GOrdreDuJour extends IOrdreDuJour<GEntreeOrdreDuJour, GSeance, GFichier, GElu, GOrdreDuJour>,
		GEntreeOrdreDuJour extends IEntreeOrdreDuJour<GElu, GSeance, GFichier, GEntreeOrdreDuJour, GOrdreDuJour>,
		GOrdreDuJourFilter extends IOrdreDuJourFilter
    > implements IProchainConseilAppService
{

	// PROPERTIES
    protected static final String PROPERTY_TELECHARGEMENT_SERVLET_DOCUMENTS_SEANCE = "ods.telechargement.servlet.documentsSeance";
    /**
     * The domain given to the copied GUID cookie, so that hosts under that domain receive it and
     * not just the host serving this page.
     */
    protected static final String PROPERTY_TELECHARGEMENT_COOKIE_DOMAIN = "ods.telechargement.cookie.domain";

    // MARKS
    protected static final String MARK_URL_DOWNLOAD_DOCUMENTS_SEANCE = "url_download_documents_seance";

    
    @Autowired
    private IUtilisateurService _utilisateurService;

    
    @Autowired
    protected ISeanceHome <GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPdd> _seanceHome;

    @Autowired
    protected IOrdreDuJourHome <GOrdreDuJour, GEntreeOrdreDuJour, GOrdreDuJourFilter, GSeance, GElu, GFichier> _ordreDuJourHome;

    @Autowired
    protected IFichierHome <GFichier, GFichierFilter, GTypeDocument, GSeance> _fichierHome;

    /**
     * {@inheritDoc }
     */
    @Override
    public HashMap<String, Object> getPage(HttpServletRequest request, int nMode, Plugin plugin) {

        HashMap<String, Object> model = new HashMap<>();
        _utilisateurService.gestionUtilisateur(model, request, plugin);
        
       // The response is not a parameter of getPage, so it is taken from LocalVariables, where the
       // portal keeps the response of the request being served.
       HttpServletResponse response = LocalVariables.getResponse( );
    
       // recopie le GUID de l'utilisateur dans le cookie destiné au serveur de téléchargement
       Cookie[] cookies = request.getCookies();
       // Stays empty when the request has no cookies or none with the source name. The new cookie
       // is then still sent with an empty value, which replaces any earlier value held under the
       // same name, domain and path.
       String strGuid = "";
        // The servlet API returns null, not an empty array, when the request carries no cookies.
        if (cookies != null) 
        {
       	 for (Cookie cookie : cookies) 
            {
            	if( cookie != null && cookie.getName() != null )
            	{
            		// The source name is read from the properties on each pass. break keeps the
            		// first cookie with that name if several are present.
            		if ( cookie.getName().equals( AppPropertiesService.getProperty( "ods-wsso.cookie.source.wssoUserGuid.name" ) ) ) 
            		{
            			strGuid = cookie.getValue();
            			break;
            		}
             	}
            }
       }

       Cookie newCookie = new Cookie(AppPropertiesService.getProperty( "ods-wsso.cookie.redirection.wssoUserGuid.name" ), strGuid );
       newCookie.setDomain(AppPropertiesService.getProperty( PROPERTY_TELECHARGEMENT_COOKIE_DOMAIN ));
       // Path "/" makes the browser send the cookie to every path on the target domain.
       newCookie.setPath("/");
       response.addCookie(newCookie);
   
    
       // Called after the GUID cookie has been added, on the same response, so subclasses add
       // their cookies next to it rather than instead of it.
       addCookieSpec( request, response );
       // The host, webapp and servlet properties are joined with "/". For example "h", "w" and "s"
       // give "h/w/s". No scheme or trailing slash is added, so the host property is used as the
       // prefix exactly as written.
       String url = AppPropertiesService.getProperty("ods.telechargement.host")+"/"+AppPropertiesService.getProperty("ods.telechargement.webapp")+"/"+AppPropertiesService.getProperty(PROPERTY_TELECHARGEMENT_SERVLET_DOCUMENTS_SEANCE);
        
        //le numero de séance en cours
        ISeance seanceEnCours = _seanceHome.getSeanceEnCours(plugin);
        if (seanceEnCours != null)
        {
            model.put( "id_seance_en_cours" , seanceEnCours.getIdSeance( ) );
        }
        
       // Added whether or not a current séance exists; the URL does not depend on the séance.
       model.put( MARK_URL_DOWNLOAD_DOCUMENTS_SEANCE, url);
        return model;            
    }


    /**
     * Methode a refaire dans l'implementation
     * @param request
     * @param response
     */
    protected abstract void addCookieSpec( HttpServletRequest request, HttpServletResponse response );
}
