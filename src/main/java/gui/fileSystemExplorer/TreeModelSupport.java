/*
 * Stores the listeners a tree model registers, in the order they were added, with duplicates kept.
 */
package gui.fileSystemExplorer;

import java.util.ArrayList;

import javax.swing.event.TreeModelListener;

/**
 * Keeps the TreeModelListener list of a tree model.
 */
public class TreeModelSupport {

	protected ArrayList<TreeModelListener> listeners = new ArrayList<TreeModelListener>();

	public void addTreeModelListener(TreeModelListener listener) {
		listeners.add(listener);
	}

	public void removeTreeModelListener(TreeModelListener listener) {
		// Only the first equal entry is removed; removing an unregistered listener does nothing.
		listeners.remove(listener);
	}
}
