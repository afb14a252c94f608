package fr.paris.lutece.plugins.library.cepfwk.web.util;

import fr.paris.lutece.plugins.library.cepfwk.web.annotation.DTOClassName;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.DTOSessionKey;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.SearchCriteriasTemplate;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.SearchResultsTemplate;
import fr.paris.lutece.portal.service.util.AppLogService;

/**
 * classe utilitaire, pour récupérer les infos sur les DTO.<br/>
 * recupere dans le Dto, en JAVA et par réflection : nom du DTO à mapper et nom du template pour la recherche & resultats
 *
 */
public class WebAnnotationsParser {

	
	/**
	 * constructeur,juste pour mettre un log.
	 * 
	 */
	protected WebAnnotationsParser() {
		// The constructor is protected, and all methods are static. An instance only records this
		// debug log line.
		AppLogService.debug("Création de l'instance " + WebAnnotationsParser.class.getName());
	}
	
	
	/**
	 * renvoi le nom de la page .ftl permettant d'afficher les critères de recherche, cad la page passée en annotation *
	 * @param pComponent le component de type AbstractRechercheCepAction à analyser
	 * @return String(reference vers template ftl)
	 */
	public static String getSearchCriteriasTemplate(Object pComponent) {
		
		
		// Reads the annotation on the runtime class of the component. A superclass annotation is
		// seen only if the annotation type is @Inherited.
		SearchCriteriasTemplate templateAnnotation = 
			pComponent.getClass().getAnnotation(SearchCriteriasTemplate.class);

		// A missing annotation is a configuration error. It fails fast here instead of returning
		// null to the caller.
		if (templateAnnotation == null) {
			throw new IllegalArgumentException("You must set freemarker template with this annotation : " + 
					SearchCriteriasTemplate.class.getName());
		}

		return templateAnnotation.path();
	}

	
	/**
	 * renvoi le nom de la page .ftl permettant d'afficher les résultats de recherche, cad la page passée en annotation *
	 * @param pComponent le component de type AbstractRechercheCepAction à analyser
	 * @return String(reference vers template ftl)
	 */
	public static String getSearchResultsTemplate(Object pComponent) {
		
		SearchResultsTemplate templateAnnotation = 
			pComponent.getClass().getAnnotation(SearchResultsTemplate.class);

		if (templateAnnotation == null) {
			throw new IllegalArgumentException("You must set freemarker template with this annotation : " + 
					SearchResultsTemplate.class.getName());
		}

		return templateAnnotation.path();
	}

	
	
	/**
	 * renvoi le nom de la classe DTO passée en annotation *
	 * @param pComponent le component de type AbstractRechercheCepAction à analyser
	 * @return String(nom de la classe DTO)
	 */
	public static String getFormClassName(Object pComponent) {
		
		// Returns the class name exactly as written in the annotation. Nothing here checks that
		// the class exists.
		DTOClassName classNameAnnotation = 
			pComponent.getClass().getAnnotation(DTOClassName.class);

		if (classNameAnnotation == null) {
			throw new IllegalArgumentException("You must set DTO classname with this annotation : " + 
					DTOClassName.class.getName());
		}

		return classNameAnnotation.name();
	}

	
	
	/**
	 * renvoi nom de la cle de session ou l'objet DTO est stocké *
	 * @param pComponent le component de type AbstractRechercheCepAction à analyser
	 * @return String(nom de la cle de session)
	 */
	public static String getSessionKey(Object pComponent) {
		
		// The key under which the DTO is kept in the session. As with the other annotations, it is
		// mandatory.
		DTOSessionKey sessionKeyAnnotation = 
			pComponent.getClass().getAnnotation(DTOSessionKey.class);

		if (sessionKeyAnnotation == null) {
			throw new IllegalArgumentException("You must set DTO session key with this annotation : " + 
					DTOSessionKey.class.getName());
		}

		return sessionKeyAnnotation.name();
	}
	
}
