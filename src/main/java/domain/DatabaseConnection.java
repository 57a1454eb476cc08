/*
 * Holds the five settings for a database connection. The constructor sets them and the getters
 * read them back. No value is checked, so null or empty strings and any port number are kept as
 * given.
 */
package domain;

/**
 * Connection settings typed in the Database Connection Setup dialog.
 */
public class DatabaseConnection {

	private String server;

	private String user;

	private String pass;

	private int port;

	private String database;

	public DatabaseConnection(String server, String user, String pass, int port, String database) {
		super();
		this.server = server;
		this.user = user;
		this.pass = pass;
		this.port = port;
		this.database = database;
	}

	public String getServer() {
		return server;
	}

	public String getUser() {
		return user;
	}

	public String getPass() {
		return pass;
	}

	public int getPort() {
		return port;
	}

	public String getDatabase() {
		return database;
	}
}
