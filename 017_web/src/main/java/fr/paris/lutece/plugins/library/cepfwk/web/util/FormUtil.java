package fr.paris.lutece.plugins.library.cepfwk.web.util;

import fr.paris.lutece.plugins.library.cepfwk.util.ReferencePropertiesService;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.dto.ReferenceListProperty;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.dto.Required;
import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.util.ReferenceItem;
import fr.paris.lutece.util.ReferenceList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * classe utilitaire pour les formulaires.
 */
public class FormUtil {

	/** préfixe des méthodes setter **/
	private static final String SETTER_METHOD_PREFIX = "set";
	/** suffixe des listes venant de base refranche */
	private static final String LISTS_SUFFIX = "_list";
	/** Formatage float : dizaine, centaine, millier, million, centaine de millier, millard, en constituant la
	 *  partie decimale de maximum 2 caractères */
	private static final String FORMAT_FLOAT = "^\\d{1,9}([\\.,]\\d{1,2})?$";

	/**
	 * Extrait les données d'un formulaire dans un Objet DTO en utilisant la réplection.
	 * considère que les noms de champs des formulaires ont le même nom que les methodes "setter"
	 * du DTO. 
	 * 
	 * @param pRequest requette
	 * @param dto objet DTO
	 * @return liste des champs en erreur
	 */
	public static List<String> getFormData(HttpServletRequest pRequest, Object dto)
	{
		// Collects the names of fields that failed the required or numeric checks. The other
		// setters are still invoked, and an empty list means no error was detected.
		List<String> listFieldsInError = new ArrayList<String>();
		// On récupére la liste des méthodes de l'objet DTO déclaré dans l'AbstractRechercheCepAction
		for(Method m : dto.getClass().getMethods())
		{
			// Si ce sont des méthodes "setter" qui commencent par "set"
			String methodName = m.getName();
			// getMethods also returns inherited public methods, so any public method whose name
			// starts with "set" is treated as a setter.
			if(methodName.startsWith(SETTER_METHOD_PREFIX))
			{
				// Calcul du nom de l'attribut à partir du nom de la méthode "setter"
				String strFormattedAttributeName = (methodName.substring(SETTER_METHOD_PREFIX.length()).toLowerCase()).charAt(0) 
				+ methodName.substring(SETTER_METHOD_PREFIX.length()).substring(1);
				// The attribute name computed above lowercases only the first letter. For example,
				// setNomCandidat reads the request parameter nomCandidat.
				try
				{
					// On remplit l'attribut si il existe dans le formulaire.
					Object[] arglist = new Object[1];
					// Returns null when the parameter is absent and several values for
					// multi-valued fields. Apart from the array case, only the first value is
					// used.
					String[] value = pRequest.getParameterValues(strFormattedAttributeName);
					// Si l'attribut si c'est un champs obligatoire
					Required isRequired = m.getAnnotation(Required.class);
					// A Required annotation with value false behaves like no annotation. The field
					// counts as present if any of its values is non-blank. A missing field is
					// recorded, but conversion still continues below.
					if (isRequired != null) {
						if (isRequired.value()) {
							boolean isPresent = false;
							if (value != null) {
								for (String val : value) {
									if (StringUtils.isNotBlank(val)) {
										isPresent = true;
									}
								}
							}
							if (!isPresent) {
								listFieldsInError.add(strFormattedAttributeName);
								AppLogService.error("Un champ obligatoire n'a pas été saisi par l'utilisateur : " + m.getName());
							}
						}
					}
					// Si c'est un tableau d'éléments
					if(m.getParameterTypes()[0].getName().startsWith("[L"))
					{
						// A type name starting with "[L" is an object array such as String[]. The
						// raw array is passed as is, possibly null. Primitive arrays do not match.
						arglist[0] = value;
					}
					// Si c'est un booléen
					else if(m.getParameterTypes()[0].getName().equals(Boolean.class.getName()))
					{
						if (value != null) {
							// BooleanUtils.toBoolean treats "true", "on" and "yes" as true,
							// ignoring case. Any other value gives FALSE.
							if (BooleanUtils.toBoolean(value[0])) {
								arglist[0] = Boolean.TRUE;
							} else {
								arglist[0] = Boolean.FALSE;
							}
						}
						else {
							// initialiser a False car ce sont des checkbox
							arglist[0] = Boolean.FALSE;
						}
					}
					// Si c'est un entier
					else if(m.getParameterTypes()[0].getName().equals(Integer.class.getName()))
					{
						if (value != null && StringUtils.isNotEmpty(value[0])) {
							// isNumeric accepts digits only, so a sign or a decimal point is
							// recorded as an error. In that case arglist[0] stays null and the
							// setter receives null. An empty value is set as null, as an absent one.
							if(org.apache.commons.lang.StringUtils.isNumeric(value[0])) 
							{	
								arglist[0] = Integer.valueOf(value[0]); 
							} 
							else 
							{														
								listFieldsInError.add(strFormattedAttributeName);
								AppLogService.error("Un champ entier comporte des caractères autres que numériques : " + m.getName());
							}							
						}
						else {
							arglist[0] = null;
						}				
					}
					else if(m.getParameterTypes()[0].getName().equals(Short.class.getName()))
					{
						if (value != null && StringUtils.isNotEmpty(value[0])) {
							if(StringUtils.isNumeric(value[0])) 
							{
								arglist[0] = Short.valueOf(value[0]); 
							} 
							else 
							{														
								listFieldsInError.add(strFormattedAttributeName);
								AppLogService.error("Un champ entier comporte des caractères autres que numériques : " + m.getName());
							}							
						}
						else {
							arglist[0] = null;
						}				
					}
					else if(m.getParameterTypes()[0].getName().equals(Long.class.getName()))
					{
						if (value != null && StringUtils.isNotEmpty(value[0])) {
							if(StringUtils.isNumeric(value[0])) 
							{
								arglist[0] = Long.valueOf(value[0]); 
							} 
							else 
							{														
								listFieldsInError.add(strFormattedAttributeName);
								AppLogService.error("Un champ entier comporte des caractères autres que numériques : " + m.getName());
							}							
						}
						else {
							arglist[0] = null;
						}				
					}
					else if(m.getParameterTypes()[0].getName().equals(Double.class.getName()))
					{	
						// Accepts up to nine integer digits and at most two decimals. For example,
						// "1234,56" is rewritten to "1234.56" and set as 1234.56. The comma is
						// replaced because Double.valueOf only reads a dot.
						Pattern pattern = Pattern.compile(FORMAT_FLOAT);
						 Matcher matcher = null;
						 if ( value != null && StringUtils.isNotEmpty(value[0])) {
							 matcher = pattern.matcher(value[0]);
								 if(matcher.matches()) {
									 if (value[0].contains(",")) {
										 value[0]= value[0].replace(",", ".");
									 }
									 arglist[0] = Double.valueOf(value[0]); 
								 } else {					 
									 listFieldsInError.add(strFormattedAttributeName);
									 AppLogService.error("Un champ double comporte des caractères interdits : " + m.getName());
									 if (value[0].contains(",")) {
										 value[0]= value[0].replace(",", ".");
									 }
									 arglist[0] = Double.valueOf(value[0]); 
								 }
						 }
						 else {
							 arglist[0] = null;
						 }					 
					}
					else if (value != null) {
						// Any other setter type receives the first raw String, or null if the
						// parameter is absent. A setter that does not take a String then fails
						// with IllegalArgumentException, which is logged below.
						arglist[0] = value[0];
					}
					// The setter is invoked even when the parameter is absent. A DTO reused across
					// requests therefore loses its earlier values: they become null, or FALSE for
					// Boolean.
					m.invoke(dto, arglist);
				}
				catch (NumberFormatException e)
				{
					// A number too large for its type is a field in error, as a non-numeric one is.
					if (!listFieldsInError.contains(strFormattedAttributeName))
					{
						listFieldsInError.add(strFormattedAttributeName);
					}
					AppLogService.error("Un champ numérique n'a pas pu être converti : " + m.getName());
				}
				catch (IllegalArgumentException e)
				{
					// Reflection failures are only logged. The field is not added to the error
					// list, and the loop moves on to the next setter.
					AppLogService.error("Erreur lors de l'extraction des données d'un formulaire : " + dto.getClass().getName());
				}
				catch (IllegalAccessException e)
				{
					AppLogService.error("Erreur lors de l'extraction des données d'un formulaire : " + dto.getClass().getName());
				}
				catch (InvocationTargetException e)
				{
					AppLogService.error("Erreur lors de l'extraction des données d'un formulaire : " + dto.getClass().getName());
				}
			}
		}
		
		return listFieldsInError;
	}

