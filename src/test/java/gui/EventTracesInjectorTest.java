/*
 * Exercises the EventTracesInjector window as a user would: it reaches private components through
 * reflection and enters text, clicks buttons, approves file choosers, checks AWT checkboxes and
 * answers modal messages. Each test gets a fresh window and a temporary project holding
 * shop/Order.java, and close() disposes the window. Some window state is static, such as the match
 * entries, outputDirectory, correlationObject and projectFile, so it can outlast a test; setStatic
 * resets it where needed. Work that finishes off the calling thread is awaited by polling files
 * every 50 ms for about 10 seconds.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lorronex.StaticLorroNex;

import domain.BusinessActivity;
import domain.SourceOperation;

/**
 * The window's jobs, driven through its own components as a user drives them.
 */
public class EventTracesInjectorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Recreated for every test in open() and disposed in close().
	 */
	private EventTracesInjector window;
	private File project;
	private File order;

	@Before
	public void open() throws Exception {
		window = new EventTracesInjector();
		project = folder.newFolder("proj");
		order = new File(new File(project, "shop"), "Order.java");
		order.getParentFile().mkdirs();
		// pay takes one argument and returns a value, getCustomer takes none, and ship returns
		// nothing; the correlation tests depend on these shapes.
		write(order, "package shop;\npublic class Order {\n	private String customer;\n"
				+ "	public String getCustomer() { return customer; }\n"
				+ "	public int pay(String card) { return card.length(); }\n"
				+ "	public void ship() { }\n}\n");
	}

	@After
	public void close() {
		window.dispose();
	}

	@Test
	public void windowOpensWithItsTabsAndMenus() throws Exception {
		JTabbedPane tabs = get("tabs");
		assertEquals(Arrays.asList("1. Business Expert Information", "2. System Analyst Information", "3. Generate Event Log",
				"Business-Awareness Inspector (new)"), titles(tabs));
		assertEquals(Arrays.asList("Callable Unit Mapping", "Configuration", "Correlation Set Mapping"), titles(get("subtabs")));
		assertEquals("File", window.getJMenuBar().getMenu(0).getText());
		assertEquals("Help", window.getJMenuBar().getMenu(1).getText());
	}

	@Test
	public void businessExpertNamesProcessesAndActivities() throws Exception {
		// A start activity needs a process selected first; answer picks option 0 to close the
		// message.
		assertEquals("Select a process before!", answer(() -> enter("txtStartActivity", "Order"), 0));
		enter("txtProcess", "Sales");
		// A name entered twice is rejected, and the list still holds it only once.
		assertEquals("Already existing!", answer(() -> enter("txtProcess", "Sales"), 0));
		JList processes = get("lstProcesses");
		processes.setSelectedIndex(0);
		enter("txtStartActivity", "Order");
		enter("txtEndActivity", "Ship");
		assertEquals("Already existing!", answer(() -> enter("txtEndActivity", "Ship"), 0));
		assertEquals(Arrays.asList("Sales"), items(processes));
		assertEquals(Arrays.asList(new BusinessActivity("Order", "Sales", false)), items(get("lstStartActivitiesBE")));
		// Start activities carry false and end activities true as the third BusinessActivity
		// argument.
		assertEquals(Arrays.asList(new BusinessActivity("Ship", "Sales", true)), items(get("lstEndActivitiesBE")));
	}

	@Test
	public void sourceProjectFillsBothTreesAndListsMethods() throws Exception {
		// An unparseable file is added beside Order.java to show that the tree still loads.
		write(new File(order.getParentFile(), "Broken.java"), "not java {");
		openProject();
		// Approving the chooser hides its dialog and sets the domain to the project root.
		assertFalse(this.<JDialog>get("dlgFileChooser").isVisible());
		assertEquals(Arrays.asList(project), get("domainDirectories"));
		assertEquals(project.getName(), this.<JTree>get("projectTree1").getModel().getRoot().toString());
		this.<JTree>get("projectTree").setSelectionPath(path(get("projectTree"), "shop", "Order.java"));
		assertEquals(Arrays.asList("getCustomer", "pay", "ship"), methodNames(get("lstMethods")));
		this.<JTree>get("projectTree").setSelectionPath(path(get("projectTree"), "shop", "Broken.java"));
		// Selecting the broken file leaves the method list empty instead of showing an error.
		assertEquals(0, this.<JList>get("lstMethods").getModel().getSize());
	}

	@Test
	public void matchingIsStoredAndReselected() throws Exception {
		openProject();
		addActivities();
		// Matching with no activity selected shows a message and stores nothing.
		assertEquals("Select an activity before!", answer(() -> click("btnOperationMatching"), 0));
		this.<JTree>get("projectTree").setSelectionPath(path(get("projectTree"), "shop", "Order.java"));
		JList activities = get("lstAllActivities");
		JList methods = get("lstMethods");
		activities.setSelectedIndex(0);
		// Indices 1 and 2 are pay and ship, in declaration order.
		methods.setSelectedIndices(new int[] { 1, 2 });
		click("btnOperationMatching");
		activities.setSelectedIndex(1);
		// Switching activity clears the method selection, because the second activity has no match
		// yet.
		assertEquals(0, methods.getSelectedIndices().length);
		activities.setSelectedIndex(0);
		// Returning to the first activity selects its stored methods again.
		assertEquals(Arrays.asList("pay", "ship"), names(methods.getSelectedValues()));
		assertEquals("Save", this.<AbstractButton>get("btnOperationMatching").getText());
		// The mapping is kept statically and keyed by activity, so it is read from the class
		// rather than from the window.
		Hashtable<BusinessActivity, SourceOperation[]> matchEntries = EventTracesInjector.getMatchEntries();
		assertEquals(Arrays.asList("pay", "ship"), names(matchEntries.get(new BusinessActivity("Open", "Sales", false))));
	}

	@Test
	public void domainDirectoriesAreTheCheckedPaths() throws Exception {
		openProject();
		selectDomain();
		// checking the only child folder checks its parent too
		assertEquals(new HashSet<File>(Arrays.asList(project, order.getParentFile(), order)), new HashSet<File>(this.<List<File>>get("domainDirectories")));
	}

	@Test
	public void configurationFiltersLimitsAndCorrelationAttributes() throws Exception {
		openProject();
		selectDomain();
		// Nine default filters; a new filter is appended after them at index 9.
		assertEquals(Arrays.asList("set", "get", "is", "toString", "equals", "compareTo", "add", "remove", "has"), window.getTechnicalFilters());
		enter("txtNewFilter", "do");
		assertEquals("Already existing!", answer(() -> enter("txtNewFilter", "do"), 0));
		assertEquals("do", window.getTechnicalFilters().get(9));

		enter("txtLoopLimit", "25");
		// A limit of 25 is not kept as typed: the slider shows 20 and the field shows *.
		assertEquals(20, this.<javax.swing.JSlider>get("sliderLoopLimit").getValue());
		assertEquals("*", this.<JTextField>get("txtLoopLimit").getText());
		enter("txtLoopLimit", "abc");
		// Text that is not a number sets the slider to 1.
		assertEquals(1, this.<javax.swing.JSlider>get("sliderLoopLimit").getValue());
		this.<javax.swing.JSlider>get("sliderNestingLimit").setValue(30);
		// Moving the slider writes its value back into the field.
		assertEquals("30", this.<JTextField>get("txtNestingLimit").getText());

		this.<JTabbedPane>get("subtabs").setSelectedIndex(1);
		JList classes = get("lstDomainObjects");
		assertEquals(Arrays.asList("Order"), items(classes));
		// Clearing first makes selecting index 0 a change, so the list's selection listeners fire
		// even if that index was already selected.
		classes.clearSelection();
		classes.setSelectedIndex(0);
		click("btnCorrelationObject");
		assertEquals("Order", get("correlationObject"));
		JList returnMethods = get("lstReturnMethods");
		// Only getCustomer is offered as a correlation attribute method; pay and ship are left
		// out.
		assertEquals(Arrays.asList("getCustomer"), methodNames(returnMethods));
		returnMethods.setSelectedIndex(0);
		click("btnCorrelationObject1");
		assertEquals(Arrays.asList("getCustomer"), names(this.<List<SourceOperation>>get("correlationAttributes").toArray()));
	}

	@Test
	public void correlationSetStoresAndReselectsAnArgument() throws Exception {
		openProject();
		// The second project tree feeds the correlation set lists.
		this.<JTree>get("projectTree1").setSelectionPath(path(get("projectTree1"), "shop", "Order.java"));
		JList methods = get("lstMethods1");
		JList fields = get("lstFields");
		assertEquals(Arrays.asList("getCustomer", "pay", "ship"), methodNames(methods));
		methods.setSelectedIndex(1);
		// Arguments show as "IN name: type" and the result as "OUT "return": type".
		assertEquals(Arrays.asList("IN card: String", "OUT \"return\": int"), strings(items(fields)));
		fields.setSelectedIndex(0);
		click("btnCorrelationSet");
		methods.setSelectedIndex(2);
		// ship has no stored argument, so nothing is selected; going back to pay selects card
		// again.
		assertEquals(-1, fields.getSelectedIndex());
		methods.setSelectedIndex(1);
		assertEquals(0, fields.getSelectedIndex());
	}

	@Test
	public void databaseDialogSavesDBConfigIntoTheOutputDirectory() throws Exception {
		// outputDirectory is static, so it is cleared here to start with none chosen.
		setStatic("outputDirectory", null);
		assertEquals("Select an output directory before!", answer(() -> check("checkDB"), 0));
		// Without an output directory, the checkbox is refused and set back to unchecked.
		assertFalse(this.<Checkbox>get("checkDB").getState());
		File output = folder.newFolder("out");
		chooseOutputDirectory(output);
		// The dialog is modal, so check blocks until it closes; a second thread fills in the
		// dialog and saves it.
		final DatabaseConnectionDialog dialog = get("dbDialog");
		Thread user = new Thread(() -> {
			// Waits until the dialog is showing before acting on it.
			while (!dialog.isShowing()) {
				pause();
			}
			// Changes to the components are made on the event thread.
			SwingUtilities.invokeLater(() -> {
				try {
					type(dialog, "txtDBServer", "127.0.0.1");
					type(dialog, "txtDBName", "Shop");
					type(dialog, "txtUser", "analyst");
					type(dialog, "txtPass", "secret");
					type(dialog, "txtPort", "1500");
					((AbstractButton) field(dialog, "btnSave")).doClick();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		});
		user.start();
		check("checkDB");
		// join waits up to 10 seconds, and then the test reads whatever file the save produced.
		user.join(10000);
		String config = new String(Files.readAllBytes(new File(output, "DBConfig.xml").toPath()), "UTF-8");
		for (String element : new String[] { "<server>127.0.0.1</server>", "<database>Shop</database>", "<user>analyst</user>",
				"<password>secret</password>", "<port>1500</port>" }) {
			assertTrue(config, config.contains(element));
		}
		// The dialog also keeps the connection it saved.
		assertEquals("Shop", dialog.getDbConn().getDatabase());
		// Choosing the database leaves temp mode unchecked.
		assertFalse(this.<Checkbox>get("checkTemp").getState());
	}

	@Test
	public void insertTracesWritesATracedCopyOfTheProject() throws Exception {
		openProject();
		addActivities();
		this.<JTree>get("projectTree").setSelectionPath(path(get("projectTree"), "shop", "Order.java"));
		this.<JList>get("lstAllActivities").setSelectedIndex(0);
		// Maps Open to pay only before the domain is chosen and the traces are inserted into out.
		this.<JList>get("lstMethods").setSelectedIndex(1);
		click("btnOperationMatching");
		selectDomain();
		File output = folder.newFolder("out");
		String report = insertTraces(output);
		String traced = new String(Files.readAllBytes(new File(output, "proj/shop/Order.java").toPath()), "UTF-8");
		// The traced copy keeps the project's folder name under the output and calls writeEvent
		// with the task's full name and its process.
		assertTrue(traced, traced.contains("org.lorronex.StaticLorroNex.writeEvent(\"shop.Order.pay\", \"Sales\""));
		// With no database chosen, no database write calls appear.
		assertFalse(traced, traced.contains("writeDBEvent"));
		assertTrue(new File(output, "CorrelationAttributes.xml").exists());
		assertTrue(report, report.contains("Number of processed java source files: 1"));
	}

	@Test
	public void insertTracesCountsTheErrorsOfEachDirectory() throws Exception {
		// One unparseable file makes its own folder a warning and the project root an error, each
		// counting 1 error.
		write(new File(order.getParentFile(), "Broken.java"), "not java {");
		openProject();
		selectDomain();
		File output = folder.newFolder("out");
		String report = insertTraces(output);
		assertTrue(report, report.contains("[WARNING] " + new File(output, "proj/shop") + " was not fully processed (1 errs.)"));
		assertTrue(report, report.contains("[ERROR] " + new File(output, "proj") + " cannot be processed (1 errs.)"));
		assertTrue(report, report.contains("[ERROR] The trace insertion finishes with errors"));
	}

	@Test
	public void generateLogTurnsATempFileIntoAnMxmlLog() throws Exception {
		String log = new File(folder.getRoot(), "trace.mxml").getPath();
		// Writes a start and a complete event of one case straight to log plus .txt, the temp
		// format that the generator reads.
		StaticLorroNex.writeEvent("shop.Order.generate", "Sales", "c1", "start", true, false, -1, log, true, 5, 5);
		StaticLorroNex.writeEvent("shop.Order.generate", "Sales", "c1", "complete", false, true, -1, log, true, 5, 5);
		// selectTempFile shows its chooser, which approve then answers.
		window.selectTempFile();
		approve("fileChooserT", new File(log + ".txt"));
		click("btnGenerateCode1");
		File mxml = new File(log + ".txt_0.xml");
		String text = "";
		// Generation finishes off the calling thread, so the output is polled up to 200 times at
		// 50 ms until the end attribute appears.
		for (int i = 0; i < 200 && !text.contains("\"end\""); i++) {
			pause();
			text = mxml.exists() ? new String(Files.readAllBytes(mxml.toPath()), "UTF-8") : "";
		}
		assertTrue(text, text.contains("<Process id=") && text.contains("name=\"Sales\""));
		// split gives one piece more than the number of occurrences, because text follows the last
		// occurrence.
		assertEquals(2, text.split("<WorkflowModelElement>shop.Order.generate</WorkflowModelElement>").length - 1);
	}

	@Test
	public void binCodeProjectShowsTheJDependReport() throws Exception {
		click("btnOpenProject1");
		click("btnOpenProject1");
		// The compiled classes are analysed, and the report names their packages.
		approve("fileChooser1", new File("target/classes").getAbsoluteFile());
		String report = this.<javax.swing.JTextArea>get("jTextArea").getText();
		assertTrue(report, report.contains("gui.fileSystemExplorer"));
		// The report shown is the same text as dependencies.txt in the home directory.
		assertEquals(new String(Files.readAllBytes(new File(System.getProperty("user.home"), "dependencies.txt").toPath()), "UTF-8"), report);
		// After the analysis, the inspector tab at index 3 is selected.
		assertEquals(3, this.<JTabbedPane>get("tabs").getSelectedIndex());
	}

	@Test
	public void savedProjectLoadsBack() throws Exception {
		click("btnSelectProject");
		// Approving names project.xml as the file that btnSave and btnLoad use.
		approve("fileChooserS", new File(folder.getRoot(), "project.xml"));
		openProject();
		addActivities();
		this.<JTree>get("projectTree").setSelectionPath(path(get("projectTree"), "shop", "Order.java"));
		this.<JList>get("lstAllActivities").setSelectedIndex(1);
		this.<JList>get("lstMethods").setSelectedIndex(2);
		click("btnOperationMatching");
		selectDomain();
		this.<JTabbedPane>get("subtabs").setSelectedIndex(1);
		this.<JList>get("lstDomainObjects").setSelectedIndex(0);
		click("btnCorrelationObject");
		enter("txtNewFilter", "do");
		// Unselecting rdHas drops has from the filters, as the list loaded later shows.
		this.<AbstractButton>get("rdHas").setSelected(false);
		File output = folder.newFolder("out");
		chooseOutputDirectory(output);
		// The first save writes a new file; the second save finds it and asks before replacing it.
		click("btnSave");
		enter("txtLoopLimit", "4");
		// Option 0 agrees to replace the file, so it then holds loop limit 4, which the check
		// after loading confirms.
		assertEquals("Do you want to replace it?", answer(() -> click("btnSave"), 0));

		// Loading restores every setting made above.
		click("btnLoad");
		assertEquals(Arrays.asList("Sales"), items(get("lstProcesses")));
		assertEquals(Arrays.asList(new BusinessActivity("Open", "Sales", false)), items(get("lstStartActivitiesBE")));
		assertEquals(Arrays.asList(new BusinessActivity("Close", "Sales", true)), items(get("lstEndActivitiesBE")));
		Hashtable<BusinessActivity, SourceOperation[]> matchEntries = EventTracesInjector.getMatchEntries();
		assertEquals(Arrays.asList("ship"), names(matchEntries.get(new BusinessActivity("Close", "Sales", true))));
		assertEquals(new HashSet<File>(Arrays.asList(project, order.getParentFile(), order)), new HashSet<File>(this.<List<File>>get("domainDirectories")));
		assertEquals(Arrays.asList("set", "get", "is", "toString", "equals", "compareTo", "add", "remove", "do"), window.getTechnicalFilters());
		assertEquals(4, this.<javax.swing.JSlider>get("sliderLoopLimit").getValue());
		assertEquals(output.getPath(), this.<JTextField>get("txtOutputDir").getText());
		assertEquals(project, get("projectDirectory"));
		assertEquals("Order", get("correlationObject"));
		File overloads = new File(project, "Overloads.java");
		write(overloads, "public class Overloads {\n	public void pay(String card) { }\n	public void pay(int a, int b) { }\n}\n");
		// With two pay overloads in the file, getMethod returns the one with two parameters.
		assertEquals(2, window.getMethod("pay", overloads.getPath()).getParams().size());
	}

	@Test
	public void projectWithOnlyAProcessSavesAndLoadsBack() throws Exception {
		setStatic("correlationObject", null); // as at the program's start
		click("btnSelectProject");
		approve("fileChooserS", new File(folder.getRoot(), "process.xml"));
		enter("txtProcess", "Claims");
		click("btnSave");
		click("btnLoad");
		assertEquals(Arrays.asList("Claims"), items(get("lstProcesses")));
		// A project without a correlation object loads back with it still null.
		assertEquals(null, get("correlationObject"));
	}

	@Test
	public void projectFileErrorsAreShown() throws Exception {
		// projectFile is static; clearing it starts the test with no project chosen.
		setStatic("projectFile", null);
		click("rdHas");
		assertEquals("Select a project before!", answer(() -> click("btnSave"), 0));
		click("btnSelectProject");
		approve("fileChooserS", new File(new File(folder.getRoot(), "missing"), "project.xml"));
		// A file in a folder that does not exist cannot be written, and the save button stays
		// enabled.
		assertEquals("The project cannot be saved!", answer(() -> click("btnSave"), 0));
		assertTrue(this.<AbstractButton>get("btnSave").isEnabled());

		File bad = folder.newFile("bad.xml");
		// An unclosed root element cannot be parsed.
		write(bad, "<EventTracesInjectorProject>");
		approve("fileChooserS", bad);
		enter("txtProcess", "Claims");
		assertEquals("The project cannot be loaded!", answer(() -> click("btnLoad"), 0));
		// A failed load keeps the process entered before it.
		assertEquals(Arrays.asList("Claims"), items(get("lstProcesses")));
	}

	@Test
	public void typedPathsFollowTheField() throws Exception {
		// Each path typed key by key updates the matching File field.
		typeKeys("txtProject", "/p");
		assertEquals(new File("/p"), get("projectDirectory"));
		typeKeys("txtOutputDir", "/o");
		assertEquals(new File("/o"), get("outputDirectory"));
		typeKeys("txtTempFile", "/t");
		assertEquals(new File("/t"), get("tempFile"));
	}

	@Test
	public void aboutBoxNamesTheProgram() throws Exception {
		// The about message begins with the program's name.
		assertTrue(answer(() -> click("imAbout"), 0).startsWith("Event Traces Injector"));
	}

	private void openProject() throws Exception {
		click("btnOpenProject");
		approve("fileChooser", project);
	}

	private void addActivities() throws Exception {
		this.<JTabbedPane>get("tabs").setSelectedIndex(0);
		// Adds process Sales with start activity Open and end activity Close; the tests that
		// select index 0 and 1 of lstAllActivities find Open and then Close.
		enter("txtProcess", "Sales");
		this.<JList>get("lstProcesses").setSelectedIndex(0);
		enter("txtStartActivity", "Open");
		enter("txtEndActivity", "Close");
		this.<JTabbedPane>get("tabs").setSelectedIndex(1);
	}

	private void selectDomain() throws Exception {
		// Checks the shop folder, which the tree extends to its parent and to the file below it;
		// btnDomainDirs then stores the checked paths.
		this.<eu.essilab.lablib.checkboxtree.CheckboxTree>get("projectTree").addCheckingPath(path(get("projectTree"), "shop"));
		click("btnDomainDirs");
	}

	private void chooseOutputDirectory(File output) throws Exception {
		click("btnOutputDir");
		approve("fileChooserD", output);
	}

	/** Inserts the traces on the fly into output and returns the summary that it saves */
	private String insertTraces(File output) throws Exception {
		chooseOutputDirectory(output);
		// checkFly selects inserting the traces on the fly before generation starts.
		check("checkFly");
		click("btnGenerateCode");
		File log = new File(output, ".log");
		String report = "";
		// Generation writes its summary to .log in the output directory; polling stops when Error
		// ratio appears or after about 10 seconds, returning whatever was read.
		for (int i = 0; i < 200 && !report.contains("Error ratio"); i++) {
			pause();
			report = log.exists() ? new String(Files.readAllBytes(log.toPath()), "UTF-8") : "";
		}
		return report;
	}

	private void approve(String chooserName, File file) throws Exception {
		final JFileChooser chooser = get(chooserName);
		// invokeAndWait runs the approval on the event thread and waits, so the chooser's
		// listeners have run when this method returns.
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	private void check(String name) {
		try {
			Checkbox box = get(name);
			box.setState(true);
			// setState on an AWT Checkbox fires no item events, so each listener is called by hand
			// with a SELECTED event.
			for (ItemListener listener : box.getItemListeners()) {
				listener.itemStateChanged(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Types each character as the field gets it from the keyboard: its key listeners hear the key
	 * typed, then the character goes into the text, then they hear the key released
	 */
	private void typeKeys(String name, String text) throws Exception {
		final JTextField field = get(name);
		SwingUtilities.invokeAndWait(() -> {
			for (char c : text.toCharArray()) {
				for (KeyListener listener : field.getKeyListeners()) {
					// Listeners hear the key typed before the character is in the text.
					listener.keyTyped(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
				}
				// Inserts the character at the caret, replacing any selection, as a typed key
				// does.
				field.replaceSelection(String.valueOf(c));
				for (KeyListener listener : field.getKeyListeners()) {
					// After the text changes, listeners hear the key released, with the
					// character's key code.
					listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
				}
			}
		});
	}

	private static void setStatic(String name, Object value) throws Exception {
		Field field = EventTracesInjector.class.getDeclaredField(name);
		field.setAccessible(true);
		// A static field has no owner, so null is passed as the instance.
		field.set(null, value);
	}

	private void enter(String name, String text) {
		try {
			JTextField field = get(name);
			field.setText(text);
			// postActionEvent runs the field's action listeners, as pressing Enter would.
			field.postActionEvent();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void click(String name) {
		try {
			// doClick runs the listeners on the calling thread, so a modal dialog they open blocks
			// here until it is answered.
			this.<AbstractButton>get(name).doClick();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs an action that shows a modal message, answers it from another thread and returns its text */
	private static String answer(Runnable action, final int option) throws InterruptedException {
		final String[] message = new String[1];
		// Every 50 ms, the helper thread looks for a showing dialog whose first component is an
		// option pane.
		Thread user = new Thread(() -> {
			while (message[0] == null) {
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && window instanceof JDialog
							&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
						final JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
						pause(); // the dialog clears the value when its shown event comes, just after it shows
						message[0] = String.valueOf(pane.getMessage());
						// Setting the value on the event thread closes the dialog with the chosen
						// option.
						SwingUtilities.invokeLater(() -> pane.setValue(option));
					}
				}
				pause();
			}
		});
		user.start();
		// action runs on this thread and blocks while the modal message is open.
		action.run();
		user.join(10000);
		// After up to 10 seconds, the interrupt ends the helper through pause; if no message was
		// shown, null is returned.
		user.interrupt();
		return message[0];
	}

	private static void pause() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private static TreePath path(JTree tree, String... names) {
		TreeModel model = tree.getModel();
		// Walks the model from the root, matching each name against the toString of the current
		// node's children.
		Object node = model.getRoot();
		TreePath path = new TreePath(node);
		for (String name : names) {
			for (int i = 0; i < model.getChildCount(node); i++) {
				if (model.getChild(node, i).toString().equals(name)) {
					node = model.getChild(node, i);
				}
			}
			path = path.pathByAddingChild(node);
		}
		return path;
	}

	private static List<Object> items(JList list) {
		List<Object> items = new ArrayList<Object>();
		// Reads the model rather than the selection, so every item is listed.
		for (int i = 0; i < list.getModel().getSize(); i++) {
			items.add(list.getModel().getElementAt(i));
		}
		return items;
	}

	private static List<String> strings(List<Object> items) {
		List<String> strings = new ArrayList<String>();
		for (Object item : items) {
			strings.add(item.toString());
		}
		return strings;
	}

	private static List<String> methodNames(JList list) {
		return names(items(list).toArray());
	}

	private static List<String> names(Object[] operations) {
		List<String> names = new ArrayList<String>();
		for (Object operation : operations) {
			// Every item must be a SourceOperation, or the cast fails.
			names.add(((SourceOperation) operation).getName());
		}
		return names;
	}

	private static List<String> titles(JTabbedPane tabs) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles.add(tabs.getTitleAt(i));
		}
		return titles;
	}

	private static void type(Object owner, String name, String text) throws Exception {
		((JTextField) field(owner, name)).setText(text);
	}

	@SuppressWarnings("unchecked")
	private <T> T get(String name) throws Exception {
		// The cast is unchecked: the caller's type parameter decides it, so a wrong type fails
		// only where the value is used.
		return (T) field(window, name);
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField finds only fields declared on the object's own class, not inherited
		// ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static void write(File file, String text) throws Exception {
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
}
