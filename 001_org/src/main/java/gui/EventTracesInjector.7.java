package gui;
import domain.SourceOperation;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.lorronex.StaticLorroNex;
import org.lorronex.model.AuditTrailEntry;
import org.lorronex.model.EventType;
import org.lorronex.model.WorkflowModelElement;

/**
 * Main window, built from lazily created components. Each getX method creates its component on
 * first call and returns the same instance afterwards. The correlation object, temp file and
 * timing values are static, so they are shared by every instance of the frame and by the worker
 * thread.
 */
@SuppressWarnings("unused")
public class EventTracesInjector extends JFrame {

	private static String correlationObject = null;
	protected static File tempFile = null;
	private static EventTracesInjector loggerApplication = null;
	private JTextField txtProject = null;
	private JList lstMethods = null;
	private static long iniTime = 0;
	private static long totalTime = 0;
	private JButton btnSave = null;
	private JDialog dlgFileChooserT = null;
	private JFileChooser fileChooserT = null;
	private JMenuItem imSaveProject = null;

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

	private JLabel jLabel2 = null;
	private JList lstReturnMethods = null;
	private JLabel jLabel21 = null;
	private Checkbox checkDB = null;
	private Checkbox checkFly = null;

	private JRadioButton getRdToString() {
		if (rdToString == null) {
			rdToString = new JRadioButton();
			rdToString.setName("rdToString");  
			rdToString.setSelected(true);  
			rdToString.setText("toString");  
			// Any change of this option marks the project as changed by enabling both save
			// controls. btnSave and imSaveProject must exist before the first click.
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

	private Panel getPanel() {
		if (panel == null) {
			panel = new Panel();
			// With a null layout, children are placed only by their own bounds. The preferred size
			// reserves the space they need inside the parent BorderLayout.
			panel.setLayout(null);  
			panel.setPreferredSize(new Dimension(300, 100));  
			panel.add(getJScrollPane(), null);
			panel.add(getTxtNewFilter(), null);
			panel.add(getBtnAddFilter(), null);
			panel.add(getBtnRemoveFilter(), null);
		}
		return panel;
	}


	private Checkbox getCheckTemp() {
		if (checkTemp == null) {
			checkTemp = new Checkbox();
			checkTemp.setName("checkTemp");  
			checkTemp.setBounds(new Rectangle(16, 96, 140, 30));  
			checkTemp.setState(false);  
			checkTemp.setLabel("Generate temp file");  
			checkTemp.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Temp-file output and DB output are kept opposite to each other. Any change
					// to this box also clears the on-the-fly option.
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
			// Tab order: injection settings first, then turning the temp trace file into an event
			// log.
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

	protected void selectTempFile(){
		// The chooser opens in the project folder when one is entered, otherwise in the user's
		// home directory.
		if(!txtProject.getText().isEmpty())
			fileChooserT.setCurrentDirectory(new File(txtProject.getText()));
		else
			fileChooserT.setCurrentDirectory(new File((System.getProperty("user.home"))));

		dlgFileChooserT.setVisible(true); 
		// The chooser reports Approve or Cancel through its action command, and both outcomes
		// close the dialog. Only Approve stores the selected file in tempFile and in the text
		// field.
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
			txtTempFile.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					try{
						// Typing in the field replaces the chosen temp file with whatever path is
						// in the text.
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
						// One progress step is made per line, so the bar maximum is the line count
						// of the file. If the file cannot be read, the count stays 0, the maximum
						// becomes 0, and the worker is still started.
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
					// The start time is taken on the event thread before the worker starts. run()
					// subtracts it once the conversion returns, whether or not it failed.
					iniTime = System.currentTimeMillis();
					// The conversion runs off the event thread so the window keeps repainting.
					// Progress is pushed back through doUpdate.
					new TransformTracesIntoEventLog().start();
				}
			});
		}
		return btnGenerateCode1;
	}

	/* Converts the temp trace file into an MXML event log in the background */
	class TransformTracesIntoEventLog extends Thread {
		/**
		 * Runs r on the event thread and waits for it. This must only be called from the worker,
		 * never from the event thread itself. Failures are printed and not rethrown.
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

		protected void transforTracesToEventLog(){
			StringTokenizer line = null;
			String string = null;
			AuditTrailEntry event = null;

			String eventType = null;
			String correlation = null;
			String process = null;
			EventType type = EventType.start;
			
			// The log is written next to the temp file with ".xml" appended, e.g. "traces.txt"
			// becomes "traces.txt.xml".
			String path = tempFile.getAbsolutePath() + ".xml";
			try{
				// If the temp file does not exist, nothing is written and no message is shown.
				if(tempFile.exists()){
					BufferedReader in = new BufferedReader(new FileReader(tempFile));
					while((string = in.readLine()) != null) {
						// StringTokenizer skips empty fields, so "a;;b" yields two tokens and
						// shifts every later field. Each field must therefore be non-empty, and
						// the literal text "null" marks an absent value.
						line = new StringTokenizer(string,";",false);
						// The bar is advanced before the line is parsed, so it counts lines read,
						// including one that then fails. invokeAndWait blocks this thread until
						// the event thread has applied the increment.
						doUpdate(new Runnable() {
							public void run() {
								progressTraces1.setValue(progressTraces1.getValue()+1);
							}
						});

						event = new AuditTrailEntry();

						event.setWorkflowModelElement(new WorkflowModelElement(line.nextToken()));
						
						// An unrecognised event type keeps the type of the previous line, because
						// type is not reset per line. The first line falls back to start.
						eventType = line.nextToken();
						if(eventType.equals("start"))
							type = EventType.start;
						else if(eventType.equals("complete"))
							type = EventType.complete;
						event.setEventType(type);
						
						event.setOriginator(line.nextToken());
						
						event.setTimestampS(line.nextToken());
						
						correlation = line.nextToken();
						if(correlation.equals("") || correlation.equals("null"))
							correlation = null;
						event.setCorrelationData(correlation);
						
						process = line.nextToken();
						if(process.equals("") || process.equals("null"))
							process = null;
						
						// Java evaluates arguments left to right, so the remaining tokens are read
						// in this order: boolean, boolean, int, int, int. That makes eleven
						// ';'-separated fields per line. A missing field or a non-numeric int ends
						// the whole conversion through the catch below. A boolean is true only for
						// "true" in any case, and any other text gives false.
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

	protected void addFilter() {
		if(!txtNewFilter.getText().isEmpty()){
			// An empty list gets a fresh DefaultListModel, so the cast below holds even if another
			// model type was installed while the list was empty.
			if(lstFilters.getModel().getSize() == 0 || lstFilters.getModel() == null){
				lstFilters.setModel(new DefaultListModel<String>());
			}
			DefaultListModel model = (DefaultListModel) lstFilters.getModel();
			// Duplicates are refused with an error dialog and the text is left in place. Empty
			// input is ignored silently. A successful add clears the field and returns focus to it
			// for the next entry.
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
			// Single selection keeps removeFilter working on exactly one entry.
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
			// Technical code filtering section: the filter editor sits in the center, between two
			// other panels.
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
			// Null layout: the class list, the return method list and their labels and buttons are
			// placed by fixed bounds.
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
		if (btnCorrelationObject == null) {
			btnCorrelationObject = new JButton();
			btnCorrelationObject.setBounds(new Rectangle(33, 395, 214, 29));
			btnCorrelationObject.setText("Set as Correlation Object");  
			btnCorrelationObject.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With nothing selected, the correlation object becomes null. It still marks
					// the project as changed.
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
		if (lstDomainObjects == null) {
			lstDomainObjects = new JList(new DefaultListModel());
			// Single selection means one class at a time drives the return method list.
			lstDomainObjects.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			lstDomainObjects.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					try{
						// When the selection is cleared, getSelectedValue returns null and
						// toString throws. The catch below prints this, and the method list keeps
						// its previous contents.
						String ObjectName = ((String) lstDomainObjects.getSelectedValue()).toString();
						ArrayList<SourceOperation> returnMethods = new ArrayList<SourceOperation>();
						returnMethods = getReturnMethods(ObjectName,returnMethods);
						DefaultListModel model = (DefaultListModel) lstReturnMethods.getModel();
						model.clear();
						for(SourceOperation op: returnMethods){
							// Operations already in the list model, by its equality check, are
							// added only once.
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


}
