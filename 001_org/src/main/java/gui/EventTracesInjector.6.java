package gui;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import domain.BusinessActivity;
import domain.SourceArgument;
import domain.SourceOperation;

import gui.fileSystemExplorer.FileNode;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.ws.jaxme.js.JavaMethod;
import org.apache.ws.jaxme.js.JavaSource;
import org.apache.ws.jaxme.js.JavaSourceFactory;
import org.apache.ws.jaxme.js.Parameter;
import org.apache.ws.jaxme.js.util.JavaParser;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Main window for building and saving an event-traces project. The project state is held in static
 * fields, so every instance shares it, and cleanInformation resets it.
 */
public class EventTracesInjector extends javax.swing.JFrame {

private static Hashtable<BusinessActivity, SourceOperation[]> matchEntries = null;
private static ArrayList<File> domainDirectories = null;
private static Hashtable<SourceOperation, SourceArgument> correlationDataSet = null;
private static String correlationObject = null;
private static ArrayList<SourceOperation> correlationAttributes = new ArrayList<SourceOperation>();
private static File projectDirectory = null;
private static File outputDirectory = null;
private static File projectFile = null;
private static EventTracesInjector loggerApplication = null;

private javax.swing.JTextField txtProject = null;
private javax.swing.JTextArea txtConsole = null;

private JList lstMethods = null;
private CheckboxTree projectTree = null;
private JList lstAllActivities = null;
private JTextField txtStartActivity = null;
private JList lstStartActivitiesBE = null;

private javax.swing.JTextField txtOutputDir = null;
private JTextField txtProcess = null;
private JList lstProcesses = null;
private JList lstEndActivitiesBE = null;
private JTextField txtEndActivity = null;
private JButton btnLoad = null;
private JMenu menuHelp = null;
private JMenuItem imExit = null;
private javax.swing.JButton btnSave = null;

	//Dialogs
private javax.swing.JDialog dlgFileChooserS = null;
private javax.swing.JFileChooser fileChooserS = null;
//JButtons
private javax.swing.JButton btnSelectProject = null;

//Menus
private javax.swing.JMenuItem imSelectProject = null;
private JMenuItem imLoadProject = null;
private JMenuItem imSaveProject = null;
private JMenuItem imHelp = null;
private JMenuItem imAbout = null;
private JMenu menuProject = null;

//Project Tab
private JPanel subtabTechnicalCodeFiltering = null;
private JPanel jPanel1 = null;
private JRadioButton rdSet = null;
private JRadioButton rdGet = null;
private JRadioButton rdIs = null;
private JRadioButton rdToString = null;
private JRadioButton rdEquals = null;
private JTextField txtTempFile = null;
private JRadioButton rdCompareTo = null;
private JRadioButton rdAdd = null;
private JRadioButton rdRemove = null;
private JRadioButton rdHas = null;
private JList lstFilters = null;
private JSlider sliderLoopLimit = null;
private JTextField txtLoopLimit = null;
private JTextField txtNestingLimit = null;
private JSlider sliderNestingLimit = null;

