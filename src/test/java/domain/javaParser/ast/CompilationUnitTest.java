/*
 * Checks end to end that JavaParser turns a source file into a traced copy whose running program
 * logs business events. Setup writes a small shop.Order class into a temporary folder and builds
 * an InjectionContext. That context maps the start activity Open to open() and the end activity
 * Close to close(), lists set as a technical filter, and correlates on Order with code() as its
 * attribute. run() writes the traced copy, compiles it against target/classes and target/lib, and
 * runs its main. Each test then reads what the run left behind: an MXML file, temp text lines or
 * database rows.
 */
package domain.javaParser.ast;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.tools.ToolProvider;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import domain.BusinessActivity;
import domain.DatabaseConnection;
import domain.InjectionContext;
import domain.JavaMethod;
import domain.SourceArgument;
import domain.SourceOperation;
import domain.javaParser.JavaParser;
import domain.javaParser.ParseException;

/**
 * Traces a small project, compiles and runs it against target/classes and target/lib, and reads
 * the log that it writes.
 */
public class CompilationUnitTest {

	/**
	 * main calls open once, which runs step three times, and then calls code, setCustomer and
	 * close, so a traced call, a filtered call and a correlation-attribute call each happen at
	 * least once.
	 */
	private static final String ORDER = "package shop;\n"
			+ "public class Order {\n"
			+ "	private String customer;\n"
			+ "	public Order(String customer) { this.customer = customer; }\n"
			+ "	public String code() { return customer; }\n"
			+ "	public void open() { for (int i = 0; i < 3; i++) step(); }\n"
			+ "	public void step() { }\n"
			+ "	public void setCustomer(String customer) { this.customer = customer; }\n"
			+ "	public static void close(Order order) { }\n"
			+ "	public static void main(String[] args) {\n"
			+ "		Order order = new Order(args[0]);\n"
			+ "		order.open(); order.code(); order.setCustomer(args[0]); close(order);\n"
			+ "	}\n"
			+ "}\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File source;
	private File log;
	private InjectionContext context;

	@Before
	public void project() throws Exception {
		// The file sits under src/shop to match its package, shop.
		source = new File(folder.newFolder("src", "shop"), "Order.java");
		write(source, ORDER);
		// log names the MXML target; the runs write files derived from it next to it in out, such
		// as shop_0.mxml or shop.mxml.txt.
		log = new File(folder.newFolder("out"), "shop.mxml");
		Hashtable<BusinessActivity, SourceOperation[]> matchEntries = new Hashtable<BusinessActivity, SourceOperation[]>();
		// The third BusinessActivity argument marks an end activity: Open starts the Sales
		// instance and Close ends it.
		matchEntries.put(new BusinessActivity("Open", "Sales", false), new SourceOperation[] { operation("open") });
		matchEntries.put(new BusinessActivity("Close", "Sales", true), new SourceOperation[] { operation("close") });
		// The filter list holds only set, so setCustomer is not traced, while step, a plain method
		// mapped to no activity, still is.
		context = new InjectionContext(matchEntries, new ArrayList<File>(), new ArrayList<String>(Arrays.asList("set")), log);
		context.setInputPath(source);
		context.setCorrelationObject("Order");
		// These two limits are copied into every temp line, where the second test finds them as
		// fields 9 and 10.
		context.setLoopLimit(20);
		context.setNestingLimit(10);
		ArrayList<SourceOperation> attributes = new ArrayList<SourceOperation>();
		attributes.add(operation("code"));
		// code() is the correlation attribute; it is read for correlation and is not logged as an
		// event.
		context.setCorrelationAttributes(attributes);
	}

	@Test
	public void tracedProgramWritesItsMethodsOnTheFly() throws Exception {
		run();
		// The run writes its log as shop_0.mxml beside the requested shop.mxml.
		Element instance = (Element) XPath.selectSingleNode(new SAXBuilder().build(new File(log.getParent(), "shop_0.mxml")),
				"/WorkflowLog/Process[@name='Sales']/ProcessInstance");
		List<String> events = new ArrayList<String>();
		for (Object entry : instance.getChildren("AuditTrailEntry")) {
			// Each entry becomes its task name followed by its event type, for example
			// "shop.Order.step start".
			events.add(((Element) entry).getChildText("WorkflowModelElement") + " " + ((Element) entry).getChildText("EventType"));
		}
		// the start activity opens the instance, so main's start before it is not written; the
		// filtered setter and the correlation attribute are not traced
		assertEquals(Arrays.asList("shop.Order.open start", "shop.Order.step start", "shop.Order.step complete",
				"shop.Order.step start", "shop.Order.step complete", "shop.Order.step start", "shop.Order.step complete",
				"shop.Order.open complete", "shop.Order.close start", "shop.Order.close complete", "shop.Order.main complete"), events);
		// The instance carries the Data attribute end with the value true because the end
		// activity, close, ran.
		assertEquals("true", XPath.newInstance("string(Data/Attribute[@name='end'])").valueOf(instance));
	}

