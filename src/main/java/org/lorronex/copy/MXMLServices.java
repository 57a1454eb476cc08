package org.lorronex.copy;

import org.lorronex.model.AuditTrailEntry;

/**
 * Contract for a log writer. In LorroNex each writeEvent reloads the file and commits it again.
 * An endTask of true makes the next event open a new process instance.
 */
public interface MXMLServices {
	
	/**
	 * Servicio para escribir el evento y que luego sea copiado a nivel de file
	 * @param auditTrail
	 * @param endTask
	 */
	public void writeEvent(AuditTrailEntry auditTrail, boolean endTask);
	
	/**
	 * Servicio para escribir el proceso, la instancia y el evento y que luego
	 * sea copiado a nivel de file
	 * @param process
	 * @param auditTrail
	 * @param endTask
	 */
	public void writeEvent(Process process, AuditTrailEntry auditTrail, boolean endTask);
	
	/**
	 * Crea el xml
	 */
	public void createMXML();
	
	/**
	 * Servicio encargado de hacer el commit de la transacción
	 */
	public void comit();
	
	/**
	 * Servicio encargado de hacer el rollback de la transacción
	 */
	public void rollback();
	
	/**
	 * Servicio encargado de hacer el load de la transacción
	 */
	public void load();
	
	
}
