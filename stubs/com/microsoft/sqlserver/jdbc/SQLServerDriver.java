/*
 * STAND-IN, not Microsoft's driver: SQL Server cannot run here. This java.sql.Driver takes the
 * jdbc:sqlserver://HOST:PORT;DatabaseName=NAME URLs that DBAgent builds and hands each connection,
 * with its user and password, to an embedded H2 database NAME in the user's home folder, in H2's
 * SQL Server mode, creating the tables of the shipped schema (ETI.sql) that are missing.
 */
package com.microsoft.sqlserver.jdbc;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.Logger;

public class SQLServerDriver implements Driver {

	private static final String PREFIX = "jdbc:sqlserver:";

	/** H2's code for a table that already exists */
	private static final int TABLE_EXISTS = 42101;

	static {
		try {
			DriverManager.registerDriver(new SQLServerDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String name = url.substring(url.indexOf("DatabaseName=") + "DatabaseName=".length());
		Connection connection = DriverManager.getConnection("jdbc:h2:~/" + name + ";MODE=MSSQLServer;NON_KEYWORDS=VALUE",
				info.getProperty("user"), info.getProperty("password"));
		InputStream schema = SQLServerDriver.class.getResourceAsStream("/ETI.sql");
		Scanner statements = new Scanner(schema, "UTF-8").useDelimiter(";");
		Statement statement = connection.createStatement();
		while (statements.hasNext()) {
			String sql = statements.next().trim();
			try {
				if (!sql.isEmpty()) {
					statement.execute(sql);
				}
			} catch (SQLException e) {
				if (e.getErrorCode() != TABLE_EXISTS) {
					throw e;
				}
			}
		}
		statements.close();
		statement.close();
		return connection;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
