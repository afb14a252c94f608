/*
 * Sorts input files by content type, which Tika detects from each file, and hands each group to a
 * library-specific converter that writes PDFs into the output directory. JPEG images go to the
 * iText converter, while MS Word and any type starting with application/vnd go to the JOD
 * converter. identifyFiles builds a map from converter key to file list through putToKey, and
 * convert then runs the iText group before the JOD group.
 */
package fr.paris.lutece.plugins.doc.converter.collection;

import fr.paris.lutece.plugins.doc.converter.collection.config.DocConverterConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.tika.Tika;
import org.apache.tika.mime.MediaType;

public class DocCollectionPdfConverter implements IDocCollectionConverter {
	private static final String CONTENT_TYPE_APPLICATION_MSWORD = MediaType.application("msword").toString();
	/**
	 * Matched as a prefix rather than exactly, so a type such as application/vnd.ms-excel starts
	 * with application/vnd and is routed to JOD.
	 */
	private static final String CONTENT_TYPE_APPLICATION_VND = MediaType.application("vnd").toString();
	private static final String CONTENT_TYPE_IMAGE_JPEG = MediaType.image("jpeg").toString();

	/**
	 * Keys of the grouping map built by identifyFiles, naming a converter rather than a file
	 * extension.
	 */
	private static final String CONVERTER_ITEXT = "itext";
	private static final String CONVERTER_JOD = "jod";

	private static final Logger LOGGER = Logger.getLogger(DocCollectionPdfConverter.class.getName());

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void convert(DocConverterConfiguration config, List<File> files, String outputDir) throws Exception {
		// A key is present only if at least one file matched it, so get can return null, which
		// CollectionUtils.isEmpty treats as empty.
		Map<String, List<File>> identifiedFiles = identifyFiles(files);

		//use itext to convert files
		if (!CollectionUtils.isEmpty(identifiedFiles.get(CONVERTER_ITEXT))) {
			// An exception thrown here propagates out of convert, so the JOD group is then not
			// converted.
			new ItextDocCollectionPdfConverter().convert(config, identifiedFiles.get(CONVERTER_ITEXT), outputDir);
		}
		//use jod to convert files
		if (!CollectionUtils.isEmpty(identifiedFiles.get(CONVERTER_JOD))) {
			new JodDocCollectionPdfConverter().convert(config, identifiedFiles.get(CONVERTER_JOD), outputDir);
		}
	}

	// use Tika to detect type of the file
	private Map<String, List<File>> identifyFiles(List<File> files) throws IOException {
		Map<String, List<File>> ret = new HashMap<String, List<File>>();
		Tika tika = new Tika();

		for (File file : files) {
			String contentType = tika.detect(file);
			if (contentType.equals(CONTENT_TYPE_IMAGE_JPEG)) {
				putToKey(ret, CONVERTER_ITEXT, file);
			} else if (contentType.equals(CONTENT_TYPE_APPLICATION_MSWORD) || contentType.startsWith(CONTENT_TYPE_APPLICATION_VND)) {
				putToKey(ret, CONVERTER_JOD, file);
			} else {
				// Unsupported files are only logged and skipped; the caller gets no exception for
				// them.
				LOGGER.warning(ObjectUtils.toString(file) + " cannot be converted to pdf.");
			}
		}

		return ret;
	}

	/**
	 * Add specified value to a key of a map
	 * 
	 * @param hashMap
	 *            map to update
	 * @param key
	 *            target key to update
	 * @param file
	 *            value to add
	 */
	private void putToKey(Map<String, List<File>> hashMap, String key, File file) {
		// Lists are created lazily, on the first file for a key.
		if (!hashMap.containsKey(key)) {
			hashMap.put(key, new ArrayList<File>());
		}
		hashMap.get(key).add(file);
	}

}
