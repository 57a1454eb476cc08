/*
 * Writes one JDOM document through a FileController on its own thread, using either a given
 * controller or a new one created for a file.
 */
package org.lorronex;

import java.io.File;

import org.jdom.Document;

public class FileWriterThread extends Thread {
	protected FileController fileController;
	protected Document mxmlTree;

	public FileWriterThread(FileController fileController, Document mxmlTree) {
		this.fileController = fileController;
		this.mxmlTree = mxmlTree;
	}

	public FileWriterThread(File file, Document mxmlTree) {
		this.fileController = new FileController(file);
		this.mxmlTree = mxmlTree;
	}

	@Override
	public void run() {
		this.fileController.write(this.mxmlTree);
	}

}