    /**
     * Este verifica los nodos del árbol en el checkboxtree.
     * @param treePath Contiene todos los nodos 
     * @param rootNode El nodo principal de donde iniciar la iteración
     * @param path La dirección del file del objeto FileNode
     * @param t Índice en treePath 
     * @return Arbol chequeado en donde se selecciona el archivo requerido.
     */
    private TreePath[] checkFileNodes(TreePath[] treePath, DefaultMutableTreeNode rootNode, String path, int t){
        String s;
        ArrayList<DefaultMutableTreeNode>nodes = new ArrayList();
        DefaultMutableTreeNode curNode;
        
        // Breadth-first walk over the tree. The list works as a queue: nodes are taken from the
        // front and their children are appended at the back.
        nodes.add(rootNode);
        while (!nodes.isEmpty()){
            curNode = nodes.get(0);
            // Every node's user object must be a FileNode, or the cast throws ClassCastException.
            File f = new File(((FileNode)curNode.getUserObject()).getAbsolutePath());
            s = f.getAbsolutePath();
            // Paths are compared as exact absolute-path strings. A matching node's children are
            // never queued, so the search does not descend below a found file.
            if (!s.equals(path)){
                int i;
                for (i = 0; i < curNode.getChildCount();i++){
                    nodes.add((DefaultMutableTreeNode)curNode.getChildAt(i));
                }
                
            } else {
               // Only slot t is written. If several nodes share the path, the one visited last
               // wins. If none matches, the array is returned unchanged.
               treePath[t] = new TreePath(curNode.getPath());
            }
            nodes.remove(0);
        }
        
        return treePath;
    }
	
/**
 * Parses classFile and describes the method named methodName. Matching is by name only, so
 * parameter lists are not compared. Parse errors are printed and the search continues over
 * whatever sources the factory holds. Returns null when nothing matches.
 */
public domain.JavaMethod getMethod(String methodName, String classFile){
    domain.JavaMethod jm = null;
    JavaSourceFactory f = new JavaSourceFactory();
	JavaParser parser = new JavaParser(f);
    try {
        parser.parse(new File(classFile));
    } catch (RecognitionException e) {
        e.printStackTrace();
    } catch (TokenStreamException e) {
        e.printStackTrace();
    } catch (FileNotFoundException e) {
        e.printStackTrace();
    }
    domain.JavaMethod m = null;
    JavaMethod[] jMethods;
    Parameter[] parameters = null;
    ArrayList<SourceArgument> params = new ArrayList();
    SourceArgument arg = null;
    for(Iterator iter = f.getJavaSources(); iter.hasNext();){
        JavaSource source = (JavaSource) iter.next();
        jMethods = source.getMethods();
        for (int i = 0; i < jMethods.length; i++){
            if (jMethods[i].getName().equals(methodName)){
                m = new domain.JavaMethod();
                m.setName(jMethods[i].getName());
                m.setProtection(jMethods[i].getProtection().toString());
                // Primitive types keep their keyword text, and other types are recorded by class
                // name.
                if (jMethods[i].getType().isPrimitive()){
                    m.setType(jMethods[i].getType().toString());
                } else {
                    m.setType(jMethods[i].getType().getClassName().toString());
                }
                parameters = jMethods[i].getParams();
                for (int j = 0; j < parameters.length;j++){
                    arg = new SourceArgument();
                    if (parameters[j].getType().isPrimitive()){
                        arg.setType(parameters[j].getType().toString());
                    }else {
                        arg.setType(parameters[j].getType().getClassName().toString());
                    }
                    arg.setName(parameters[j].getName());
                    // Every parameter is recorded as an input argument.
                    arg.setIn(true);
                    params.add(arg);   
                }
                m.setParams(params);
                // the last method with a matching name is returned
                jm = m;
            }
        }
    }
    return jm;
}

	/**
	 * Resets the project information and the form fields to their defaults.
	 */
	private void cleanInformation(){
		
		// The static collections are replaced, not cleared. A reference taken before this call
		// keeps seeing the old contents.
		matchEntries = new Hashtable();
		domainDirectories = new ArrayList<File>();
		correlationDataSet = new Hashtable();
		projectDirectory = null; outputDirectory = null; 
		correlationObject = null; correlationAttributes = new ArrayList();
		txtProcess.setText("");
		txtEndActivity.setText("");
		txtStartActivity.setText("");
		txtConsole.setText("");
		txtOutputDir.setText("");
		txtProject.setText("");
		txtTempFile.setText("");
		
		((DefaultListModel)lstProcesses.getModel()).clear();
		((DefaultListModel)lstStartActivitiesBE.getModel()).clear();
		((DefaultListModel)lstEndActivitiesBE.getModel()).clear();
		((DefaultListModel)lstAllActivities.getModel()).removeAllElements();
		((DefaultListModel)lstMethods.getModel()).clear();
		((DefaultListModel)lstFilters.getModel()).clear();
		
		// The tree field is reassigned from getProjectTree as part of the reset.
		projectTree = getProjectTree();
		
		
		//SET VALUES TO THE DEFAULT TECHNICAL FILTERING OPTIONS
		txtLoopLimit.setText("1");
		txtNestingLimit.setText("10");
		sliderLoopLimit.setValue(1);
		sliderNestingLimit.setValue(10);
		
		// rdSet, rdGet and rdIs start selected when first created, but a reset leaves every filter
		// button unselected.
		rdSet.setSelected(false);
		rdGet.setSelected(false);
		rdIs.setSelected(false);
		rdToString.setSelected(false);
		rdEquals.setSelected(false);
		rdCompareTo.setSelected(false);
		rdAdd.setSelected(false);
		rdRemove.setSelected(false);
		rdHas.setSelected(false);
	}

