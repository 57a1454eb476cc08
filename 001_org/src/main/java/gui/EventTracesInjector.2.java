package gui;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import domain.BusinessActivity;
import domain.SourceArgument;
import domain.SourceOperation;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.ws.jaxme.js.JavaMethod;
import org.apache.ws.jaxme.js.JavaSource;
import org.apache.ws.jaxme.js.JavaSourceFactory;
import org.apache.ws.jaxme.js.Parameter;
import org.apache.ws.jaxme.js.util.JavaParser;

public class EventTracesInjector extends JFrame{
	
	//====================
	// Attributes
	//====================
	private JTabbedPane tabs = null;
	/**
	 * Shared by all instances: each activity maps to the operations matched to it.
	 */
	private static Hashtable<BusinessActivity,SourceOperation[]> matchEntries = null;
	private static File outputDirectory = null;
	private static EventTracesInjector loggerApplication = null;
	private JDialog dlgFileChooserD = null;
	private JFileChooser fileChooserD = null;
	private JList lstAllActivities = null;
	private DefaultListModel modelLstActivities = null;
	private JPanel panelButtons = null;
	private JButton btnOperationMatching = null;
	private JScrollPane scrollTree = null;
	private JScrollPane scrollMethods = null;
	private JList lstMethods = null;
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
	private JList lstMethods1 = null;
	private JList lstProcesses = null;
	private JButton btnSave = null;
	private JMenuItem imSaveProject;

