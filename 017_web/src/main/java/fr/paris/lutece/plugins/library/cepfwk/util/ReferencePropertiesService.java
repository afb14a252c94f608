package fr.paris.lutece.plugins.library.cepfwk.util;

import fr.paris.lutece.portal.service.i18n.I18nService;
import fr.paris.lutece.portal.service.util.AppPropertiesService;
import fr.paris.lutece.util.ReferenceList;

import java.util.Locale;

/**
 * Listes de références lues dans les fichiers de propriétés.
 * La propriété vaut "code1=libellé1,code2=libellé2" ; chaque libellé est une clé i18n ou un texte.
 */
public final class ReferencePropertiesService
{
    private static final String SEPARATOR_ITEMS = ",";
    private static final String SEPARATOR_CODE = "=";

    private ReferencePropertiesService( )
    {
    }

    /**
     * Construit une nouvelle liste à chaque appel (les appelants la modifient)
     * @param strProperty nom de la propriété
     * @param locale locale des libellés
     * @return la liste, vide si la propriété est absente
     */
    public static ReferenceList getReferenceListFromProperties( String strProperty, Locale locale )
    {
        ReferenceList list = new ReferenceList( );
        String strValue = AppPropertiesService.getProperty( strProperty, "" );
        for ( String strItem : strValue.split( SEPARATOR_ITEMS ) )
        {
            if ( !strItem.trim( ).isEmpty( ) )
            {
                String [ ] pair = strItem.split( SEPARATOR_CODE, 2 );
                list.addItem( pair [0].trim( ), I18nService.getLocalizedString( pair [1].trim( ), locale ) );
            }
        }
        return list;
    }
}
