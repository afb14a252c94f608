package fr.paris.lutece.plugins.ctv.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeEchafaudage;
import fr.paris.lutece.plugins.ctv.group.IEchafaudageValidationGroup;

import java.util.EnumSet;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

/**
 * The scaffolding types of the details are checked by @ValidTypeEchafaudage in its group.
 */
class EchafaudageTypesValidatorTest
{
    @Test
    void atLeastOneScaffoldingType( )
    {
        Validator validator = Validation.buildDefaultValidatorFactory( ).getValidator( );
        DetailsEmprise details = new DetailsEmprise( );
        assertEquals( 1, validator.validate( details, IEchafaudageValidationGroup.class ).size( ) );
        details.setEchafaudageTypes( EnumSet.noneOf( TypeEchafaudage.class ) );
        assertEquals( "echafaudageTypes", validator.validate( details, IEchafaudageValidationGroup.class ).iterator( ).next( ).getPropertyPath( ).toString( ) );
        details.setEchafaudageTypes( EnumSet.of( TypeEchafaudage.ROULANT ) );
        assertEquals( 0, validator.validate( details, IEchafaudageValidationGroup.class ).size( ) );
        // outside its group the rule is not checked
        assertEquals( 0, validator.validate( new DetailsEmprise( ) ).size( ) );
    }
}
