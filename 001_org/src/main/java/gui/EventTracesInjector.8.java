package gui;

import domain.BusinessActivity;
import domain.SourceArgument;
import domain.SourceOperation;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jdepend.textui.JDepend;

public class EventTracesInjector extends JFrame {

	/**
	 * Shared by all instances; set when the user picks the compiled class directory.
	 */
	private static File classDirectory=null;
	private static File outputDirectory=null;
	// Entry points
	private static Hashtable<BusinessActivity, SourceOperation[]> matchEntries; //Hashtable for Business Activity/Entry Point
	// Object Correlation objects
	private static Hashtable<SourceOperation, SourceArgument> correlationDataSet;
	/**
	 * Candidate correlation attributes, each kept once; filled from lstReturnMethods.
	 */
	private static ArrayList<SourceOperation> correlationAttributes = new ArrayList<SourceOperation>(); //ArrayList of return object from correlation methods

	private static EventTracesInjector loggerApplication=null;
	private JTabbedPane tabs = null;
	private JDialog dlgFileChooser = null;
	private JDialog dlgFileChooser1 = null;
	private JFileChooser fileChooser1 = null;
	private JDialog dlgFileChooserD = null;
	private DatabaseConnectionDialog dbDialog=null;
	private JTextField txtStartActivity = null;
	private JButton btnLoad = null;
	private JButton btnSave = null;
	private JDialog dlgFileChooserS = null;
	private JDialog dlgFileChooserT = null;
	private JMenuItem imLoadProject=null;
	private JMenuItem imSaveProject=null;
	private Checkbox checkTemp = null;
	private JSlider sliderLoopLimit = null;
	private JTextField txtLoopLimit = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JTextField txtNestingLimit = null;
	private JSlider sliderNestingLimit = null;

	private JPanel jPanel8 = null;
	private JScrollPane jScrollPane11 = null;
	private JList lstReturnMethods = null;
	private JButton btnCorrelationObject1 = null;
	private Checkbox checkDB = null;  //  @jve:decl-index=0:visual-constraint="17,174"
	private Checkbox checkFly = null;  //  @jve:decl-index=0:visual-constraint="363,107"
	private JPanel jPanel9 = null;
	private JPanel jPanel10 = null;
	private JButton btnOpenProject1 = null;
	private JTextField txtProject1 = null;
	private JPanel jPanel11 = null;
	private JScrollPane jScrollPane2 = null;
	private JTextArea jTextArea = null;

