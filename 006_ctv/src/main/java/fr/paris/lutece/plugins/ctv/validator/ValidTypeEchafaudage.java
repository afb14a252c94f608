package fr.paris.lutece.plugins.ctv.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The set of scaffolding types must hold at least one type.
 */
@Target( ElementType.FIELD )
@Retention( RetentionPolicy.RUNTIME )
@Constraint( validatedBy = EchafaudageTypesValidator.class )
public @interface ValidTypeEchafaudage
{
    /**
     * @return the message of the violation
     */
    String message( ) default "{fr.paris.lutece.plugins.ctv.validator.ValidTypeEchafaudage.message}";

    /**
     * @return the validation groups
     */
    Class<?>[] groups( ) default { };

    /**
     * @return the payload
     */
    Class<? extends Payload>[] payload( ) default { };
}
