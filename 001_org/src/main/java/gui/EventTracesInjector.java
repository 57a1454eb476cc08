package gui;

import domain.BusinessActivity;
import domain.SourceArgument;
import domain.SourceOperation;

import gui.fileSystemExplorer.FileNode;
import gui.fileSystemExplorer.FileSystemModel;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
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

public class EventTracesInjector extends JFrame {

	protected class TreeListener1 implements TreeSelectionListener {
		@Override
		public void valueChanged(TreeSelectionEvent e) {
			TreePath path = e.getPath();
			// The cast assumes every node of projectTree1 is a File, which holds while its model
			// is a FileSystemModel (see getProjectTree1).
			File file = (File) path.getLastPathComponent();
			// Only a .java file refreshes the method list. Selecting a directory or any other file
			// leaves the previously listed methods in place.
			if (file.isFile() && checkExtension(file, "JAVA")) {
				DefaultListModel model1 = (DefaultListModel) lstMethods1.getModel();
				// Cleared before refilling so methods from the previously selected file do not
				// remain alongside the new ones.
				model1.clear();
				for (SourceOperation op : getMethods(file)) {
					model1.addElement(op);
				}
				// Preselects the first method when the file has any, so a non-empty list always
				// shows a selection; an empty result leaves nothing selected.
				if (model1.size() > 0) {
					lstMethods1.setSelectedIndex(0);
				}
			}
		}
	}

	private JTabbedPane subtabs = null;
	private CheckboxTree projectTree1 = null;
	private JList lstEndActivitiesBE = null;

	private JButton btnSave = null;
	private JDialog dlgFileChooserS = null;
	private JFileChooser fileChooserS = null;
	private JDialog dlgFileChooserT = null;
	private JFileChooser fileChooserT = null;

	private JMenuItem imSaveProject = null;

	/**
	 * Map with the business activity -> methods mapping
	 */
	private static Hashtable<BusinessActivity, SourceOperation[]> matchEntries = null; // @jve:decl-index=0:

	private static ArrayList<File> domainDirectories = null;

	private static Hashtable<SourceOperation, SourceArgument> correlationDataSet = null;

	private static Properties correlationDataSet2 = null;

	private static String correlationObject = null;

	/**
	 * Unlike the other static collections, this one starts as an empty list rather than null.
	 */
	private static ArrayList<SourceOperation> correlationAttributes = new ArrayList<SourceOperation>();

	public static Hashtable<BusinessActivity, SourceOperation[]> getMatchEntries() {
		return matchEntries;
	}

	public static void setMatchEntries(Hashtable<BusinessActivity, SourceOperation[]> matchEntries) {
		EventTracesInjector.matchEntries = matchEntries;
	}

	private final String iconFile = "/gui/images/ETI.png";

	private static File projectDirectory = null; // @jve:decl-index=0:
	private static File classDirectory = null; // @jve:decl-index=0:
	private static File outputDirectory = null; // @jve:decl-index=0:
	private static File projectFile = null; // @jve:decl-index=0:
	protected static File tempFile = null;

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
	
	private DatabaseConnectionDialog dbDialog = null;

	private DefaultListModel modelLstActivities = null;

	private JPanel jPanel = null;

	private JPanel subtabOperationMapping = null;

