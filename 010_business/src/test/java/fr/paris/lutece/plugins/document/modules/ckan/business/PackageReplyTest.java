package fr.paris.lutece.plugins.document.modules.ckan.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

/**
 * Binding package_list and package_show replies
 */
public class PackageReplyTest
{
    @Test
    public void testBindReplies( ) throws Exception
    {
        ObjectMapper mapper = new ObjectMapper( );
        PackageList list = mapper.readValue( "{\"help\":\"h\",\"success\":true,\"result\":[\"a\",\"b\"]}", PackageList.class );
        assertEquals( "h", list.getHelp( ) );
        assertTrue( list.isSuccess( ) );
        assertEquals( List.of( "a", "b" ), list.getResult( ) );

        PackageShow show = mapper.readValue( "{\"help\":\"s\",\"success\":true,\"result\":{\"id\":\"1\",\"name\":\"velib\",\"resources\":[{\"url\":\"u\"}]}}",
                PackageShow.class );
        assertEquals( "s", show.getHelp( ) );
        assertTrue( show.isSuccess( ) );
        assertNotNull( show.getResult( ) );
    }
}
