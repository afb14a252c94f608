package fr.paris.lutece.plugins.library.cepfwk.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation posée sur un JSPBean : nom de l'attribut de session qui garde le DTO du formulaire
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface DTOSessionKey
{
    /**
     * @return Nom de l'attribut de session qui garde le DTO du formulaire
     */
    String name( );
}
