package fr.paris.lutece.plugins.doc.converter.collection;

import java.io.File;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractDocCollectionPdfConverter implements IDocCollectionConverter {
	// constants
	static final String CONST_DOT = ".";

	private static final String EXT_PDF = "pdf";

	/**
	 * Generate output file path, replacing extension in the input file with pdf extension and adding specified output path
	 * 
	 * @param outputDir
	 *            output directory
	 * @param file
	 *            input file used to transform into pdf
	 * @return generated output file path
	 */
	protected String generateOutputFilePath(String outputDir, File file) {
		StringBuilder ret = new StringBuilder();
		ret.append(outputDir);
		ret.append(File.separatorChar);
		String name = file.getName();
		// The dot is escaped because split takes a regex. For example, "scan.v2.jpg" becomes
		// outputDir + separator + "scan.v2.pdf", and a name with no dot keeps its whole name plus
		// ".pdf".
		String[] nameParts = name.split("\\" + CONST_DOT);
		//remove existing file extension, if any
		Object[] baseNameParts = nameParts.length > 1 ? ArrayUtils.remove(nameParts, nameParts.length - 1) : nameParts;
		ret.append(StringUtils.join(baseNameParts, CONST_DOT));
		//add pdf extension
		ret.append(CONST_DOT);
		ret.append(EXT_PDF);
		return ret.toString();
	}
}
