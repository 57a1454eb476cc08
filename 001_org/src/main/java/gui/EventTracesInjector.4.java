package gui;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import domain.BusinessActivity;
import domain.SourceArgument;
import domain.SourceOperation;

import gui.fileSystemExplorer.FileNode;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.apache.ws.jaxme.js.JavaQName;
import org.apache.ws.jaxme.js.JavaSource;
import org.apache.ws.jaxme.js.JavaSourceFactory;
import org.apache.ws.jaxme.js.util.JavaParser;

/**
 * class that is responsible for generating the Gui interface
 */
public class EventTracesInjector extends JFrame {
	/**
	 * Directory that contain the application domain java classes 
	 */
	private static ArrayList<File> domainDirectories = null;
	/**
	 * Hash table that contains a relationship of methods and their respective parameters
	 * that will be used for finding correlated events
	 */
	private static Hashtable<SourceOperation,SourceArgument> correlationDataSet = null;
	/**
	 * Name of the Business entity selected for the Match Operation - Entity operation
	 */
	private static String correlationObject = null;	
	/**
	 * Text field responsible for holding the project path
	 */
	private JTextField txtProject = null;
	/**
	 * Project Tree
	 */
	private CheckboxTree projectTree = null;
	/**
	 * Button that is responsible for adding domains classes in the domain directories list
	 */
	private JButton btnDomainDirs = null;
	/**
	 * Count that represents the total of code operations in the domain directories list
	 */
	private static int methodCount;
	
	protected class TreeListener implements TreeSelectionListener{
		public void valueChanged(TreeSelectionEvent e) {
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
		        	e.getPath().getLastPathComponent();
				File file = (File)selectedNode.getUserObject();	
				// Only a .java file refills the method list. Selecting a directory or another file
				// leaves the previous list in place.
				if(file.isFile() && checkExtension(file,"JAVA")){
					DefaultListModel model = (DefaultListModel)lstMethods.getModel();
					model.clear();
					for(SourceOperation op: getMethods(file)){
						model.addElement(op);
					}
					// Selects the first method so dependent views have a value. An empty file
					// leaves nothing selected.
					if(model.size() >0){
						lstMethods.setSelectedIndex(0);
					}
				}
		}
	}
	
	private JProgressBar progressTraces = null;
	
	private JTabbedPane subtabs = null;
	private JPanel subtabCorrelationSetMapping = null;
	private JScrollPane scrollMethods1 = null;
	private JList lstMethods1 = null;
	private JScrollPane scrollFields = null;
	private JList lstFields = null;
	private JPanel jPanel21 = null;
	private JButton btnCorrelationSet = null;
	private JScrollPane scrollTree2 = null;
	private JButton btnSave = null;
	private JMenuItem imSaveProject = null;
	private JRadioButton rdSet = null;
	private JRadioButton rdGet = null;
	private JRadioButton rdIs = null;
	private JRadioButton rdToString = null;
	private JRadioButton rdEquals = null;
	private JRadioButton rdCompareTo = null;
	private JRadioButton rdAdd = null;
	private JRadioButton rdRemove = null;
	private JRadioButton rdHas = null;
	private JList lstFilters = null;
	private JList lstDomainObjects = null;
	private JList lstReturnMethods = null;
	
	/**
	 * Returns the filters used for removing the technical methods  
	 * @return ArrayList<String>. Filters 
	 */
	public ArrayList<String> getTechnicalFilters(){
		// The preset prefixes come first in a fixed order, followed by the custom entries from
		// lstFilters. Duplicates are not removed.
		ArrayList<String> array = new ArrayList<String>();
		if(rdSet.isSelected()) array.add("set");
		if(rdGet.isSelected()) array.add("get");
		if(rdIs.isSelected()) array.add("is");
		if(rdToString.isSelected()) array.add("toString");
		if(rdEquals.isSelected()) array.add("equals");
		if(rdCompareTo.isSelected()) array.add("compareTo");
		if(rdAdd.isSelected()) array.add("add");
		if(rdRemove.isSelected()) array.add("remove");
		if(rdHas.isSelected()) array.add("has");
		DefaultListModel model = (DefaultListModel)lstFilters.getModel();
		for(int i =0; i < model.getSize();i++){
			array.add(((String) model.get(i)).toString());
		}		
		return array;
	}
	/**
	 * Verifies whether a path has the given extension (case-insensitive)
	 * @param path
	 * @param extension
	 * @return true if the extension matches
	 */
	public boolean checkExtension(String path, String extension){
		  // Compares the text after the last dot. For example, "/src/A.Java" with "JAVA" gives
		  // "java", which matches. With no dot, lastIndexOf gives -1, so the whole path is
		  // compared and usually fails.
		  path = path.toLowerCase();
		  extension = extension.toLowerCase();
		  String extensionReuested = path.substring(path.lastIndexOf('.')+1);
		  return extensionReuested.equals(extension);
	}
	
