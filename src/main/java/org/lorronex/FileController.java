package org.lorronex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Writes an MXML document to its file as indented XML, replacing what the file held.
 */
public class FileController {

	protected File file;

	public FileController(File file) {
		this.file = file;
	}

	public synchronized void write(Document mxmlTree) {
		XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
		try {
			FileOutputStream outputStream = new FileOutputStream(file);
			out.output(mxmlTree, outputStream);
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
