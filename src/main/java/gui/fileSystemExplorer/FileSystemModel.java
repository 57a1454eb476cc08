package gui.fileSystemExplorer;

import java.io.File;
import java.util.Arrays;

import javax.swing.tree.TreePath;

/**
 * The file system below a root directory as a TreeModel. Every node is a FileNode, and the
 * children of a directory are listed in name order.
 */
public class FileSystemModel extends AbstractTreeModel {

	private FileNode root;

	public FileSystemModel(String rootPath) {
		root = new FileNode(rootPath);
	}

	public Object getRoot() {
		return root;
	}

	/**
	 * An unreadable directory has no children.
	 */
	private FileNode[] children(Object parent) {
		File directory = (File) parent;
		String[] names = directory.list();
		if (names == null) {
			return new FileNode[0];
		}
		Arrays.sort(names);
		FileNode[] nodes = new FileNode[names.length];
		for (int i = 0; i < names.length; i++) {
			nodes[i] = new FileNode(directory, names[i]);
		}
		return nodes;
	}

	public Object getChild(Object parent, int index) {
		return children(parent)[index];
	}

	public int getChildCount(Object parent) {
		return children(parent).length;
	}

	public boolean isLeaf(Object node) {
		return ((File) node).isFile();
	}

	public int getIndexOfChild(Object parent, Object child) {
		return Arrays.asList(children(parent)).indexOf(child);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}
}
