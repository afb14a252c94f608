package fr.paris.lutece.plugins.doc.converter.collection;

import fr.paris.lutece.plugins.doc.converter.collection.config.DocConverterConfiguration;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.artofsolving.jodconverter.OfficeDocumentConverter;
import org.artofsolving.jodconverter.office.ExternalOfficeManagerConfiguration;
import org.artofsolving.jodconverter.office.OfficeConnectionProtocol;
import org.artofsolving.jodconverter.office.OfficeManager;

/**
 * Implementation of Service {@link IDocCollectionConverter} using jod converter
 *
 */
public class JodDocCollectionPdfConverter extends AbstractDocCollectionPdfConverter {
	private static final Logger LOGGER = Logger.getLogger(JodDocCollectionPdfConverter.class.getName());

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void convert(DocConverterConfiguration config, List<File> files, String outputDir) throws Exception {
		// Connects over a socket to the port from config. The pipe name is set as well, though
		// only the socket protocol is selected.
		ExternalOfficeManagerConfiguration externalOfficeManagerConfiguration = new ExternalOfficeManagerConfiguration();
		externalOfficeManagerConfiguration.setConnectionProtocol(OfficeConnectionProtocol.SOCKET);
		externalOfficeManagerConfiguration.setPipeName(config.getOfficePipeName());
		externalOfficeManagerConfiguration.setPortNumber(config.getOfficePortNumber());
		OfficeManager officeManager = externalOfficeManagerConfiguration.buildOfficeManager();

		OfficeDocumentConverter converter = new OfficeDocumentConverter(officeManager);
		// The first failing file ends the loop. Files after it are not converted, but pdfs already
		// written remain.
		try {
			for (File file : files) {
				convertToPDF(converter, file, generateOutputFilePath(outputDir, file));
			}
		} finally {
			officeManager.stop();
		}
	}

	/**
	 * Convert specified source file into a pdf file at the specified destination path
	 * 
	 * @param converter
	 *            document converter to use internally
	 * @param sourceFile
	 *            input file to be transformed into pdf
	 * @param destinationPdf
	 *            output file path
	 * @throws Exception
	 *             in case of problems
	 */
	private void convertToPDF(OfficeDocumentConverter converter, File sourceFile, String destinationPdf) throws Exception {
		try {
			converter.convert(sourceFile, new File(destinationPdf));
		} catch (Exception ex) {
			// The exception is logged at SEVERE and rethrown unchanged, so it also leaves
			// DocCollectionPdfConverter.convert.
			LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
			throw ex;
		}
	}

}
