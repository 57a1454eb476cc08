/*
 * Declares operations to write audit trail entries, with or without a Process, plus createMXML,
 * comit, rollback and load.
 */
package org.lorronex;

import org.lorronex.model.AuditTrailEntry;

public interface MXMLServices {

	public void writeEvent(AuditTrailEntry event, boolean isEndTask);
	public void writeEvent(Process process, AuditTrailEntry event, boolean isEndTask);
	public void createMXML();
	public void comit();
	public void rollback();
	public void load();
}
