package gui;

import domain.BusinessActivity;
import domain.SourceOperation;

import gui.fileSystemExplorer.FileNode;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/*
 * This file is one section of the larger EventTracesInjector class. It holds the UI
 * builders for the process and end-activity panels and the routine that loads a saved
 * project file into the window. The members this section relies on, declared elsewhere, are:
 *   protected Hashtable<BusinessActivity, SourceOperation[]> removeHashElementOfMatchEnt(Hashtable<BusinessActivity, SourceOperation[]> hashtable, BusinessActivity activity)
 *   private void createTree(DefaultMutableTreeNode rootNode)
 *   private TreePath[] checkFileNodes(TreePath[] treePaths, DefaultMutableTreeNode rootNode, String path, int t)
 *   public domain.JavaMethod getMethod(String name, String classFile)
 *   private void cleanInformation()
 */
@SuppressWarnings("serial")
public class EventTracesInjector extends JFrame {

	private static Hashtable<BusinessActivity, SourceOperation[]> matchEntries = null; 
	private static ArrayList<File> domainDirectories = null;
	private static String correlationObject = null;
	private static File projectDirectory = null;
	private static File outputDirectory = null;
	private static File projectFile = null;
	private static EventTracesInjector loggerApplication = null;
	
	private JTabbedPane tabs = null;
	private JTextField txtProject = null;
	private CheckboxTree projectTree = null;
	private JList lstStartActivitiesBE = null;
	private JTextField txtOutputDir = null;
	private JButton btnAddProcess = null;
	private JButton btnRemoveProcess = null;
	private JButton btnEmptyProcess = null;
	private JTextField txtProcess = null;
	private JScrollPane jScrollPane31 = null;
	private JList lstProcesses = null;
	private DefaultListModel modelLstActivities1 = null;
	private JScrollPane jScrollPane32 = null;
	private JList lstEndActivitiesBE = null;
	private DefaultListModel modelLstActivities2 = null;
	private JButton btnAddEndActivity = null;
	private JTextField txtEndActivity = null;
	private JButton btnRemoveEndActivity = null;
	private JButton btnEmptyEndActivity = null;

