package persistence;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Clase que se encarga de gestionar la conexion con la base de datos.
 * Utiliza el patron singleton para asegurar una sola conexion de salida hacia
 * la Base de Datos.
 */
public class DBAgent {

    protected static DBAgent mInstancia = null;  // Instancia unica del singleton
    protected static Connection mBD;             // Conexion a la BD
    protected static String mURL;              // URL de conexion a la BD
    protected static String sIP = "203.0.113.10";
    protected static String sPuerto = "1433";
    protected static String sNombreBD = "ETI";
    protected static String sUsuario = null;           // Se fijan con setInfo
    protected static String sContraseña = null;
    
    /**
     * Constructor protegido de la clase DBAgente.
     * Construye la URL de acceso a la BD con los datos configurados y abre
     * la conexion, tal y como se define en JDBC.
     * @throws SQLException Levantada a nivel superior para control de
     * errores.
     */
    protected DBAgent()
    throws SQLException {
        try {
            Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        }
        catch (ClassNotFoundException eCNF) {
            throw new SQLException(eCNF);
        }
        
        mURL   = "jdbc:sqlserver://"+sIP+":"+sPuerto+";DatabaseName="+sNombreBD;
        mBD = DriverManager.getConnection(mURL, sUsuario, sContraseña);
    }
    
    
    
    
    
    public static String[] getInfo() {
    	String[] asDev = new String[5];
    	asDev[0] = sIP;
    	asDev[1] = sPuerto;
    	asDev[2] = sNombreBD;
    	asDev[3] = sUsuario;
    	asDev[4] = sContraseña;
    	return asDev;
    	
    }
    
    public static void setInfo(String IP, String Puerto, String NombreBD, String Usuario, String Contraseña) {
    	if(mInstancia == null) {
       		sIP = IP;
        	sPuerto = Puerto;
        	sNombreBD = NombreBD;
        	sUsuario = Usuario;
        	sContraseña = Contraseña;
    	}
    }
    
    
    
    
    
    

    /**
     * Obtiene la instancia del agente a la BD. Si no existe la crea y si 
     * existe y la conexion no está establecida la establece.
     * @return El agente de conexion a la BD.
     * @throws SQLException Levantada a nivel superior para control de errores.
     */
    public static DBAgent getAgente()
    throws SQLException {
        if (mInstancia == null) {
            mInstancia = new DBAgent();
        }
        
        if (mBD.isClosed()) {
            mBD = DriverManager.getConnection(mURL, sUsuario, sContraseña);
        }
        
        return mInstancia;
    }

    /**
     * Devuelve la conexion con la BD. Si la conexion está cerrada la
     * restablece.
     * @return La conexion a la BD.
     * @throws SQLException Levantada a nivel superior para control de errores.
     */
    public Connection getBD() 
    throws SQLException{
        if (mBD.isClosed()) {
            mBD = DriverManager.getConnection(mURL, sUsuario, sContraseña);
        }
        
        return mBD;
    } 

}
