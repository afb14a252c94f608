/*
 * Bean Validation check behind ValidTypeEchafaudage that accepts a set of
 * DetailsEmprise.TypeEchafaudage values only when the set holds at least one element.
 */
package fr.paris.lutece.plugins.ctv.validator;

import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise;

import java.util.Set;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class EchafaudageTypesValidator implements ConstraintValidator<ValidTypeEchafaudage, Set<DetailsEmprise.TypeEchafaudage>> {

    @Override
    public void initialize(ValidTypeEchafaudage constraintAnnotation) {
    }

    @Override
    public boolean isValid(Set<DetailsEmprise.TypeEchafaudage> value, ConstraintValidatorContext context) {
        // Null fails as well as an empty set, so the constraint also works as a not-null check.
        if (null != value && !value.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

}
