package persistence;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Clase que se encarga de escribir en la base de datos.
 */
public class DBWriter {

	
	public static String[] getInfo() {
		return DBAgent.getInfo();
	}
    
    public static void setInfo(String sIP, String sPuerto, String sNombreBD, String sUsuario, String sContraseña) {
    	DBAgent.setInfo(sIP, sPuerto, sNombreBD, sUsuario, sContraseña);
    }
	
    /**
     * Comprobar la conexion con la BD con el usuario especificado.
     * @throws Exception Si no se puede / debe acceder a la BD.
     */
    public static void comprobarConexion() 
    throws Exception {
    	
    	Connection bd = DBAgent.getAgente().getBD();
    	
        // Cierro inmediatamente la conexion
        bd.close();
    }

    /**
     * Inserta un jugador en la base de datos.
     * 
     * @param sUsuario	Nombre del nuevo jugador.
     * @param sContraseña	Contraseña del nuevo jugador; se guarda cifrada (ver cifraContraseña).
     * @return	TRUE si se ejecuto correctamente, false en caso contrario.
     */
    public static boolean insertaJugador(String sUsuario, String sContraseña) {
    	boolean bCorrecto = true;
		
    	PreparedStatement p = null;
		Connection bd = null;
		
    	final String SQL = "INSERT INTO Jugador (nombreUsuario, contraseña, [Partidas Jugadas], [Partidas Ganadas], [Partidas Perdidas], [Partidas Tablas], Puntuacion) values (?, ?, ?, ?, ?, ?, ?)";

    	
    	try {
    		bd = DBAgent.getAgente().getBD();    		
    		// Inserto el jugador
    		p = bd.prepareStatement(SQL);
    		p.setString(1, sUsuario);
    		p.setString(2, cifraContraseña(sContraseña));
    		p.setInt(3, 0);
    		p.setInt(4, 0);
    		p.setInt(5, 0);
    		p.setInt(6, 0);
    		p.setInt(7, 0);
        	p.executeUpdate();
			  
    	} catch (SQLException | GeneralSecurityException eSQL) {
    		eSQL.printStackTrace();
			bCorrecto = false;
    	} finally {
    		try {
    			if (bd != null) {
				bd.close();
    			}
			} catch (SQLException eSQL) {
				eSQL.printStackTrace();
			}
    	}

    	return bCorrecto;    	
    }

    /**
     * Cifra una contraseña con PBKDF2 (HmacSHA256, 65536 iteraciones) y una sal aleatoria.
     * @return "sal:hash", ambos en Base64.
     */
    private static String cifraContraseña(String sContraseña) throws GeneralSecurityException {
    	byte[] sal = new byte[16];
    	new SecureRandom().nextBytes(sal);
    	byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(sContraseña.toCharArray(), sal, 65536, 256)).getEncoded();
    	return Base64.getEncoder().encodeToString(sal) + ":" + Base64.getEncoder().encodeToString(hash);
    }
}
