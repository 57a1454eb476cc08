/*
 * Models one run of a process as an ordered list of AuditTrailEntry objects, along with the name
 * and Data inherited from MXMLElement. Entries are appended in call order through add.
 */
package org.lorronex.model;

import java.util.ArrayList;

public class ProcessInstance extends MXMLElement {

    private ArrayList<AuditTrailEntry> auditTrailEntries;

    public ProcessInstance(String name, ArrayList<AuditTrailEntry> auditTrailEntries, Data data) {
        super(name, data);
        this.auditTrailEntries = auditTrailEntries;
    }

    /**
     * The no-argument super() leaves name and data null, so getCorrelationData returns null and
     * getHashCode returns -2 until those values are set; setCorrelationData creates a Data when
     * none exists.
     */
    public ProcessInstance(ArrayList<AuditTrailEntry> auditTrailEntries) {
        super();
        this.auditTrailEntries = auditTrailEntries;
    }

    public ProcessInstance() {
        super();
        this.auditTrailEntries = new ArrayList<AuditTrailEntry>();
    }

    public ProcessInstance(String name, ArrayList<AuditTrailEntry> auditTrailEntries) {
        super(name);
        this.auditTrailEntries = auditTrailEntries;
    }

    public ProcessInstance(String name) {
        super(name);
        this.auditTrailEntries = new ArrayList<AuditTrailEntry>();
    }

    /**
     * @return the auditTrailEntries
     */
    public ArrayList<AuditTrailEntry> getAuditTrailEntries() {
        return auditTrailEntries;
    }

    /**
     * @param auditTrailEntries the auditTrailEntries to set
     */
    public void setAuditTrailEntries(ArrayList<AuditTrailEntry> auditTrailEntries) {
        this.auditTrailEntries = auditTrailEntries;
    }

    /**
     * @return the data
     */
    @Override
    public Data getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    @Override
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Appends to whatever list this instance holds, including one passed in by a constructor or a
     * setter.
     */
    public void add(AuditTrailEntry event) {
        auditTrailEntries.add(event);
    }

    @Override
    public String toString() {
        // Includes the entries and data but not the name.
        return "ProcessInstance [auditTrailEntries=" + auditTrailEntries + ", data=" + data + "]";
    }

}
