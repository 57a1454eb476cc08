package org.lorronex.copy;

import java.io.File;

import org.jdom.Document;
import org.lorronex.FileController;

/**
 * Runs one write of the tree through the controller on its own thread. The tree is passed by
 * reference, so changes made before run() ends may be written.
 */
public class FileWriterThread extends Thread {
	
	/**
	 * Archivo sobre el cual se hará el controlador de escritura
	 */
	protected FileController fileController;
	
	/**
	 * Árbol mxml a escribir
	 */
	protected Document mxmlTree;
	
	/**
	 * Constructor con el controlador de escritura y el árbol mxml a ser escrito 
	 * @param _fileController
	 * @param _mxmlTree
	 */
	public FileWriterThread(FileController _fileController, Document _mxmlTree){
		fileController = _fileController;
		mxmlTree = _mxmlTree;
	}
	
	public FileWriterThread(File _mxmlFile, Document _mxmlTree){
		fileController = new FileController(_mxmlFile);
		mxmlTree = _mxmlTree;
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		fileController.write(mxmlTree);
	}
}