	/**
	 * Initialise les listes de références nécessaires
	 * @param pRequest requette
	 * @param dto objet DTO
	 * @param templateDatas map contenant les tableaux de références
	 */
	public static void initReferenceLists(HttpServletRequest pRequest, Object dto, Map<Object, Object> templateDatas)
	{
		// On récupére la liste des méthodes de l'objet DTO déclaré dans l'AbstractRechercheCepAction
		for(Method m : dto.getClass().getMethods())
		{
			// Si ce sont des méthodes "setter" qui commencent par "set"
			String methodName = m.getName();
			if(methodName.startsWith(SETTER_METHOD_PREFIX))
			{
				// Calcul du nom de l'attribut à partir du nom de la méthode "setter"
				String strFormattedAttributeName = (methodName.substring(SETTER_METHOD_PREFIX.length()).toLowerCase()).charAt(0) 
				+ methodName.substring(SETTER_METHOD_PREFIX.length()).substring(1);	
				
				// On cherche l'annotation ReferenceListProperty et on charge les valeurs depuis le with properties
				ReferenceListProperty referenceListProperty = m.getAnnotation(ReferenceListProperty.class);
				// Only setters carrying this annotation with a non-empty property produce a list.
				// It is stored under the attribute name plus "_list", so setCivilite gives
				// "civilite_list".
				if(referenceListProperty != null)
				{
					String property = referenceListProperty.value();
					 if(!"".equals(property)) 
					 {
						 // The labels are resolved for the request locale.
						 ReferenceList refList = ReferencePropertiesService.getReferenceListFromProperties(property, pRequest.getLocale());
						 boolean isEmptyValueFirst = referenceListProperty.emptyValueFirst();
						 if(isEmptyValueFirst)
						 {
							 // Prepends an item with code "0" and an empty label, so the select
							 // starts blank and posts "0" when left untouched.
							 ReferenceItem refItem = new ReferenceItem();
							 refItem.setCode("0");
							 refItem.setName("");
							 refList.add(0, refItem );
						 }
						 // An existing entry under the same key is replaced.
						 templateDatas.put(strFormattedAttributeName + LISTS_SUFFIX, refList);
					 }
				}
				 
			}
		}
	}

