package gui;

import domain.BusinessActivity;
import domain.InjectionContext;
import domain.SourceOperation;
import domain.javaParser.ParseException;
import domain.javaParser.ast.CompilationUnit;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class EventTracesInjector extends JFrame {

	private static Hashtable<BusinessActivity, SourceOperation[]> matchEntries = null;
	
	private static ArrayList<File> domainDirectories = null;
	
	private static String correlationObject = null;

	private static ArrayList<SourceOperation> correlationAttributes = new ArrayList<SourceOperation>();

	private static File projectDirectory = null;	

	private static File outputDirectory = null;
	
	//dialog that provides the connection to the data base
	private DatabaseConnectionDialog dbDialog = null;	

	//text area with messages from the system.
	private JTextArea txtConsole = null;

	private JButton btnGenerateCode = null;
	
	private JButton getBtnGenerateCode() {
		if (btnGenerateCode == null) {
			btnGenerateCode = new JButton();
			btnGenerateCode.setEnabled(false);
			btnGenerateCode.setLocation(new Point(18, 53));
			btnGenerateCode.setSize(new Dimension(137, 26));
			btnGenerateCode.setText("Insert Traces");
			// The insertion runs on an InsertTraces thread so the event dispatch thread stays free
			// for the doUpdate calls it makes. start() returns immediately.
			btnGenerateCode.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateNumMethods();
					txtConsole.setText("");
					progressTraces.setMinimum(0);
					progressTraces.setMaximum(0);
					progressTraces.setValue(0);					
					// These counters are static and shared with the worker thread, so they are
					// cleared before it starts.
					numFiles = 0;
					numJavaFiles = 0;
					numDirs = 0;
					numErrors = 0;					
					iniTime = System.currentTimeMillis();					
					txtConsole.append("\n> Starting the trace insertion process...");					
					try {
						InsertTraces iTraces = new InsertTraces();
						iTraces.start();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					
					progressTraces.setValue(progressTraces.getMaximum());
					if(!tracesErrors)
						txtConsole.append("\n- The trace insertion finishes successfully");
					else
						txtConsole.append("\n[ERROR] The trace insertion finishes with errors");
				}
			});
		}
		return btnGenerateCode;
	}

	private static int numFiles = 0;
	private static int numJavaFiles = 0;
	private static int numDirs = 0;
	private static int numErrors = 0;
	private static int numTraceStmt = 0;
	private JProgressBar progressTraces = null;
	
	private static int totalDirs = 0;
	private static boolean tracesErrors = false;
	private static String nameFileTraces = null;
	private static String nameDirTraces = null;
	private static int errorCount = 0;
	private static long iniTime = 0;
	private static long totalTime = 0;
	private static boolean isFirst = true;

	class InsertTraces extends Thread {

    	/**
    	 * Blocks the worker until the event dispatch thread has run r, so a runnable that reads a
    	 * shared static such as nameFileTraces sees the value of the current step and not a later
    	 * one. It must not be called from the event dispatch thread, where invokeAndWait throws an
    	 * Error.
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
			EventTracesInjector.numDirs = 0;
			EventTracesInjector.numFiles = 0;
			EventTracesInjector.numJavaFiles = 0;
			EventTracesInjector.numErrors = 0;
			
			ArrayList<String> technicalFiltering = getTechnicalFilters();
			
			// The event log goes next to the mirrored tree. For example, project /src/shop with
			// output /tmp/out gives /tmp/out/shop.mxml, and the traced copy goes in /tmp/out/shop.
			InjectionContext context = new InjectionContext(matchEntries, domainDirectories, technicalFiltering, 
					new File(outputDirectory.getAbsolutePath() + "/" + projectDirectory.getName()+ ".mxml"));
			
			context.setTemp(checkTemp.getState());
			context.setCorrelationObject(correlationObject);
			context.setLoopLimit(sliderLoopLimit.getValue());
			context.setNestingLimit(sliderNestingLimit.getValue());
			context.setMethodCount(methodCount);
			context.setDbConnection(dbDialog.getDbConn());
			context.setCorrelationAttributes(correlationAttributes);
			
			// Written before insertion starts. A failure here is only printed and does not stop
			// the run.
			saveCorrleationAttributes(correlationAttributes, new File(outputDirectory.getAbsolutePath() + File.separator + "CorrelationAttributes.xml"));

			//Traces insertion process
			System.out.println("N\u00famero de m\u00e9todos: "+methodCount);
			// The counters reset above are raised by insertTraces and read back in the summary
			// below.
			tracesErrors = insertTraces(projectDirectory, outputDirectory, context); 

			doUpdate(new Runnable(){
				public void run() {
					totalTime = System.currentTimeMillis() - iniTime;

					txtConsole.append("\n\n\n\t\t" + "Time of trace insertion process:       " + totalTime + " ms");
					txtConsole.append("\n\t\t" + "Number of processed directories:       " + numDirs);
					txtConsole.append("\n\t\t" + "Total number of processed files:       " + numFiles);
					txtConsole.append("\n\t\t" + "Number of processed java source files: " + numJavaFiles);
					txtConsole.append("\n\t\t" + "Number of injected trace statements: " + numTraceStmt);
					txtConsole.append("\n\t\t" + "Number of errors:                      " + numErrors);
					txtConsole.append("\n\n\t\t" + "Processing ratio: "+(totalTime/numFiles)+" seconds per file");
					// Integer arithmetic truncates the result. For example, 3 errors in 40 files
					// gives 3*100/40 = 7 %.
					txtConsole.append("\n\t\t" + "Error ratio:      "+(numErrors*100/numFiles)+" %");
					
					// The parent path plus the name is outputDirectory itself, so the log is the
					// file ".log" inside it. FileWriter replaces any earlier log.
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
		 * Walks projectDirectory recursively and mirrors it under outputDirectory. Domain Java
		 * files are rewritten and every other file is copied as it is. Returns true if this file,
		 * or anything below this directory, failed.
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
				// isDomainFile matches exact absolute paths, so a .java file is rewritten only
				// when its own path is listed in domainDirectories.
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
						CompilationUnit unit = domain.javaParser.JavaParser.parse(projectDirectory);
						context.setInputPath(projectDirectory);
						String 	javaSourceCode 	= unit.toString(context);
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
						// A failed copy is logged as a warning but still counts in numErrors and
						// makes this call return true.
						numErrors++;
					}

					return error;
				}

			}else{ //Input path like directory.	

				numDirs++;

				//Creates the output folder.				
				File dirTraces = new File(outputDirectory.getAbsolutePath() + File.separator + projectDirectory.getName());
				// mkdir creates only one level. This works because the caller already made the
				// parent, and at the top level outputDirectory must already exist.
				if(!dirTraces.exists()){
					dirTraces.mkdir();
				}
				
				// isFirst is static and is never reset here, so the helper jars are copied only
				// into the first directory processed in this program run. The relative paths
				// resolve against the working directory.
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
				// listFiles returns null when the path cannot be listed, so projectDirectory must
				// be a readable directory.
				totalDirs			= projectDirectory.listFiles().length;

				doUpdate(new Runnable(){
					public void run() {	
						txtConsole.append("\n\t> [*] Processing the directory: " +nameDirTraces);
					}
				});					
				
				doUpdate(new Runnable(){
					public void run() {
						// The maximum grows by the number of entries in each directory as it is
						// entered. For example, a root with 3 entries adds 3, and each file or
						// directory visited then adds 1 to the value.
						progressTraces.setMaximum(progressTraces.getMaximum()+totalDirs);
						progressTraces.setValue(progressTraces.getValue()+1);
					}
				});	
				
				errorCount = 0;
				boolean auxErr = false;
				File[] containingFiles = projectDirectory.listFiles();

				totalDirs = containingFiles.length;
				for(File subFile1:projectDirectory.listFiles()){//Invokes recursively for exploring the content of the input folder.
					auxErr = false;
					auxErr = insertTraces(subFile1, dirTraces, context);
					if(auxErr)errorCount++;
				}

				// With 0 errors the directory is reported as successful. With fewer errors than
				// entries it is a warning, and with as many errors as entries it is an error.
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
		 * Writes one attribute element per operation, holding "ClassName.methodName", under a root
		 * element stamped with the user name and the current date. Any exception is printed and
		 * not propagated.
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
		 * Compares absolute paths exactly, so a path spelled differently but naming the same file
		 * does not match. A null file returns false.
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

	private JTabbedPane subtabs = null;

	private JPanel subtabCorrelationSetMapping = null;

	private JScrollPane scrollMethods1 = null;

	private JList lstMethods1 = null;

	private JScrollPane scrollFields = null;

	private JList lstFields = null;

	private JPanel jPanel21 = null;

	private JButton btnCorrelationSet = null;

	private JScrollPane scrollTree2 = null;

	private CheckboxTree projectTree1 = null;

	private JButton btnAddProcess = null;

	private JButton btnRemoveProcess = null;

	private JButton btnEmptyProcess = null;

	private JTextField txtProcess = null;

	private JScrollPane jScrollPane31 = null;

	private JList lstProcesses = null;

	private DefaultListModel modelLstActivities1	= null;

	private DefaultListModel modelLstFilters		= null;

	private JScrollPane jScrollPane32 = null;

	private JList lstEndActivitiesBE = null;

	private DefaultListModel modelLstActivities2	= null;

	private JButton btnAddEndActivity = null;

	private JTextField txtEndActivity = null;

	private JButton btnRemoveEndActivity = null;

	private JButton btnEmptyEndActivity = null;

	private JButton btnLoad = null;

	private JMenu menuHelp = null;

	private JMenuItem imExit = null;

	private JButton btnSave = null;

	private JDialog dlgFileChooserS 		= null;

	private JFileChooser fileChooserS 	= null;

	private JDialog dlgFileChooserT 		= null;

	private JFileChooser fileChooserT 	= null;

	private JButton btnSelectProject = null;

	private JMenuItem imSelectProject = null;

	private JMenuItem imLoadProject = null;

	private JMenuItem imSaveProject = null;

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
        // Replaces only the first occurrence of oldString. If there is no match, text is returned
        // unchanged. For example, remplaceStrings("a.b.c", ".", "/") gives "a/b.c".
        String result = text;
        int index = text.indexOf( oldString );

        if( index >= 0 ){
        	result = text.substring(0, index);
        	result = result.concat(newString);
        	result = result.concat(text.substring(index+oldString.length()) );
        }

        return result;
    }
}
