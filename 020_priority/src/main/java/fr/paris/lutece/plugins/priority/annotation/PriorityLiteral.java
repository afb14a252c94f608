package fr.paris.lutece.plugins.priority.annotation;

import jakarta.annotation.Priority;
import jakarta.enterprise.util.AnnotationLiteral;

/**
 * A dynamic {@link Priority}
 */
public class PriorityLiteral extends AnnotationLiteral<Priority> implements Priority
{
    /**
     * AnnotationLiteral is Serializable, so the literal carries a serial version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The value.
     * 
     * @return
     *      The value.
     */
    @Override
    public int value( )
    {
        return _value;
    }
    
    /**
     * Produces a {@link PriorityLiteral} with the given value.
     * 
     * @param value
     *      The value.
     * 
     * @return
     *      A {@link PriorityLiteral} with the given value.
     */
    public static PriorityLiteral of( int value )
    {
        // Each call creates a new instance. AnnotationLiteral compares literals by member values,
        // so two literals with the same value are equal.
        return new PriorityLiteral( value );
    }
    
    /**
     * Create a new PriorityLiteral instance.
     * 
     * @param value
     *      The value.
     */
    private PriorityLiteral( int value )
    {
        _value = value;
    }

    /**
     * The value.
     */
    private final int _value;
    
}
