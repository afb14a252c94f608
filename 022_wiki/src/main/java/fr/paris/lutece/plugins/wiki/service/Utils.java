package fr.paris.lutece.plugins.wiki.service;

/**
 * Utilitaires pour le wiki
 *
 */
public final class Utils
{
    /**
     * Parse x/html to plain text
     * @param strHTML content to parse
     * @return parsed content string
     */
    public static String ParseHtmlToPlainTextString(String strHTML)
    {
        // TODO ADD IMPLEMENTATION
        return "";
    }
}