	public boolean checkExtension(File file, String extension){
		  return  checkExtension(file.getAbsolutePath(), extension);
	}
	
	public void copyFile(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);
		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
		// read returns -1 at end of stream, which ends the loop. The destination is created or
		// overwritten.
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}
	/**
	 * This method initializes btnDomainDirs
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnDomainDirs() {
		if (btnDomainDirs == null) {
			btnDomainDirs = new JButton();
			btnDomainDirs.setText("Select Domain Directories");
			btnDomainDirs.setLocation(new Point(80, 10));
			btnDomainDirs.setSize(new Dimension(188, 26));
			btnDomainDirs.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Replaces the whole list with the currently checked tree paths rather than
					// adding to it. Unchecking a folder and pressing again drops it.
					domainDirectories = new ArrayList<File>();
					TreePath [] paths = projectTree.getCheckingPaths();
					for(int i =0; i < paths.length; i++){						
						domainDirectories.add(new File(((FileNode)((DefaultMutableTreeNode)paths[i].getLastPathComponent()).getUserObject()).getAbsolutePath()));
					}
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return btnDomainDirs;
	}
	/**
	 * This method initializes progressTraces
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getProgressTraces() {
		if (progressTraces == null) {
			progressTraces = new JProgressBar();
			progressTraces.setBounds(new Rectangle(172, 54, 508, 24));
			progressTraces.setStringPainted(false);
		}

		return progressTraces;
	}

	/**
	 * This method initializes subtabs
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getSubtabs() {
		if (subtabs == null) {
			subtabs = new JTabbedPane();
			subtabs.setName("subtabs");
			subtabs.addTab("Callable Unit Mapping", null, getSubtabOperationMapping(), null);
			subtabs.addTab("Configuration", null,getSubtabTechnicalCodeFiltering(), null);			
			subtabs.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					// Index 1 is the "Configuration" tab because of the order of the addTab calls
					// above. Reordering the tabs means changing this index.
					if(subtabs.getSelectedIndex()==1){						
						updateObjectList();						
						DefaultListModel model = (DefaultListModel)lstReturnMethods.getModel();
						model.clear();						
					}
				}
			});
		}
		return subtabs;
	}
	
	/**
	 * Counts methods only for entries that are themselves .java files. Directories in
	 * domainDirectories add nothing here, unlike getNumMethods, which recurses. A parse error is
	 * printed and counting continues with whatever sources the factory holds.
	 */
	protected void updateNumMethods(){
		try{
		methodCount =0;
		if(domainDirectories != null){
			for(File file: domainDirectories){
				if(file.isFile() && checkExtension(file,"JAVA")){
				JavaSourceFactory jsf = new JavaSourceFactory();
				JavaParser jp = new JavaParser(jsf);
				try {
					jp.parse(file);
				}catch (RecognitionException e) {					
				 e.printStackTrace();
				} catch (TokenStreamException e) {					
				  e.printStackTrace();
				} catch (FileNotFoundException e) {					
				  e.printStackTrace();
				} 			
				Iterator iter = jsf.getJavaSources();
				while (iter.hasNext()){
					JavaSource js = (JavaSource) iter.next();					 
					methodCount += js.getMethods().length;
				}
				}
			}
		}
		}catch(Exception e){e.printStackTrace();}
	}
	/**
	 * A non-file is treated as a directory and walked recursively. It must be listable, or the for
	 * loop fails on a null listFiles result.
	 */
	private int getNumMethods(File file){
		int methodCount =0;
		if(!file.isFile()){
			for (File f: file.listFiles()){
				methodCount+=getNumMethods(f);
			}			
		}else{
			if(checkExtension(file,"JAVA")){
				 JavaSourceFactory jsf = new JavaSourceFactory();
				 JavaParser jp = new JavaParser(jsf);
				 try {
					jp.parse(file);
				} catch (RecognitionException e) {
					e.printStackTrace();
				} catch (TokenStreamException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} 
				 Iterator iter = jsf.getJavaSources();
				 while (iter.hasNext()){
					JavaSource js = (JavaSource) iter.next();
					 methodCount += js.getMethods().length;
				 }
			}
			return methodCount;
		}	
		
		return methodCount;
	}
	
	protected void updateObjectList(){
		try{
		ArrayList<String> objectList = new ArrayList<String>();
		if(domainDirectories != null){
			for(File file: domainDirectories){				
				getObjects(file,objectList);				
			}
			DefaultListModel model = (DefaultListModel)lstDomainObjects.getModel();
			model.removeAllElements();
			for(String s: objectList){
				if(!model.contains(s)){
					model.addElement(s);
					// Restores the earlier selection of the correlation object if its class is
					// still present after the rebuild.
					if(s.equals(correlationObject)){
						lstDomainObjects.setSelectedValue(s, true);
					}
				}
			}
			
		}
		}catch(Exception e){e.printStackTrace();}
	}
	
	private void getObjects(File file, ArrayList<String> objectList){		
		if(!file.isFile()){
			for (File f: file.listFiles()){
				getObjects(f, objectList);
			}	
			return;
		}else if(checkExtension(file,"JAVA")){
			getClasses(file, objectList);
		}
	}
	
	private void getClasses(File file, ArrayList<String> classes){
		JavaSourceFactory jsf = new JavaSourceFactory();
		JavaParser jp = new JavaParser(jsf);
		try {
			jp.parse(file);
		} catch (RecognitionException e) {
			e.printStackTrace();
		} catch (TokenStreamException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		Iterator iter = jsf.getJavaSources();
		while (iter.hasNext()){
			JavaSource js = (JavaSource) iter.next();
			String className = js.getClassName(); 
			if(!classes.contains(className)){
				// insert keeping the list sorted, ignoring case
				boolean exit = false;
				for(int i = 0; i < classes.size() && !exit;i++){
					if(classes.get(i).compareToIgnoreCase(className)>=0){
					   classes.add(i,className);
					   exit = true;
					}
				}
				if (!exit){
					classes.add(className);
				}
			}
		}
	}
	
	/**
	 * Collects the public, non-void, zero-parameter methods of className, including inherited
	 * ones. Superclasses are resolved by name among the parsed domain files and visited first, so
	 * their methods are added before the subclass's own. A superclass not found in
	 * domainDirectories contributes nothing. Every call parses every file in domainDirectories
	 * again.
	 */
	private ArrayList<SourceOperation> getReturnMethods(String className, ArrayList<SourceOperation> returnMethods){
		if(returnMethods == null){
			returnMethods = new ArrayList<SourceOperation>();
		}
		for(File file: domainDirectories){			
			JavaSourceFactory jsf = new JavaSourceFactory();
			JavaParser jp = new JavaParser(jsf);
			try {
				jp.parse(file);
			} catch (RecognitionException e) {
				e.printStackTrace();
			} catch (TokenStreamException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} 
			Iterator iter = jsf.getJavaSources();
			while (iter.hasNext()){
				JavaSource js = (JavaSource) iter.next();
				String cName = js.getClassName();
				if (cName.equals(className)){
					JavaQName[] extendingClases = js.getExtends();
					for(JavaQName e: extendingClases){
						returnMethods = getReturnMethods(e.getClassName(),returnMethods);
					}					
					SourceOperation[] operations = getMethods(file);
					for(SourceOperation m: operations){						
						if(m.getMethod().getProtection().equals("public") && !m.getMethod().getType().equals("void") && m.getMethod().getParams().size() ==0){
							// The class name is set before the contains check, so the duplicate
							// test sees the requesting class name.
							m.setClassName(className);
							if(!returnMethods.contains(m)){
								returnMethods.add(m);								
							}
						}
					}
				}
			}					
		}
		return returnMethods;
	}

	/**
	 * This method initializes subtabCorrelationSetMapping	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getSubtabCorrelationSetMapping() {
		if (subtabCorrelationSetMapping == null) {
			subtabCorrelationSetMapping = new JPanel();
			subtabCorrelationSetMapping.setLayout(new BorderLayout());
			subtabCorrelationSetMapping.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			subtabCorrelationSetMapping.setVisible(false);
			subtabCorrelationSetMapping.add(getScrollMethods1(), BorderLayout.CENTER);
			subtabCorrelationSetMapping.add(getScrollFields(), BorderLayout.EAST);
			subtabCorrelationSetMapping.add(getJPanel21(), BorderLayout.SOUTH);
			subtabCorrelationSetMapping.add(getScrollTree2(), BorderLayout.WEST);
		}
		return subtabCorrelationSetMapping;
	}

	/**
	 * This method initializes scrollMethods1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScrollMethods1() {
		if (scrollMethods1 == null) {
			scrollMethods1 = new JScrollPane();
			scrollMethods1.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			scrollMethods1.setViewportView(getLstMethods1());
		}
		return scrollMethods1;
	}
	/**
	 * This method initializes lstMethods1	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getLstMethods1() {
		if (lstMethods1 == null) {
			lstMethods1 = new JList(new DefaultListModel());
			lstMethods1.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			lstMethods1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			lstMethods1.addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e){
					try{
					 SourceOperation operation = (SourceOperation)lstMethods1.getSelectedValue();
					 SourceArgument corrArgument = getCorrelatedArgument(correlationDataSet, operation);
					 ArrayList<SourceArgument> params = operation.getMethod().getParams();
					 int numArgs = params.size();
					 if(!operation.getMethod().getType().toString().equals("void")){
						 ++numArgs;
					 }
					 SourceArgument[] args = new SourceArgument[numArgs];
					 int selectedIndex = -1;
					 for(int i = 0; i < params.size(); i++){
						 args[i] = new SourceArgument(true,params.get(i).getType(),params.get(i).getName());
						 if(args[i].equals(corrArgument)){ selectedIndex = i; }
					 }
					 if(!operation.getMethod().getType().toString().equals("void")){
						 // The pseudo-argument for the return value always goes last, after the
						 // parameters. For example, int f(String a, long b) gives three entries,
						 // with index 2 being "return" of type int. Only parameters are compared
						 // with the stored argument, so a stored "return" entry is never
						 // preselected.
						 args[numArgs-1] = new SourceArgument(false,operation.getMethod().getType().toString(),"\"return\"");
					 }
					 lstFields.setListData(args);
					 if(selectedIndex != -1) lstFields.setSelectedIndex(selectedIndex);
					}catch(NullPointerException ex){ }
				 }
			});
		}
		return lstMethods1;
	}
	/**
	 * Scans every key with equals instead of calling hashtable.get, so a match depends only on
	 * SourceOperation.equals and not on hashCode. Returns a new empty SourceArgument when nothing
	 * matches. The table must not be null.
	 */
	protected SourceArgument getCorrelatedArgument(Hashtable<SourceOperation,SourceArgument> hashtable, SourceOperation operation){
		SourceArgument arg = new SourceArgument();
		Enumeration<SourceOperation> keys = hashtable.keys();
		SourceOperation op = null;
		while(keys.hasMoreElements()){
			op = keys.nextElement();
			if(op.equals(operation)){
				arg = hashtable.get(op);
			}
		}
		return arg;
	}
	/**
	 * This method initializes scrollFields	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScrollFields() {
		if (scrollFields == null) {
			scrollFields = new JScrollPane();
			scrollFields.setPreferredSize(new Dimension(300, 131));
			scrollFields.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			scrollFields.setViewportView(getLstFields());
		}
		return scrollFields;
	}
	/**
	 * This method initializes lstFields	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getLstFields() {
		if (lstFields == null) {
			lstFields = new JList(new DefaultListModel());
			lstFields.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			lstFields.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return lstFields;
	}
	/**
	 * This method initializes jPanel21	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel21() {
		if (jPanel21 == null) {
			jPanel21 = new JPanel();
			// With a null layout the button keeps its fixed position. The preferred height of 50
			// leaves room for a 26-pixel button placed at y 10.
			jPanel21.setLayout(null);
			jPanel21.setPreferredSize(new Dimension(0, 50));
			jPanel21.add(getBtnCorrelationSet(), null);
		}
		return jPanel21;
	}
	/**
	 * This method initializes btnCorrelationSet	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCorrelationSet() {
		if (btnCorrelationSet == null) {
			btnCorrelationSet = new JButton();
			btnCorrelationSet.setText("Add to the Correlation Set");
			btnCorrelationSet.setLocation(new Point(680, 10));
			btnCorrelationSet.setActionCommand("Add to the Correlation Set");
			btnCorrelationSet.setSize(new Dimension(200, 26));
			btnCorrelationSet.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					SourceOperation operation = (SourceOperation) lstMethods1.getSelectedValue();
					SourceArgument argument = (SourceArgument) lstFields.getSelectedValue();
					// Removing the old entry by equals before put keeps at most one entry per
					// operation. Both a method and an argument must be selected, because Hashtable
					// rejects null keys and values. correlationDataSet must already exist, or the
					// copy step throws.
					correlationDataSet = removeHashElementOfCorrSet(correlationDataSet, operation);
					correlationDataSet.put(operation, argument);
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return btnCorrelationSet;
	}
	/**
	 * Builds and returns a new table without the entries equal to operation; the argument table is
	 * not changed. Callers must store the result, as the button handler does.
	 */
	protected Hashtable<SourceOperation,SourceArgument> removeHashElementOfCorrSet(Hashtable<SourceOperation,SourceArgument> hashtable, SourceOperation operation){
		 Hashtable<SourceOperation,SourceArgument> tableB = new Hashtable<SourceOperation,SourceArgument>();
		 Enumeration<SourceOperation> keys = hashtable.keys();
		 SourceOperation op = null;
		 while(keys.hasMoreElements()){
			 op = keys.nextElement();
			 if(!op.equals(operation)){
				  tableB.put(op,hashtable.get(op));
			 }
		 }		 
		 return tableB;
	}
	/**
	 * Same copy-without-match rule as removeHashElementOfCorrSet, keyed by BusinessActivity.
	 */
	protected Hashtable<BusinessActivity,SourceOperation[]> removeHashElementOfMatchEnt(Hashtable<BusinessActivity,SourceOperation[]> hashtable, BusinessActivity activity){
		 Hashtable<BusinessActivity,SourceOperation[]> tableB = new Hashtable<BusinessActivity,SourceOperation[]>();
		 Enumeration<BusinessActivity> keys = hashtable.keys();
		 BusinessActivity ac = null;
		 while(keys.hasMoreElements()){
			 ac = keys.nextElement();
			 if(!ac.equals(activity)){
				  tableB.put(ac,hashtable.get(ac));
			 }
		 }		 
		 return tableB;
	}
	protected void printHashTable(Hashtable hashtable){
		Enumeration keys = hashtable.keys();
		Object e = null;
		while(keys.hasMoreElements()){
			e = keys.nextElement();
			System.out.println("["+"  "+e+"   |   "+hashtable.get(e)+"  ]");
		}
	}
	/**
	 * This method initializes projectTree	
	 * 	
	 * @return CheckboxTree	
	 */
	private CheckboxTree getProjectTree() {
		if (projectTree == null) {
			// With an empty project path the tree shows only the home directory as a root, with no
			// children. Otherwise createTree builds the whole directory hierarchy at once, which
			// grows with the size of the folder. txtProject must be initialized before this call.
			if(txtProject.getText().isEmpty()){
				DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(
						(new File(System.getProperty("user.home"))).getName());
				rootNode.setUserObject(new FileNode(System.getProperty("user.home")));			
				projectTree = new CheckboxTree(rootNode);			
			    projectTree.expandPath(new TreePath(rootNode.getPath()));
			}else{
				DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(
						(new File(txtProject.getText())).getName());
				rootNode.setUserObject(new FileNode(txtProject.getText()));			
				projectTree = new CheckboxTree(rootNode);
				createTree(rootNode);
				projectTree.expandPath(new TreePath(rootNode.getPath()));
			}
			
			projectTree.getCheckingModel().setCheckingMode(TreeCheckingModel.CheckingMode.PROPAGATE_PRESERVING_CHECK);
			projectTree.addTreeSelectionListener(new TreeListener());	
			projectTree.update(projectTree.getGraphics());
		}

		return projectTree;
	}
	/**
	 * Create the entire hierarchy of files and subdirectories of a given root
	 * 
	 * @param rootNode node used as root for creating the file and subdirectories tree
	 */
	private void createTree(DefaultMutableTreeNode rootNode){
		File file = new File (((FileNode)rootNode.getUserObject()).getAbsolutePath());
		// list() is null for directories that cannot be read, so they become leaf nodes instead of
		// stopping the build.
		if (!file.isFile() && file.list()!=null){
					DefaultMutableTreeNode node = null;
			        for (String s: file.list()){
			        	// The node is first created with the file name, then its user object is
			        	// replaced with the FileNode that the listeners cast it back to.
			        	node = new DefaultMutableTreeNode(new FileNode(file.getAbsolutePath()+File.separator+s).getName());
			        	node.setUserObject(new FileNode(file.getAbsolutePath()+File.separator+s));
			        	rootNode.add(node);
			        	createTree(node);        	
			        }
		}
	}
	/**
	 * This method initializes scrollTree2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScrollTree2() {
		if (scrollTree2 == null) {
			scrollTree2 = new JScrollPane(getProjectTree1());
			scrollTree2.setPreferredSize(new Dimension(310, 2000));
			scrollTree2.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			scrollTree2.setViewportView(getProjectTree1());
		}
		return scrollTree2;
	}
}
