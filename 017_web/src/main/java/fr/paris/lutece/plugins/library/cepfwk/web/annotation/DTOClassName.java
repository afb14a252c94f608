package fr.paris.lutece.plugins.library.cepfwk.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation posée sur un JSPBean : nom binaire de la classe DTO du formulaire (lu par Class.forName)
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface DTOClassName
{
    /**
     * @return Nom binaire de la classe DTO du formulaire (lu par Class.forName)
     */
    String name( );
}
