/*
 * Builds the profile page model and saves the current user's two copy e-mail addresses when the
 * request carries an "enregistrer" parameter. Each address is trimmed first. A missing or blank
 * one clears the stored value, one that matches the e-mail pattern replaces it, and one that does
 * not match leaves the old value and marks the save as failed. The user is written back whatever
 * the outcome. The model then gets the save flag, the user, the current séance id if any, and a
 * password-change link.
 */
package fr.paris.lutece.plugins.ods.service.xpage.profil;

import fr.paris.lutece.plugins.ods.business.seance.ISeanceHome;
import fr.paris.lutece.plugins.ods.business.utilisateur.UtilisateurHome;
import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.utilisateur.Utilisateur;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.plugins.ods.service.utilisateur.IUtilisateurService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppPathService;
import fr.paris.lutece.portal.service.util.AppPropertiesService;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * Profile XPage Service Class
 *
 */
public abstract class AbstractProfilAppService <
	GSeance extends ISeance, 
	GSeanceFilter extends ISeanceFilter, 
	GFichier extends IFichier<GSeance, GFichier>,
	GElu extends IElu,
	GVoeuAmendement extends IVoeuAmendement <GVoeuAmendement, GSeance, GElu, GFichier, GPdd>,
	GPdd extends IPDD <GVoeuAmendement, GSeance, GElu, GFichier, GPdd>
	> implements IProfilAppService
{
	
	// PROPERTIES
    private static final String PROPERTY_URL_PASSWORD = "ods.profil.urlPassword";

    // CONSTANTES
    private static final String MARK_UTILISATEUR = "utilisateur";
    private static final String MARK_PASSWORD = "password";
    private static final String MARK_ENREGISTREMENT = "enregistrement";
    private static final String CONSTANTE_ENREGISTRER = "enregistrer";
    private static final String CONSTANTE_PATTERN_TYPE_MAIL = "^[a-zA-Z0-9\\.\\-\\_]+@([a-zA-Z0-9\\-\\_\\.]+\\.)+([a-zA-Z]{2,4})$";
    
    @Autowired
    private IUtilisateurService _utilisateurService;
    
    @Autowired
    private UtilisateurHome _utilisateurHome;
	
    @Autowired
    private ISeanceHome <GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPdd> _seanceHome;

    /**
     * {@inheritDoc }
     */
    @Override
    public HashMap<String, Object> getPage(HttpServletRequest request, int nMode, Plugin plugin)
    {
        HashMap<String, Object> model = new HashMap<>();
        _utilisateurService.gestionUtilisateur(model, request, plugin);
        
        // Starts true and can only be switched to false. Both fields are always examined, so one
        // bad address does not stop the other from being cleared or set.
        boolean bEnregistrement = true;
        
        // This one object is changed, then persisted, then placed in the model, so the page shows
        // the values as they stand after this request's changes.
        Utilisateur user = _utilisateurService.getUtilisateurCourant(request , plugin );
        if( request.getParameter( CONSTANTE_ENREGISTRER ) != null)
        {
        	//enregistrer les mails en copie s'ils sont valides
            if( request.getParameter( "mail_copie_1" ) != null && !request.getParameter( "mail_copie_1" ).trim( ).equals( "" ) )
            {
	        	if ( isMatchesPatternMail( request.getParameter( "mail_copie_1" ).trim( ) ) )
	        	{
                    user.setMailCopie1( request.getParameter( "mail_copie_1" ).trim( ) );
	        	}
	        	else
	        	{
	        		// The rejected text is not stored and the previous address stays on the user.
	        		// For example, "bob@" in field 1 and spaces in field 2 gives copy 1 unchanged,
	        		// copy 2 cleared, and the flag false.
	        		bEnregistrement = false;
	        	}
            }
            else
            {
                // Both a missing parameter and a whitespace-only one land here and clear the
                // stored copy address.
                user.setMailCopie1( null );
            }
            if( request.getParameter( "mail_copie_2" ) != null && !request.getParameter( "mail_copie_2" ).trim( ).equals( "" ) )
            {
	        	if ( isMatchesPatternMail( request.getParameter( "mail_copie_2" ).trim( ) ) )
	        	{
                    user.setMailCopie2( request.getParameter( "mail_copie_2" ).trim( ) );
	        	}
	        	else
	        	{
	        		bEnregistrement = false;
	        	}
            }
            else
            {
                user.setMailCopie2( null );
            }
            // Runs even when the flag is false, so a valid change or a clearing on the other field
            // is still saved.
            _utilisateurHome.update( user, plugin );
            // Only put when saving was requested. The template can tell "no save attempted" (key
            // absent) from success (true) or rejection (false).
            model.put( MARK_ENREGISTREMENT, bEnregistrement);
        }
        
        //le numero de séance en cours
        ISeance seanceEnCours = _seanceHome.getSeanceEnCours(plugin);
        if (seanceEnCours != null)
        {
            model.put( "id_seance_en_cours" , seanceEnCours.getIdSeance( ) );
        }
        model.put( MARK_UTILISATEUR, user );
        // On charge le lien du changement du mot de passe
        String strUrlPassword = AppPropertiesService.getProperty( PROPERTY_URL_PASSWORD );
        // The base URL and the property value are joined as is with no separator added, so the
        // property has to be written relative to the base URL.
        model.put( MARK_PASSWORD , AppPathService.getBaseUrl( request ) + strUrlPassword );
        return model;            
    }
    

	/**
	 * Retourne vrai si la chaine de caractère passée en paramètre correspond à un pattern mail
	 * @param strValueToTest
	 * @return true si l'adresse mail correspond une adresse valide
	 */
	private boolean isMatchesPatternMail( String strValueToTest )
	{
		Pattern pattern=null;
		try
		{
		    // The pattern is recompiled on each call. Because the expression is a fixed constant,
		    // the catch only matters if that constant becomes invalid, and then every address
		    // would be rejected.
		    pattern= Pattern.compile(CONSTANTE_PATTERN_TYPE_MAIL);
		}
		catch( PatternSyntaxException exception )
		{
			return false;
		}
		Matcher matcher = pattern.matcher(strValueToTest);
		// matches() requires the whole trimmed string to fit the pattern, not just part of it.
		return matcher.matches();
	}

}
