package org.lorronex;

import static org.junit.Assert.assertEquals;

import java.io.File;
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

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void removeStartFile() {
		// the object writers keep their instance flag in the working directory
		new File("start.dat").delete();
	}

	@Test
	public void sevenArgumentWriteEventFilesOneCorrelationIntoOneInstance() throws Exception {
		String path = new File(folder.getRoot(), "log.mxml").getPath();
		StaticLorroNex.writeEvent("shop.Order.open", "Sales", "c1", "start", true, false, path);
		StaticLorroNex.writeEvent("shop.Order.pay", "Sales", "c1", "start", false, false, path);
		StaticLorroNex.writeEvent("shop.Order.close", "Sales", "c1", "complete", false, true, path);
		List<?> instances = select(read("log_0.mxml"), "/WorkflowLog/Process[@name='Sales']/ProcessInstance");
		assertEquals(1, instances.size());
		assertEquals(Arrays.asList("shop.Order.open", "shop.Order.pay", "shop.Order.close"), tasks((Element) instances.get(0)));
		assertEquals("true", XPath.newInstance("string(Data/Attribute[@name='end'])").valueOf(instances.get(0)));
	}

	@Test
	public void loopLimitDropsRepeatedStartsButKeepsStartAndEndTasks() throws Exception {
		String path = new File(folder.getRoot(), "loop.mxml").getPath();
		StaticLorroNex.writeEvent("loop.Flow.begin", "Loop", "c2", "start", true, false, -1, path, false, 2, 10);
		for (int i = 0; i < 3; i++) {
			StaticLorroNex.writeEvent("loop.Flow.step", "Loop", "c2", "start", false, false, -1, path, false, 2, 10);
			StaticLorroNex.writeEvent("loop.Flow.step", "Loop", "c2", "complete", false, false, -1, path, false, 2, 10);
		}
		StaticLorroNex.writeEvent("loop.Flow.begin", "Loop", "c2", "complete", false, true, -1, path, false, 2, 10);
		Element instance = (Element) select(read("loop_0.mxml"), "//ProcessInstance").get(0);
		assertEquals(Arrays.asList("loop.Flow.begin", "loop.Flow.step", "loop.Flow.step", "loop.Flow.step", "loop.Flow.step",
				"loop.Flow.begin"), tasks(instance));
	}

	@Test
	public void writeEventTempMergesConsecutiveEventsOfOneObject() throws Exception {
		String path = new File(folder.getRoot(), "temp.mxml").getPath();
		StaticLorroNex.writeEventTemp(new AuditTrailEntry("cart.Cart.open", "c3", EventType.start), "Cart", true, false, 5, path);
		StaticLorroNex.writeEventTemp(new AuditTrailEntry("cart.Cart.fill", "c3", EventType.start), "Cart", false, false, 5, path);
		StaticLorroNex.writeEventTemp(new AuditTrailEntry("cart.Cart.pay", "c3", EventType.start), "Cart", false, true, 6, path);
		Document log = read("temp_0.mxml");
		assertEquals(Arrays.asList("cart.Cart.taskSet", "cart.Cart.pay"), tasks((Element) select(log, "//ProcessInstance").get(0)));
		assertEquals("cart.Cart.fill", XPath.newInstance("string(//Attribute[@name='taskNameSet'])").valueOf(log));
	}

	@Test
	public void copyStaticLorroNexWritesThroughItsWriterThread() throws Exception {
		String path = new File(folder.getRoot(), "copy.mxml").getPath();
		org.lorronex.copy.StaticLorroNex.writeEvent("copy.Shop.buy", "Shop", "c4", "start", true, false, path);
		File log = new File(folder.getRoot(), "copy_0.mxml");
		List<?> instances = new ArrayList<Object>();
		for (int i = 0; i < 100 && instances.isEmpty(); i++) {
			Thread.sleep(50);
			try {
				instances = select(new SAXBuilder().build(log), "/WorkflowLog/Process[@name='Shop']/ProcessInstance[AuditTrailEntry]");
			} catch (Exception notWrittenYet) {
			}
		}
		assertEquals(1, instances.size());
	}

	@Test
	public void objectWritersOpenANewInstanceAfterAnEndTask() throws Exception {
		List<MXMLServices> writers = Arrays.<MXMLServices>asList(new LorroNex(new File(folder.getRoot(), "a.mxml").getPath()),
				new CopyOfLorroNex(new File(folder.getRoot(), "b.mxml").getPath()));
		for (MXMLServices writer : writers) {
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
			assertEquals(name, 2, instances.size());
			assertEquals(name, Arrays.asList("open", "close"), tasks((Element) instances.get(0)));
			assertEquals(name, Arrays.asList("open"), tasks((Element) instances.get(1)));
		}
	}

	private Document read(String name) throws Exception {
		return new SAXBuilder().build(new File(folder.getRoot(), name));
	}

	private static List<?> select(Object context, String xpath) throws Exception {
		return XPath.selectNodes(context, xpath);
	}

	private static List<String> tasks(Element instance) {
		List<String> tasks = new ArrayList<String>();
		for (Object entry : instance.getChildren("AuditTrailEntry")) {
			tasks.add(((Element) entry).getChildText("WorkflowModelElement"));
		}
		return tasks;
	}
}
