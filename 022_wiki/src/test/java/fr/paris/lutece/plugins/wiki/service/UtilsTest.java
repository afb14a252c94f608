/*
 * Checks that HTML becomes plain text: tags dropped, entities decoded, a line break turned into a
 * space, and script content removed.
 */
package fr.paris.lutece.plugins.wiki.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Wiki HTML to plain text
 */
public class UtilsTest
{
    @Test
    public void testParseHtmlToPlainTextString( )
    {
        assertEquals( "Titre a b & c", Utils.ParseHtmlToPlainTextString( "<h1>Titre</h1><p>a <b>b</b><br>&amp; c<script>x()</script></p>" ) );
    }
}
