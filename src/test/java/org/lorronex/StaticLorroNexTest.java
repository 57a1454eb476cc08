/*
 * Tests the event writers by calling them and then parsing the MXML logs they produce with JDOM
 * and XPath. Each test writes into a fresh temporary folder, except the bare-name test, which
 * writes into the working directory and deletes its own files. Logs are inspected through three
 * helpers: read parses a file from the folder, select runs an XPath query, and tasks lists an
 * instance's task names. Writers from the copy package are checked with waitForInstances instead,
 * which polls the file until a matching instance appears.
 */
package org.lorronex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lorronex.model.AuditTrailEntry;
import org.lorronex.model.EventType;

/**
 * The event writers that a traced program calls.
 */
public class StaticLorroNexTest {

	/**
	 * JUnit creates a new folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs after every test, even a failed one.
	 */
	@After
	public void removeStartFile() {
		// the object writers keep their instance flag in the working directory
		new File("start.dat").delete();
	}

	@Test
	public void sevenArgumentWriteEventFilesOneCorrelationIntoOneInstance() throws Exception {
		// The writer is given log.mxml, but the file read back is log_0.mxml, so the written log
		// gets a part number before the extension, starting at 0.
		String path = new File(folder.getRoot(), "log.mxml").getPath();
		// The first boolean marks this call as the start task, and the second boolean in the third
		// call marks the end task.
		StaticLorroNex.writeEvent("shop.Order.open", "Sales", "c1", "start", true, false, path);
		StaticLorroNex.writeEvent("shop.Order.pay", "Sales", "c1", "start", false, false, path);
		StaticLorroNex.writeEvent("shop.Order.close", "Sales", "c1", "complete", false, true, path);
		// All three events share process Sales and correlation c1, so they are expected in a
		// single instance.
		List<?> instances = select(read("log_0.mxml"), "/WorkflowLog/Process[@name='Sales']/ProcessInstance");
		assertEquals(1, instances.size());
		assertEquals(Arrays.asList("shop.Order.open", "shop.Order.pay", "shop.Order.close"), tasks((Element) instances.get(0)));
		// The end task shows up as a Data attribute named end, set to true on the instance.
		assertEquals("true", XPath.newInstance("string(Data/Attribute[@name='end'])").valueOf(instances.get(0)));
	}

	@Test
	public void loopLimitDropsRepeatedStartsButKeepsStartAndEndTasks() throws Exception {
		String path = new File(folder.getRoot(), "loop.mxml").getPath();
		StaticLorroNex.writeEvent("loop.Flow.begin", "Loop", "c2", "start", true, false, -1, path, false, 2, 10);
		// Three rounds of start and complete for the same task in the same correlation, six step
		// events in all.
		for (int i = 0; i < 3; i++) {
			StaticLorroNex.writeEvent("loop.Flow.step", "Loop", "c2", "start", false, false, -1, path, false, 2, 10);
			StaticLorroNex.writeEvent("loop.Flow.step", "Loop", "c2", "complete", false, false, -1, path, false, 2, 10);
		}
		StaticLorroNex.writeEvent("loop.Flow.begin", "Loop", "c2", "complete", false, true, -1, path, false, 2, 10);
		Element instance = (Element) select(read("loop_0.mxml"), "//ProcessInstance").get(0);
		// Six step events go in but only four come out, while begin, as start task and as end
		// task, is kept at both ends.
		assertEquals(Arrays.asList("loop.Flow.begin", "loop.Flow.step", "loop.Flow.step", "loop.Flow.step", "loop.Flow.step",
				"loop.Flow.begin"), tasks(instance));
	}

	@Test
	public void writeEventTempMergesConsecutiveEventsOfOneObject() throws Exception {
		String path = new File(folder.getRoot(), "temp.mxml").getPath();
		// The fifth argument is 5 for the first two events and 6 for the last.
		StaticLorroNex.writeEventTemp(new AuditTrailEntry("cart.Cart.open", "c3", EventType.start), "Cart", true, false, 5, path);
		StaticLorroNex.writeEventTemp(new AuditTrailEntry("cart.Cart.fill", "c3", EventType.start), "Cart", false, false, 5, path);
		StaticLorroNex.writeEventTemp(new AuditTrailEntry("cart.Cart.pay", "c3", EventType.start), "Cart", false, true, 6, path);
		Document log = read("temp_0.mxml");
		// open and fill share 5 and come out as a single entry named cart.Cart.taskSet, while pay,
		// with 6, keeps its own entry.
		assertEquals(Arrays.asList("cart.Cart.taskSet", "cart.Cart.pay"), tasks((Element) select(log, "//ProcessInstance").get(0)));
		// The first taskNameSet attribute in the log holds cart.Cart.fill.
		assertEquals("cart.Cart.fill", XPath.newInstance("string(//Attribute[@name='taskNameSet'])").valueOf(log));
	}

