/*
 * Holds one lazily created DBAgent and a single static JDBC connection to a SQL Server database,
 * built from static host, port, database and account settings. setInfo must run before the first
 * getAgente call, because it ignores changes once the instance exists and the URL is built only in
 * the constructor. getAgente and getBD both reopen the connection with the stored URL and account
 * when it has been closed, so callers may close it after each use.
 */
package org.lorronex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBAgent
{

    // Database parameters
    
    protected static DBAgent mInstancia = null;
    protected static Connection mBD;
	
	protected static String sIP = "127.0.0.1";
    protected static String sPuerto = "1433";
    protected static String sNombreBD = "ETI";
    // The account comes from setInfo (DBConfig.xml); none is written here.
    protected static String sUsuario = null;
    protected static String sContraseña = null;
    
    protected static String mURL;

    /** Default constructor */
    protected DBAgent() throws SQLException {
        //Cargamos el driver
    	try {
        	// Loading the driver class by name registers it with DriverManager; a missing driver
        	// is rethrown as an SQLException.
        	Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        } catch (ClassNotFoundException eCNF) {
            throw new SQLException(eCNF);
        }

        //Establecemos la conexión con la Base de Datos
        mURL = "jdbc:sqlserver://"+sIP+":"+sPuerto+";DatabaseName="+sNombreBD;
        
        System.out.println("\n\n"+mURL);
        mBD = DriverManager.getConnection(mURL, sUsuario, sContraseña);
    }

    public static String[] getInfo() {
        // The entries follow the order of setInfo's parameters: IP, port, database, user,
        // password.
        String[] asDev = new String[5];
        
        asDev[0] = sIP;
        asDev[1] = sPuerto;
        asDev[2] = sNombreBD;
        asDev[3] = sUsuario;
        asDev[4] = sContraseña;
        
    	return asDev;
    }
    
    // Only takes effect before the first connection is created
    public static void setInfo(String IP, String Puerto, String NombreBD, String Usuario, String Contraseña) {
    	if(mInstancia == null) {
	    	sIP = IP;
	        sPuerto = Puerto;
	        sNombreBD = NombreBD;
	        sUsuario = Usuario;
	        sContraseña = Contraseña;
    	}
    }
    
    public static DBAgent getAgente() throws SQLException
    {

        if (mInstancia == null) {
            mInstancia = new DBAgent();
        }

        // Covers a connection closed by a caller, such as the inserts in DBWriter, which close it
        // after every statement.
        if (mBD.isClosed())
            mBD = DriverManager.getConnection(mURL, sUsuario, sContraseña);

        return mInstancia;

    }

    public Connection getBD() throws SQLException
    {

        if (mBD.isClosed())
            mBD = DriverManager.getConnection(mURL, sUsuario, sContraseña);

        return mBD;
    }
    
}
