/*
 * Holds the plugin's string key constants as public static final fields, two of them null.
 */
package fr.paris.lutece.plugins.wiki.utils;

/**
 * Constants keys
 */
public class Constants
{
    
    public static final String PLUGIN_NAME = "wiki";
    
    public static final String CALENDAR_SHORT_NAME = null;

    public static final String FIELD_WIKI_ID = null;
    
}