	private JButton btnLoad = null;
	private JButton btnSave = null;
	private JMenuItem imSaveProject= null;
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
	private JSlider sliderLoopLimit = null;
	private JTextField txtLoopLimit = null;
	private JTextField txtNestingLimit = null;
	private JSlider sliderNestingLimit = null;
	
	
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
					// getSelectedIndex() is -1 when nothing is selected. The save controls are
					// enabled only when an item is really removed.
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
					// Save is enabled even if the list was already empty.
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
			// Pressing Enter in the field adds the process, just as the + Process button does.
			txtProcess.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					addProcess();
				}
			});
		}
		return txtProcess;
	}

	private void addProcess() {
		if (!txtProcess.getText().isEmpty()) {
			// An empty list gets a fresh DefaultListModel, so the cast below holds. After that the
			// list no longer uses modelLstActivities1.
			if (lstProcesses.getModel().getSize() == 0 || lstProcesses.getModel() == null)
				lstProcesses.setModel(new DefaultListModel());
			DefaultListModel model = (DefaultListModel)lstProcesses.getModel();
			// Duplicates are checked by exact, case-sensitive string equality. Text, focus and
			// save state change only when the name is actually added.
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
					// Choosing an end activity selects its process in lstProcesses and scrolls to
					// it. Any exception is swallowed, including the null selection left after a
					// removal.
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

	private void addEndActivity() {
		// An end activity is always bound to the process currently selected in lstProcesses. If
		// the text is empty but a process is selected, nothing happens and no message is shown.
		if (!txtEndActivity.getText().isEmpty() && lstProcesses.getSelectedValue() != null) {
			// true marks an end activity; loadProject builds start activities with false.
			BusinessActivity newActivity = new BusinessActivity(txtEndActivity.getText(), (String)lstProcesses.getSelectedValue(), true);
			// Same as for processes: an empty list is given a new DefaultListModel, detaching
			// modelLstActivities2.
			if (lstEndActivitiesBE.getModel().getSize() == 0 || lstEndActivitiesBE.getModel() == null)
				lstEndActivitiesBE.setModel(new DefaultListModel());
			DefaultListModel model = (DefaultListModel)lstEndActivitiesBE.getModel();
			// The duplicate test relies on BusinessActivity.equals.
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
			// Pressing Enter in the field adds the end activity, just as the button does.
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
					// Save is enabled only when a selected item is really removed.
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
					// Save is enabled even if the list was already empty.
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
					loadProject();
					// The first tab is shown after loading whether or not the load succeeded.
					tabs.setSelectedIndex(0);
				}
			});
		}
		return btnLoad;
	}
	
	protected void loadProject() {
		SAXBuilder builder = new SAXBuilder(false);
		// Project files need no external entities or DTDs
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = null;
		try {
			// Parse errors are only printed. Execution still reaches the block below with doc left
			// null.
			doc = builder.build(projectFile.getAbsolutePath());
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// cleanInformation() runs before the root is read. If parsing failed, doc is still
			// null, getRootElement() throws, and the outer catch ends loading with the window
			// already cleared.
			cleanInformation();
			Element root = doc.getRootElement();
			Element businessExpertInformation = root.getChild("BusinessExpertInformation");
			Element startActivitiesElem = businessExpertInformation.getChild("StartActivities");
			Element endActivitiesElem = businessExpertInformation.getChild("EndActivities");
			Element businessProcessesElem = businessExpertInformation.getChild("BusinessProcesses");
			Object[] startActivities = startActivitiesElem.getChildren("Activity").toArray();
			DefaultListModel model = (DefaultListModel)lstStartActivitiesBE.getModel();
			DefaultListModel modelPro = (DefaultListModel)lstProcesses.getModel();
			BusinessActivity newActivity = null;
			for (int i=0; i<startActivities.length; i++) {
				newActivity = new BusinessActivity(((Element)startActivities[i]).getAttributeValue("name").toString(), ((Element)startActivities[i]).getAttributeValue("process").toString(), false);
				model.addElement(newActivity);
				// Any process named by an activity is added to the process list even when
				// BusinessProcesses omits it. contains() keeps each name there once.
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
			Object[] processes = businessProcessesElem.getChildren("Process").toArray();
			// This is the same model as modelPro, so processes already added from activities are
			// not added again.
			model = (DefaultListModel)lstProcesses.getModel();
			String pro = null;
			for (int i=0; i<processes.length; i++) {
				pro = ((Element)processes[i]).getAttributeValue("name").toString();
				if (!model.contains(pro))
					model.addElement(pro);
			}
			Element systemAnalystElem = root.getChild("SystemAnalystInformation");
			Element projectDirectoryElem = systemAnalystElem.getChild("ProjectDirectory");
			// A missing ProjectDirectory element or path attribute throws NullPointerException
			// here. It is printed, and the tree keeps whatever model it had, which the
			// domain-directory step below then searches.
			try {
				String pathProjectDirectory = projectDirectoryElem.getAttributeValue("path").toString();
				projectDirectory = new File(pathProjectDirectory);
				txtProject.setText(pathProjectDirectory);
				// The node is first built with the directory name, then its user object is
				// replaced by the FileNode itself, which later code casts back.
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
			Element domainDirectoriesElem = systemAnalystElem.getChild("DomainDirectories");
			Object[] directories = domainDirectoriesElem.getChildren("Directory").toArray();
			String path = null;
			// One slot per Directory element. t passes 0, 1, 2… in file order, and each call's
			// returned array replaces treePaths for the next pass.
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
			// domainDirectories is rebuilt from the paths the tree actually reports as checked,
			// not from the file's list, so it holds only directories the tree accepted.
			TreePath paths[] = projectTree.getCheckingPaths();
			for (int i = 0; i < paths.length; i++) {
				// Every tree node's user object must be a FileNode, as set for the root above; any
				// other type makes this cast throw.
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
			// matchEntries must already be non-null at this point. Otherwise the outer catch ends
			// loading here and skips the limits and filters.
			matchEntries.clear();
			for (int i=0; i<entries.length; i++) {
				// The end flag goes through the Boolean constructor: "true" in any letter case
				// gives true, and anything else gives false.
				activity = new BusinessActivity(((Element)entries[i]).getAttributeValue("name").toString(), ((Element)entries[i]).getAttributeValue("process").toString(), new Boolean(((Element)entries[i]).getAttributeValue("end").toString()));
				operationsElem = ((Element)entries[i]).getChildren("CallableUnit").toArray();
				// The array has one slot per CallableUnit, and is empty when the activity lists
				// none.
				operations = new SourceOperation[operationsElem.length];
				for (int j=0; j<operationsElem.length; j++) {
					classFile = ((Element)operationsElem[j]).getAttributeValue("classFile").toString();
					methodElem = ((Element)operationsElem[j]).getChild("Method");
					methodName = methodElem.getAttributeValue("name").toString();
					operations[j] = new SourceOperation(getMethod(methodName, classFile), new File(classFile));
				}
				matchEntries = removeHashElementOfMatchEnt(matchEntries, activity);
				// Because the entry for an equal activity is removed and then replaced, a
				// BusinessActivity that appears twice in the file keeps only its last operations.
				matchEntries.put(activity, operations);
			}
			// If this element or its name attribute is missing, the exception is printed and
			// correlationObject is not changed here.
			Element CorrelationSetElem = systemAnalystElem.getChild("CorrelationObject");
			try {
				correlationObject = CorrelationSetElem.getAttributeValue("name").toString();
			}catch (Exception e) {
				e.printStackTrace();
			}
			Element loopLimitElem = systemAnalystElem.getChild("LoopLimit");
			try {
				String svalue = loopLimitElem.getAttributeValue("value").toString();
				int value = 1;
				// "*" means no fixed limit. The text shows "*" and the slider sits at its maximum.
				if (svalue.equals("*")) {
					txtLoopLimit.setText(svalue);
					sliderLoopLimit.setValue(sliderLoopLimit.getMaximum());
				} else {
					try {
						// An unparsable value leaves value at 1, which is then clamped. For
						// example, on a 1..10 slider "25" becomes 10, and "abc" or "0" becomes 1.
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
			Element nestingLimitElem = systemAnalystElem.getChild("NestingLimit");
			try {
				String svalue = nestingLimitElem.getAttributeValue("value").toString();
				int value = 1;
				// Same rules as the loop limit: "*" puts the slider at its maximum, and numbers
				// are clamped to the slider range with 1 as the fallback.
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
			Element technicalFilteringElem = systemAnalystElem.getChild("TechnicalFiltering");
			Object[] filtersElem = technicalFilteringElem.getChildren("Filter").toArray();
			String filter = null;
			DefaultListModel modelFilters = (DefaultListModel)lstFilters.getModel();
			// The custom filter list is emptied before refilling. The radio buttons are only ever
			// selected in this loop, never deselected.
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

}