	@Test
	public void copyStaticLorroNexWritesThroughItsWriterThread() throws Exception {
		String path = new File(folder.getRoot(), "copy.mxml").getPath();
		org.lorronex.copy.StaticLorroNex.writeEvent("copy.Shop.buy", "Shop", "c4", "start", true, false, path);
		// The log is polled rather than read at once, as the test expects the write to happen on
		// the writer thread.
		assertEquals(1, waitForInstances(new File(folder.getRoot(), "copy_0.mxml"), "Shop").size());
	}

	@Test
	public void objectWritersOpenANewInstanceAfterAnEndTask() throws Exception {
		List<MXMLServices> writers = Arrays.<MXMLServices>asList(new LorroNex(new File(folder.getRoot(), "a.mxml").getPath()),
				new CopyOfLorroNex(new File(folder.getRoot(), "b.mxml").getPath()));
		for (MXMLServices writer : writers) {
			// The first constructor argument ends up as the task name, and the boolean marks close
			// as an end task.
			writer.writeEvent(new AuditTrailEntry("open", "shop.Order.open"), false);
			writer.writeEvent(new AuditTrailEntry("close", "shop.Order.close"), true);
			writer.writeEvent(new AuditTrailEntry("open", "shop.Order.open"), false);
		}
		org.lorronex.copy.LorroNex copy = new org.lorronex.copy.LorroNex(new File(folder.getRoot(), "c.mxml").getPath());
		copy.writeEvent(new AuditTrailEntry("open", "shop.Order.open"), false);
		copy.writeEvent(new AuditTrailEntry("close", "shop.Order.close"), true);
		copy.writeEvent(new AuditTrailEntry("open", "shop.Order.open"), false);
		for (String name : new String[] { "a.mxml", "b.mxml", "c.mxml" }) {
			List<?> instances = select(read(name), "//ProcessInstance");
			// The end task closes the first instance, so the third event opens a second one that
			// holds only open.
			assertEquals(name, 2, instances.size());
			assertEquals(name, Arrays.asList("open", "close"), tasks((Element) instances.get(0)));
			assertEquals(name, Arrays.asList("open"), tasks((Element) instances.get(1)));
		}
	}

	@Test
	public void aBareFileNameWritesTheLogInTheWorkingDirectory() throws Exception {
		// nanoTime gives each run its own file names, so no leftover file is parsed by mistake.
		String name = "bare" + System.nanoTime();
		try {
			StaticLorroNex.writeEvent("bare.Job.run", "Bare", "c5", "start", true, false, name + ".mxml");
			assertEquals(1, select(new SAXBuilder().build(new File(name + "_0.mxml")), "//ProcessInstance").size());
			org.lorronex.copy.StaticLorroNex.writeEvent("bare.Job.run", "Bare", "c5", "start", true, false, name + "c.mxml");
			assertEquals(1, waitForInstances(new File(name + "c_0.mxml"), "Bare").size());
		} finally {
			// Deletes both logs and the start files in the working directory even when an
			// assertion failed.
			for (String file : new String[] { name + "_0.mxml", name + "c_0.mxml", "start.dat", "start-part.dat", "start-id.dat",
					"start-correlation.dat" }) {
				new File(file).delete();
			}
		}
	}

	@Test
	public void aCorruptPartIsKeptAndTheLogGoesOnInTheNextPart() throws Exception {
		// A part cut off inside a tag, which SAX cannot parse.
		String corrupt = "<WorkflowLog><Process id=\"1\" name=\"Sales\"><ProcessInstance";
		File part = new File(folder.newFolder("static"), "log_0.mxml");
		Files.write(part.toPath(), corrupt.getBytes("UTF-8"));
		StaticLorroNex.writeEvent("shop.Order.open", "Sales", "c6", "start", true, false, new File(part.getParent(), "log.mxml").getPath());
		// The corrupt part stays unchanged byte for byte, and the writer goes on in log_1.mxml.
		assertEquals(corrupt, new String(Files.readAllBytes(part.toPath()), "UTF-8"));
		assertEquals(1, select(new SAXBuilder().build(new File(part.getParent(), "log_1.mxml")), "//ProcessInstance").size());

		part = new File(folder.newFolder("copy"), "log_0.mxml");
		Files.write(part.toPath(), corrupt.getBytes("UTF-8"));
		org.lorronex.copy.StaticLorroNex.writeEvent("shop.Order.open", "Sales", "c6", "start", true, false, new File(part.getParent(), "log.mxml").getPath());
		// Polling the new part first means the unchanged check runs only after the write has
		// landed.
		assertEquals(1, waitForInstances(new File(part.getParent(), "log_1.mxml"), "Sales").size());
		assertEquals(corrupt, new String(Files.readAllBytes(part.toPath()), "UTF-8"));
	}

