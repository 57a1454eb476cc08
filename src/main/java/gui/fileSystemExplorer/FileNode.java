/*
 * Extends java.io.File so that toString yields only the last name element, as a tree would show
 * it, and equality compares absolute paths.
 */
package gui.fileSystemExplorer;

import java.io.File;
import java.net.URI;

public class FileNode extends File{

    private static final long serialVersionUID = 8890381399665145687L;

    public FileNode(String parent) {
        super(parent);
    }

    public FileNode(URI uri) {
        super(uri);
    }

    public FileNode(File parent, String child) {
        super(parent, child);
    }

    public FileNode(String parent, String child) {
        super(parent, child);
    }

    @Override
    public String toString() {
        return this.getName();
    }

    /**
     * Returns true only for another FileNode whose absolute path string matches exactly; a plain
     * File with the same path is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean valor = false;
        if(obj != null){
            if(obj instanceof FileNode){
                valor = ((FileNode) obj).getAbsolutePath().equals(this.getAbsolutePath());
            }
        }
        return valor;
    }

}