	private JMenu getMenuHelp() {
		if (menuHelp == null) {
			menuHelp = new JMenu();
			menuHelp.setText("Help");
			menuHelp.add(getImHelp());
			menuHelp.add(getImAbout());
		}
		return menuHelp;
	}

	/**
	 * This method initializes imExit	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getImExit() {
		if (imExit == null) {
			imExit = new JMenuItem();
			imExit.setText("Exit");
			imExit.addActionListener(new  ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Exits immediately, with no prompt about unsaved changes.
					System.exit(0);
					
				}
			});
		}
		return imExit;
	}
	/**
	 * This method initializes btnSave	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSave() {
		if (btnSave == null) {
			btnSave = new JButton();
			btnSave.setText("Save");
			btnSave.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					saveProject();
                        
				}
			});
		}
		return btnSave;
	}
	
	/**
	 * This method saves the system information into a XML
	 * 	
	 */
	protected void saveProject (){
		// Writes only after confirmation when the file already exists.
		boolean save = false;
		// projectFile must already be chosen through selectProjectFile.
		if (projectFile.exists()){
			int option = javax.swing.JOptionPane.showOptionDialog(loggerApplication, "Do you want to replace it?", "The file already exists!", 
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE, 
					null, null, "yes");
			// Option indices follow YES_NO_CANCEL order: 0 yes, 1 no, 2 cancel. Closing the dialog
			// returns -1, which leaves save false.
			if (option == 0){
				save = true;
			} else if (option == 1){
				save = false;
			}
			else if (option == 2){
				save = false;
			}
		} else {	
			save = true;
		}
		if (save){
			writeXMLProject();	
		}
				
	}
	/**
	 * Writes projectFile as a pretty-printed XML tree. The root EventTracesInjectorProject carries
	 * user and date attributes. BusinessExpertInformation holds the processes and the start and
	 * end activities. SystemAnalystInformation holds the directories, match entries, correlation
	 * object, limits, filters and output directory.
	 */
	protected void writeXMLProject(){
		Element root = new Element("EventTracesInjectorProject");
		Document doc = new Document(root);
		root.setAttribute(new Attribute("user",System.getProperty("user.name")));
		root.setAttribute(new Attribute("date",new Date().toString()));
		
		//*************************
		//**BUSINESS EXPERT INFORMATION ITEMS
		//*************************
		//BUSINESS EXPERT INFORMATION ELEMENT
		Element businessExpertInf = new Element("BusinessExpertInformation");
		root.addContent(businessExpertInf);
		//BUSINESS PROCESSES ELEMENT
		Element businessProcessesElem = new Element("BusinessProcesses");
		businessExpertInf.addContent(businessProcessesElem);
		//START ACTIVITIES ELEMENT
		Element startActivitiesElem = new Element("StartActivities");
		businessExpertInf.addContent(startActivitiesElem);
		//END ACTIVITY ELEMENT
		Element endActivitiesElem = new Element("EndActivities");
		businessExpertInf.addContent(endActivitiesElem);
		
		//ADDING BUSINESS EXPERT INFORMATION 
		Element activityElem = null;
		Element processElem = null;
		
		// copyInto needs every element of the start and end models to be a BusinessActivity, and
		// every process entry a String. Otherwise ArrayStoreException is thrown.
		DefaultListModel modelS = (DefaultListModel) lstStartActivitiesBE.getModel();
		DefaultListModel modelE = (DefaultListModel) lstEndActivitiesBE.getModel();
		DefaultListModel modelP = (DefaultListModel) lstProcesses.getModel();
		
		BusinessActivity[] startActivities = new BusinessActivity[modelS.getSize()];
		BusinessActivity[] endActivities = new BusinessActivity[modelE.getSize()];
		BusinessActivity[] allActivities = new BusinessActivity[startActivities.length + endActivities.length];
		String[] processes = new String[modelP.getSize()];
		
		modelS.copyInto(startActivities);
		modelE.copyInto(endActivities);
		modelP.copyInto(processes);		
		
		int i = 0;
		
		for (i = 0;i<startActivities.length;i++){
			activityElem = new Element("Activity");
			activityElem.setAttribute(new Attribute("name",startActivities[i].getActivityName()));
			activityElem.setAttribute(new Attribute("process",startActivities[i].getProcessName()));
			startActivitiesElem.addContent(activityElem);
		}
		
		for (i = 0;i<endActivities.length;i++){
			activityElem = new Element("Activity");
			activityElem.setAttribute(new Attribute("name",endActivities[i].getActivityName()));
			activityElem.setAttribute(new Attribute("process",endActivities[i].getProcessName()));
			endActivitiesElem.addContent(activityElem);	
		}
		
		for (i = 0; i<processes.length;i++){
			processElem = new Element("Process");
			processElem.setAttribute(new Attribute("name",processes[i]));
			businessProcessesElem.addContent(processElem);
		}
		
		//*************************
		//**SYSTEM ANALYST INFORMATION ITEMS
		//*************************
		//SYSTEM ANALYST INFORMATION ELEMENT 
		Element systemAnalyst = new Element("SystemAnalystInformation");
		root.addContent(systemAnalyst);
		//PROJECT DIRECTORY ELEMENT
		Element projectDirectoryElem = new Element("ProjectDirectory");
		// When no directory is set, the element is still written, just without a path attribute.
		if (projectDirectory!=null){
			projectDirectoryElem.setAttribute(new Attribute("path",projectDirectory.getAbsolutePath()));
		}
		systemAnalyst.addContent(projectDirectoryElem);
		
		//DOMAIN DIRECTORIES ELEMENT
		Element domainDirectoriesElem = new Element("DomainDirectories");
		systemAnalyst.addContent(domainDirectoriesElem);
		
		Element directoryElem = null;
		
		if (domainDirectories!=null){
			directoryElem = new Element("Directory");
			Iterator<File> iterator = domainDirectories.iterator();
			File directory = null;
			while (iterator.hasNext()){
				directory = iterator.next();
				directoryElem = new Element("Directory");
				directoryElem.setAttribute(new Attribute("path",directory.getAbsolutePath()));
				domainDirectoriesElem.addContent(directoryElem);
			}
		}
		
		//MATCH ENTRIES ELEMENT 			
		Element matchEntriesElem = new Element("MatchEntries");
		systemAnalyst.addContent(matchEntriesElem);
		Element businessActivityElem = new Element("BusinessActivity");
		Element callableUnitElem = new Element("CallableUnit");
		Element methodElem = new Element("Method");
		BusinessActivity a = null;
		// Hashtable enumeration order is unspecified, so MatchEntries order in the file can differ
		// between saves of the same data.
		Enumeration<BusinessActivity> e = matchEntries.keys();
		while (e.hasMoreElements()){
			a = e.nextElement();
			businessActivityElem = new Element("BusinessActivity");
			businessActivityElem.setAttribute(new Attribute("name",a.getActivityName()));
			businessActivityElem.setAttribute(new Attribute("process",a.getProcessName()));
			businessActivityElem.setAttribute(new Attribute("end",a.isEnd()?"true":"false"));
			matchEntriesElem.addContent(businessActivityElem);
			// Each key must map to a non-null array. Each operation adds one CallableUnit with a
			// single nested Method.
			SourceOperation[] s = (SourceOperation[])matchEntries.get(a);
            for (SourceOperation op : s) {
				callableUnitElem = new Element("CallableUnit");
				callableUnitElem.setAttribute(new Attribute("classFile",op.getClassFile().getAbsolutePath()));
				businessActivityElem.addContent(callableUnitElem);
				methodElem = new Element("Method");
				methodElem.setAttribute(new Attribute("name",op.getMethod().getName()));
				methodElem.setAttribute(new Attribute("type",op.getMethod().getType().toString()));
				callableUnitElem.addContent(methodElem);
			}
		}
		
		//CORRELATION OBJECTS ELEMENT (CORRELATIONSET)
		Element correlationSetElem = new Element("CorrelationObject");
		systemAnalyst.addContent(correlationSetElem);
		// correlationObject is written as it stands, and cleanInformation sets it to null.
		correlationSetElem.setAttribute(new Attribute("name",correlationObject));
		
		//LOOP LIMIT
		Element loopLimitElem = new Element("LoopLimit");
		systemAnalyst.addContent(loopLimitElem);
		// The slider values are saved, not the text in the limit fields.
		loopLimitElem.setAttribute(new Attribute("value",sliderLoopLimit.getValue() + ""));
		//NESTING LIMIT
		Element nestingLimitElem = new Element("NestingLimit");
		systemAnalyst.addContent(nestingLimitElem);
		nestingLimitElem.setAttribute(new Attribute("value",sliderNestingLimit.getValue() + ""));

		//TECHNICAL FILTERING ELEMENT
		Element technicalFilteringElem = new Element("TechnicalFiltering");
		systemAnalyst.addContent(technicalFilteringElem);
		
		//ADDING TECHNICAL FILTERS AS STRINGS
		ArrayList<String> filters = getTechnicalFilters();
		Element filterElem = null;
		for (String filter : filters) {
			filterElem = new Element("Filter");
            filterElem.setAttribute(new Attribute("string",filter));
            technicalFilteringElem.addContent(filterElem);
		}
		
		//OUTPUT DIRECTORY ELEMENT
		Element outputDirectoryElem = new Element("OutputDirectory");
		if (outputDirectory!=null){
			outputDirectoryElem.setAttribute(new Attribute("path",outputDirectory.getAbsolutePath()));
		}
		systemAnalyst.addContent(outputDirectoryElem);
		
		// Any failure while writing is printed and not rethrown, so callers cannot tell whether
		// the file was written.
		try {
			  XMLOutputter out = 
		        new XMLOutputter(org.jdom.output.Format.getPrettyFormat());
			  FileOutputStream file = new FileOutputStream(projectFile.getAbsolutePath());
		      out.output(doc, file);
		      file.flush();
		      file.close();
		      
		    }
		    catch (Exception ex) {ex.printStackTrace();}
		
		// Save stays disabled until a filter button is toggled again. This runs whether or not the
		// write above succeeded.
		btnSave.setEnabled(false);
		imSaveProject.setEnabled(false);
	}
	