	/**
	 * This method initializes sliderLoopLimit	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getSliderLoopLimit() {
		if (sliderLoopLimit == null) {
			sliderLoopLimit = new JSlider();
			sliderLoopLimit.setMaximum(20);
			sliderLoopLimit.setValue(1);
			sliderLoopLimit.setBounds(new Rectangle(145, 14, 105, 31));
			// The minimum is set last; the value 1 set above stays valid because it is already at
			// least 1.
			sliderLoopLimit.setMinimum(1);
			// The listener is added after the range and start value are set, so building the
			// slider fires no event and does not touch btnSave or imSaveProject before they exist.
			sliderLoopLimit.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					// The slider's top value stands for "no limit" and is shown as "*" instead of
					// a number; typing "*" in the field moves the slider back to its top value.
					if (sliderLoopLimit.getValue()==sliderLoopLimit.getMaximum())
						txtLoopLimit.setText("*");
					else
						txtLoopLimit.setText(""+sliderLoopLimit.getValue());
					
					// Any change to the limit marks the project as changed, so saving becomes
					// possible.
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
		if (txtLoopLimit == null) {
			txtLoopLimit = new JTextField();
			txtLoopLimit.setText("1");
			txtLoopLimit.setBounds(new Rectangle(111, 18, 28, 20));
			txtLoopLimit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Text that is neither "*" nor a number falls back to 1, and any number is
					// clamped to the slider range, so "abc" gives 1 and "99" gives 20.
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
						// Setting the slider fires its change listener only when the value
						// changes; that listener rewrites this field, so 25 ends up shown as "*"
						// and 0 as "1".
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
		if (txtNestingLimit == null) {
			txtNestingLimit = new JTextField();
			txtNestingLimit.setText("10");
			txtNestingLimit.setBounds(new Rectangle(113, 65, 28, 20));
			txtNestingLimit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Same parsing as the loop limit, over the range 1 to 50; non-numeric text
					// gives 1, and 60 becomes 50, which shows as "*".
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
			// With no layout manager the panel cannot compute its own size, so the height of 120
			// is fixed here to keep the controls visible.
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
		if (lstReturnMethods == null) {
			// Several methods can be selected at once and added as candidates in one click.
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
		if (btnCorrelationObject1 == null) {
			btnCorrelationObject1 = new JButton();
			btnCorrelationObject1.setBounds(new Rectangle(274, 398, 320, 26));
			btnCorrelationObject1.setText("Candidate Correlation Attribute");
			btnCorrelationObject1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Selected methods are added to the candidates at most once, in selection
					// order; the selection is then cleared, so a second click adds nothing.
					for (Object o: lstReturnMethods.getSelectedValues())
						if (!correlationAttributes.contains((SourceOperation)o))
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
		if (checkDB == null) {
			checkDB = new Checkbox();
			checkDB.setBounds(new Rectangle(171, 99, 118, 23));
			checkDB.setLabel("Write in database");
			checkDB.setState(true);
			checkDB.setName("checkDB");
			checkDB.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// The temporary and database options are exclusive, and "on the fly" is always
					// cleared here, even when the database box is unchecked.
					checkTemp.setState(!checkDB.getState());
					checkFly.setState(false);
					if (checkDB.getState())
						{
						// Needs outputDirectory to be set before the box is checked. The dialog is
						// modal, so this handler waits until it is closed.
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
		if (checkFly == null) {
			checkFly = new Checkbox();
			checkFly.setBounds(new Rectangle(320, 98, 115, 23));
			checkFly.setLabel("On the fly");
			checkFly.setState(false);
			checkFly.setName("checkDB");
			checkFly.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Checking or unchecking "on the fly" always clears both other output options.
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
			// Fixed height for the same reason as jPanel8: the children are placed by absolute
			// bounds.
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
					
					// Index 3 is the fourth tab, where the dependency report is shown.
					tabs.setSelectedIndex(3);
					
					openFile2();

				}
			});
		}
		return btnOpenProject1;
	}

	private void openFile2()
	{
		// An empty field starts the chooser in the user's home directory; otherwise it starts at
		// the path last entered.
		if (txtProject1.getText().equals("") || txtProject1.getText() == null) {
			fileChooser1.setCurrentDirectory(new File(System.getProperty("user.home")));
		} else {
				fileChooser1.setCurrentDirectory(new File(txtProject1.getText()));
		}
			
		dlgFileChooser1.setVisible(true);
		fileChooser1.addActionListener(
		        new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
		          		if (evt.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
		          		{
		          			// The chosen directory becomes the starting point the next time the
		          			// chooser opens.
		          			fileChooser1.setCurrentDirectory(new File(fileChooser1.getSelectedFile().getAbsolutePath()));
		          			txtProject1.setText(fileChooser1.getSelectedFile().getAbsolutePath());
		          			classDirectory=new File(txtProject1.getText());
		          			// Run JDepend on the selected class directory and show its report
		          			String[] args = new String[1];
		          			args[0] = classDirectory.getAbsolutePath();

		          			// The report always goes to the same file in the user's home
		          			// directory, so each run overwrites the last report.
		          			File dependFile=new File(System.getProperty("user.home")+File.separator+"dependencies.txt");
		          			try {
								// If the report file cannot be created, the error is printed and
								// the read below finds no new report.
								new JDepend(new PrintStream(dependFile)).instanceMain(args);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
							//Open the file

		          			try{
		          			  FileInputStream in = new FileInputStream(dependFile);

		          			  BufferedReader br = new BufferedReader(new InputStreamReader(in));
		          			  String strLine;
		          			  //Read File Line By Line
		          			  while ((strLine = br.readLine()) != null)   {
		          			    // Lines are appended, so opening another directory adds its report
		          			    // after the earlier one instead of replacing it.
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
		
		// The frame is built on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
	    		// Try to set the the System L&F
				try {
					hashCode();
					// The look and feel is set before the frame is built so that its components
					// use it; if this fails, the default look and feel is kept.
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
		this.setSize(961, 669);
		this.setJMenuBar(getJJMenuBar());
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/gui/images/ETI.png")));
		this.setContentPane(getMainPanel());
		this.setName("EventTracesInjector");
		this.setTitle("Event Traces Injector v1.4.1");
		dlgFileChooser=getDlgFileChooser();
		dlgFileChooser=getDlgFileChooser1();
		dlgFileChooserD=getDlgFileChooserD();
		dlgFileChooserS=getDlgFileChooserS();
		dlgFileChooserT=getDlgFileChooserT();
		dbDialog=getDBDialog();
		txtStartActivity.requestFocus();
		// These collections are static, so a new frame starts with empty entry points, correlation
		// data and candidate attributes.
		matchEntries= new Hashtable<BusinessActivity,SourceOperation[]>();
		correlationDataSet=new Hashtable<SourceOperation, SourceArgument>();
		correlationAttributes=new ArrayList<SourceOperation>();

		// Load and save start disabled; edits to the limits enable saving.
		this.btnLoad.setEnabled(false);
		this.btnSave.setEnabled(false);
		this.imLoadProject.setEnabled(false);
		this.imSaveProject.setEnabled(false);
	}

	
	private DatabaseConnectionDialog getDBDialog() {

		if(dbDialog==null){
			dbDialog=new DatabaseConnectionDialog(loggerApplication);
			// Modal, so callers that show it are blocked until the user closes it.
			dbDialog.setModal(true);
		}
		return dbDialog;
	}

} //  @jve:decl-index=0:visual-constraint="10,42"
