package fr.paris.lutece.plugins.ods.utils.commons;

import java.sql.Timestamp;

/**
 * Date helpers of the plug-in.
 */
public final class DateUtils
{
    private DateUtils( )
    {
    }

    /**
     * @return the current date and time
     */
    public static Timestamp getCurrentDate( )
    {
        return new Timestamp( System.currentTimeMillis( ) );
    }
}
