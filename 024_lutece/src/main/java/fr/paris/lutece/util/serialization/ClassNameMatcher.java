package fr.paris.lutece.util.serialization;

/**
 * Interface Aimed To Match A Class By Its Name.
 *
 */
public interface ClassNameMatcher
{
    /**
     * Whether A Given Class Name Matches.
     * 
     * @param strClassName The Class Name To Check
     * @return True If The Class Name Matches, False Otherwise.
     */
    boolean matches( String strClassName );
}