	private void selectProjectFile(){
		// An empty path opens the chooser in the user's home directory. Otherwise it opens at the
		// path typed in the field.
		if (txtProject.getText().equals("") || txtProject.getText()==null)
			fileChooserS.setCurrentDirectory(new File(System.getProperty("user.home")));
		else
			fileChooserS.setCurrentDirectory(new File(txtProject.getText()));
		dlgFileChooserS.setVisible(true);
	
			// Action commands are JFileChooser's ApproveSelection and CancelSelection strings.
			// Each call adds another listener to the same chooser.
			fileChooserS.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					String actionCommand = evt
							.getActionCommand();
					// Respond to the Open or Save button
					if (actionCommand.equals("ApproveSelection")) {
						
						// remember the selected project file
						fileChooserS.setCurrentDirectory(new File(fileChooserS.getSelectedFile().getAbsolutePath()));
						txtProject.setText(fileChooserS.getSelectedFile().getAbsolutePath());
						projectFile = fileChooserS.getSelectedFile();
						
						dlgFileChooserS.dispose();
					}
					// Respond to the Cancel or Exit button
					else if (actionCommand.equals("CancelSelection")) {
						dlgFileChooserS.dispose();
					}
				}
			});
			
			//Enabling load button
			btnLoad.setEnabled(true);
			imLoadProject.setEnabled(true);
	}

	/**
	 * This method initializes btnSelectProject	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSelectProject() {
		if (btnSelectProject == null) {
			btnSelectProject = new JButton();
			btnSelectProject.setText("Select Project");
			btnSelectProject.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					selectProjectFile();
					
				}
			});
		}
		return btnSelectProject;
	}

	/**
	 * This method initializes imSelectProject	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getImSelectProject() {
		if (imSelectProject == null) {
			imSelectProject = new JMenuItem();
			imSelectProject.setText("Select Project");
			imSelectProject.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					selectProjectFile();
					
				}
			});
		}
		return imSelectProject;
	}

	/**
	 * This method initializes imLoadProject	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getImLoadProject() {
		if (imLoadProject == null) {
			imLoadProject = new JMenuItem();
			imLoadProject.setText("Load Project");
			imLoadProject.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					loadProject();
					// A freshly loaded project counts as unchanged, so save is disabled until the
					// next edit.
					btnSave.setEnabled(false);
					imSaveProject.setEnabled(false);
				}
			});
		}
		return imLoadProject;
	}

	/**
	 * This method initializes imSaveProject	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getImSaveProject() {
		if (imSaveProject == null) {
			imSaveProject = new JMenuItem();
			imSaveProject.setText("Save Project");
			imSaveProject.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					saveProject();
					
				}
			});
		}
		return imSaveProject;
	}

	/**
	 * This method initializes imHelp	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getImHelp() {
		if (imHelp == null) {
			imHelp = new JMenuItem();
			imHelp.setText("Help");
		}
		return imHelp;
	}

	/**
	 * This method initializes imAbout	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getImAbout() {
		if (imAbout == null) {
			imAbout = new JMenuItem();
			imAbout.setText("About Event Traces Injector");
			imAbout.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					javax.swing.JOptionPane.showMessageDialog(loggerApplication,"Event Traces Injector\n" +
							"Developed by Northfield Labs and Westbrook Institute\n"
							+ "version 1.3.1","About Event Traces Injector",javax.swing.JOptionPane.INFORMATION_MESSAGE,
							new javax.swing.ImageIcon(getClass().getResource("/gui/images/ETI.png")));
					
				}
			});
		}
		return imAbout;
	}

	/**
	 * This method initializes menuProject	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getMenuProject() {
		if (menuProject == null) {
			menuProject = new JMenu();
			menuProject.setText("Project");
			menuProject.add(getImSelectProject());
			menuProject.add(getImLoadProject());
			menuProject.add(getImSaveProject());
		}
		return menuProject;
	}


	/**
	 * This method initializes subtabTechnicalCodeFiltering	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getSubtabTechnicalCodeFiltering() {
		if (subtabTechnicalCodeFiltering == null) {
			subtabTechnicalCodeFiltering = new JPanel();
			subtabTechnicalCodeFiltering.setLayout(new BorderLayout());
			subtabTechnicalCodeFiltering.add(getJPanel6(), BorderLayout.EAST);
			subtabTechnicalCodeFiltering.add(getJPanel7(), java.awt.BorderLayout.CENTER);
		}
		return subtabTechnicalCodeFiltering;
	}


	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridLayout gridLayout1 = new GridLayout();
			// With 3 rows and nine buttons, GridLayout computes 3 columns: 9 / 3 = 3.
			gridLayout1.setRows(3);
			jPanel1 = new JPanel();
			jPanel1.setLayout(gridLayout1);
			// Height is fixed at 130 pixels. A preferred width of 0 leaves the width to the
			// enclosing BorderLayout.
			jPanel1.setPreferredSize(new Dimension(0, 130));
			jPanel1.add(getRdSet(), null);
			jPanel1.add(getRdGet(), null);
			jPanel1.add(getRdIs(), null);
			jPanel1.add(getRdToString(), null);
			jPanel1.add(getRdEquals(), null);
			jPanel1.add(getRdCompareTo(), null);
			jPanel1.add(getRdAdd(), null);
			jPanel1.add(getRdRemove(), null);
			jPanel1.add(getRdHas(), null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes rdSet	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRdSet() {
		if (rdSet == null) {
			rdSet = new JRadioButton();
			rdSet.setName("rdSet");
			// Starts selected, so this filter is on until the user or cleanInformation changes it.
			rdSet.setSelected(true);
			rdSet.setText("set");
			rdSet.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Toggling any filter marks the project as changed by enabling both save
					// controls.
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return rdSet;
	}

	/**
	 * This method initializes rdGet	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRdGet() {
		if (rdGet == null) {
			rdGet = new JRadioButton();
			rdGet.setName("rdGet");
			// Starts selected, like rdSet.
			rdGet.setSelected(true);
			rdGet.setText("get");
			rdGet.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return rdGet;
	}

	/**
	 * This method initializes rdIs	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRdIs() {
		if (rdIs == null) {
			rdIs = new JRadioButton();
			rdIs.setName("rdIs");
			// Starts selected, like rdSet.
			rdIs.setSelected(true);
			rdIs.setText("is");
			rdIs.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return rdIs;
	}


}
