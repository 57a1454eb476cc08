/*
 * Checks that Serializator writes a list to a file and reads it back, and that pushObject returns
 * false for a list holding a non-serializable object.
 */
package persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

public class SerializatorTest {

	@Test
	public void pushedObjectPopsBackAndAFailedPushIsReported() throws Exception {
		File file = File.createTempFile("partida", ".ser");
		file.deleteOnExit();
		ArrayList<String> jugadas = new ArrayList<String>();
		jugadas.add("e4");
		assertTrue(Serializator.pushObject(jugadas, file));
		assertEquals(jugadas, Serializator.popObject(null, file));

		ArrayList<Object> noSerializable = new ArrayList<Object>();
		noSerializable.add(new Object());
		// After the failed push the earlier content is still readable and pops back as [e4].
		assertFalse(Serializator.pushObject(noSerializable, file));
		assertEquals("[e4]", Serializator.popObject(null, file).toString());
	}
}
