/*
 * Writes event log entries, events and correlation attributes into SQL Server tables through the
 * connection DBAgent hands out. It also forwards connection settings to DBAgent, either directly
 * or read from an XML file. Each insert prepares one statement on the shared connection, binds its
 * arguments and runs it, then closes both the connection and the statement, so the next call
 * reopens the connection through getBD. The statement, connection and SQL text live in public
 * static fields that every insert overwrites. An SQLException is printed and turned into a false
 * return; other exceptions pass to the caller.
 */
package org.lorronex;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class DBWriter
{
    public static PreparedStatement p   = null;
    public static Connection        bd  = null;
	
    public static String            SQL = "";
    
    public static String[] getInfo() {
    	return DBAgent.getInfo();
    }
    
    public static void setInfo(String sIP, String sPuerto, String sNombreBD, String sUsuario, String sContraseña) {
    	DBAgent.setInfo(sIP, sPuerto, sNombreBD, sUsuario, sContraseña);
    }
    
    /**
     * @param dbConfig
     *            Configuration file
     * */
    public static void setInfo(File dbConfig) {
        String sIP = null;
        String sPuerto = null;
        String sNombreBD = null;
        String sUsuario = null;
        String sContraseña = null;

        // The builder does not validate, and the two features turn off loading of external general
        // and parameter entities referenced by the file.
        SAXBuilder builder = new SAXBuilder(false);
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;

        try {
            // Parse the file
            doc = builder.build(dbConfig.getAbsolutePath());

            Element root = doc.getRootElement();

            // getChildText returns null when the child element is absent, and that null then
            // replaces the current value of that setting.
            sIP = root.getChildText("server");
            sNombreBD = root.getChildText("database");
            sUsuario = root.getChildText("user");
            sContraseña = root.getChildText("password");
            sPuerto = root.getChildText("port");
        } catch (JDOMException e) {
            // problems with file
            e.printStackTrace();
        } catch (IOException e) {
            // problems with file
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Skipped when parsing failed, so the settings stay as they were; like the five-argument
        // form, it has no effect once a connection exists.
        if (doc != null) setInfo(sIP, sPuerto, sNombreBD, sUsuario, sContraseña);
    }
    
    public static void comprobarConexion() throws Exception {
    	// Opens or reopens the connection and closes it at once, so a failure to connect surfaces
    	// as the thrown exception. A later getBD call finds the connection closed and opens a new
    	// one.
    	Connection bd = DBAgent.getAgente().getBD();
    	
    	bd.close();
    }
    
    public static boolean insertEventLog(String name)
    {
        boolean bCorrecto = true;

        // Reset first so that, if getAgente or prepareStatement throws, the finally block only
        // closes objects created by this call.
        p = null;
        bd = null;
        SQL = "INSERT INTO EventLogs " +
        		"(name) values (?)";
        try
        {
            bd = DBAgent.getAgente().getBD();
            p = bd.prepareStatement(SQL);
            p.setString(1, name);

            p.executeUpdate();

        } catch (SQLException eSQL) {
            

            eSQL.printStackTrace();

            bCorrecto = false;
        }
        finally
        {
            try {
                // The connection is closed on every path, which makes the next insert reconnect
                // through getBD; a failure while closing is only printed and does not change the
                // returned value.
                if (bd != null) bd.close();
                if (p != null) p.close();
            } catch (SQLException eSQL) {
                eSQL.printStackTrace();
            }
        }

        return bCorrecto;
    }

    public static boolean insertEvent(String project, String task, String eventType, String originator, Date timestamp, boolean isStartTask, boolean isEndTask, String process, String uuid)
    {
        boolean bCorrecto = true;

        p = null;
        bd = null;
        SQL = "INSERT INTO Events " +
        		"(project, task, type, originator, timestamp, starting, ending, process, id) values (?,?,?,?,?,?,?,?,?)";
        try
        {
            bd = DBAgent.getAgente().getBD();
            p = bd.prepareStatement(SQL);
            p.setString(1, project);
            p.setString(2, task);
            p.setString(3, eventType);
            p.setString(4, originator);
            // The Date becomes a JDBC Timestamp with the same millisecond value; a null timestamp
            // throws NullPointerException here, which is not caught.
            p.setTimestamp(5, new Timestamp(timestamp.getTime()));
            // Both flags are stored as integers, e.g. an event that only starts a task writes
            // starting=1 and ending=0.
            p.setInt(6, (isStartTask ? 1 : 0));
            p.setInt(7, (isEndTask ? 1 : 0));
            p.setString(8, process);
            p.setString(9, uuid);

            p.executeUpdate();

        } catch (SQLException eSQL) {
            

            eSQL.printStackTrace();

            bCorrecto = false;
        }
        finally
        {
            try {
                if (bd != null) bd.close();
                if (p != null) p.close();
            } catch (SQLException eSQL) {
                eSQL.printStackTrace();
            }
        }

        return bCorrecto;
    }
    
    public static boolean insertAttributes(String idEvent, String name, String value, String id) {
        boolean bCorrecto = true;

        p = null;
        bd = null;
        // Uses the same prepare, bind, run and close sequence as the other inserts, with four
        // string columns.
        SQL = "INSERT INTO CorrelationAttributes " +
        		"(idEvent, attribute, value, id) values (?,?,?,?)";
        try
        {
            bd = DBAgent.getAgente().getBD();
            p = bd.prepareStatement(SQL);
            p.setString(1, idEvent);
            p.setString(2, name);
            p.setString(3, value);
            p.setString(4, id);

            p.executeUpdate();

        } catch (SQLException eSQL) {
            

            eSQL.printStackTrace();

            bCorrecto = false;
        }
        finally
        {
            try {
                if (bd != null) bd.close();
                if (p != null) p.close();
            } catch (SQLException eSQL) {
                
                eSQL.printStackTrace();
            }
        }

        return bCorrecto;
    }
}
