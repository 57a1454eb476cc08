/*
 * Builds a Swing window for an event-traces project. A user enters business processes with their
 * start and end activities, maps each activity to methods parsed from a Java project, and chooses
 * domain files, technical filters, loop and nesting limits and correlation data. The tool then
 * writes an instrumented copy of the project. Components are created lazily by get methods, which
 * initialize reaches in one pass; several getters read components that earlier getters created, so
 * build order matters. Project state lives in static fields shared by the event thread and two
 * worker threads: InsertTraces regenerates sources through InjectionContext, and
 * TransformTracesIntoEventLog turns a semicolon-separated temp trace file into an event log.
 * Settings round-trip through an XML file written by writeXMLProject and read by loadProject.
 */
package gui;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import domain.BusinessActivity;
import domain.InjectionContext;
import domain.SourceArgument;
import domain.SourceOperation;
import domain.javaParser.ParseException;
import domain.javaParser.ast.CompilationUnit;

import gui.fileSystemExplorer.FileNode;
import gui.fileSystemExplorer.FileSystemModel;

import eu.essilab.lablib.checkboxtree.CheckboxTree;
import eu.essilab.lablib.checkboxtree.TreeCheckingModel;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jdepend.textui.JDepend;

import org.apache.ws.jaxme.js.JavaMethod;
import org.apache.ws.jaxme.js.JavaQName;
import org.apache.ws.jaxme.js.JavaSource;
import org.apache.ws.jaxme.js.JavaSourceFactory;
import org.apache.ws.jaxme.js.Parameter;
import org.apache.ws.jaxme.js.util.JavaParser;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.lorronex.StaticLorroNex;
import org.lorronex.model.AuditTrailEntry;
import org.lorronex.model.EventType;
import org.lorronex.model.WorkflowModelElement;

/**
 * class that is responsible for generating the Gui interface
 *
 * Main window for building and saving an event-traces project. The project state is held in static
 * fields, so every instance shares it, and cleanInformation resets it.
 *
 * Main window, built from lazily created components. Each getX method creates its component on
 * first call and returns the same instance afterwards. The correlation object, temp file and
 * timing values are static, so they are shared by every instance of the frame and by the worker
 * thread.
 */
public class EventTracesInjector extends JFrame {

	/**
	 * Fills lstMethods1 on the Correlation Set Mapping tab when a Java file is picked in
	 * projectTree1. That tree uses a FileSystemModel, whose path components are File objects, so
	 * the last component is cast straight to File. Selecting a directory or a non-Java file leaves
	 * the list as it was. Selecting index 0 afterwards fires lstMethods1's listener, which lists
	 * that method's arguments in lstFields.
	 */
	protected class TreeListener1 implements TreeSelectionListener {
		@Override
		public void valueChanged(TreeSelectionEvent e) {
			TreePath path = e.getPath();
			File file = (File) path.getLastPathComponent();
			if (file.isFile() && checkExtension(file, "JAVA")) {
				DefaultListModel model1 = (DefaultListModel) lstMethods1.getModel();
				model1.clear();
				for (SourceOperation op : getMethods(file)) {
					model1.addElement(op);
				}
				if (model1.size() > 0) {
					lstMethods1.setSelectedIndex(0);
				}
			}
		}
	}

	private JTabbedPane subtabs = null;
	/**
	 * Checkbox tree on the Correlation Set Mapping tab. openFile replaces its model with a
	 * FileSystemModel rooted at the chosen project.
	 */
	private CheckboxTree projectTree1 = null;
	/**
	 * End activities entered on the first tab. When the second tab is shown, getTabs appends them
	 * after the start activities, and writeXMLProject saves them under EndActivities.
	 */
	private JList lstEndActivitiesBE = null;

	/**
	 * Most edits enable this button together with imSaveProject; a successful writeXMLProject and
	 * the Load Project menu item disable both.
	 */
	private JButton btnSave = null;
	/**
	 * Dialog and chooser pairs for the project XML file (S) and the temp trace text file (T). Each
	 * dialog only hosts its chooser, and the user's choice arrives through an action listener on
	 * the chooser.
	 */
	private JDialog dlgFileChooserS = null;
	private JFileChooser fileChooserS = null;
	private JDialog dlgFileChooserT = null;
	private JFileChooser fileChooserT = null;

	private JMenuItem imSaveProject = null;

	/**
	 * Map with the business activity -> methods mapping
	 */
	private static Hashtable<BusinessActivity, SourceOperation[]> matchEntries = null; // @jve:decl-index=0:

	/**
	 * Files whose exact absolute paths mark domain code. InsertTraces regenerates a Java file only
	 * when its own path is in this list, and updateNumMethods, updateObjectList and
	 * getReturnMethods also walk it. openFile sets it to the project root alone, the domain
	 * directories button sets it to the checked tree paths, and loadProject sets it to the saved
	 * ones.
	 */
	private static ArrayList<File> domainDirectories = null;

	/**
	 * Operation-to-argument choices made on the Correlation Set Mapping tab. An entry is replaced
	 * by building a new table without the old key and then putting the new pair.
	 */
	private static Hashtable<SourceOperation, SourceArgument> correlationDataSet = null;

	private static Properties correlationDataSet2 = null;

	/**
	 * Class name chosen with Set as Correlation Object. It is passed to InjectionContext, written
	 * as the CorrelationObject element and reselected by updateObjectList.
	 */
	private static String correlationObject = null;

	/**
	 * Candidate correlation attributes: public, non-void methods without parameters, added by
	 * btnCorrelationObject1 with repeats skipped. InsertTraces hands the list to InjectionContext
	 * and writes it to CorrelationAttributes.xml.
	 */
	private static ArrayList<SourceOperation> correlationAttributes = new ArrayList<SourceOperation>();

	/**
	 * Returns the shared table itself. matching and loadProject assign new Hashtable instances, so
	 * a reference obtained earlier does not see later mappings.
	 */
	public static Hashtable<BusinessActivity, SourceOperation[]> getMatchEntries() {
		return matchEntries;
	}

	/**
	 * Replaces the table that every frame reads. matching and the lstAllActivities listener work
	 * on whatever table is set here.
	 */
	public static void setMatchEntries(Hashtable<BusinessActivity, SourceOperation[]> matchEntries) {
		EventTracesInjector.matchEntries = matchEntries;
	}

	/**
	 * Classpath resource used as the icon of the frame, the file dialogs and the About box. The
	 * leading slash makes getResource resolve it from the classpath root.
	 */
	private final String iconFile = "/gui/images/ETI.png";

	/**
	 * Source root, set by openFile, by typing in txtProject or by loadProject. Its name also names
	 * the output .mxml file and the top output folder.
	 */
	private static File projectDirectory = null; // @jve:decl-index=0:
	/**
	 * Class folder chosen on the inspector tab, which JDepend analyses.
	 */
	private static File classDirectory = null; // @jve:decl-index=0:
	/**
	 * Root for the instrumented copy, CorrelationAttributes.xml, DBConfig.xml and the .log file.
	 * The checkDB handler refuses the database mode while it is null.
	 */
	private static File outputDirectory = null; // @jve:decl-index=0:
	/**
	 * XML file that saveProject writes and loadProject reads; only selectProjectFile sets it.
	 */
	private static File projectFile = null; // @jve:decl-index=0:
	/**
	 * Trace text file read by the Generate Log button. The event log is written to this path with
	 * .xml appended.
	 */
	protected static File tempFile = null;

	/**
	 * Frame created by main and used as the owner of message dialogs. main assigns it only after
	 * the constructor returns, so dialogs built during construction see the earlier value.
	 */
	private static EventTracesInjector loggerApplication = null;

	private static final long serialVersionUID = 1L;

	private JPanel mainPanel = null;

	private JToolBar jToolBar = null;

	private JTabbedPane tabs = null;

	private JPanel businessExpertTab = null;

	private JPanel AnalystTab = null;

	private JTextField txtProject = null;

	private JButton btnOpenProject = null;

	private JPanel EventLogTab = null;

	private JMenuBar jJMenuBar = null;

	private JMenu menuFile = null;

	private JDialog dlgFileChooser = null;

	private JFileChooser fileChooser = null;

	private JDialog dlgFileChooser1 = null;

	private JFileChooser fileChooser1 = null;
	
	private JDialog dlgFileChooserD = null;
	
	private JFileChooser fileChooserD = null;
	
	/**
	 * Database settings dialog, created once by initialize. The checkDB handler points it at
	 * DBConfig.xml in the output directory, and InsertTraces takes its connection when checkDB is
	 * on.
	 */
	private DatabaseConnectionDialog dbDialog = null;

	/**
	 * First model of lstStartActivitiesBE. addStartActivity swaps in a new model while the list is
	 * empty, so this field can stop being the list's model.
	 */
	private DefaultListModel modelLstActivities = null;

	private JPanel jPanel = null;

	private JPanel subtabOperationMapping = null;

	private JList lstMethods = null;

	/**
	 * Tree whose nodes hold FileNode user objects, shown on the Callable Unit Mapping tab. Its
	 * checked paths become domainDirectories.
	 */
	private CheckboxTree projectTree = null;

	private CheckboxTree projectCheckboxTree = null;
	
	private JList lstAllActivities = null;

	private JPanel panelButtons = null;

	private JButton btnOperationMatching = null;

	private JScrollPane scrollTree = null;

	private JScrollPane scrollMethods = null;

	private JScrollPane scrollOperations = null;

	private JPanel jPanel3 = null;

	private JButton btnAddStartActivity = null;

	private JTextField txtStartActivity = null;

	private JList lstStartActivitiesBE = null;

	private JScrollPane jScrollPane3 = null;

	private JButton btnRemoveStartActivity = null;

	private JButton btnEmptyStartActivity = null;

	private JPanel jPanel4 = null;

	private JButton btnOutputDir = null;

	private JTextField txtOutputDir = null;

	private JScrollPane jScrollPane4 = null;

	private JTextArea txtConsole = null;

	private JButton btnGenerateCode = null;

	private JButton btnDomainDirs = null;

	/**
	 * This is the default constructor
	 */
	public EventTracesInjector() throws HeadlessException {
		// Each constructor runs initialize, which also resets the static matchEntries,
		// correlationDataSet and correlationAttributes. Creating another frame therefore discards
		// the mappings held by an earlier one.
		super();
		initialize();
	}

	public EventTracesInjector(GraphicsConfiguration gc) {
		super(gc);
		initialize();
	}

	public EventTracesInjector(String title) throws HeadlessException {
		super(title);
		initialize();
	}

