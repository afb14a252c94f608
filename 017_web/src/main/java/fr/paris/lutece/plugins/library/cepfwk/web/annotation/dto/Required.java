package fr.paris.lutece.plugins.library.cepfwk.web.annotation.dto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation pour activer ou non la validation de la saisie d'un champ de formulaire
 *
 */
@Retention( RetentionPolicy.RUNTIME )
public @interface Required
{
    /**
     * Si true la validation de la saisie est activee
     * @return true or false
     */
    boolean value() default false;
}
