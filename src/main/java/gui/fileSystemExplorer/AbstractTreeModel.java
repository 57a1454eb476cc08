/*
 * Abstract base joining TreeModelSupport with the TreeModel interface, adding no members.
 */
package gui.fileSystemExplorer;

import javax.swing.tree.TreeModel;

public abstract class AbstractTreeModel extends TreeModelSupport implements TreeModel{

}