	/**
	 * Initialise les listes de références nécessaires
	 * @param pRequest requette
	 * @param dto objet DTO
	 * @param templateDatas map contenant les tableaux de références
	 */
	public static void initNewReferenceLists(HttpServletRequest pRequest, Object dto, Map<String, Object> templateDatas)
	{
		// On récupére la liste des méthodes de l'objet DTO déclaré dans l'AbstractRechercheCepAction
		for(Method m : dto.getClass().getMethods())
		{
			// Si ce sont des méthodes "setter" qui commencent par "set"
			String methodName = m.getName();
			if(methodName.startsWith(SETTER_METHOD_PREFIX))
			{
				// Calcul du nom de l'attribut à partir du nom de la méthode "setter"
				String strFormattedAttributeName = (methodName.substring(SETTER_METHOD_PREFIX.length()).toLowerCase()).charAt(0) 
				+ methodName.substring(SETTER_METHOD_PREFIX.length()).substring(1);	
				
				// On cherche l'annotation ReferenceListProperty et on charge les valeurs depuis le with properties
				ReferenceListProperty referenceListProperty = m.getAnnotation(ReferenceListProperty.class);
				// Same logic as initReferenceLists, for a map keyed by String.
				if(referenceListProperty != null)
				{
					String property = referenceListProperty.value();
					 if(!"".equals(property)) 
					 {
						 ReferenceList refList = ReferencePropertiesService.getReferenceListFromProperties(property, pRequest.getLocale());
						 boolean isEmptyValueFirst = referenceListProperty.emptyValueFirst();
						 if(isEmptyValueFirst)
						 {
							 ReferenceItem refItem = new ReferenceItem();
							 refItem.setCode("0");
							 refItem.setName("");
							 refList.add(0, refItem );
						 }
						 templateDatas.put(strFormattedAttributeName + LISTS_SUFFIX, refList);
					 }
				}
				 
			}
		}
	}
}
