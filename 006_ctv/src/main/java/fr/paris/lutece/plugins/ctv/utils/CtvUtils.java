package fr.paris.lutece.plugins.ctv.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CtvUtils {
	private static final Log LOGGER = LogFactory.getLog(CtvUtils.class);
	
	/**
	 * Reads a resource through clazz's class loader using the platform default charset, from a
	 * folder or a jar. On IOException, a missing resource included, it logs and returns "".
	 */
	public static String getFileContent(String filePath, Class<?> clazz) {
		ClassLoader classLoader = clazz.getClassLoader();
		String content = "";
		try (InputStream stream = classLoader.getResourceAsStream(filePath)) {
			if (stream == null) {
				throw new FileNotFoundException(filePath);
			}
			content = new String(stream.readAllBytes());
		} catch (IOException e) {
			LOGGER.error(e.getMessage());
		}
		return content;
	}
	
	/**
	 * Removes duplicates with case-sensitive equals, keeping first occurrences in order. For
	 * example, ["a","b","a"] gives ["a","b"]. Empty strings are skipped, so a null or empty array,
	 * or [""], gives an empty list.
	 */
	public static List<String> dedupeToListOfString(String[] stringArray) {
		List<String> listDeduped = new ArrayList<>();
		boolean isAlreadyInList = false;
		if(stringArray != null && stringArray.length > 0) {
        	for(String string : stringArray) {
        		for(String item : listDeduped) {
            		if(string.equals(item)) {
            			isAlreadyInList = true;
            		}
            	}
        		if(!isAlreadyInList && !string.isEmpty()) {
        			listDeduped.add(string);
        		}
        		// Reset for each element so an earlier match does not drop later strings.
        		isAlreadyInList = false;
        	}
        }
        return listDeduped;
    }
}
