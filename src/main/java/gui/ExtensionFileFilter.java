package gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter that shows directories and the files with one extension, case ignored.
 */
public class ExtensionFileFilter extends FileFilter {

	private String description;

	private String extension;

	public ExtensionFileFilter(String description, String extension) {
		super();
		this.description = description;
		this.extension = extension.toLowerCase();
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension);
	}

	@Override
	public String getDescription() {
		return description;
	}
}