	public EventTracesInjector(String title, GraphicsConfiguration gc) {
		super(title, gc);
		initialize();
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		// Toolbar north and tabs centre. getTabs builds all four tab panels, and that is where
		// most components get created.
		if (mainPanel == null) {
			mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			mainPanel.setBorder(BorderFactory.createTitledBorder(null, "",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog",
							Font.BOLD, 12), new Color(51, 51, 51)));
			mainPanel.add(getJToolBar(), BorderLayout.NORTH);
			mainPanel.add(getTabs(), BorderLayout.CENTER);
		}
		return mainPanel;
	}

	/**
	 * This method initializes jToolBar
	 * 
	 * @return javax.swing.JToolBar
	 */
	private JToolBar getJToolBar() {
		// Select, Load and Save in that order. initialize then disables Load and Save until a
		// project is selected or an edit is made.
		if (jToolBar == null) {
			jToolBar = new JToolBar();
			jToolBar.setPreferredSize(new Dimension(71, 24));
			jToolBar.add(getBtnSelectProject());
			jToolBar.add(getBtnLoad());
			jToolBar.add(getBtnSave());
		}
		return jToolBar;
	}

	/**
	 * This method initializes tabs
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getTabs() {
		// Tab positions matter: the change listener below, openFile, selectOutputDirectory,
		// btnLoad and the inspector button all select tabs by index. Reordering these addTab calls
		// changes which panel they reach.
		if (tabs == null) {
			tabs = new JTabbedPane();
			tabs.setTabPlacement(JTabbedPane.TOP);
			tabs.addTab("1. Business Expert Information", null, getBusinessExpertTab(), null);
			tabs.addTab("2. System Analyst Information", null, getAnalystTab(), null);
			tabs.addTab("3. Generate Event Log", null, getEventLogTab(), null);
			tabs.addTab("Business-Awareness Inspector (new)", null, getJPanel9(), null);
			
			tabs.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					// Index 0 is the business expert tab; focus goes to the start activity field
					// so typing can begin at once.
					if (tabs.getSelectedIndex() == 0) {
						txtStartActivity.requestFocus();
					} else if (tabs.getSelectedIndex() == 1) {
						// Create a joint list of start and end activity lists
						DefaultListModel modelS = (DefaultListModel) lstStartActivitiesBE.getModel();
						DefaultListModel modelE = (DefaultListModel) lstEndActivitiesBE.getModel();
						// lstAllActivities is rebuilt on every visit, start activities first and
						// end activities after. With 2 start and 1 end activity the array has 3
						// slots, and the end activity lands at index 0 + 2 = 2. Entries in
						// matchEntries are not touched, so an activity removed on the first tab
						// keeps its stored methods.
						BusinessActivity [] startActivities = new BusinessActivity [modelS.getSize()];
						BusinessActivity [] endActivities = new BusinessActivity [modelE.getSize()];
						BusinessActivity [] allActivities = new BusinessActivity [startActivities.length+endActivities.length];
						modelS.copyInto(startActivities);
						modelE.copyInto(endActivities);
						for(int i=0; i<startActivities.length; i++){
							allActivities[i] = startActivities[i];
						}
						for(int i=0; i<endActivities.length; i++){
							allActivities[i+startActivities.length] = endActivities[i];
						}
						// Add joint list to lstAllActivities
						DefaultListModel model = (DefaultListModel) lstAllActivities.getModel();
						model.clear();
						for (BusinessActivity a : allActivities) {
							model.addElement(a);
						}
						txtProject.requestFocus();
					} 
					else if (tabs.getSelectedIndex() == 2) {
						
					}
				}
			});
		}
		return tabs;
	}

	/**
	 * This method initializes businessExpertTab
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getBusinessExpertTab() {
		// Activity inputs north, start activities centre, processes west, end activities east.
		if (businessExpertTab == null) {
			businessExpertTab = new JPanel();
			businessExpertTab.setLayout(new BorderLayout());
			businessExpertTab.setName("businessExpertTab");
			businessExpertTab.add(getJPanel3(), BorderLayout.NORTH);
			businessExpertTab.add(getJScrollPane3(), BorderLayout.CENTER);
			businessExpertTab.add(getJScrollPane31(), BorderLayout.WEST);
			businessExpertTab.add(getJScrollPane32(), BorderLayout.EAST);
		}
		return businessExpertTab;
	}

	/**
	 * This method initializes AnalystTab
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getAnalystTab() {
		if (AnalystTab == null) {
			AnalystTab = new JPanel();
			AnalystTab.setLayout(new BorderLayout());
			AnalystTab.setName("AnalystTab");
			AnalystTab.setVisible(true);
			// getJPanel must run before getSubtabs: the tree getters reached from getSubtabs read
			// txtProject, and getJPanel is what creates it.
			AnalystTab.add(getJPanel(), BorderLayout.NORTH);
			AnalystTab.add(getSubtabs(), BorderLayout.CENTER);
		}
		return AnalystTab;
	}

	/**
	 * This method initializes txtProject
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtProject() {
		// Holds the source project path. selectProjectFile also writes the chosen XML path here,
		// and getProjectTree, getProjectTree1, openFile and selectTempFile read it to pick their
		// starting folder.
		if (txtProject == null) {
			txtProject = new JTextField();
			txtProject.setBounds(new Rectangle(202, 18, 510, 26));
			txtProject.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					try {
						// keyReleased runs after the typed character is in the field. projectDirectory
						// is assigned before the calls that may throw, so it is updated even when a
						// later step fails and the exception is dropped.
						projectDirectory = new File(txtProject.getText());
						btnSave.setEnabled(true);
						imSaveProject.setEnabled(true);
						// scrollTree already exists after initialize, so this returns the same
						// pane and does not rebuild the tree for the typed path.
						scrollTree = getScrollTree();
					} catch (Exception e1) {
					}
				}
			});
		}
		return txtProject;
	}

	/**
	 * This method initializes btnOpenProject
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnOpenProject() {
		if (btnOpenProject == null) {
			btnOpenProject = new JButton();
			btnOpenProject.setText("Source Code Project");
			btnOpenProject.setBounds(new Rectangle(18, 18, 159, 26));
			btnOpenProject.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Save is enabled even when the chooser is later cancelled, because openFile
					// returns as soon as the dialog is shown.
					openFile();
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}

			});
		}
		return btnOpenProject;
	}

	/**
	 * Shows the source chooser and attaches the code that runs on approval. The dialog is a plain
	 * JDialog, which is modeless by default, so setVisible returns at once. The listener is
	 * attached after that, and the tab switch at the end runs before the user has picked anything.
	 */
	private void openFile() {
		if (txtProject.getText().equals("") || txtProject.getText() == null) {
			fileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
		} else {
			fileChooser.setCurrentDirectory(new File(txtProject.getText()));
		}
		dlgFileChooser.setVisible(true);
		// The listener of an earlier call is removed, so one approval runs once.
		for (ActionListener old : fileChooser.getActionListeners()) fileChooser.removeActionListener(old);
		fileChooser.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				// On approval the path feeds both trees: projectTree gets a full
				// DefaultMutableTreeNode hierarchy from createTree, and projectTree1 a
				// FileSystemModel. domainDirectories is reset to the project root alone, so
				// earlier domain choices are lost.
				if (evt.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
					fileChooser.setCurrentDirectory(new File(fileChooser.getSelectedFile().getAbsolutePath()));
					txtProject.setText(fileChooser.getSelectedFile().getAbsolutePath());
					projectDirectory = new File(txtProject.getText());
					DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new File(txtProject.getText()).getName());
					rootNode.setUserObject(new FileNode(txtProject.getText()));
					createTree(rootNode);
					DefaultTreeModel model = new DefaultTreeModel(rootNode);
					projectTree.setModel(model);
					projectTree.expandPath(new TreePath(rootNode.getPath()));
					projectTree1.setModel(new FileSystemModel(projectDirectory.getAbsolutePath()));
					
					domainDirectories = new ArrayList<File>();
					domainDirectories.add(projectDirectory);
					
					System.out.println(projectDirectory.getAbsolutePath());
					dlgFileChooser.dispose();
				} else if (evt.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
					dlgFileChooser.dispose();
				}
			}
		});
		tabs.setSelectedIndex(1);
		subtabs.setSelectedIndex(0);

	}

	/**
	 * This method initializes EventLogTab
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getEventLogTab() {
		if (EventLogTab == null) {
			EventLogTab = new JPanel();
			EventLogTab.setLayout(new BorderLayout());
			EventLogTab.setName("EventLogTab");
			EventLogTab.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return EventLogTab;
	}

	/**
	 * This method initializes jJMenuBar
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getMenuFile());
			jJMenuBar.add(getMenuHelp());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes menuFile
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getMenuFile() {
		if (menuFile == null) {
			menuFile = new JMenu();
			menuFile.setText("File");
			menuFile.add(getMenuProject());
			menuFile.add(getImExit());
		}
		return menuFile;
	}

	/**
	 * Chooser for the source project. Files and directories are both allowed, with an
	 * ExtensionFileFilter for the JAVA extension.
	 */
	private JFileChooser getFileChooser() {
		if (fileChooser == null) {
			fileChooser = new JFileChooser();
			fileChooser.setDialogTitle("Select Java file or directory");
			fileChooser.setBounds(new Rectangle(0, 0, 628, 399));
			fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			fileChooser.setApproveButtonText("Open");
			fileChooser.setFileFilter(new ExtensionFileFilter("JAVA Files or Directories", "JAVA"));
		}
		return fileChooser;
	}

	/**
	 * Wraps the chooser in its own JDialog. setLocation comes after setLocationRelativeTo, so the
	 * dialog opens at 100,130 with size 650x450 whatever its owner. The other dialog getters
	 * repeat this pattern for their own chooser.
	 */
	private JDialog getDlgFileChooser() {
		if (dlgFileChooser == null) {
			dlgFileChooser = new JDialog();
			fileChooser = this.getFileChooser();
			dlgFileChooser.getContentPane().add(fileChooser);
			dlgFileChooser.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(iconFile)));
			dlgFileChooser.setLocationRelativeTo(loggerApplication);
			dlgFileChooser.setLocation(100, 130);
			dlgFileChooser.setSize(650, 450);
			dlgFileChooser.setTitle("Select Java file or directory");
		}
		return dlgFileChooser;
	}

	private JFileChooser getFileChooser1() {
		if (fileChooser1 == null) {
			fileChooser1 = new JFileChooser();
			fileChooser1.setDialogTitle("Select Class file or directory");
			fileChooser1.setBounds(new Rectangle(0, 0, 628, 399));
			fileChooser1.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			fileChooser1.setApproveButtonText("Open");
			fileChooser1.setFileFilter(new ExtensionFileFilter("CLASS Files or Directories", "CLASS"));
		}
		return fileChooser1;
	}

	private JDialog getDlgFileChooser1() {
		if (dlgFileChooser1 == null) {
			dlgFileChooser1 = new JDialog();
			fileChooser1 = this.getFileChooser1();
			dlgFileChooser1.getContentPane().add(fileChooser1);
			dlgFileChooser1.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(iconFile)));
			dlgFileChooser1.setLocationRelativeTo(loggerApplication);
			dlgFileChooser1.setLocation(100, 130);
			dlgFileChooser1.setSize(650, 450);
			dlgFileChooser1.setTitle("Select Class file or directory");
		}
		return dlgFileChooser1;
	}
	
	/**
	 * Directories only, for the output root.
	 */
	private JFileChooser getFileChooserD() {
		if (fileChooserD == null) {
			fileChooserD = new JFileChooser();
			fileChooserD.setDialogTitle("Select an output directory");
			fileChooserD.setBounds(new Rectangle(0, 0, 628, 399));
			fileChooserD.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooserD.setApproveButtonText("Select");
		}
		return fileChooserD;
	}
	
	/**
	 * Files only, filtered to XML, for the project file.
	 */
	private JFileChooser getFileChooserS() {
		if (fileChooserS == null) {
			fileChooserS = new JFileChooser();
			fileChooserS.setDialogTitle("Select a project file");
			fileChooserS.setBounds(new Rectangle(0, 0, 628, 399));
			fileChooserS.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooserS.setApproveButtonText("Select");
			fileChooserS.setFileFilter(new ExtensionFileFilter("XML Files", "XML"));
		}
		return fileChooserS;
	}
	
	/**
	 * Files only, filtered to TXT, for the temp trace file.
	 */
	private JFileChooser getFileChooserT() {
		if (fileChooserT == null) {
			fileChooserT = new JFileChooser();
			fileChooserT.setDialogTitle("Select a trace temp file");
			fileChooserT.setBounds(new Rectangle(0, 0, 628, 399));
			fileChooserT.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooserT.setApproveButtonText("Select");
			fileChooserT.setFileFilter(new ExtensionFileFilter("Text Files", "TXT"));
		}
		return fileChooserT;
	}
	
	private JDialog getDlgFileChooserD() {
		if (dlgFileChooserD == null) {
			dlgFileChooserD = new JDialog();
			fileChooserD = this.getFileChooserD();
			dlgFileChooserD.getContentPane().add(fileChooserD);
			dlgFileChooserD.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(iconFile)));
			dlgFileChooserD.setLocationRelativeTo(loggerApplication);
			dlgFileChooserD.setLocation(100, 130);
			dlgFileChooserD.setSize(650, 450);
			dlgFileChooserD.setTitle("Select an output directory");
		}
		return dlgFileChooserD;
	}
	
	private JDialog getDlgFileChooserS() {
		if (dlgFileChooserS == null) {
			dlgFileChooserS = new JDialog();
			fileChooserS = this.getFileChooserS();
			dlgFileChooserS.getContentPane().add(fileChooserS);
			dlgFileChooserS.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(iconFile)));
			dlgFileChooserS.setLocationRelativeTo(loggerApplication);
			dlgFileChooserS.setLocation(100, 130);
			dlgFileChooserS.setSize(650, 450);
			dlgFileChooserS.setTitle("Select a project file");
		}
		return dlgFileChooserS;
	}
	
	private JDialog getDlgFileChooserT() {
		if (dlgFileChooserT == null) {
			dlgFileChooserT = new JDialog();
			fileChooserT = this.getFileChooserT();
			dlgFileChooserT.getContentPane().add(fileChooserT);
			dlgFileChooserT.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(iconFile)));
			dlgFileChooserT.setLocationRelativeTo(loggerApplication);
			dlgFileChooserT.setLocation(100, 130);
			dlgFileChooserT.setSize(650, 450);
			dlgFileChooserT.setTitle("Select a traces temp file");
		}
		return dlgFileChooserT;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Null layout with setBounds positions. This call is what creates txtProject, which the
		// tree getters need.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.setPreferredSize(new Dimension(200, 60));
			jPanel.add(getBtnOpenProject(), null);
			jPanel.add(getTxtProject(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes subtabOperationMapping
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSubtabOperationMapping() {
		// Tree west, methods of the picked file centre, activities east, buttons south.
		// getScrollTree creates projectTree, which reads txtProject.
		if (subtabOperationMapping == null) {
			subtabOperationMapping = new JPanel();
			subtabOperationMapping.setLayout(new BorderLayout());
			subtabOperationMapping.setBorder(BorderFactory.createTitledBorder(null, "",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12),
					new Color(51, 51, 51)));
			subtabOperationMapping.add(getScrollMethods(), BorderLayout.CENTER);
			subtabOperationMapping.add(getScrollOperations(), BorderLayout.EAST);
			subtabOperationMapping.add(getPanelButtons(), BorderLayout.SOUTH);
			subtabOperationMapping.add(getScrollTree(), BorderLayout.WEST);
		}
		return subtabOperationMapping;
	}

	/**
	 * This method initializes lstMethods
	 * 
	 * @return javax.swing.JList
	 */
	private JList getLstMethods() {
		// Holds the SourceOperation objects of the file picked in projectTree. JList's default
		// selection mode allows several intervals, and matching stores every selected value.
		if (lstMethods == null) {
			lstMethods = new JList(new DefaultListModel());
			lstMethods.setBorder(BorderFactory.createTitledBorder(null, "",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12),
					new Color(51, 51, 51)));
			lstMethods.addListSelectionListener(new ListSelectionListener() {

				@Override
				public void valueChanged(ListSelectionEvent e) {
				}
			});
		}
		return lstMethods;
	}

	/**
	 * This method initializes projectTree1
	 * 
	 * @return CheckboxTree
	 */
	private CheckboxTree getProjectTree1() {
		// With no project path yet, the tree shows the home folder. TreeListener1 reacts to
		// selecting a node, not to checking it.
		if (projectTree1 == null) {
			if (txtProject.getText().isEmpty()) {
				projectTree1 = new CheckboxTree();
				projectTree1.setModel(new FileSystemModel(System.getProperty("user.home")));
			} else {
				File file = new File(txtProject.getText());
				projectTree1 = new CheckboxTree();
				projectTree1.setModel(new FileSystemModel(file.getAbsolutePath()));

			}
			projectTree1.getCheckingModel().setCheckingMode(TreeCheckingModel.CheckingMode.PROPAGATE_PRESERVING_CHECK);
			projectTree1.addTreeSelectionListener(new TreeListener1());
		}
		return projectTree1;
	}
	private JList lstMethods1 = null;
	private JList lstProcesses = null;

	/**
	 * Single-selection list of every start and end activity, refilled by the tab change listener.
	 * Selecting one highlights in lstMethods the methods already mapped to it and relabels the
	 * matching button.
	 */
	private JList getLstAllActivities() {
		if (lstAllActivities == null) {
			lstAllActivities = new JList(new DefaultListModel());
			lstAllActivities.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			lstAllActivities.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			lstAllActivities.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					lstMethods.clearSelection();
					BusinessActivity activity = (BusinessActivity)lstAllActivities.getSelectedValue();
					Enumeration<BusinessActivity> ent = matchEntries.keys();
					BusinessActivity a;
					int [] indices = null;
					boolean hasMatching = false;
					while(ent.hasMoreElements()){
						a = ent.nextElement();
						// Keys are compared by activity name only, so a mapping stored for an
						// activity of the same name in another process is also found.
						if(activity!=null && activity.getActivityName().equals(a.getActivityName())){
							lstMethods.clearSelection();
							SourceOperation[] operations = matchEntries.get(a);
							if(operations!=null){
								lstMethods.clearSelection();
								indices = new int[operations.length];
								// -1 selects nothing, for stored methods this file lacks
								Arrays.fill(indices, -1);
								Object[] methodsInClass = ((DefaultListModel)lstMethods.getModel()).toArray();
								// Stored methods are matched by name against the current list.
								// With stored [open, close] and list [close, read, open], indices
								// becomes [2, 0]. When overloads share a name, the last index
								// found wins.
								for(int i=0;i<operations.length;i++){
									for(int j=0;j<methodsInClass.length;j++){
										if(((SourceOperation)methodsInClass[j]).getName().equals(operations[i].getName())){
											lstMethods.setSelectedValue(operations[i],true);
											indices[i]=j;
											hasMatching = true;
										}
									}
								}
							}
						}
					}
					// The single-value selections made in the loop are cleared and replaced by the
					// full index set. Save means a stored mapping is shown; Matching means none
					// was found in this file.
					if(hasMatching){
						lstMethods.clearSelection();
						lstMethods.setSelectedIndices(indices);
						btnOperationMatching.setText("Save");
					}else{					
						btnOperationMatching.setText("Matching");
					}
				}
			});

		}
		return lstAllActivities;
	}
	
	private JPanel getPanelButtons() {
		if (panelButtons == null) {
			panelButtons = new JPanel();
			panelButtons.setLayout(null);
			panelButtons.setPreferredSize(new Dimension(0, 50));
			panelButtons.add(getBtnOperationMatching(), null);
			panelButtons.add(getBtnDomainDirs(), null);
		}
		return panelButtons;
	}

	/**
	 * The activity listener switches the label between Matching and Save, but both labels call
	 * matching.
	 */
	private JButton getBtnOperationMatching() {
		if (btnOperationMatching == null) {
			btnOperationMatching = new JButton();
			btnOperationMatching.setText("Matching");
			btnOperationMatching.setLocation(new Point(550, 10));
			btnOperationMatching.setSize(new Dimension(149, 26));
			btnOperationMatching.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					matching();
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return btnOperationMatching;
	}

	/**
	 * Stores the methods selected in lstMethods as the matching of the selected activity,
	 * replacing any earlier entry for it. Without a selected activity it only says so.
	 */
	public void matching(){
		BusinessActivity activity = (BusinessActivity)lstAllActivities.getSelectedValue();
		if (activity == null) {
			JOptionPane.showMessageDialog(loggerApplication,"Select an activity before!","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		// getSelectedValues follows list order, so the stored array follows lstMethods order
		// rather than click order. An empty selection stores a zero-length array, which
		// writeXMLProject writes as an activity with no CallableUnit children.
		Object[] auxOperations = lstMethods.getSelectedValues();
		SourceOperation[] operations = new SourceOperation[auxOperations.length];
		for(int i=0; i<auxOperations.length;i++){
			operations[i]=(SourceOperation) auxOperations[i];
		}
		// removeHashElementOfMatchEnt returns a new table without any key equal to activity, so
		// the field is reassigned before the new pair is put.
		matchEntries = removeHashElementOfMatchEnt(matchEntries, activity);
		matchEntries.put(activity, operations);
		btnOperationMatching.setText("Matching");
	}

	/**
	 * getProjectTree is called twice here, and the lazy getter returns the same tree both times.
	 */
	private JScrollPane getScrollTree() {
		if (scrollTree == null) {
			scrollTree = new JScrollPane(getProjectTree());
			scrollTree.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			scrollTree.setPreferredSize(new Dimension(310, 2000));
			scrollTree.setViewportView(getProjectTree());
		}
		return scrollTree;
	}

	private JScrollPane getScrollMethods() {
		if (scrollMethods == null) {
			scrollMethods = new JScrollPane();
			scrollMethods.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			scrollMethods.setViewportView(getLstMethods());
		}
		return scrollMethods;
	}

	private JScrollPane getScrollOperations() {
		if (scrollOperations == null) {
			scrollOperations = new JScrollPane();
			scrollOperations.setPreferredSize(new Dimension(300, 131));
			scrollOperations.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			scrollOperations.setViewportView(getLstAllActivities());
		}
		return scrollOperations;
	}

	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			jPanel3 = new JPanel();
			jPanel3.setLayout(null);
			jPanel3.setPreferredSize(new Dimension(200, 100));
			jPanel3.add(getBtnAddStartActivity(), null);
			jPanel3.add(getTxtStartActivity(), null);
			jPanel3.add(getBtnRemoveStartActivity(), null);
			jPanel3.add(getBtnEmptyStartActivity(), null);
			jPanel3.add(getBtnAddProcess(), null);
			jPanel3.add(getBtnRemoveProcess(), null);
			jPanel3.add(getBtnEmptyProcess(), null);
			jPanel3.add(getTxtProcess(), null);
			jPanel3.add(getBtnAddEndActivity(), null);
			jPanel3.add(getTxtEndActivity(), null);
			jPanel3.add(getBtnRemoveEndActivity(), null);
			jPanel3.add(getBtnEmptyEndActivity(), null);
		}
		return jPanel3;
	}

	private JButton getBtnAddStartActivity() {
		if (btnAddStartActivity == null) {
			btnAddStartActivity = new JButton();
			btnAddStartActivity.setBounds(new Rectangle(296, 53, 122, 26));
			btnAddStartActivity.setFont(new Font("Dialog", Font.BOLD, 12));
			btnAddStartActivity.setText("+ Start Activity");
			btnAddStartActivity.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addStartActivity();
				}
			});
		}
		return btnAddStartActivity;
	}

	private JTextField getTxtStartActivity() {
		if (txtStartActivity == null) {
			txtStartActivity = new JTextField();
			txtStartActivity.setBounds(new Rectangle(296, 19, 296, 26));
			txtStartActivity.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addStartActivity();
				}
			});
		}
		return txtStartActivity;
	}

	/**
	 * Needs text and a selected process. The activity is built from the text and the selected
	 * process name with the end flag false. With no process it shows an error; with a process but
	 * empty text it does nothing.
	 */
	private void addStartActivity(){
		if(!txtStartActivity.getText().isEmpty() && lstProcesses.getSelectedValue()!=null){
			BusinessActivity newActivity = new BusinessActivity(txtStartActivity.getText(),(String)lstProcesses.getSelectedValue(), false);
			// A list with no entries gets a fresh DefaultListModel before the cast below.
			if((lstStartActivitiesBE.getModel().getSize()==0)||lstStartActivitiesBE.getModel()==null){
				lstStartActivitiesBE.setModel(new DefaultListModel());
			}
			DefaultListModel model = (DefaultListModel)lstStartActivitiesBE.getModel();
			// contains relies on BusinessActivity.equals to find an existing entry.
			if(!model.contains(newActivity)){
				model.addElement(newActivity);
				txtStartActivity.setText("");
				btnSave.setEnabled(true);
				imSaveProject.setEnabled(true);
				txtStartActivity.requestFocus();
			}else{
				JOptionPane.showMessageDialog(loggerApplication,"Already existing!","Error",JOptionPane.ERROR_MESSAGE);
			}
		}else if(lstProcesses.getSelectedValue()==null){
			JOptionPane.showMessageDialog(loggerApplication,"Select a process before!","Error",JOptionPane.ERROR_MESSAGE);	
		}
	}

	private JList getLstStartActivitiesBE() {
		if (lstStartActivitiesBE == null) {
			modelLstActivities = new DefaultListModel();
			lstStartActivitiesBE = new JList(modelLstActivities);
			lstStartActivitiesBE.setFont(new Font("Dialog", Font.BOLD, 14));
			lstStartActivitiesBE.setSize(new Dimension(100, 447));
			lstStartActivitiesBE.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			lstStartActivitiesBE.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					try{
						// Selecting an activity also selects its process in lstProcesses. When the
						// selection is cleared the cast value is null, the exception is swallowed,
						// and lstProcesses stays unselected after clearSelection.
						lstProcesses.clearSelection();
						lstProcesses.setSelectedValue(((BusinessActivity)lstStartActivitiesBE.getSelectedValue()).getProcessName(),true);
					}catch(Exception ex){

					}
				}
			});
		}
		return lstStartActivitiesBE;
	}
	
	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getLstStartActivitiesBE());
			jScrollPane3.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
		}
		return jScrollPane3;
	}

	private JButton getBtnRemoveStartActivity() {
		if (btnRemoveStartActivity == null) {
			btnRemoveStartActivity = new JButton();
			btnRemoveStartActivity.setBounds(new Rectangle(422, 53, 94, 26));
			btnRemoveStartActivity.setFont(new Font("Dialog", Font.BOLD, 12));
			btnRemoveStartActivity.setText("- Start Act");
			btnRemoveStartActivity.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					DefaultListModel model = (DefaultListModel)lstStartActivitiesBE.getModel();
					int index = lstStartActivitiesBE.getSelectedIndex();
					// nothing to remove when no entry is selected
					if(index>=0){
						model.remove(index);
					}
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return btnRemoveStartActivity;
	}

	private JButton getBtnEmptyStartActivity() {
		if (btnEmptyStartActivity == null) {
			btnEmptyStartActivity = new JButton();
			btnEmptyStartActivity.setBounds(new Rectangle(519, 53, 73, 26));
			btnEmptyStartActivity.setFont(new Font("Dialog", Font.BOLD, 12));
			btnEmptyStartActivity.setText("Empty");
			btnEmptyStartActivity.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					DefaultListModel model = (DefaultListModel)lstStartActivitiesBE.getModel();
					model.removeAllElements(); 
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return btnEmptyStartActivity;
	}

	/**
	 * Output directory row, Insert Traces button with its progress bar, and the three output-mode
	 * checkboxes.
	 */
	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			jPanel4 = new JPanel();
			jPanel4.setLayout(null);
			jPanel4.setPreferredSize(new Dimension(200, 140));
			jPanel4.add(getBtnOutputDir(), null);
			jPanel4.add(getTxtOutputDir(), null);
			jPanel4.add(getBtnGenerateCode(), null);
			jPanel4.add(getProgressTraces(), null);
			jPanel4.add(getCheckTemp(), null);
			jPanel4.add(getCheckDB(), null);
			jPanel4.add(getCheckFly(), null);
		}
		return jPanel4;
	}

	private JButton getBtnOutputDir() {
		if (btnOutputDir == null) {
			btnOutputDir = new JButton();
			btnOutputDir.setBounds(new Rectangle(18, 15, 137, 26));
			btnOutputDir.setText("Output Directory");
			btnOutputDir.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					selectOutputDirectory();
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return btnOutputDir;
	}

	/**
	 * Same modeless pattern as openFile. Approval stores outputDirectory and enables Insert
	 * Traces, and the switch to tab 2 happens straight away.
	 */
	public void selectOutputDirectory(){
		if(!this.txtOutputDir.getText().isEmpty()){
			fileChooserD.setCurrentDirectory(new File(this.txtOutputDir.getText()));
		}else{
			fileChooserD.setCurrentDirectory(new File(System.getProperty("user.home")));
		}
		dlgFileChooserD.setVisible(true);
		// The listener of an earlier call is removed, so one approval runs once.
		for (ActionListener old : fileChooserD.getActionListeners()) fileChooserD.removeActionListener(old);
		fileChooserD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if(evt.getActionCommand().equals("ApproveSelection")){
					fileChooserD.setCurrentDirectory(new File(fileChooserD.getSelectedFile().getAbsolutePath()));
					txtOutputDir.setText(fileChooserD.getSelectedFile().getAbsolutePath());
					outputDirectory = new File(txtOutputDir.getText());
					dlgFileChooserD.dispose();
					if(txtOutputDir.getText().isEmpty()){
						btnGenerateCode.setEnabled(false);
					}else{
						btnGenerateCode.setEnabled(true);
					}
					
				}else if(evt.getActionCommand().equals("CancelSelection")){
					dlgFileChooserD.dispose();
				}
			}
		});
		tabs.setSelectedIndex(2);
	}

	private JTextField getTxtOutputDir() {
		if (txtOutputDir == null) {
			txtOutputDir = new JTextField();
			txtOutputDir.setBounds(new Rectangle(171, 16, 510, 26));
			txtOutputDir.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(java.awt.event.KeyEvent e) {
					// Each keystroke keeps outputDirectory in step with the text. Insert Traces is
					// enabled only while the field is not empty.
					outputDirectory = new File(txtOutputDir.getText());
					dlgFileChooserD.dispose();
					if(txtOutputDir.getText().isEmpty()){
						btnGenerateCode.setEnabled(false);
					}else{
						btnGenerateCode.setEnabled(true);
					}
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return txtOutputDir;
	}
	
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getTxtConsole());
		}
		return jScrollPane4;
	}

	/**
	 * Progress log of the trace insertion. The final summary copies its whole text to the .log
	 * file.
	 */
	private JTextArea getTxtConsole() {
		if (txtConsole == null) {
			txtConsole = new JTextArea();
			txtConsole.setWrapStyleWord(true);
		}
		return txtConsole;
	}

	/**
	 * Fills lstMethods when a Java file is chosen in projectTree. createTree sets a FileNode as
	 * each node's user object, and the cast to File needs that object to be a File. Selecting
	 * index 0 gives matching a default method.
	 */
	protected class TreeListener implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent e) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
			File file = (File)node.getUserObject();			
			if(file.isFile() && checkExtension(file, "JAVA")){
				DefaultListModel model = (DefaultListModel)lstMethods.getModel();
				model.clear();
				for(SourceOperation op:getMethods(file)){
					model.addElement(op);
				}
				if(model.size()>0)lstMethods.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * Parses the file and returns one SourceOperation per method. Parse errors are printed and the
	 * sources built so far are still read. Returns an empty array when the parser yields no
	 * source. When the file holds several sources, each one overwrites methodList, so only the
	 * last source's methods are returned.
	 */
	public SourceOperation[] getMethods(File pFile) {
		SourceOperation[] methodList=new SourceOperation[0];
		JavaSourceFactory jsf = new JavaSourceFactory();
		JavaParser jp = new JavaParser(jsf);
		try {
			jp.parse(pFile);
		} catch(RecognitionException e) {
			e.printStackTrace();
		} catch(TokenStreamException e) {
			e.printStackTrace();
		} catch(FileNotFoundException e) {
			e.printStackTrace();
		}
		Iterator iter = jsf.getJavaSources();
		while(iter.hasNext()) {
			JavaSource js = (JavaSource)iter.next();
			JavaMethod[] methods = js.getMethods();
			methodList = new SourceOperation[methods.length];
			domain.JavaMethod m = null;
			Parameter[] parameters = null;
			ArrayList<SourceArgument> params = new ArrayList<SourceArgument>();
			SourceArgument arg = null;
			for(int i=0;i < methods.length;i++) {
				m = new domain.JavaMethod();
				m.setName(methods[i].getName());
				m.setProtection(methods[i].getProtection().toString());
				// Primitive types keep their toString form, such as int; other types use the class
				// name of the JavaQName. getReturnMethods and the lstMethods1 listener compare
				// this type string with void.
				if(methods[i].getType().isPrimitive()){
				  m.setType(methods[i].getType().toString());
				}else{
				  m.setType(methods[i].getType().getClassName().toString());
				}
				parameters=methods[i].getParams();
				params = new ArrayList<SourceArgument>();
				for(int j=0;j < parameters.length;j++) {
					arg=new SourceArgument();
					if(parameters[j].getType().isPrimitive()){
					  arg.setType(parameters[j].getType().toString());
					}else{
					  arg.setType(parameters[j].getType().getClassName().toString());
					}
					arg.setName(parameters[j].getName());
					// Every parsed parameter is marked as input; the lstMethods1 listener adds the
					// return value separately, with in set to false.
					arg.setIn(true);
					params.add(arg);
				}
				m.setParams(params);
				// Each operation keeps its source file. writeXMLProject stores it as classFile,
				// and loadProject reparses it through getMethod.
				methodList[i]=new SourceOperation(m, pFile);
			}
		}
		return methodList;
	}
	
	private JButton getBtnGenerateCode() {
		if (btnGenerateCode == null) {
			btnGenerateCode = new JButton();
			btnGenerateCode.setEnabled(false);
			btnGenerateCode.setLocation(new Point(18, 53));
			btnGenerateCode.setSize(new Dimension(137, 26));
			btnGenerateCode.setText("Insert Traces");
			btnGenerateCode.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// updateNumMethods parses the domain files on the event thread before the
					// worker starts, and its total goes to context.setMethodCount.
					updateNumMethods();
					txtConsole.setText("");
					// The bar starts at 0 of 0; insertTraces raises the maximum by each
					// directory's entry count as it descends.
					progressTraces.setMinimum(0);
					progressTraces.setMaximum(0);
					progressTraces.setValue(0);					
					numFiles = 0;
					numJavaFiles = 0;
					numDirs = 0;
					numErrors = 0;					
					iniTime = System.currentTimeMillis();					
					txtConsole.append("\n> Starting the trace insertion process...");					
					// The worker shows the result when it ends.
					try {
						// InsertTraces reads the shared statics and several components from its
						// own thread, and routes every screen update through doUpdate.
						InsertTraces iTraces = new InsertTraces();
						iTraces.start();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			});
		}
		return btnGenerateCode;
	}

	/**
	 * Counters of one insertion run. The worker writes them, and the summary Runnable reads them
	 * on the event thread while the worker waits in invokeAndWait.
	 */
	private static int numFiles = 0;
	private static int numJavaFiles = 0;
	private static int numDirs = 0;
	private static int numErrors = 0;
	private static int numTraceStmt = 0;
	private JProgressBar progressTraces = null;
	
	/**
	 * Number of entries in the directory being visited, held in a static so the progress Runnable
	 * can read it.
	 */
	private static int totalDirs = 0;
	private static boolean tracesErrors = false;
	/**
	 * Paths printed by the console Runnables. They are static because the anonymous Runnables read
	 * them when they run. doUpdate waits, so each Runnable sees the value set just before it.
	 */
	private static String nameFileTraces = null;
	private static String nameDirTraces = null;
	private static int errorCount = 0;
	/**
	 * Start time, set by both Generate buttons; each worker subtracts it when it finishes.
	 */
	private static long iniTime = 0;
	private static long totalTime = 0;
	/**
	 * True until the first directory of a run receives the runtime jars. Nothing sets it back, so
	 * later runs in the same process do not copy them again.
	 */
	private static boolean isFirst = true;

	/**
	 * Worker that walks the project tree and writes regenerated or copied files under
	 * outputDirectory. It then prints a summary to the console and saves it.
	 */
	class InsertTraces extends Thread {

    	/**
    	 * invokeAndWait blocks this worker until the Runnable has run on the event thread. That
    	 * keeps console lines in order and lets Runnables read statics such as nameFileTraces
    	 * before the worker changes them. Failures are only printed.
    	 */
    	void doUpdate(Runnable r){
    				try {
    					SwingUtilities.invokeAndWait(r);
					} catch (InvocationTargetException e1) {
						System.err.println(e1);
					} catch (InterruptedException e2){
						System.err.println(e2);
					}
    	}		
		public void run(){
			// Resetting here also clears numTraceStmt, which the button handler leaves as it was.
			EventTracesInjector.numDirs = 0;
			EventTracesInjector.numFiles = 0;
			EventTracesInjector.numJavaFiles = 0;
			EventTracesInjector.numErrors = 0;
			EventTracesInjector.numTraceStmt = 0;
			
			ArrayList<String> technicalFiltering = getTechnicalFilters();
			
			// The event log path is the output directory plus the project folder name: output /out
			// with project /src/shop gives /out/shop.mxml.
			InjectionContext context = new InjectionContext(matchEntries, domainDirectories, technicalFiltering, 
					new File(outputDirectory.getAbsolutePath() + "/" + projectDirectory.getName()+ ".mxml"));
			
			// The AWT checkboxes are read from this thread. A database connection is passed only
			// when checkDB is on; otherwise the context gets null.
			context.setTemp(checkTemp.getState());
			context.setCorrelationObject(correlationObject);
			context.setLoopLimit(sliderLoopLimit.getValue());
			context.setNestingLimit(sliderNestingLimit.getValue());
			context.setMethodCount(methodCount);
			context.setDbConnection(checkDB.getState() ? dbDialog.getDbConn() : null);
			context.setCorrelationAttributes(correlationAttributes);
			
			// The attribute list is written before injection starts, so the file exists even when
			// insertion fails.
			saveCorrleationAttributes(correlationAttributes, new File(outputDirectory.getAbsolutePath() + File.separator + "CorrelationAttributes.xml"));

			//Traces insertion process
			System.out.println("Número de métodos: "+methodCount);
			// The top call returns true when any file or subdirectory below the project root
			// failed.
			tracesErrors = insertTraces(projectDirectory, outputDirectory, context); 

			doUpdate(new Runnable(){
				public void run() {
					progressTraces.setValue(progressTraces.getMaximum());
					if(!tracesErrors)
						txtConsole.append("\n- The trace insertion finishes successfully");
					else
						txtConsole.append("\n[ERROR] The trace insertion finishes with errors");

					// totalTime is taken on the event thread inside the last update, so it
					// includes the wait for this Runnable.
					totalTime = System.currentTimeMillis() - iniTime;

					txtConsole.append("\n\n\n\t\t" + "Time of trace insertion process:       " + totalTime + " ms");
					txtConsole.append("\n\t\t" + "Number of processed directories:       " + numDirs);
					txtConsole.append("\n\t\t" + "Total number of processed files:       " + numFiles);
					txtConsole.append("\n\t\t" + "Number of processed java source files: " + numJavaFiles);
					txtConsole.append("\n\t\t" + "Number of injected trace statements: " + numTraceStmt);
					txtConsole.append("\n\t\t" + "Number of errors:                      " + numErrors);
					// Both ratios use integer division and guard against zero files: 8 files with
					// 3 errors give an error ratio of 3*100/8 = 37.
					txtConsole.append("\n\n\t\t" + "Processing ratio: "+(numFiles == 0 ? 0 : totalTime/numFiles)+" seconds per file");
					txtConsole.append("\n\t\t" + "Error ratio:      "+(numFiles == 0 ? 0 : numErrors*100/numFiles)+" %");
					
					// The parent path plus the folder name rebuilds the output directory path, so
					// the log is a file named .log inside it. FileWriter overwrites it on each
					// run.
					File log = new File(outputDirectory.getParentFile().getAbsolutePath() + File.separator +
							outputDirectory.getName() + File.separator + ".log");
					
					try {
						if(!log.exists())
							log.createNewFile();
						BufferedWriter bw = new BufferedWriter(new FileWriter(log));
						bw.write(txtConsole.getText());
						bw.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			});
		}
		
		/**
		 * One recursive step. A file is counted and then either regenerated, when it is a Java
		 * file whose own path is in domainDirectories, or copied byte for byte. A directory is
		 * mirrored and recursed into. Returns true when this path had an error; a directory
		 * returns true when any entry below it did.
		 */
		public  boolean  insertTraces(File  projectDirectory, File  outputDirectory, InjectionContext context){
			boolean 	error 			= false;
			
			if(projectDirectory.isFile()){
				numFiles++;
				doUpdate(new Runnable(){
					public void run() {
						progressTraces.setValue(progressTraces.getValue()+1);
					}
				});				
				//Creates the output archive.
				File fileTraces 	= new File(outputDirectory.getAbsolutePath() + File.separator + projectDirectory.getName());
				nameFileTraces		= fileTraces.getAbsolutePath();
				// isDomainFile matches the file's own absolute path. A file is regenerated only
				// when it is listed itself; a listed directory does not count for the files
				// beneath it.
				if(checkExtension(projectDirectory, "JAVA") && isDomainFile(projectDirectory)){ //Parse domain files with .java extension.
					//Traces insertion process
					numJavaFiles++;
					doUpdate(new Runnable(){
						public void run() {
							txtConsole.append("\n\t\t> [J] Processing the java source file: " +nameFileTraces);
						}
					});

					//Inject traces on a java source file.
					try {
						// The domain parser builds a CompilationUnit, and toString(context)
						// renders it according to the context. The input path is set on the
						// context before rendering.
						CompilationUnit unit = domain.javaParser.JavaParser.parse(projectDirectory);
						context.setInputPath(projectDirectory);
						String 	javaSourceCode 	= unit.toString(context);
						// Each injected trace appears as a call to
						// org.lorronex.StaticLorroNex.write. Splitting with limit -1 keeps
						// trailing pieces, so the number of calls is the number of pieces minus
						// one: two calls give three pieces and a count of 2.
						numTraceStmt += javaSourceCode.split("org\\.lorronex\\.StaticLorroNex\\.write", -1).length - 1;
						// creado records whether the output file exists or was just created; only
						// then is the source written, replacing any earlier content.
						boolean creado = false;
						BufferedWriter bw = null; 
						//VALIDA SI EXISTE EL ARCHIVO
						if(!fileTraces.exists())
							try {
								creado = fileTraces.createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
								error = true;
							}				
						else
							creado = true;
						
						//GUARDA EL ARCHIVO SI ES NECESARIO
						if(creado){
							try {
								bw = new  BufferedWriter(new  FileWriter(fileTraces));
								bw.write(javaSourceCode);
								bw.close();
							} catch (IOException e) {
								e.printStackTrace();
								error = true;
							}				
						}				
					} catch (ParseException e) {				
						e.printStackTrace();
						error = true;
					} catch (Exception ex){
						ex.printStackTrace();
						error=true;
					}

					if(!error){						
						doUpdate(new Runnable(){
							public void run() {
								txtConsole.append("\n\t\t- [J] " +nameFileTraces+" was processed successfully");
							}
						});
					}else{
						doUpdate(new Runnable(){
							public void run() {
								txtConsole.append("\n\t\t[ERROR] " +nameFileTraces+" cannot be processed");
							}
						});
						numErrors++;
					}

					return error;

				}else{ //Copy the original file to the output folder.
					// Non-domain and non-Java files are copied unchanged so the output tree stays
					// complete.
					try {
						copyFile(projectDirectory,fileTraces);
					} catch (IOException e) {
						e.printStackTrace();
						error = true;
					}

					if(!error){
						doUpdate(new Runnable(){
							public void run() {
								txtConsole.append("\n\t\t- [ ] " +nameFileTraces+" was copied");
							}
						});
					}else{
						doUpdate(new Runnable(){
							public void run() {
								txtConsole.append("\n\t\t[WARNING] " +nameFileTraces+" cannot be copied");
							}
						});							
						numErrors++;
					}

					return error;
				}

			}else{ //Input path like directory.	

				numDirs++;

				//Creates the output folder.				
				File dirTraces = new File(outputDirectory.getAbsolutePath() + File.separator + projectDirectory.getName());
				// mkdir creates a single level. Its parent is the folder made by the level above,
				// or outputDirectory at the top.
				if(!dirTraces.exists()){
					dirTraces.mkdir();
				}
				
				// The jars come from paths relative to the working directory, and MXMLWriter.jar
				// is renamed LorroNex.jar. A failed copy is printed but not counted as an error.
				if(isFirst){
					File jarFile1 = new File("src\\resources\\MXMLWriter.jar");
					File jarFile2 = new File("src\\resources\\jdom.jar");
					File jarFile3 = new File("src\\resources\\jaxen.jar");
					File jarFile4 = new File("src\\resources\\sqljdbc.jar");
					
					try {
						copyFile(jarFile1, new File(dirTraces.getAbsolutePath() + File.separator + "LorroNex.jar"));
						copyFile(jarFile2, new File(dirTraces.getAbsolutePath() + File.separator + "jdom.jar"));
						copyFile(jarFile3, new File(dirTraces.getAbsolutePath() + File.separator + "jaxen.jar"));
						copyFile(jarFile4, new File(dirTraces.getAbsolutePath() + File.separator + "sqljdbc.jar"));
					} catch (IOException e) {
						e.printStackTrace();
					}
					isFirst = false;
				}
				nameDirTraces		= dirTraces.getAbsolutePath();
				// Counts every entry of this directory, files and folders alike.
				totalDirs			= projectDirectory.listFiles().length;

				doUpdate(new Runnable(){
					public void run() {	
						txtConsole.append("\n\t> [*] Processing the directory: " +nameDirTraces);
					}
				});					
				
				// The maximum grows by this directory's entry count, and the value advances by one
				// for the directory itself; each file adds one when visited. A root holding 3
				// files and one folder of 2 files reaches a maximum of 4 + 2 = 6.
				doUpdate(new Runnable(){
					public void run() {
						progressTraces.setMaximum(progressTraces.getMaximum()+totalDirs);
						progressTraces.setValue(progressTraces.getValue()+1);
					}
				});	
				
				// Each entry that returns true adds one. A subfolder with many failures still
				// counts as a single error at this level.
				int dirErrors = 0;
				boolean auxErr = false;
				File[] containingFiles = projectDirectory.listFiles();

				totalDirs = containingFiles.length;
				for(File subFile1:projectDirectory.listFiles()){//Invokes recursively for exploring the content of the input folder.
					auxErr = false;
					auxErr = insertTraces(subFile1, dirTraces, context);
					if(auxErr)dirErrors++;
				}
				// The recursion above changes both statics, so this directory's values are set
				// again before its summary.
				errorCount = dirErrors;
				nameDirTraces = dirTraces.getAbsolutePath();

				// With 4 entries, 0 errors reports success, 1 to 3 errors a partial WARNING, and 4
				// errors an ERROR. An empty directory has 0 entries and 0 errors and reports
				// success.
				if(errorCount==0){
					doUpdate(new Runnable(){
						public void run() {
							txtConsole.append("\n\t- [*] " +nameDirTraces+" was processed successfully");
						}
					});
				}else if(errorCount<containingFiles.length){
					doUpdate(new Runnable(){
						public void run() {
							txtConsole.append("\n\t[WARNING] " +nameDirTraces+" was not fully processed (" + errorCount +" errs.)");
						}
					});
				}else if(errorCount==containingFiles.length){
					doUpdate(new Runnable(){
						public void run() {
							txtConsole.append("\n\t[ERROR] "+nameDirTraces+" cannot be processed" + " (" + errorCount +" errs.)");
						}
					});
				}

				if (errorCount>0)	return true;
				else				return false;
			}
		}
		
		/**
		 * Writes a CorrelationAttributes root with user and date attributes and one attribute
		 * element per candidate. The element text is the class name, a dot and the method name,
		 * e.g. Order.getId. Errors are printed and the run goes on.
		 */
		private void saveCorrleationAttributes(ArrayList<SourceOperation> corrAtt, File outputFile){
			Element root = new Element("CorrelationAttributes");
			Document doc = new Document(root);
			
			root.setAttribute(new Attribute("user", System.getProperty("user.name")));
			root.setAttribute(new Attribute("date", new Date().toString()));
			
			Element el = null;
			for(SourceOperation o: corrAtt){
				el = new Element("attribute");
				root.addContent(el);
				el.addContent(o.getClassName() + "." + o.getMethod().getName());
			}
			
			try {
				XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
				FileOutputStream file = new FileOutputStream(outputFile);
				out.output(doc, file);
				file.flush();
				file.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		/**
		 * A file is domain code only if its absolute path string equals that of an entry; null is
		 * never domain code.
		 */
		private boolean isDomainFile(File file){			
			if(file == null) return false;
			
			for(File f: domainDirectories){
				if(file.getAbsolutePath().equals(f.getAbsolutePath())){
					return true;
				}
			}
			return false;
		}
	}

	private JPanel subtabCorrelationSetMapping = null;

	private JScrollPane scrollMethods1 = null;

	private JScrollPane scrollFields = null;

	private JList lstFields = null;

	private JPanel jPanel21 = null;

	private JButton btnCorrelationSet = null;

	private JScrollPane scrollTree2 = null;

	private JButton btnAddProcess = null;

	private JButton btnRemoveProcess = null;

	private JButton btnEmptyProcess = null;

	private JTextField txtProcess = null;

	private JScrollPane jScrollPane31 = null;

	private DefaultListModel modelLstActivities1	= null;

	private DefaultListModel modelLstFilters		= null;

	private JScrollPane jScrollPane32 = null;

	private DefaultListModel modelLstActivities2	= null;

	private JButton btnAddEndActivity = null;

	private JTextField txtEndActivity = null;

	private JButton btnRemoveEndActivity = null;

	private JButton btnEmptyEndActivity = null;

	private JButton btnLoad = null;

	private JMenu menuHelp = null;

	private JMenuItem imExit = null;

	private JButton btnSelectProject = null;

	private JMenuItem imSelectProject = null;

	private JMenuItem imLoadProject = null;

	private JMenuItem imHelp = null;

	private JMenuItem imAbout = null;


	private JMenu menuProject = null;

	private JPanel subtabTechnicalCodeFiltering = null;

	private JPanel jPanel1 = null;

	private JRadioButton rdSet = null;

	private JRadioButton rdGet = null;

	private JRadioButton rdIs = null;

	private JRadioButton rdToString = null;

	private JRadioButton rdEquals = null;
		

	private Panel panel = null;

	private Checkbox checkTemp = null;

	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel2 = null;

	private JPanel jPanel5 = null;

	private JPanel jPanel41 = null;

	private JButton btnOutputDir1 = null;

	private JTextField txtTempFile = null;

	private JButton btnGenerateCode1 = null;

	private JProgressBar progressTraces1 = null;

	private JRadioButton rdCompareTo = null;

	private JRadioButton rdAdd = null;

	private JRadioButton rdRemove = null;

	private JRadioButton rdHas = null;

	private JScrollPane jScrollPane = null;

	private JTextField txtNewFilter = null;

	private JButton btnAddFilter = null;

	private JList lstFilters = null;

	private JButton btnRemoveFilter = null;

	private JPanel jPanel6 = null;

	private JPanel jPanel7 = null;

	private JScrollPane jScrollPane1 = null;

	private JButton btnCorrelationObject = null;

	private JList lstDomainObjects = null;

	private JSlider sliderLoopLimit = null;

	private JTextField txtLoopLimit = null;

	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	private JTextField txtNestingLimit = null;

	private JSlider sliderNestingLimit = null;

	/**
	 * Method total from updateNumMethods, passed to InjectionContext. It is static, so the worker
	 * reads the value set just before it started.
	 */
	private static int methodCount;

	private JPanel jPanel8 = null;

	private JLabel jLabel2 = null;

	private JScrollPane jScrollPane11 = null;

	private JList lstReturnMethods = null;

	private JLabel jLabel21 = null;

	private JButton btnCorrelationObject1 = null;

	private Checkbox checkDB = null;

	private Checkbox checkFly = null;

	private JPanel jPanel9 = null;

	private JPanel jPanel10 = null;

	private JButton btnOpenProject1 = null;

	private JTextField txtProject1 = null;

	private JPanel jPanel11 = null;

	private JScrollPane jScrollPane2 = null;

	private JTextArea jTextArea = null;
	

	
	/**
	 * Replaces the first occurrence of a string in a text with another
	 * @param text the input text
	 * @param oldString the string to replace
	 * @param newString the new replacement string 
	 * @return the text with the replaced string
	 */
	public  static String remplaceStrings( String text, String oldString, String newString )
    {
        // Only the first match is replaced. With text a.b.c, old . and new -, the index is 1,
        // giving a + - + b.c = a-b.c. When oldString is absent the text is returned as it was.
        String result = text;
        int index = text.indexOf( oldString );

        if( index >= 0 ){
        	result = text.substring(0, index);
        	result = result.concat(newString);
        	result = result.concat(text.substring(index+oldString.length()) );
        }

        return result;
    }
	
	/**
	 * Returns the filters used for removing the technical methods  
	 * @return ArrayList<String>. Filters 
	 */
	public ArrayList<String> getTechnicalFilters(){
		// Selected built-in names come first, in a fixed order, then custom filters in list order.
		// writeXMLProject saves this list, and loadProject maps each saved string back to a radio
		// button or to the custom list.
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
		  // Lower-casing both sides lets JAVA match .java and .Java. Everything after the last dot
		  // is compared, so /x/Foo.Java yields java. With no dot, lastIndexOf gives -1 and the
		  // whole path is compared.
		  path = path.toLowerCase();
		  extension = extension.toLowerCase();
		  String extensionReuested = path.substring(path.lastIndexOf('.')+1);
		  return extensionReuested.equals(extension);
	}
	
	/**
	 * Works on the path string only; callers check isFile themselves where a directory named like
	 * a Java file has to be excluded.
	 */
	public boolean checkExtension(File file, String extension){
		  return  checkExtension(file.getAbsolutePath(), extension);
	}
	
	/**
	 * Copies in 1 KB chunks until read returns -1. Opening the output stream creates dst or
	 * truncates it.
	 */
	public void copyFile(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);
		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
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
		// Each checked path's last node holds a FileNode, and its absolute path is added. With
		// nothing checked the list stays empty, so no file is regenerated.
		if (btnDomainDirs == null) {
			btnDomainDirs = new JButton();
			btnDomainDirs.setText("Select Domain Directories");
			btnDomainDirs.setLocation(new Point(80, 10));
			btnDomainDirs.setSize(new Dimension(188, 26));
			btnDomainDirs.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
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
		// Index 1 is Configuration. Entering it rebuilds the class list from domainDirectories and
		// empties the return method list, which is refilled by selecting a class again.
		if (subtabs == null) {
			subtabs = new JTabbedPane();
			subtabs.setName("subtabs");
			subtabs.addTab("Callable Unit Mapping", null, getSubtabOperationMapping(), null);
			subtabs.addTab("Configuration", null,getSubtabTechnicalCodeFiltering(), null);			
			subtabs.addTab("Correlation Set Mapping", null, getSubtabCorrelationSetMapping(), null);
			subtabs.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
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
	 * Counts methods only in entries of domainDirectories that are Java files themselves; a listed
	 * directory adds nothing. Parse errors are printed and the sources built so far still count.
	 * Any other exception is printed and leaves the total reached so far.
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
	 * Recursive variant that walks directories and sums the methods of every Java file beneath the
	 * given path.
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
	
	/**
	 * Rebuilds lstDomainObjects from the class names found under each domain entry, walking
	 * directories recursively. correlationObject is reselected if present, so a loaded project
	 * shows its saved choice.
	 */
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
	
	/**
	 * Adds each class name once and keeps the list sorted without regard to case.
	 */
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
					// The name goes before the first entry that is not smaller: [Account, order]
					// plus Invoice stops at order, which compares greater, giving [Account,
					// Invoice, order].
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
	 * Collects public, non-void, parameterless methods of className from the domain entries. It
	 * first recurses into every class the source extends, so inherited methods come before the
	 * class's own. Each kept operation is tagged with the name of the class where it was found,
	 * and contains drops repeats. The accumulator is passed through the recursion and returned.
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
						// Protection and type are the strings built by getMethods, so public and
						// void are compared literally.
						if(m.getMethod().getProtection().equals("public") && !m.getMethod().getType().equals("void") && m.getMethod().getParams().size() ==0){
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
		// Starts invisible; JTabbedPane shows it when its tab is selected.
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
					 // Without a selected method, operation is null; the NullPointerException is
					 // caught below and lstFields keeps its previous content.
					 SourceOperation operation = (SourceOperation)lstMethods1.getSelectedValue();
					 SourceArgument corrArgument = getCorrelatedArgument(correlationDataSet, operation);
					 ArrayList<SourceArgument> params = operation.getMethod().getParams();
					 // One slot per parameter plus one for the return value when the type is not
					 // void: int f(String a, long b) gives [a, b, return], 3 slots.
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
						 // The return value goes in the last slot as an output argument whose name
						 // is the word return in quotes.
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
	 * Scans every key with equals instead of a hash lookup; if several keys are equal, the last
	 * one wins. With no match it returns a new, empty SourceArgument.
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
					// Stores the selected argument for the selected operation and drops any
					// earlier pair for an equal operation. removeHashElementOfCorrSet returns a
					// new table, so the field is reassigned before put.
					SourceOperation operation = (SourceOperation) lstMethods1.getSelectedValue();
					SourceArgument argument = (SourceArgument) lstFields.getSelectedValue();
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
	 * Copies every pair whose key is not equal to operation into a new table and leaves the input
	 * as it was; callers must use the returned table.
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
	 * Same as removeHashElementOfCorrSet, for activity mappings.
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
	/**
	 * Debug print of every key and value to standard output.
	 */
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
		// Without a project path, the root is the home folder with no children, because createTree
		// is not called. With a path, the whole hierarchy is read from disk at once.
		if (projectTree == null) {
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
		// Depth-first build: each child's FileNode is made from the parent path, the separator and
		// the name, added, then expanded in turn. list() returns null for files and unreadable
		// folders, which ends that branch. Child order is whatever list() returns.
		File file = new File (((FileNode)rootNode.getUserObject()).getAbsolutePath());
		if (!file.isFile() && file.list()!=null){
					DefaultMutableTreeNode node = null;
			        for (String s: file.list()){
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
	
	
	private JButton getBtnAddProcess() {
		if (btnAddProcess == null) {
			btnAddProcess = new JButton();
			btnAddProcess.setBounds(new Rectangle(15, 53, 93, 26));
			btnAddProcess.setActionCommand("Add Process");
			btnAddProcess.setText("+ Process");
			btnAddProcess.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					addProcess();
				} });
		}
		return btnAddProcess;
	}

	private JButton getBtnRemoveProcess() {
		if (btnRemoveProcess == null) {
			btnRemoveProcess = new JButton();
			btnRemoveProcess.setBounds(new Rectangle(114, 53, 89, 26));
			btnRemoveProcess.setText("- Process");
			btnRemoveProcess.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					DefaultListModel model = (DefaultListModel)lstProcesses.getModel();
					int index = lstProcesses.getSelectedIndex();
					if (index >= 0) {
						model.remove(index);
						btnSave.setEnabled(true);
						imSaveProject.setEnabled(true);
					}
				}
			});
		}
		return btnRemoveProcess;
	}

	private JButton getBtnEmptyProcess() {
		if (btnEmptyProcess == null) {
			btnEmptyProcess = new JButton();
			btnEmptyProcess.setBounds(new Rectangle(206, 53, 71, 26));
			btnEmptyProcess.setText("Empty");
			btnEmptyProcess.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					DefaultListModel model = (DefaultListModel)lstProcesses.getModel();
					model.removeAllElements();
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return btnEmptyProcess;
	}

	private JTextField getTxtProcess() {
		if (txtProcess == null) {
			txtProcess = new JTextField();
			txtProcess.setBounds(new Rectangle(15, 18, 260, 26));
			txtProcess.setPreferredSize(new Dimension(4, 26));
			txtProcess.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					addProcess();
				}
			});
		}
		return txtProcess;
	}

	/**
	 * Processes are plain strings. An empty field is ignored and a repeated name is rejected
	 * through contains.
	 */
	private void addProcess() {
		if (!txtProcess.getText().isEmpty()) {
			if (lstProcesses.getModel().getSize() == 0 || lstProcesses.getModel() == null)
				lstProcesses.setModel(new DefaultListModel());
			DefaultListModel model = (DefaultListModel)lstProcesses.getModel();
			if (!model.contains(txtProcess.getText())) {
				model.addElement(txtProcess.getText());
				btnSave.setEnabled(true);
				imSaveProject.setEnabled(true);
				txtProcess.setText("");
				txtProcess.requestFocus();
			} else
				JOptionPane.showMessageDialog(loggerApplication, "Already existing!" ,"Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	private JScrollPane getJScrollPane31() {
		if (jScrollPane31 == null) {
			jScrollPane31 = new JScrollPane();
			jScrollPane31.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "" , javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));
			jScrollPane31.setPreferredSize(new Dimension(290, 138));
			jScrollPane31.setViewportView(getLstProcesses());
		}
		return jScrollPane31;
	}

	/**
	 * Model of lstProcesses, though addProcess swaps in a new model while the list is empty.
	 */
	private DefaultListModel getModelLstActivities1() {
		if (modelLstActivities1 == null)
			modelLstActivities1 = new DefaultListModel();
		return modelLstActivities1;
	}

	private JList getLstProcesses() {
		if (lstProcesses == null) {
			lstProcesses = new JList(getModelLstActivities1());
			lstProcesses.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			lstProcesses.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "" , javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));
		}
		return lstProcesses;
	}

	private JScrollPane getJScrollPane32() {
		if (jScrollPane32 == null) {
			jScrollPane32 = new JScrollPane();
			jScrollPane32.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "" , javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));
			jScrollPane32.setPreferredSize(new Dimension(320, 138));
			jScrollPane32.setViewportView(getLstEndActivitiesBE());
		}
		return jScrollPane32;
	}

	private DefaultListModel getModelLstActivities2() {
		if (modelLstActivities2 == null)
			modelLstActivities2 = new DefaultListModel();
		return modelLstActivities2;
	}

	private JList getLstEndActivitiesBE() {
		if (lstEndActivitiesBE == null) {
			lstEndActivitiesBE = new JList(getModelLstActivities2());
			lstEndActivitiesBE.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			lstEndActivitiesBE.setSize(new Dimension(400, 447));
			lstEndActivitiesBE.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "" , javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(51, 51, 51)));
			lstEndActivitiesBE.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
				public void valueChanged(javax.swing.event.ListSelectionEvent e) {
					try {
						lstProcesses.clearSelection();
						lstProcesses.setSelectedValue(((BusinessActivity)lstEndActivitiesBE.getSelectedValue()).getProcessName(), true);
					}catch (Exception ex) {}
				} });
		}
		return lstEndActivitiesBE;
	}
	
	private JButton getBtnAddEndActivity() {
		if (btnAddEndActivity == null) {
			btnAddEndActivity = new JButton();
			btnAddEndActivity.setBounds(new Rectangle(628, 54, 116, 26));
			btnAddEndActivity.setText("+ End Activity");
			btnAddEndActivity.setActionCommand("+ End Activity");
			btnAddEndActivity.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			btnAddEndActivity.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					addEndActivity();
				} });
		}
		return btnAddEndActivity;
	}

	/**
	 * Same rules as addStartActivity, with the end flag true.
	 */
	private void addEndActivity() {
		if (!txtEndActivity.getText().isEmpty() && lstProcesses.getSelectedValue() != null) {
			BusinessActivity newActivity = new BusinessActivity(txtEndActivity.getText(), (String)lstProcesses.getSelectedValue(), true);
			if (lstEndActivitiesBE.getModel().getSize() == 0 || lstEndActivitiesBE.getModel() == null)
				lstEndActivitiesBE.setModel(new DefaultListModel());
			DefaultListModel model = (DefaultListModel)lstEndActivitiesBE.getModel();
			if (!model.contains(newActivity)) {
				model.addElement(newActivity);
				txtEndActivity.setText("");
				btnSave.setEnabled(true);
				imSaveProject.setEnabled(true);
				txtEndActivity.requestFocus();
			} else
				JOptionPane.showMessageDialog(loggerApplication, "Already existing!" ,"Error", JOptionPane.ERROR_MESSAGE);
		} else if (lstProcesses.getSelectedValue() == null)
			JOptionPane.showMessageDialog(loggerApplication, "Select a process before!" ,"Error", JOptionPane.ERROR_MESSAGE);
	}

	private JTextField getTxtEndActivity() {
		if (txtEndActivity == null) {
			txtEndActivity = new JTextField();
			txtEndActivity.setBounds(new Rectangle(627, 20, 284, 26));
			txtEndActivity.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					addEndActivity();
				}
			});
		}
		return txtEndActivity;
	}

	private JButton getBtnRemoveEndActivity() {
		if (btnRemoveEndActivity == null) {
			btnRemoveEndActivity = new JButton();
			btnRemoveEndActivity.setBounds(new Rectangle(749, 54, 91, 26));
			btnRemoveEndActivity.setText("- End Act");
			btnRemoveEndActivity.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			btnRemoveEndActivity.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					DefaultListModel model = (DefaultListModel)lstEndActivitiesBE.getModel();
					int index = lstEndActivitiesBE.getSelectedIndex();
					if (index >= 0) {
						model.remove(index);
						btnSave.setEnabled(true);
						imSaveProject.setEnabled(true);
					}
				}
			});
		}
		return btnRemoveEndActivity;
	}

	private JButton getBtnEmptyEndActivity() {
		if (btnEmptyEndActivity == null) {
			btnEmptyEndActivity = new JButton();
			btnEmptyEndActivity.setBounds(new Rectangle(845, 54, 69, 26));
			btnEmptyEndActivity.setText("Empty");
			btnEmptyEndActivity.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			btnEmptyEndActivity.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					DefaultListModel model = (DefaultListModel)lstEndActivitiesBE.getModel();
					model.removeAllElements();
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return btnEmptyEndActivity;
	}
	
	private JButton getBtnLoad() {
		if (btnLoad == null) {
			btnLoad = new JButton();
			btnLoad.setText("Load");
			btnLoad.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Loads from projectFile and then shows the first tab. Unlike the menu item,
					// it leaves the save buttons as they were.
					loadProject();
					tabs.setSelectedIndex(0);
				}
			});
		}
		return btnLoad;
	}
	
	protected void loadProject() {
		// Reads the layout written by writeXMLProject; SAXBuilder(false) does not validate.
		SAXBuilder builder = new SAXBuilder(false);
		// Project files need no external entities or DTDs
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = null;
		try {
			// Parse errors are printed and shown; the window keeps what it holds.
			doc = builder.build(projectFile.getAbsolutePath());
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (doc == null) {
			JOptionPane.showMessageDialog(loggerApplication,"The project cannot be loaded!","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			// cleanInformation() runs before the root is read.
			cleanInformation();
			// The lookups below expect every section that writeXMLProject writes. A missing
			// section throws, and the outer catch prints it, so the later sections stay unloaded
			// while the earlier ones remain filled.
			Element root = doc.getRootElement();
			Element businessExpertInformation = root.getChild("BusinessExpertInformation");
			Element startActivitiesElem = businessExpertInformation.getChild("StartActivities");
			Element endActivitiesElem = businessExpertInformation.getChild("EndActivities");
			Element businessProcessesElem = businessExpertInformation.getChild("BusinessProcesses");
			Object[] startActivities = startActivitiesElem.getChildren("Activity").toArray();
			DefaultListModel model = (DefaultListModel)lstStartActivitiesBE.getModel();
			DefaultListModel modelPro = (DefaultListModel)lstProcesses.getModel();
			BusinessActivity newActivity = null;
			// Each activity also adds its process to lstProcesses if missing, so processes
			// referenced only by activities come back.
			for (int i=0; i<startActivities.length; i++) {
				newActivity = new BusinessActivity(((Element)startActivities[i]).getAttributeValue("name").toString(), ((Element)startActivities[i]).getAttributeValue("process").toString(), false);
				model.addElement(newActivity);
				if (!modelPro.contains(((Element)startActivities[i]).getAttributeValue("process").toString()))
					modelPro.addElement(((Element)startActivities[i]).getAttributeValue("process").toString());
			}
			Object[] endActivities = endActivitiesElem.getChildren("Activity").toArray();
			model = (DefaultListModel)lstEndActivitiesBE.getModel();
			newActivity = null;
			for (int i=0; i<endActivities.length; i++) {
				newActivity = new BusinessActivity(((Element)endActivities[i]).getAttributeValue("name").toString(), ((Element)endActivities[i]).getAttributeValue("process").toString(), true);
				model.addElement(newActivity);
				if (!modelPro.contains(((Element)endActivities[i]).getAttributeValue("process").toString()))
					modelPro.addElement(((Element)endActivities[i]).getAttributeValue("process").toString());
			}
			// Explicit processes are merged afterwards, skipping names already added from
			// activities.
			Object[] processes = businessProcessesElem.getChildren("Process").toArray();
			model = (DefaultListModel)lstProcesses.getModel();
			String pro = null;
			for (int i=0; i<processes.length; i++) {
				pro = ((Element)processes[i]).getAttributeValue("name").toString();
				if (!model.contains(pro))
					model.addElement(pro);
			}
			Element systemAnalystElem = root.getChild("SystemAnalystInformation");
			Element projectDirectoryElem = systemAnalystElem.getChild("ProjectDirectory");
			// The project tree is rebuilt from disk, so files added since saving appear and
			// removed ones do not. A missing path attribute is printed and this part is skipped.
			try {
				String pathProjectDirectory = projectDirectoryElem.getAttributeValue("path").toString();
				projectDirectory = new File(pathProjectDirectory);
				txtProject.setText(pathProjectDirectory);
				DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new FileNode(txtProject.getText()).getName());
				rootNode.setUserObject(new FileNode(txtProject.getText()));
				createTree(rootNode);
				DefaultTreeModel modelAux = new DefaultTreeModel(rootNode);
				projectTree.setModel(modelAux);
				projectTree.expandPath(new TreePath(rootNode.getPath()));
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			Element outputDirectoryElem = systemAnalystElem.getChild("OutputDirectory");
			try {
				String pathOutputDirectory = outputDirectoryElem.getAttributeValue("path").toString();
				outputDirectory = new File(pathOutputDirectory);
				txtOutputDir.setText(pathOutputDirectory);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			// Each saved path is matched against the rebuilt tree, and slot t is filled only when
			// a node's absolute path equals the saved string. domainDirectories is then read back
			// from the tree's checking paths rather than from the file.
			Element domainDirectoriesElem = systemAnalystElem.getChild("DomainDirectories");
			Object[] directories = domainDirectoriesElem.getChildren("Directory").toArray();
			String path = null;
			TreePath treePaths[] = new TreePath[directories.length];
			TreePath treePath = null;
			DefaultMutableTreeNode rootNode = null;
			int t = 0;
			for (Object e : directories) {
				path = ((Element)e).getAttributeValue("path").toString();
				rootNode = (DefaultMutableTreeNode) projectTree.getModel().getRoot();
				treePaths = checkFileNodes(treePaths, rootNode, path, t++);
			}
			projectTree.setCheckingPaths(treePaths);
			domainDirectories = new ArrayList<File>();
			TreePath paths[] = projectTree.getCheckingPaths();
			for (int i = 0; i < paths.length; i++) {
				domainDirectories.add(new File(((FileNode)((DefaultMutableTreeNode)paths[i].getLastPathComponent()).getUserObject()).getAbsolutePath()));
			}
			Element matchEntriesElem = systemAnalystElem.getChild("MatchEntries");
			Object[] entries = matchEntriesElem.getChildren("BusinessActivity").toArray();
			Object[] operationsElem = null;
			BusinessActivity activity = null;
			SourceOperation operations[] = null;
			String classFile = null;
			String methodName = null;
			Element methodElem = null;
			// Each mapping's methods are rebuilt by reparsing classFile and taking the method
			// named in its Method element; the saved type attribute is not read back.
			matchEntries.clear();
			for (int i=0; i<entries.length; i++) {
				// The end attribute goes through Boolean, so text equal to true, ignoring case,
				// gives an end activity and anything else a start activity.
				activity = new BusinessActivity(((Element)entries[i]).getAttributeValue("name").toString(), ((Element)entries[i]).getAttributeValue("process").toString(), new Boolean(((Element)entries[i]).getAttributeValue("end").toString()));
				operationsElem = ((Element)entries[i]).getChildren("CallableUnit").toArray();
				operations = new SourceOperation[operationsElem.length];
				for (int j=0; j<operationsElem.length; j++) {
					classFile = ((Element)operationsElem[j]).getAttributeValue("classFile").toString();
					methodElem = ((Element)operationsElem[j]).getChild("Method");
					methodName = methodElem.getAttributeValue("name").toString();
					operations[j] = new SourceOperation(getMethod(methodName, classFile), new File(classFile));
				}
				matchEntries = removeHashElementOfMatchEnt(matchEntries, activity);
				matchEntries.put(activity, operations);
			}
			Element CorrelationSetElem = systemAnalystElem.getChild("CorrelationObject");
			try {
				correlationObject = CorrelationSetElem.getAttributeValue("name").toString();
			}catch (Exception e) {
				e.printStackTrace();
			}
			// * puts the slider at its maximum. A number is clamped to the slider range, so 35
			// becomes 20 and 0 becomes 1; text that is not a number keeps the default 1.
			Element loopLimitElem = systemAnalystElem.getChild("LoopLimit");
			try {
				String svalue = loopLimitElem.getAttributeValue("value").toString();
				int value = 1;
				if (svalue.equals("*")) {
					txtLoopLimit.setText(svalue);
					sliderLoopLimit.setValue(sliderLoopLimit.getMaximum());
				} else {
					try {
						value = Integer.parseInt(svalue); 
					}catch (NumberFormatException e) {}
					if (value > sliderLoopLimit.getMaximum())
						value = sliderLoopLimit.getMaximum();
					if (value < sliderLoopLimit.getMinimum())
						value = sliderLoopLimit.getMinimum();
					sliderLoopLimit.setValue(value);
					txtLoopLimit.setText(value+"");
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			// Same rules for the nesting limit, whose slider range is 1 to 50.
			Element nestingLimitElem = systemAnalystElem.getChild("NestingLimit");
			try {
				String svalue = nestingLimitElem.getAttributeValue("value").toString();
				int value = 1;
				if (svalue.equals("*")) {
					txtNestingLimit.setText(svalue);
					sliderNestingLimit.setValue(sliderNestingLimit.getMaximum());
				} else {
					try {
						value = Integer.parseInt(svalue); 
					}catch (NumberFormatException e) {}
					if (value > sliderNestingLimit.getMaximum())
						value = sliderNestingLimit.getMaximum();
					if (value < sliderNestingLimit.getMinimum())
						value = sliderNestingLimit.getMinimum();
					sliderNestingLimit.setValue(value);
					txtNestingLimit.setText(value+"");
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			// cleanInformation deselected every radio button, so only filters listed in the file
			// end up selected. Any other string joins the custom list once.
			Element technicalFilteringElem = systemAnalystElem.getChild("TechnicalFiltering");
			Object[] filtersElem = technicalFilteringElem.getChildren("Filter").toArray();
			String filter = null;
			DefaultListModel modelFilters = (DefaultListModel)lstFilters.getModel();
			modelFilters.removeAllElements();
			for (Object filterElem: filtersElem) {
				filter = ((Element)filterElem).getAttributeValue("string").toString();
				if (filter.equals("set"))
					rdSet.setSelected(true);
				else if (filter.equals("get"))
					rdGet.setSelected(true);
				else if (filter.equals("is"))
					rdIs.setSelected(true);
				else if (filter.equals("toString"))
					rdToString.setSelected(true);
				else if (filter.equals("equals"))
					rdEquals.setSelected(true);
				else if (filter.equals("compareTo"))
					rdCompareTo.setSelected(true);
				else if (filter.equals("add"))
					rdAdd.setSelected(true);
				else if (filter.equals("remove"))
					rdRemove.setSelected(true);
				else if (filter.equals("has"))
					rdHas.setSelected(true);					
				else if (!modelFilters.contains(filter))
					modelFilters.addElement(filter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Este verifica los nodos del árbol en el checkboxtree.
     * @param treePath Contiene todos los nodos 
     * @param rootNode El nodo principal de donde iniciar la iteración
     * @param path La dirección del file del objeto FileNode
     * @param t Índice en treePath 
     * @return Arbol chequeado en donde se selecciona el archivo requerido.
     */
    private TreePath[] checkFileNodes(TreePath[] treePath, DefaultMutableTreeNode rootNode, String path, int t){
        // Breadth-first search from rootNode, using nodes as a queue. Each node's FileNode path is
        // compared with path as an exact string; saved /p/src matches the node built from /p, the
        // separator and src. A match stores its TreePath at index t and its children are not
        // queued. With no match, slot t keeps its earlier value.
        String s;
        ArrayList<DefaultMutableTreeNode>nodes = new ArrayList();
        DefaultMutableTreeNode curNode;
        
        nodes.add(rootNode);
        while (!nodes.isEmpty()){
            curNode = nodes.get(0);
            File f = new File(((FileNode)curNode.getUserObject()).getAbsolutePath());
            s = f.getAbsolutePath();
            if (!s.equals(path)){
                int i;
                for (i = 0; i < curNode.getChildCount();i++){
                    nodes.add((DefaultMutableTreeNode)curNode.getChildAt(i));
                }
                
            } else {
               treePath[t] = new TreePath(curNode.getPath());
            }
            nodes.remove(0);
        }
        
        return treePath;
    }
	
/**
 * Rebuilds a domain.JavaMethod from classFile in the same form getMethods produces, and returns
 * null when no method has that name.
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
                if (jMethods[i].getType().isPrimitive()){
                    m.setType(jMethods[i].getType().toString());
                } else {
                    m.setType(jMethods[i].getType().getClassName().toString());
                }
                parameters = jMethods[i].getParams();
                // A new list for each method, so overloads do not share parameters.
                params = new ArrayList<SourceArgument>();
                for (int j = 0; j < parameters.length;j++){
                    arg = new SourceArgument();
                    if (parameters[j].getType().isPrimitive()){
                        arg.setType(parameters[j].getType().toString());
                    }else {
                        arg.setType(parameters[j].getType().getClassName().toString());
                    }
                    arg.setName(parameters[j].getName());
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
		
		// Static state is reset first, then the fields and list models. The limits go back to 1
		// and 10, as in a new window, but every filter radio is cleared, whereas the getters
		// create them selected.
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
		
		// projectTree is already set, so the getter returns the existing tree with its old model;
		// loadProject rebuilds the model right after.
		projectTree = getProjectTree();
		
		
		//SET VALUES TO THE DEFAULT TECHNICAL FILTERING OPTIONS
		txtLoopLimit.setText("1");
		txtNestingLimit.setText("10");
		sliderLoopLimit.setValue(1);
		sliderNestingLimit.setValue(10);
		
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
		boolean save = false;
		// projectFile is chosen through selectProjectFile.
		if (projectFile == null) {
			JOptionPane.showMessageDialog(loggerApplication,"Select a project before!","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (projectFile.exists()){
			int option = javax.swing.JOptionPane.showOptionDialog(loggerApplication, "Do you want to replace it?", "The file already exists!", 
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE, 
					null, null, "yes");
			// Option 0 is Yes and saves. No, Cancel or closing the dialog, which returns -1, leave
			// save false.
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
	protected void writeXMLProject(){
		// One document: the EventTracesInjectorProject root carries user and date attributes.
		// BusinessExpertInformation holds processes, start activities and end activities;
		// SystemAnalystInformation holds the project directory, domain directories, match entries,
		// correlation object, loop and nesting limits, filters and output directory. loadProject
		// reads the same element names.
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
		// Without a project directory the element is written with no path attribute, and
		// loadProject then prints an exception and skips that part.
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
		// One BusinessActivity element per key, in the table's enumeration order. Each mapped
		// method becomes a CallableUnit holding the class file path and a Method child with name
		// and type.
		Enumeration<BusinessActivity> e = matchEntries.keys();
		while (e.hasMoreElements()){
			a = e.nextElement();
			businessActivityElem = new Element("BusinessActivity");
			businessActivityElem.setAttribute(new Attribute("name",a.getActivityName()));
			businessActivityElem.setAttribute(new Attribute("process",a.getProcessName()));
			businessActivityElem.setAttribute(new Attribute("end",a.isEnd()?"true":"false"));
			matchEntriesElem.addContent(businessActivityElem);
			SourceOperation[] s = matchEntries.get(a);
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
		// When no correlation object is set, the element is still written, just without a name attribute.
		if (correlationObject!=null){
			correlationSetElem.setAttribute(new Attribute("name",correlationObject));
		}
		
		//LOOP LIMIT
		Element loopLimitElem = new Element("LoopLimit");
		systemAnalyst.addContent(loopLimitElem);
		// The slider value is saved as a number even at the maximum, where the field shows *.
		// Loading 20 puts the slider at its maximum, which shows * again.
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
		
		// A failure while writing is printed and shown, and the save controls stay enabled.
		try {
			  XMLOutputter out = 
		        new XMLOutputter(org.jdom.output.Format.getPrettyFormat());
			  // The document is written to projectFile with pretty formatting, replacing its
			  // content.
			  FileOutputStream file = new FileOutputStream(projectFile.getAbsolutePath());
		      out.output(doc, file);
		      file.flush();
		      file.close();
		      
		    }
		    catch (Exception ex) {ex.printStackTrace();
		    	JOptionPane.showMessageDialog(loggerApplication,"The project cannot be saved!","Error",JOptionPane.ERROR_MESSAGE);
		    	return;
		    }
		
		// Save stays disabled until a filter button is toggled again.
		btnSave.setEnabled(false);
		imSaveProject.setEnabled(false);
	}
	
	/**
	 * Same modeless pattern as openFile. Approval sets projectFile and writes the XML path into
	 * txtProject, the field that otherwise holds the source path. Load is enabled as soon as the
	 * dialog is shown, before any file is chosen.
	 */
	private void selectProjectFile(){
		if (txtProject.getText().equals("") || txtProject.getText()==null)
			fileChooserS.setCurrentDirectory(new File(System.getProperty("user.home")));
		else
			fileChooserS.setCurrentDirectory(new File(txtProject.getText()));
		dlgFileChooserS.setVisible(true);
	
			// Action commands are JFileChooser's ApproveSelection and CancelSelection strings.
			// The listener of an earlier call is removed, so one approval runs once.
			for (ActionListener old : fileChooserS.getActionListeners()) fileChooserS.removeActionListener(old);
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
					// After loading, Save and Save Project start disabled until the next edit.
					loadProject();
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
							new javax.swing.ImageIcon(getClass().getResource(iconFile)));
					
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
		// GridLayout with 3 rows and 0 columns works out the columns from the component count, so
		// the nine filter buttons form 3 by 3.
		if (jPanel1 == null) {
			GridLayout gridLayout1 = new GridLayout();
			gridLayout1.setRows(3);
			jPanel1 = new JPanel();
			jPanel1.setLayout(gridLayout1);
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
		// The filter radios start selected and no ButtonGroup joins them, so each one toggles on
		// its own. getTechnicalFilters reads their state; clicking one only marks the project as
		// changed.
		if (rdSet == null) {
			rdSet = new JRadioButton();
			rdSet.setName("rdSet");
			rdSet.setSelected(true);
			rdSet.setText("set");
			rdSet.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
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

	private JRadioButton getRdToString() {
		if (rdToString == null) {
			rdToString = new JRadioButton();
			rdToString.setName("rdToString");  
			rdToString.setSelected(true);  
			rdToString.setText("toString");  
			rdToString.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return rdToString;
	}

	private JRadioButton getRdEquals() {
		if (rdEquals == null) {
			rdEquals = new JRadioButton();
			rdEquals.setName("rdEquals");  
			rdEquals.setSelected(true);  
			rdEquals.setText("equals");  
			rdEquals.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return rdEquals;
	}

	/**
	 * Editor for custom filters: list, text field, add and remove buttons, all placed by absolute
	 * bounds.
	 */
	private Panel getPanel() {
		if (panel == null) {
			panel = new Panel();
			panel.setLayout(null);  
			panel.setPreferredSize(new Dimension(300, 100));  
			panel.add(getJScrollPane(), null);
			panel.add(getTxtNewFilter(), null);
			panel.add(getBtnAddFilter(), null);
			panel.add(getBtnRemoveFilter(), null);
		}
		return panel;
	}


	/**
	 * The output checkboxes are kept apart by hand: checking temp turns database off, unchecking
	 * it turns database on, and on the fly is cleared. AWT setState does not fire item events, so
	 * these handlers do not trigger each other.
	 */
	private Checkbox getCheckTemp() {
		if (checkTemp == null) {
			checkTemp = new Checkbox();
			checkTemp.setName("checkTemp");  
			checkTemp.setBounds(new Rectangle(16, 96, 140, 30));  
			checkTemp.setState(false);  
			checkTemp.setLabel("Generate temp file");  
			checkTemp.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					checkDB.setState(!checkTemp.getState());
					checkFly.setState(false);
				}
			});
		}
		return checkTemp;
	}


	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.addTab("Injection", null, getJPanel2(), null);
			jTabbedPane.addTab("Post Event Log Obtention", null, getJPanel5(), null);
		}
		return jTabbedPane;
	}


	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			jPanel2.setLayout(new BorderLayout());
			jPanel2.add(getJPanel4(), BorderLayout.NORTH);
			jPanel2.add(getJScrollPane4(), BorderLayout.CENTER);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jPanel5	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			jPanel5 = new JPanel();
			jPanel5.setLayout(new BorderLayout());
			jPanel5.add(getJPanel41(), BorderLayout.NORTH);
		}
		return jPanel5;
	}

	/**
	 * This method initializes jPanel41	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel41() {
		if (jPanel41 == null) {
			jPanel41 = new JPanel();
			jPanel41.setLayout(null);
			jPanel41.setPreferredSize(new Dimension(200, 120));
			jPanel41.add(getBtnOutputDir1(), null);
			jPanel41.add(getTxtTempFile(), null);
			jPanel41.add(getBtnGenerateCode1(), null);
			jPanel41.add(getProgressTraces1(), null);
		}
		return jPanel41;
	}

	/**
	 * This method initializes btnOutputDir1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnOutputDir1() {
		if (btnOutputDir1 == null) {
			btnOutputDir1 = new JButton();
			btnOutputDir1.setBounds(new Rectangle(18, 15, 137, 26));
			btnOutputDir1.setText("Select Temp file"); 
			btnOutputDir1.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					selectTempFile();
				}
			});
		}
		return btnOutputDir1;
	}

	/**
	 * Starts in the project folder when one is typed, otherwise in the home folder.
	 */
	protected void selectTempFile(){
		if(!txtProject.getText().isEmpty())
			fileChooserT.setCurrentDirectory(new File(txtProject.getText()));
		else
			fileChooserT.setCurrentDirectory(new File((System.getProperty("user.home"))));

		dlgFileChooserT.setVisible(true); 
		// The chooser reports Approve or Cancel through its action command, and both outcomes
		// close the dialog. Only Approve stores the selected file in tempFile and in the text
		// field.
		// The listener of an earlier call is removed, so one approval runs once.
		for (ActionListener old : fileChooserT.getActionListeners()) fileChooserT.removeActionListener(old);
		fileChooserT.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent evt) 
			{
				if(evt.getActionCommand().equals("ApproveSelection")){
					fileChooserT.setCurrentDirectory(new File(fileChooserT.getSelectedFile().getAbsolutePath()));
					txtTempFile.setText(fileChooserT.getSelectedFile().getAbsolutePath());
					tempFile = fileChooserT.getSelectedFile();
					dlgFileChooserT.dispose();
				} else if(evt.getActionCommand().equals("CancelSelection"))
					dlgFileChooserT.dispose();
			}
		});
	}

	/**
	 * This method initializes txtTempFile	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtTempFile() {
		if (txtTempFile == null) {
			txtTempFile = new JTextField();
			txtTempFile.setBounds(new Rectangle(171, 16, 510, 26));
			// Each keystroke keeps tempFile in step with the text, without checking that the file
			// exists; Generate Log reads it.
			txtTempFile.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					try{
						tempFile = new File(txtTempFile.getText());
					} catch(Exception e1){
						e1.printStackTrace();
					}
				}
			});
		}
		return txtTempFile;
	}

	/**
	 * This method initializes btnGenerateCode1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnGenerateCode1() {
		if (btnGenerateCode1 == null) {
			btnGenerateCode1 = new JButton();
			btnGenerateCode1.setLocation(new Point(18, 53));
			btnGenerateCode1.setEnabled(true);
			btnGenerateCode1.setText("Generate Log"); 
			btnGenerateCode1.setSize(new Dimension(137, 26));
			btnGenerateCode1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					progressTraces1.setValue(0);
					int lines=0;
					try{
						// The lines are counted first so the bar's maximum equals the number of
						// traces, and each line the worker processes adds one. If the file cannot
						// be read the count stays 0 and the worker still starts.
						BufferedReader in = new BufferedReader (new FileReader(tempFile));
						while (in.readLine () != null) lines++;
						in.close();
					} catch (FileNotFoundException fnfe) {
						fnfe.printStackTrace();
					} catch (IOException ex) {
						ex.printStackTrace();
					}

					System.out.println("# Traces: " + lines);
					progressTraces1.setMaximum(lines);
					iniTime = System.currentTimeMillis();
					new TransformTracesIntoEventLog().start();
				}
			});
		}
		return btnGenerateCode1;
	}

	/* Converts the temp trace file into an MXML event log in the background */
	class TransformTracesIntoEventLog extends Thread {
		/**
		 * Same waiting update as in InsertTraces; the worker pauses for each progress step.
		 */
		void doUpdate(Runnable r) {
			try { SwingUtilities.invokeAndWait(r); }
			catch (InvocationTargetException e1) { System.err.println(e1); }
			catch (InterruptedException e2) { System.err.println(e2); }
		}
		public void run() {
			transforTracesToEventLog();
			totalTime = System.currentTimeMillis() - iniTime;
			System.out.println("Total time: " + totalTime + " ms");
		}

		/**
		 * Each line needs eleven semicolon-separated fields: element name, event type, originator,
		 * timestamp, correlation, process, two booleans, then three integers. For
		 * Pay;start;u1;t0;42;Sales;true;false;3;5;7 the event gets element Pay, type start,
		 * originator u1, timestamp t0 and correlation 42. writeEventTemp then receives Sales,
		 * true, false, 3, the path, 5 and 7.
		 */
		protected void transforTracesToEventLog(){
			StringTokenizer line = null;
			String string = null;
			AuditTrailEntry event = null;

			String eventType = null;
			String correlation = null;
			String process = null;
			// type survives from line to line, so an event type other than start or complete
			// reuses the previous line's type; on the first line that means start.
			EventType type = EventType.start;
			
			// The log is written beside the temp file: traces.txt gives traces.txt.xml.
			String path = tempFile.getAbsolutePath() + ".xml";
			try{
				// A missing temp file produces no output and no message.
				if(tempFile.exists()){
					BufferedReader in = new BufferedReader(new FileReader(tempFile));
					while((string = in.readLine()) != null) {
						line = new StringTokenizer(string,";",false);
						doUpdate(new Runnable() {
							public void run() {
								progressTraces1.setValue(progressTraces1.getValue()+1);
							}
						});

						event = new AuditTrailEntry();

						event.setWorkflowModelElement(new WorkflowModelElement(line.nextToken()));
						
						eventType = line.nextToken();
						if(eventType.equals("start"))
							type = EventType.start;
						else if(eventType.equals("complete"))
							type = EventType.complete;
						event.setEventType(type);
						
						event.setOriginator(line.nextToken());
						
						event.setTimestampS(line.nextToken());
						
						correlation = line.nextToken();
						// The literal text null becomes a real null before it is stored.
						if(correlation.equals("") || correlation.equals("null"))
							correlation = null;
						event.setCorrelationData(correlation);
						
						process = line.nextToken();
						if(process.equals("") || process.equals("null"))
							process = null;
						
						// A line with too few fields or a non-numeric integer throws. The outer
						// catch prints it, and no later lines are read.
						StaticLorroNex.writeEventTemp(event,process,new Boolean(line.nextToken()).booleanValue(),
								new Boolean(line.nextToken()).booleanValue(),new Integer(line.nextToken()).intValue(),
								path,new Integer(line.nextToken()).intValue(),new Integer(line.nextToken()).intValue()); 
					} in.close();
				}
			}catch(FileNotFoundException e){
				e.printStackTrace();
			}catch(Exception ex){
				ex.printStackTrace();
			}   
		}
	}

	/**
	 * This method initializes progressTraces1	
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	private JProgressBar getProgressTraces1() {
		if (progressTraces1 == null) {
			progressTraces1 = new JProgressBar();
			progressTraces1.setBounds(new Rectangle(172, 54, 508, 24));
			progressTraces1.setStringPainted(false);
		}
		return progressTraces1;
	}

	private JRadioButton getRdCompareTo() {
		if (rdCompareTo == null) {
			rdCompareTo = new JRadioButton();
			rdCompareTo.setName("rdCompareTo");  
			rdCompareTo.setSelected(true);  
			rdCompareTo.setText("compareTo");  
			rdCompareTo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return rdCompareTo;
	}

	private JRadioButton getRdAdd() {
		if (rdAdd == null) {
			rdAdd = new JRadioButton();
			rdAdd.setName("rdAdd");  
			rdAdd.setSelected(true);  
			rdAdd.setText("add");  
			rdAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return rdAdd;
	}

	private JRadioButton getRdRemove() {
		if (rdRemove == null) {
			rdRemove = new JRadioButton();
			rdRemove.setSelected(true);  
			rdRemove.setText("remove");
			rdRemove.setName("rdRemove");  
			rdRemove.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return rdRemove;
	}

	/**
	 * This method initializes rdHas	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRdHas() {
		// setSelected does not fire action events, so adding the listener before setting text and
		// selection makes no difference here.
		if (rdHas == null) {
			rdHas = new JRadioButton();
			rdHas.setName("rdHas");  
			rdHas.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
			rdHas.setText("has");  
			rdHas.setSelected(true);  
		}
		return rdHas;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(27, 61, 238, 100));
			jScrollPane.setViewportView(getLstFilters());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes txtNewFilter	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtNewFilter() {
		if (txtNewFilter == null) {
			txtNewFilter = new JTextField();
			txtNewFilter.setBounds(new Rectangle(26, 30, 132, 20));
			txtNewFilter.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					addFilter();
				}
			});
		}
		return txtNewFilter;
	}

	/**
	 * This method initializes btnAddFilter	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnAddFilter() {
		if (btnAddFilter == null) {
			btnAddFilter = new JButton();
			btnAddFilter.setBounds(new Rectangle(167, 29, 44, 20));
			btnAddFilter.setText("+"); 
			btnAddFilter.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					addFilter();
				}
			});
		}
		return btnAddFilter;
	}

	/**
	 * Blank text is ignored and a repeated filter shows an error. Custom filters are stored
	 * exactly as typed, case included.
	 */
	protected void addFilter() {
		if(!txtNewFilter.getText().isEmpty()){
			if(lstFilters.getModel().getSize() == 0 || lstFilters.getModel() == null){
				lstFilters.setModel(new DefaultListModel<String>());
			}
			DefaultListModel model = (DefaultListModel) lstFilters.getModel();
			if(!model.contains(txtNewFilter.getText())){
				model.addElement(txtNewFilter.getText());
				btnSave.setEnabled(true);
				imSaveProject.setEnabled(true);
				txtNewFilter.setText("");
				txtNewFilter.requestFocus();
			}else{
				JOptionPane.showMessageDialog(loggerApplication,"Already existing!","Error",JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * This method initializes lstFilters	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getLstFilters() {
		if (lstFilters == null) {
			lstFilters = new JList(new DefaultListModel());
			lstFilters.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			lstFilters.setSize(new Dimension(235, 100));
			lstFilters.setLocation(new Point(0, 0));
		}
		return lstFilters;
	}

	/**
	 * This method initializes btnRemoveFilter	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnRemoveFilter() {
		if (btnRemoveFilter == null) {
			btnRemoveFilter = new JButton();
			btnRemoveFilter.setText("-");
			btnRemoveFilter.setSize(new Dimension(44, 20));
			btnRemoveFilter.setLocation(new Point(219, 29));
			btnRemoveFilter.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					removeFilter();
				}
			});
		}
		return btnRemoveFilter;
	}

	protected void removeFilter() {
		// nothing to remove when no filter is selected
		if (lstFilters.getSelectedIndex() < 0)
			return;
		DefaultListModel model = (DefaultListModel) lstFilters.getModel();
		model.remove(lstFilters.getSelectedIndex());
		btnSave.setEnabled(true);
		imSaveProject.setEnabled(true);
	}

	/**
	 * This method initializes jPanel6	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			jPanel6 = new JPanel();
			jPanel6.setLayout(new BorderLayout());
			jPanel6.setPreferredSize(new Dimension(300, 400));
			jPanel6.setBorder(BorderFactory.createTitledBorder(null, "Technical Code Filtering", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));  
			jPanel6.add(getJPanel1(), BorderLayout.NORTH);
			jPanel6.add(getJPanel8(), BorderLayout.SOUTH);
			jPanel6.add(getPanel(), BorderLayout.CENTER);
		}
		return jPanel6;
	}

	/**
	 * This method initializes jPanel7	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel7() {
		if (jPanel7 == null) {
			jLabel21 = new JLabel();
			jLabel21.setBounds(new Rectangle(275, 24, 148, 16));
			jLabel21.setText("Return Method List");  
			jLabel2 = new JLabel();
			jLabel2.setBounds(new Rectangle(33, 25, 104, 16));
			jLabel2.setText("Class List");
			jPanel7 = new JPanel();
			jPanel7.setLayout(null);
			jPanel7.setBorder(BorderFactory.createTitledBorder(null, "Candidate Correlation Attributes Definition", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));  
			jPanel7.add(getJScrollPane1(), null);
			jPanel7.add(getBtnCorrelationObject(), null);
			jPanel7.add(jLabel2, null);
			jPanel7.add(getJScrollPane11(), null);
			jPanel7.add(jLabel21, null);
			jPanel7.add(getBtnCorrelationObject1(), null);
		}
		return jPanel7;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new Rectangle(34, 42, 216, 335));
			jScrollPane1.setViewportView(getLstDomainObjects());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes btnCorrelationObject	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCorrelationObject() {
		// Stores the selected class name, or null when nothing is selected.
		if (btnCorrelationObject == null) {
			btnCorrelationObject = new JButton();
			btnCorrelationObject.setBounds(new Rectangle(33, 395, 214, 29));
			btnCorrelationObject.setText("Set as Correlation Object");  
			btnCorrelationObject.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					correlationObject = (String) lstDomainObjects.getSelectedValue();
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}
			});
		}
		return btnCorrelationObject;
	}

	/**
	 * This method initializes lstDomainObjects	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getLstDomainObjects() {
		// Selecting a class lists its public, parameterless, non-void methods, inherited ones
		// included, in lstReturnMethods. Every new selection parses the domain entries again.
		if (lstDomainObjects == null) {
			lstDomainObjects = new JList(new DefaultListModel());
			lstDomainObjects.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			lstDomainObjects.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					try{
						String ObjectName = ((String) lstDomainObjects.getSelectedValue()).toString();
						ArrayList<SourceOperation> returnMethods = new ArrayList<SourceOperation>();
						returnMethods = getReturnMethods(ObjectName,returnMethods);
						DefaultListModel model = (DefaultListModel) lstReturnMethods.getModel();
						model.clear();
						for(SourceOperation op: returnMethods){
							if(!model.contains(op)){
								model.addElement(op);
							}
						}
						if(model.size() > 0){
							lstMethods.setSelectedIndex(0);
						}
					}catch(Exception e1){
						e1.printStackTrace();
					}
				}
			});
		}
		return lstDomainObjects;
	}

	/**
	 * This method initializes sliderLoopLimit	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getSliderLoopLimit() {
		// Range 1 to 20. The listener keeps the field in step: 20 shows *, 7 shows 7.
		if (sliderLoopLimit == null) {
			sliderLoopLimit = new JSlider();
			sliderLoopLimit.setMaximum(20);
			sliderLoopLimit.setValue(1);
			sliderLoopLimit.setBounds(new Rectangle(145, 14, 105, 31));
			sliderLoopLimit.setMinimum(1);
			sliderLoopLimit.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					if (sliderLoopLimit.getValue()==sliderLoopLimit.getMaximum())
						txtLoopLimit.setText("*");
					else
						txtLoopLimit.setText(""+sliderLoopLimit.getValue());
					
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);

				}
			});
		}
		return sliderLoopLimit;
	}

	/**
	 * This method initializes txtLoopLimit	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtLoopLimit() {
		// Enter applies the text to the slider: * means the maximum, numbers are clamped to 1..20,
		// and text that is not a number falls back to 1. Typing 35 sets 20, which the slider
		// listener then shows as *.
		if (txtLoopLimit == null) {
			txtLoopLimit = new JTextField();
			txtLoopLimit.setText("1");
			txtLoopLimit.setBounds(new Rectangle(111, 18, 28, 20));
			txtLoopLimit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int value=1; //Default value
					if (txtLoopLimit.getText().equals("*"))
						sliderLoopLimit.setValue(sliderLoopLimit.getMaximum());
					else
					{
						try
						{
							value=Integer.parseInt(txtLoopLimit.getText());
						} catch (NumberFormatException nfe)
						{}
						if (value>sliderLoopLimit.getMaximum())
							value=sliderLoopLimit.getMaximum();
						if (value<sliderLoopLimit.getMinimum())
							value=sliderLoopLimit.getMinimum();
						sliderLoopLimit.setValue(value);
					}
					
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);

				}
			});
		}
		return txtLoopLimit;
	}

	/**
	 * This method initializes txtNestingLimit	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtNestingLimit() {
		// Same rules with the range 1..50; unreadable text falls back to 1, not to the starting
		// value 10.
		if (txtNestingLimit == null) {
			txtNestingLimit = new JTextField();
			txtNestingLimit.setText("10");
			txtNestingLimit.setBounds(new Rectangle(113, 65, 28, 20));
			txtNestingLimit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int value=1; //Default value
					if (txtNestingLimit.getText().equals("*"))
						sliderNestingLimit.setValue(sliderNestingLimit.getMaximum());
					else
					{
						try
						{
							value=Integer.parseInt(txtNestingLimit.getText());
						} catch (NumberFormatException nfe)
						{}
						if (value>sliderNestingLimit.getMaximum())
							value=sliderNestingLimit.getMaximum();
						if (value<sliderNestingLimit.getMinimum())
							value=sliderNestingLimit.getMinimum();
						sliderNestingLimit.setValue(value);
					}
					
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);

				}
			});
		}
		return txtNestingLimit;
	}

	/**
	 * This method initializes sliderNestingLimit	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getSliderNestingLimit() {
		// Range 1 to 50, starting at 10; 50 is shown as *.
		if (sliderNestingLimit == null) {
			sliderNestingLimit = new JSlider();
			sliderNestingLimit.setMinimum(1);
			sliderNestingLimit.setMaximum(50);
			sliderNestingLimit.setBounds(new Rectangle(145, 62, 105, 31));
			sliderNestingLimit.setValue(10);
			sliderNestingLimit.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					if (sliderNestingLimit.getValue()==sliderNestingLimit.getMaximum())
						txtNestingLimit.setText("*");
					else
						txtNestingLimit.setText(""+sliderNestingLimit.getValue());
					
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);

				}
			});
		}
		return sliderNestingLimit;
	}

	/**
	 * This method initializes jPanel8	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel8() {
		if (jPanel8 == null) {
			jPanel8 = new JPanel();
			jPanel8.setLayout(null);
			jPanel8.setPreferredSize(new Dimension(0, 120));
			jLabel1 = new JLabel();
			jLabel1.setText("Nesting limit");
			jLabel1.setBounds(new Rectangle(33, 64, 83, 21));
			jLabel = new JLabel();
			jLabel.setText("Loop limit");
			jLabel.setBounds(new Rectangle(32, 16, 85, 27));
			jPanel8.add(jLabel, null);
			jPanel8.add(getTxtLoopLimit(), null);
			jPanel8.add(getSliderLoopLimit(), null);
			jPanel8.add(jLabel1, null);
			jPanel8.add(getTxtNestingLimit(), null);
			jPanel8.add(getSliderNestingLimit(), null);
		}
		return jPanel8;
	}

	/**
	 * This method initializes jScrollPane11	
	 * 	
	 * @return javax.swing.JScrollPane
	*/
	private JScrollPane getJScrollPane11() {
		if (jScrollPane11 == null) {
			jScrollPane11 = new JScrollPane();
			jScrollPane11.setBounds(new Rectangle(274, 44, 324, 333));
			jScrollPane11.setViewportView(getLstReturnMethods());
		}
		return jScrollPane11;
	}

	/**
	 * This method initializes lstReturnMethods	
	 * 	
	 * @return javax.swing.JList	
	*/
	private JList getLstReturnMethods() {
		// Multiple selection, so several attributes can be added in one click.
		if (lstReturnMethods == null) {
			lstReturnMethods = new JList(new DefaultListModel());
			lstReturnMethods.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
		return lstReturnMethods;
	}

	/**
	 * This method initializes btnCorrelationObject1	
	 * 	
	 * @return javax.swing.JButton	
	*/
	private JButton getBtnCorrelationObject1() {
		// Adds each selected method to correlationAttributes once; only cleanInformation and
		// initialize empty the list.
		if (btnCorrelationObject1 == null) {
			btnCorrelationObject1 = new JButton();
			btnCorrelationObject1.setBounds(new Rectangle(274, 398, 320, 26));
			btnCorrelationObject1.setText("Candidate Correlation Attribute");
			btnCorrelationObject1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					for (Object o: lstReturnMethods.getSelectedValues())
						if (!correlationAttributes.contains(o))
						correlationAttributes.add((SourceOperation)o);
					lstReturnMethods.clearSelection();
				}
			});
		}
		return btnCorrelationObject1;
	}



	/**
	 * This method initializes checkDB	
	 * 	
	 * @return java.awt.Checkbox	
	*/
	private Checkbox getCheckDB() {
		// Starts checked, so database output is the mode a new window begins with.
		if (checkDB == null) {
			checkDB = new Checkbox();
			checkDB.setBounds(new Rectangle(171, 99, 118, 23));
			checkDB.setLabel("Write in database");
			checkDB.setState(true);
			checkDB.setName("checkDB");
			checkDB.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					checkTemp.setState(!checkDB.getState());
					checkFly.setState(false);
					// The dialog saves DBConfig.xml into the output directory, so one must be chosen
					// before the box is checked.
					if (checkDB.getState() && outputDirectory == null) {
						JOptionPane.showMessageDialog(loggerApplication,"Select an output directory before!","Error",JOptionPane.ERROR_MESSAGE);
						checkDB.setState(false);
						checkTemp.setState(true);
					}
					else if (checkDB.getState())
						{
						// The dialog is modal, so this handler waits until it is closed.
						dbDialog.setConfigFile(new File(outputDirectory.getAbsolutePath()+File.separator+"DBConfig.xml"));
						dbDialog.setVisible(true);
						}
				}
			});
		}
		return checkDB;
	}

	/**
	 * This method initializes checkFly	
	 * 	
	 * @return java.awt.Checkbox	
	*/
	private Checkbox getCheckFly() {
		// Changing this box either way clears both other modes.
		if (checkFly == null) {
			checkFly = new Checkbox();
			checkFly.setBounds(new Rectangle(320, 98, 115, 23));
			checkFly.setLabel("On the fly");
			checkFly.setState(false);
			checkFly.setName("checkDB");
			checkFly.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					checkDB.setState(false);
					checkTemp.setState(false);
				}
			});
		}
		return checkFly;
	}

	/**
	 * This method initializes jPanel9	
	 * 	
	 * @return javax.swing.JPanel	
	*/
	private JPanel getJPanel9() {
		if (jPanel9 == null) {
			jPanel9 = new JPanel();
			jPanel9.setLayout(new BorderLayout());
			jPanel9.setName("Business-Awareness Inspector (new)");
			jPanel9.add(getJPanel10(), java.awt.BorderLayout.NORTH);
			jPanel9.add(getJPanel11(), java.awt.BorderLayout.CENTER);
		}
		return jPanel9;
	}

	/**
	 * This method initializes jPanel10	
	 * 	
	 * @return javax.swing.JPanel	
	*/
	private JPanel getJPanel10() {
		if (jPanel10 == null) {
			jPanel10 = new JPanel();
			jPanel10.setLayout(null);
			jPanel10.setPreferredSize(new Dimension(200, 60));
			jPanel10.add(getBtnOpenProject1(), null);
			jPanel10.add(getTxtProject1(), null);
		}
		return jPanel10;
	}

	/**
	 * This method initializes btnOpenProject1	
	 * 	
	 * @return javax.swing.JButton	
	*/
	private JButton getBtnOpenProject1() {
		if (btnOpenProject1 == null) {
			btnOpenProject1 = new JButton();
			btnOpenProject1.setBounds(new Rectangle(18, 18, 159, 26));
			btnOpenProject1.setActionCommand("Bin Code Project");
			btnOpenProject1.setText("Bin Code Project");
			btnOpenProject1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					tabs.setSelectedIndex(3);
					
					openFile2();

				}
			});
		}
		return btnOpenProject1;
	}

	/**
	 * Modeless chooser for a class folder. On approval JDepend analyses the folder and writes its
	 * report to dependencies.txt in the home folder; the report is then read back line by line
	 * into the inspector text area. New reports are appended to what the area already holds.
	 */
	private void openFile2()
	{
		if (txtProject1.getText().equals("") || txtProject1.getText() == null) {
			fileChooser1.setCurrentDirectory(new File(System.getProperty("user.home")));
		} else {
				fileChooser1.setCurrentDirectory(new File(txtProject1.getText()));
		}
			
		dlgFileChooser1.setVisible(true);
		// The listener of an earlier call is removed, so one approval runs once.
		for (ActionListener old : fileChooser1.getActionListeners()) fileChooser1.removeActionListener(old);
		fileChooser1.addActionListener(
		        new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
		          		if (evt.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
		          		{
		          			fileChooser1.setCurrentDirectory(new File(fileChooser1.getSelectedFile().getAbsolutePath()));
		          			txtProject1.setText(fileChooser1.getSelectedFile().getAbsolutePath());
		          			classDirectory=new File(txtProject1.getText());
		          			// Run JDepend on the selected class directory and show its report
		          			String[] args = new String[1];
		          			args[0] = classDirectory.getAbsolutePath();

		          			File dependFile=new File(System.getProperty("user.home")+File.separator+"dependencies.txt");
		          			try {
								JDepend jdepend = new JDepend(new PrintWriter(dependFile));
								jdepend.addDirectory(args[0]);
								jdepend.analyze();
							} catch (IOException e) {
								e.printStackTrace();
							}
							//Open the file

		          			try{
		          			  FileInputStream in = new FileInputStream(dependFile);

		          			  BufferedReader br = new BufferedReader(new InputStreamReader(in));
		          			  String strLine;
		          			  //Read File Line By Line
		          			  while ((strLine = br.readLine()) != null)   {
		          			    jTextArea.append(strLine+'\n');
		          			  }


		          			}catch (Exception e){
		          			  System.out.println("Ouch, I fell over! "+e);
		          			}
		          			
	          			
		          			System.out.println(classDirectory.getAbsolutePath());
		          			
		          			dlgFileChooser1.dispose();

		          		}
		          		else if (evt.getActionCommand().equals(JFileChooser.CANCEL_SELECTION))
		          		{
		          			dlgFileChooser1.dispose();
		          		}
					}
				}
			);
		tabs.setSelectedIndex(3);

	}
			
	/**
	 * This method initializes txtProject1	
	 * 	
	 * @return javax.swing.JTextField	
	*/
	private JTextField getTxtProject1() {
		if (txtProject1 == null) {
			txtProject1 = new JTextField();
			txtProject1.setBounds(new Rectangle(202, 18, 510, 26));
		}
		return txtProject1;
	}

	/**
	 * This method initializes jPanel11	
	 * 	
	 * @return javax.swing.JPanel	
	*/
	private JPanel getJPanel11() {
		if (jPanel11 == null) {
			jPanel11 = new JPanel();
			jPanel11.setLayout(new BorderLayout());
			jPanel11.add(getJScrollPane2(), java.awt.BorderLayout.CENTER);
		}
		return jPanel11;
	}

	/**
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	*/
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJTextArea());
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jTextArea	
	 * 	
	 * @return javax.swing.JTextArea	
	*/
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
		}
		return jTextArea;
	}
	

	/*Main method of the tool*/
	public static void main(String[] args) {
		
		// Builds the window on the event dispatch thread. The look and feel is set before any
		// component exists, so all components use it.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
	    		// Try to set the the System L&F
				try {
					UIManager.setLookAndFeel(
							UIManager.getSystemLookAndFeelClassName());
				} catch (Exception e) {
					System.err.println("Error loading L&F: " + e.getMessage());
				}

		    	loggerApplication = new EventTracesInjector();
				loggerApplication.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				loggerApplication.setVisible(true);
			}
		});
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Builds everything through the menu bar and getMainPanel, then the five file dialogs and
		// the database dialog; it also resets the shared tables and disables Load and Save. The
		// btnSave, btnLoad and menu item fields are assigned by their getters during that build,
		// which must run before the disabling lines.
		this.setSize(961, 669);
		this.setJMenuBar(getJJMenuBar());
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(iconFile)));
		this.setContentPane(getMainPanel());
		this.setName("EventTracesInjector");
		this.setTitle("Event Traces Injector v1.4.1");
		dlgFileChooser=getDlgFileChooser();
		dlgFileChooser1=getDlgFileChooser1();
		dlgFileChooserD=getDlgFileChooserD();
		dlgFileChooserS=getDlgFileChooserS();
		dlgFileChooserT=getDlgFileChooserT();
		dbDialog=getDBDialog();
		// txtStartActivity exists here because getMainPanel built the first tab.
		txtStartActivity.requestFocus();
		matchEntries= new Hashtable<BusinessActivity,SourceOperation[]>();
		correlationDataSet=new Hashtable<SourceOperation, SourceArgument>();
		correlationAttributes=new ArrayList<SourceOperation>();

		this.btnLoad.setEnabled(false);
		this.btnSave.setEnabled(false);
		this.imLoadProject.setEnabled(false);
		this.imSaveProject.setEnabled(false);
	}

	
	/**
	 * Created modal, so the checkDB handler blocks until the settings are closed. The owner is
	 * loggerApplication as it stands at that moment.
	 */
	private DatabaseConnectionDialog getDBDialog() {

		if(dbDialog==null){
			dbDialog=new DatabaseConnectionDialog(loggerApplication);
			dbDialog.setModal(true);
		}
		return dbDialog;
	}
}
