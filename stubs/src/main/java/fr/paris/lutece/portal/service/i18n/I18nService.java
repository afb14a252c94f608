// Stand-in for the framework core: localized messages from the resource bundles that each part ships.
package fr.paris.lutece.portal.service.i18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A key "plugin.rest.of.key" is read from the bundle i18n/plugin_messages on the classpath.
 */
public final class I18nService
{
    private I18nService( )
    {
    }

    /**
     * @param strKey the key
     * @param locale the locale
     * @return the localized text, or the key itself when no bundle holds it
     */
    public static String getLocalizedString( String strKey, Locale locale )
    {
        try
        {
            String strBundle = "i18n." + strKey.substring( 0, strKey.indexOf( '.' ) ) + "_messages";
            return ResourceBundle.getBundle( strBundle, ( locale == null ) ? Locale.getDefault( ) : locale ).getString( strKey );
        }
        catch( MissingResourceException | StringIndexOutOfBoundsException e )
        {
            return strKey;
        }
    }
}
