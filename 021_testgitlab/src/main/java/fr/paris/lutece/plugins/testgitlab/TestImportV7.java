/*
 * Creating an instance only calls AccessLogService.getInstance and ignores the returned value.
 */
package fr.paris.lutece.plugins.testgitlab;

import fr.paris.lutece.portal.service.security.AccessLogService;

/**
 * test import v7
 */
public class TestImportV7
{
    public TestImportV7( )
    {
        AccessLogService.getInstance( );
    }
}