	private JList getLstAllActivities() {
		if (lstAllActivities == null) {
			lstAllActivities = new JList(new DefaultListModel());
			lstAllActivities.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
			lstAllActivities.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			lstAllActivities.addListSelectionListener(new ListSelectionListener() {
				// Reselects the methods stored for the chosen activity. Keys are matched by
				// activity name and methods by method name, not by object identity.
				public void valueChanged(ListSelectionEvent e) {
					lstMethods.clearSelection();
					BusinessActivity activity = (BusinessActivity)lstAllActivities.getSelectedValue();
					Enumeration<BusinessActivity> ent = matchEntries.keys();
					BusinessActivity a;
					int [] indices = null;
					boolean hasMatching = false;
					while(ent.hasMoreElements()){
						a = ent.nextElement();
						if(activity!=null && activity.getActivityName().equals(a.getActivityName())){
							lstMethods.clearSelection();
							SourceOperation[] operations = matchEntries.get(a);
							if(operations!=null){
								lstMethods.clearSelection();
								indices = new int[operations.length];
								Object[] methodsInClass = ((DefaultListModel)lstMethods.getModel()).toArray();
								for(int i=0;i<operations.length;i++){
									for(int j=0;j<methodsInClass.length;j++){
										if(((SourceOperation)methodsInClass[j]).getName().equals(operations[i].getName())){
											// Each hit only scrolls the list to the method; the
											// final selection is set in one step from indices
											// below.
											lstMethods.setSelectedValue(operations[i],true);
											indices[i]=j;
											hasMatching = true;
										}
									}
								}
							}
						}
					}
					// "Save" tells the user that this activity already has a matching which the
					// button would overwrite.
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
			// With a null layout the buttons are placed by their own bounds, so the panel's size
			// must be set here.
			panelButtons.setPreferredSize(new Dimension(0, 50));
			panelButtons.add(getBtnOperationMatching(), null);
			panelButtons.add(getBtnDomainDirs(), null);
		}
		return panelButtons;
	}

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
	 * replacing any earlier entry for it. An activity must be selected, because Hashtable rejects
	 * a null key.
	 */
	public void matching(){
		BusinessActivity activity = (BusinessActivity)lstAllActivities.getSelectedValue();
		Object[] auxOperations = lstMethods.getSelectedValues();
		// getSelectedValues returns Object[], which cannot be cast to SourceOperation[] as a
		// whole, so each element is cast into a new array.
		SourceOperation[] operations = new SourceOperation[auxOperations.length];
		for(int i=0; i<auxOperations.length;i++){
			operations[i]=(SourceOperation) auxOperations[i];
		}
		// The returned table replaces matchEntries before the new entry is put, so the put works
		// on the table this call gets back.
		matchEntries = removeHashElementOfMatchEnt(matchEntries, activity);
		matchEntries.put(activity, operations);
		// Resets the label that the activity list switches to "Save" when an activity already has
		// a matching.
		btnOperationMatching.setText("Matching");
	}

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
	 * Adds the typed text as a start activity of the selected process. Empty text with a process
	 * selected does nothing and shows no message.
	 */
	private void addStartActivity(){
		if(!txtStartActivity.getText().isEmpty() && lstProcesses.getSelectedValue()!=null){
			BusinessActivity newActivity = new BusinessActivity(txtStartActivity.getText(),(String)lstProcesses.getSelectedValue(), false);
			// An empty list gets a fresh DefaultListModel so the cast below always sees that model
			// type.
			if((lstStartActivitiesBE.getModel().getSize()==0)||lstStartActivitiesBE.getModel()==null){
				lstStartActivitiesBE.setModel(new DefaultListModel());
			}
			DefaultListModel model = (DefaultListModel)lstStartActivitiesBE.getModel();
			// The duplicate check relies on BusinessActivity.equals, so an equal activity is
			// rejected with a message.
			if(!model.contains(newActivity)){
				model.addElement(newActivity);
				txtStartActivity.setText("");
				// Every edit enables both save controls, so they act as an unsaved-changes marker.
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
					// Selecting a start activity selects its process. When the selection is
					// cleared, getSelectedValue returns null and the call throws; the catch drops
					// that case.
					try{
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
	 * Opens the chooser at the current output path, or at the user's home when the field is empty.
	 */
	public void selectOutputDirectory(){
		if(!this.txtOutputDir.getText().isEmpty()){
			fileChooserD.setCurrentDirectory(new File(this.txtOutputDir.getText()));
		}else{
			fileChooserD.setCurrentDirectory(new File(System.getProperty("user.home")));
		}
		dlgFileChooserD.setVisible(true);
		fileChooserD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// These strings are the action commands JFileChooser sends for approve and cancel.
				if(evt.getActionCommand().equals("ApproveSelection")){
					fileChooserD.setCurrentDirectory(new File(fileChooserD.getSelectedFile().getAbsolutePath()));
					// The chosen absolute path goes into both the field and outputDirectory so
					// code generation and save read the same value.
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
		// Brings the third tab to the front.
		tabs.setSelectedIndex(2);
	}

	private JTextField getTxtOutputDir() {
		if (txtOutputDir == null) {
			txtOutputDir = new JTextField();
			txtOutputDir.setBounds(new Rectangle(171, 16, 510, 26));
			txtOutputDir.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyTyped(java.awt.event.KeyEvent e) {
					// Typing in the field updates outputDirectory without the chooser; an empty
					// field disables code generation.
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

	private JTextArea getTxtConsole() {
		if (txtConsole == null) {
			txtConsole = new JTextArea();
			txtConsole.setWrapStyleWord(true);
		}
		return txtConsole;
	}

	/**
	 * Nodes of this tree hold a File as user object; a selected Java file fills lstMethods with
	 * its methods.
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
				// The first method is selected so the list never shows a loaded file with nothing
				// selected.
				if(model.size()>0)lstMethods.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * In this tree the path components are File objects themselves, not tree nodes.
	 */
	protected class TreeListener1 implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent e) {
			File file = (File) e.getPath().getLastPathComponent();
			if(file.isFile() && checkExtension(file, "JAVA")){
				DefaultListModel model1 = (DefaultListModel)lstMethods1.getModel();
				model1.clear();
				for(SourceOperation op:getMethods(file)){
					model1.addElement(op);
				}
				if(model1.size()>0)lstMethods1.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * Parses the file and returns one SourceOperation per method. Parse errors are printed and the
	 * sources built so far are still read. Returns null when the parser yields no source. When the
	 * file holds several sources, each one overwrites methodList, so only the last source's
	 * methods are returned.
	 */
	public SourceOperation[] getMethods(File pFile) {
		SourceOperation[] methodList=null;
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
				// Primitive types are kept as their plain name; other types use the class name.
				if(methods[i].getType().isPrimitive()){
				  m.setType(methods[i].getType().toString());
				}else{
				  m.setType(methods[i].getType().getClassName().toString());
				}
				parameters=methods[i].getParams();
				// A new list for each method, so methods do not share parameter lists.
				params = new ArrayList<SourceArgument>();
				for(int j=0;j < parameters.length;j++) {
					arg=new SourceArgument();
					if(parameters[j].getType().isPrimitive()){
					  arg.setType(parameters[j].getType().toString());
					}else{
					  arg.setType(parameters[j].getType().getClassName().toString());
					}
					arg.setName(parameters[j].getName());
					// Every parsed parameter is marked as an input argument.
					arg.setIn(true);
					params.add(arg);
				}
				m.setParams(params);
				methodList[i]=new SourceOperation(m, pFile);
			}
		}
		return methodList;
	}
}
