package fr.paris.lutece.plugins.wiki.service;

import org.jsoup.Jsoup;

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
        return Jsoup.parse( strHTML ).text( );
    }
}
