package fr.paris.lutece.plugins.doc.converter.collection;

import fr.paris.lutece.plugins.doc.converter.collection.config.DocConverterConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Implementations write one pdf per convertible input into outputDir. Declaring Exception lets an
 * office conversion failure reach the caller.
 */
public interface IDocCollectionConverter {
	/**
	 * Convert specified list of file into pdf in outputDir directory
	 * 
	 * @param config
	 *            doc converter configuration
	 * @param files
	 *            list of files to convert to pdf
	 * @param outputDir
	 *            output directory
	 * @throws IOException
	 *             in case of problems
	 * @throws Exception
	 *             in case of problems
	 */
	void convert(DocConverterConfiguration config, List<File> files, String outputDir) throws IOException, Exception;
}
