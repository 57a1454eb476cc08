package persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Base64;
import java.util.Base64.Decoder;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.junit.After;
import org.junit.Test;

/**
 * Both database writers, on the SQL Server stand-in at this machine.
 */
public class DBWriterTest {

	/**
	 * JUnit makes a new instance per test method, so each test gets its own database name.
	 */
	private final String database = "ETItest" + System.nanoTime();

	@After
	public void removeDatabase() {
		// The driver creates the database files in the home folder under this name, so every file
		// starting with it is removed.
		for (File file : new File(System.getProperty("user.home")).listFiles()) {
			if (file.getName().startsWith(database)) {
				file.delete();
			}
		}
	}

	@Test
	public void insertaJugadorWritesAPlayerRow() throws Exception {
		DBWriter.setInfo("127.0.0.1", "1433", database, "sa", "secret");
		assertTrue(DBWriter.insertaJugador("ana", "clave"));
		ResultSet row = connect("secret").createStatement().executeQuery("SELECT contraseña, [Partidas Jugadas] FROM Jugador WHERE nombreUsuario = 'ana'");
		assertTrue(row.next());
		// The stored value is a Base64 salt and a Base64 hash joined by a colon, and the hash is
		// derived again from the plain password with 65536 iterations and a 256-bit key.
		String[] stored = row.getString(1).split(":");
		Decoder base64 = Base64.getDecoder();
		byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec("clave".toCharArray(), base64.decode(stored[0]), 65536, 256)).getEncoded();
		assertArrayEquals(hash, base64.decode(stored[1]));
		// A new player starts with zero games played.
		assertEquals(0, row.getInt(2));
		row.getStatement().getConnection().close();
	}

	@Test
	public void eventWriterRefusesAWrongPassword() throws Exception {
		// Connecting first with the right password creates the database, so the wrong one is
		// refused later.
		connect("secret").close();
		org.lorronex.DBWriter.setInfo("127.0.0.1", "1433", database, "sa", "wrong");
		assertFalse(org.lorronex.DBWriter.insertEventLog("shop.mxml"));
	}

	private Connection connect(String password) throws Exception {
		// Loading the class runs its static block, which registers the driver with DriverManager.
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		return DriverManager.getConnection("jdbc:sqlserver://127.0.0.1:1433;DatabaseName=" + database, "sa", password);
	}
}