	@Test
	public void objectWritersRollBackToWhatIsOnDisk() throws Exception {
		LorroNex a = new LorroNex(new File(folder.getRoot(), "a.mxml"));
		CopyOfLorroNex b = new CopyOfLorroNex(new File(folder.getRoot(), "b.mxml"));
		org.lorronex.copy.LorroNex c = new org.lorronex.copy.LorroNex(new File(folder.getRoot(), "c.mxml"));
		a.writeEvent(new AuditTrailEntry("open", "shop.Order.open"), false);
		b.writeEvent(new AuditTrailEntry("open", "shop.Order.open"), false);
		c.writeEvent(new AuditTrailEntry("open", "shop.Order.open"), false);
		// This extra Process exists only in memory, and rollback must drop it, leaving the one
		// Process from the written event.
		a.getMxmlTree().getRootElement().addContent(new Element("Process"));
		b.getMxmlTree().getRootElement().addContent(new Element("Process"));
		c.getMxmlTree().getRootElement().addContent(new Element("Process"));
		a.rollback();
		b.rollback();
		c.rollback();
		for (Document tree : new Document[] { a.getMxmlTree(), b.getMxmlTree(), c.getMxmlTree() }) {
			assertEquals(1, select(tree, "//Process").size());
		}
		// The files on disk also hold just that one Process.
		for (String name : new String[] { "a.mxml", "b.mxml", "c.mxml" }) {
			assertEquals(name, 1, select(read(name), "//Process").size());
		}
	}

	/**
	 * The timeout fails the test if a writer blocks or retries without end when its folder is
	 * absent.
	 */
	@Test(timeout = 20000)
	public void objectWritersGoOnWhenTheLogCannotBeWritten() throws Exception {
		File missing = new File(folder.getRoot(), "missing");
		new LorroNex(new File(missing, "a.mxml")).writeEvent(new AuditTrailEntry("open", "shop.Order.open"), false);
		new CopyOfLorroNex(new File(missing, "b.mxml")).writeEvent(new AuditTrailEntry("open", "shop.Order.open"), false);
		new org.lorronex.copy.LorroNex(new File(missing, "c.mxml")).writeEvent(new AuditTrailEntry("open", "shop.Order.open"), false);
		// None of the writers creates the absent folder, and each call returns without throwing.
		assertFalse(missing.exists());
	}

	/**
	 * Tries up to 100 times, 50 ms apart (about five seconds), until the log parses and the named
	 * process has an instance with at least one entry. A parse failure on an absent or
	 * half-written file just means another try, and an empty list comes back if the log never
	 * appears.
	 */
	private static List<?> waitForInstances(File log, String process) throws Exception {
		List<?> instances = new ArrayList<Object>();
		for (int i = 0; i < 100 && instances.isEmpty(); i++) {
			Thread.sleep(50);
			try {
				instances = select(new SAXBuilder().build(log), "/WorkflowLog/Process[@name='" + process + "']/ProcessInstance[AuditTrailEntry]");
			} catch (Exception notWrittenYet) {
			}
		}
		return instances;
	}

	private Document read(String name) throws Exception {
		return new SAXBuilder().build(new File(folder.getRoot(), name));
	}

	private static List<?> select(Object context, String xpath) throws Exception {
		return XPath.selectNodes(context, xpath);
	}

	/**
	 * Returns task names in document order, and an entry without a WorkflowModelElement child adds
	 * null.
	 */
	private static List<String> tasks(Element instance) {
		List<String> tasks = new ArrayList<String>();
		for (Object entry : instance.getChildren("AuditTrailEntry")) {
			tasks.add(((Element) entry).getChildText("WorkflowModelElement"));
		}
		return tasks;
	}
}