	private JList lstMethods = null;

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
		// Every constructor finishes with initialize(), so the frame is fully built whichever
		// constructor is used.
		super();
		initialize();
	}

	public EventTracesInjector(GraphicsConfiguration arg0) {
		super(arg0);
		initialize();
	}

	public EventTracesInjector(String arg0) throws HeadlessException {
		super(arg0);
		initialize();
	}

	public EventTracesInjector(String arg0, GraphicsConfiguration arg1) {
		super(arg0, arg1);
		initialize();
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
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
		if (tabs == null) {
			tabs = new JTabbedPane();
			tabs.setTabPlacement(JTabbedPane.TOP);
			tabs.addTab("1. Business Expert Information", null, getBusinessExpertTab(), null);
			tabs.addTab("2. System Analyst Information", null, getAnalystTab(), null);
			tabs.addTab("3. Generate Event Log", null, getEventLogTab(), null);
			tabs.addTab("Business-Awareness Inspector (new)", null, getJPanel9(), null);
			
			// The listener is registered after all tabs are added, so the automatic selection of
			// tab 0 made by the first addTab does not reach it. The indices tested below follow
			// the addTab order above; reordering the tabs changes which branch runs.
			tabs.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					if (tabs.getSelectedIndex() == 0) {
						txtStartActivity.requestFocus();
					} else if (tabs.getSelectedIndex() == 1) {
						// Create a joint list of start and end activity lists
						DefaultListModel modelS = (DefaultListModel) lstStartActivitiesBE.getModel();
						DefaultListModel modelE = (DefaultListModel) lstEndActivitiesBE.getModel();
						BusinessActivity [] startActivities = new BusinessActivity [modelS.getSize()];
						BusinessActivity [] endActivities = new BusinessActivity [modelE.getSize()];
						// Start activities come first, then end activities at offset
						// startActivities.length. For example, 2 start and 3 end activities give 5
						// slots, with the end activities at indices 2 to 4. An activity present in
						// both lists appears twice.
						BusinessActivity [] allActivities = new BusinessActivity [startActivities.length+endActivities.length];
						// copyInto needs an array at least as long as the model; both arrays were
						// sized from getSize just above.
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
						// The list is rebuilt each time tab 1 is selected, so edits made on tab 0
						// show up here. Clearing first keeps repeated visits from piling up
						// duplicates.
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
		if (txtProject == null) {
			txtProject = new JTextField();
			txtProject.setBounds(new Rectangle(202, 18, 510, 26));
			txtProject.addKeyListener(new KeyAdapter() {
				@Override
				public void keyTyped(KeyEvent e) {
					try {
						// Inside keyTyped the field's text does not yet include the character just
						// typed, so projectDirectory can be one keystroke behind the field. It is
						// assigned before the calls that may throw, so it is updated even when a
						// later step fails and the exception is dropped.
						projectDirectory = new File(txtProject.getText());
						btnSave.setEnabled(true);
						imSaveProject.setEnabled(true);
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
					openFile();
					btnSave.setEnabled(true);
					imSaveProject.setEnabled(true);
				}

			});
		}
		return btnOpenProject;
	}

	/**
	 * This reads fileChooser and dlgFileChooser straight from the fields, so getDlgFileChooser
	 * must have built them before this runs.
	 */
	private void openFile() {
		if (txtProject.getText().equals("") || txtProject.getText() == null) {
			// With an empty field the chooser opens at the user's home directory; otherwise it
			// opens at the typed path.
			fileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
		} else {
			fileChooser.setCurrentDirectory(new File(txtProject.getText()));
		}
		// The dialog is created with new JDialog() and is therefore modeless, so this returns at
		// once. The tab switch at the end of the method happens while the chooser is still open,
		// not after a selection is made.
		dlgFileChooser.setVisible(true);
		fileChooser.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				if (evt.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
					// Moves the chooser into the selected path so the next open starts from there.
					fileChooser.setCurrentDirectory(new File(fileChooser.getSelectedFile().getAbsolutePath()));
					txtProject.setText(fileChooser.getSelectedFile().getAbsolutePath());
					projectDirectory = new File(txtProject.getText());
					DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new File(txtProject.getText()).getName());
					// The node's user object is replaced by a FileNode for the full path, so the
					// tree works with that object rather than the bare name string.
					rootNode.setUserObject(new FileNode(txtProject.getText()));
					createTree(rootNode);
					DefaultTreeModel model = new DefaultTreeModel(rootNode);
					projectTree.setModel(model);
					projectTree.expandPath(new TreePath(rootNode.getPath()));
					// projectTree1 is re-rooted at the same directory so both trees show the
					// chosen project.
					projectTree1.setModel(new FileSystemModel(projectDirectory.getAbsolutePath()));
					
					// The list is replaced rather than appended to. After each approval it holds
					// only the project directory.
					domainDirectories = new ArrayList<File>();
					domainDirectories.add(projectDirectory);
					
					System.out.println(projectDirectory.getAbsolutePath());
					dlgFileChooser.dispose();
				} else if (evt.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
					dlgFileChooser.dispose();
				}
			}
		});
		// Selecting tab 1 triggers the change listener, which rebuilds lstAllActivities from the
		// start and end activity lists.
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
	 * fileChooser is obtained through its getter so the field and the component shown in the
	 * dialog are the same instance.
	 */
	private JDialog getDlgFileChooser() {
		if (dlgFileChooser == null) {
			dlgFileChooser = new JDialog();
			fileChooser = this.getFileChooser();
			dlgFileChooser.getContentPane().add(fileChooser);
			dlgFileChooser.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(iconFile)));
			dlgFileChooser.setLocationRelativeTo(loggerApplication);
			// This fixed position is set after setLocationRelativeTo, so it is the one that takes
			// effect.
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
		if (jPanel == null) {
			jPanel = new JPanel();
			// With a null layout the children are placed by their own setBounds calls. The
			// preferred size reserves a 60-pixel-high strip, because a null layout computes no
			// preferred size from its children.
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
		if (projectTree1 == null) {
			// Reads txtProject, so getTxtProject must run before this. An empty field roots the
			// tree at the user's home directory; otherwise it is rooted at the absolute form of
			// the typed path.
			if (txtProject.getText().isEmpty()) {
				projectTree1 = new CheckboxTree();
				projectTree1.setModel(new FileSystemModel(System.getProperty("user.home")));
			} else {
				File file = new File(txtProject.getText());
				projectTree1 = new CheckboxTree();
				projectTree1.setModel(new FileSystemModel(file.getAbsolutePath()));

			}
			projectTree1.getCheckingModel().setCheckingMode(TreeCheckingModel.CheckingMode.PROPAGATE_PRESERVING_CHECK);
			// Only selection is listened to here. Checking or unchecking boxes does not change the
			// method list.
			projectTree1.addTreeSelectionListener(new TreeListener1());
		}
		return projectTree1;
	}
}
