package fr.paris.lutece.plugins.doc.converter.collection;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import fr.paris.lutece.plugins.doc.converter.collection.config.DocConverterConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of the {@link IDocCollectionConverter} using itext library
 *
 */
public class ItextDocCollectionPdfConverter extends AbstractDocCollectionPdfConverter {
	private static final Logger LOGGER = Logger.getLogger(ItextDocCollectionPdfConverter.class.getName());
	/**
	 * The margin is in points on every side. A4 is 595 x 842 points, so portrait images fit a 495
	 * x 742 box.
	 */
	private static final float MARGIN_SIZE = 50;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void convert(DocConverterConfiguration config, List<File> files, String outputDir) throws IOException {
		// A DocumentException is logged and the next file is still tried. An IOException ends the
		// loop and propagates.
		for (File file : files) {
			try {
				convertJpgToPdf(file, generateOutputFilePath(outputDir, file));
			} catch (DocumentException e) {
				LOGGER.log(Level.WARNING, e.getMessage(), e);
			}
		}
	}

	/**
	 * Convert jpg file to pdf
	 * 
	 * @param file
	 *            input
	 * @param outputFile
	 *            generated pdf
	 * @throws MalformedURLException
	 *             in case of problems
	 * @throws IOException
	 *             in case of problems
	 * @throws DocumentException
	 *             in case of problems
	 */
	private void convertJpgToPdf(File file, String outputFile) throws MalformedURLException, IOException, DocumentException {
		Image image = Image.getInstance(file.toURI().toURL());

		//Detect if height is lower than width in order to set into landscape orientation for very wide images
		Document document;
		// Square images take the portrait branch.
		if (image.getWidth() <= image.getHeight()) {
			document = new Document(PageSize.A4, MARGIN_SIZE, MARGIN_SIZE, MARGIN_SIZE, MARGIN_SIZE);
			// scaleToFit keeps the aspect ratio within the box.
			image.scaleToFit(PageSize.A4.getWidth() - 2 * MARGIN_SIZE, PageSize.A4.getHeight() - 2 * MARGIN_SIZE);
		} else {
			document = new Document(PageSize.A4.rotate(), MARGIN_SIZE, MARGIN_SIZE, MARGIN_SIZE, MARGIN_SIZE);
			// Width and height are swapped because the rotated page is 842 wide. This gives a 742
			// x 495 box.
			image.scaleToFit(PageSize.A4.getHeight() - 2 * MARGIN_SIZE, PageSize.A4.getWidth() - 2 * MARGIN_SIZE);
		}
		// The writer must be attached before open so the added image is written to outputFile.
		PdfWriter.getInstance(document, new FileOutputStream(outputFile));

		document.open();
		document.add(image);
		document.close();
	}

}