	@Test
	public void tempLinesCarryProcessFlagsCorrelationAndHashCode() throws Exception {
		// Temp mode writes plain semicolon-separated lines to the log path plus .txt instead of
		// MXML.
		context.setTemp(true);
		run();
		List<String> lines = Files.readAllLines(new File(log.getPath() + ".txt").toPath());
		// 12 lines: main start and complete, open start and complete, six from the three step
		// calls, and close start and complete; unlike in the MXML log, main's start is written
		// here.
		assertEquals(2 + 2 + 6 + 2, lines.size());
		// Field 0 is the task and field 1 the event type; fields 2 and 3 are not checked.
		String[] mainStart = lines.get(0).split(";");
		String[] open = lines.get(1).split(";");
		// The last line is main complete, so close complete is the second to last.
		String[] closeEnd = lines.get(lines.size() - 2).split(";");
		// main has no Order instance and no activity, so correlation and process hold the text
		// null, both flags are false and the hash code is -1, followed by the loop limit 20 and
		// the nesting limit 10.
		assertEquals(Arrays.asList("shop.Order.main", "start", "null", "null", "false", "false", "-1", "20", "10"),
				Arrays.asList(mainStart[0], mainStart[1], mainStart[4], mainStart[5], mainStart[6], mainStart[7], mainStart[8], mainStart[9], mainStart[10]));
		// an instance method: this is the correlation instance and gives the hash code
		assertEquals(Arrays.asList("shop.Order.open", "start", "Sales", "true", "false", open[4]),
				Arrays.asList(open[0], open[1], open[5], open[6], open[7], open[8]));
		// a static method: its Order parameter is the correlation instance, no hash code
		assertEquals(Arrays.asList("shop.Order.close", "complete", open[4], "Sales", "false", "true", "-1"),
				Arrays.asList(closeEnd[0], closeEnd[1], closeEnd[4], closeEnd[5], closeEnd[6], closeEnd[7], closeEnd[8]));
	}

	@Test
	public void databaseModeWritesEventsAndCorrelationAttributes() throws Exception {
		// A nanoTime suffix gives each run its own database name, so rows from earlier runs are
		// not counted.
		String database = "ETItest" + System.nanoTime();
		context.setDbConnection(new DatabaseConnection("127.0.0.1", "sa", "secret", 1433, database));
		// These two files are written beside the log for the traced run to find.
		write(new File(log.getParent(), "DBConfig.xml"), "<DBConfig><server>127.0.0.1</server><database>" + database
				+ "</database><user>sa</user><password>secret</password><port>1433</port></DBConfig>");
		write(new File(log.getParent(), "CorrelationAttributes.xml"), "<CorrelationAttributes><attribute>Order.code</attribute></CorrelationAttributes>");
		try {
			run();
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			Connection connection = DriverManager.getConnection("jdbc:sqlserver://127.0.0.1:1433;DatabaseName=" + database, "sa", "secret");
			assertEquals(Arrays.asList("shop.mxml"), column(connection, "SELECT name FROM EventLogs"));
			// 12 events, the same count as the temp lines in the test above.
			assertEquals(12, column(connection, "SELECT id FROM Events").size());
			assertEquals(Arrays.asList("1"), column(connection, "SELECT starting FROM Events WHERE task = 'shop.Order.open' AND type = 'start'"));
			assertEquals(Arrays.asList("Sales"), column(connection, "SELECT process FROM Events WHERE task = 'shop.Order.close' AND ending = 1"));
			// every event with an Order instance stores code() once; main's two have none
			assertEquals(10, column(connection, "SELECT value FROM CorrelationAttributes WHERE attribute = 'Order.code' AND value = 'ann'").size());
			connection.close();
		} finally {
			// Cleanup removes files in the home directory whose names begin with the database
			// name; they lie outside the temporary folder, so the rule does not remove them.
			for (File file : new File(System.getProperty("user.home")).listFiles()) {
				if (file.getName().startsWith(database)) {
					file.delete();
				}
			}
		}
	}

	@Test(expected = ParseException.class)
	public void rejectedSourceRaisesParseException() throws Exception {
		write(source, "package shop; public class Order { void open( }");
		// The unbalanced parenthesis makes parsing fail before any trace is produced.
		JavaParser.parse(source);
	}

	private SourceOperation operation(String name) {
		// Builds an operation for a parameterless void method of the source file; each name
		// matches a method declared in ORDER.
		return new SourceOperation(new JavaMethod(name, new ArrayList<SourceArgument>(), "void"), source);
	}

	/** Writes the traced copy of Order, compiles it and runs its main with the customer "ann" */
	private void run() throws Exception {
		File traced = new File(folder.newFolder("traced", "shop"), "Order.java");
		// toString(context) gives the source with the trace calls inserted.
		write(traced, JavaParser.parse(source).toString(context));
		File classes = folder.newFolder("classes");
		String classpath = new File("target/classes").getAbsolutePath() + File.pathSeparator + new File("target/lib").getAbsolutePath() + File.separator + "*";
		// The compiler returns 0 only when compilation succeeds, so any error fails the test here.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", classpath, "-d", classes.getPath(), traced.getPath()));
		// The freshly compiled shop.Order comes first on the classpath; inheritIO shows the
		// child's output in the test's console.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				classes.getPath() + File.pathSeparator + classpath, "shop.Order", "ann").inheritIO().start();
		// waitFor blocks until the traced program exits; 0 means main ended without an uncaught
		// exception.
		assertEquals(0, process.waitFor());
	}

	private static List<String> column(Connection connection, String sql) throws Exception {
		List<String> values = new ArrayList<String>();
		// Reads only the first column of every row as text, for example ["1"] for the starting
		// flag.
		ResultSet result = connection.createStatement().executeQuery(sql);
		while (result.next()) {
			values.add(result.getString(1));
		}
		return values;
	}

	private static void write(File file, String text) throws Exception {
		// FileWriter uses the platform's default charset.
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
}
