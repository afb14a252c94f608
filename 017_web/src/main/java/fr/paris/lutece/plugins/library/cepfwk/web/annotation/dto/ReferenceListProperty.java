package fr.paris.lutece.plugins.library.cepfwk.web.annotation.dto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation definissant la propriété d'un champ de formulaire contenant le nom du champ HTML declarant une liste de valeur
 *
 */
@Retention( RetentionPolicy.RUNTIME )
public @interface ReferenceListProperty
{
    /**
     * Nom de la propriété contenant la clé recherchée dans le ReferenceList pour déterminer la valeur sélectionné par
     * défaut
     * 
     * @return la propriété contenant la clé
     */
    String value( ) default "";

    /**
     * Permet d'ajouter une valeur vide en début de ReferenceList
     * 
     * @return true ou false
     */
    boolean emptyValueFirst( ) default false;
}
