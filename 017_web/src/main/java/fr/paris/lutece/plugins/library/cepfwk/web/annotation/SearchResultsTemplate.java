package fr.paris.lutece.plugins.library.cepfwk.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation posée sur un JSPBean : chemin du template FreeMarker de la page de résultats
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface SearchResultsTemplate
{
    /**
     * @return Chemin du template FreeMarker de la page de résultats
     */
    String path( );
}
