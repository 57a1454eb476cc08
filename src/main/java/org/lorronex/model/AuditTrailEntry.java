/*
 * Represents one event of a process log: the task it concerns as a WorkflowModelElement, whether
 * it started or completed, when it happened, and who caused it. Constructors that are not given a
 * time or an originator take the current time and the user.name system property, and those given
 * only a task name wrap it in a new WorkflowModelElement. Some constructors also pass correlation
 * text and a hash code to the inherited setters. The timestamp is also kept as GMT text in
 * timestampS, which getTimestampS fills lazily and setTimestamp clears, so the text follows the
 * Date.
 */
package org.lorronex.model;

import java.util.Date;

public class AuditTrailEntry extends MXMLElement {
    
    /**
     * The task this event belongs to; the two constructors that take no task leave it null.
     */
    private WorkflowModelElement workflowModelElement;
    private EventType eventType;
    private Date timestamp;
    /**
     * Cached GMT text of timestamp; null means getTimestampS rebuilds it from timestamp on its
     * next call.
     */
    private String timestampS;
    /**
     * Who caused the event; defaults to the operating-system user given by the user.name property.
     */
    private String originator;
    
    public AuditTrailEntry(WorkflowModelElement workflowModelElement, EventType eventType, Date timestamp, String originator) {
        super();
        this.workflowModelElement = workflowModelElement;
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.originator = originator;
    }

    public AuditTrailEntry(WorkflowModelElement workflowModelElement, EventType eventType) {
        super();
        this.workflowModelElement = workflowModelElement;
        this.eventType = eventType;
        this.timestamp = new Date();
        this.originator = System.getProperty("user.name");
    }
    
    /**
     * Without an event type, the entry is taken to be a start event.
     */
    public AuditTrailEntry(WorkflowModelElement workflowModelElement) {
        super();
        this.workflowModelElement = workflowModelElement;
        this.eventType = EventType.start;
        this.timestamp = new Date();
        this.originator = System.getProperty("user.name");
    }
    
    /**
     * 
     * @param task nombre de la tarea
     */
    public AuditTrailEntry(String task, EventType eventType) {
        super();
        workflowModelElement = new WorkflowModelElement(task);
        this.eventType = eventType;
        this.timestamp = new Date();
        this.originator = System.getProperty("user.name");
    }
    
    /**
     * 
     * @param task nombre de la tarea
     * @param customerInformation informacion del usuario que entra
     * @param eventType 
     */
    public AuditTrailEntry(String task, String customerInformation, EventType eventType) {
        super();
        workflowModelElement = new WorkflowModelElement(task);
        this.eventType = eventType;
        this.timestamp = new Date();
        this.originator = System.getProperty("user.name");
        // Unlike the two-argument task constructor, this one also records correlation data from
        // customerInformation.
        this.setCorrelationData(customerInformation);
    }
    
    /**
     * 
     * @param task nombre de la tarea
     * @param customerInformation informacion del usuario que entra
     * @param eventType 
     * @param hashCode valor guardado en el atributo hashCode
     */
    public AuditTrailEntry(String task, String customerInformation, EventType eventType, int hashCode) {
        super();
        workflowModelElement = new WorkflowModelElement(task);
        this.eventType = eventType;
        this.timestamp = new Date();
        this.originator = System.getProperty("user.name");
        this.setCorrelationData(customerInformation);
        // Only this constructor also records a caller-given hash code alongside the correlation
        // data.
        this.setHashCode(hashCode);
    }

    public AuditTrailEntry(String name, WorkflowModelElement workflowModelElement, EventType eventType, Date timestamp, String originator) {
        // The name given here goes to the inherited element name, which is separate from the task
        // name held by workflowModelElement.
        super(name);
        this.workflowModelElement = workflowModelElement;
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.originator = originator;
    }

    public AuditTrailEntry(String name, WorkflowModelElement workflowModelElement, EventType eventType) {
        super(name);
        this.workflowModelElement = workflowModelElement;
        this.eventType = eventType;
        this.timestamp = new Date();
        this.originator = System.getProperty("user.name");
    }
    
    public AuditTrailEntry(String name, WorkflowModelElement workflowModelElement) {
        super(name);
        this.workflowModelElement = workflowModelElement;
        this.eventType = EventType.start;
        this.timestamp = new Date();
        this.originator = System.getProperty("user.name");
    }
    
    public AuditTrailEntry(String name, String task) {
        super(name);
        workflowModelElement = new WorkflowModelElement(task);
        this.eventType = EventType.start;
        this.timestamp = new Date();
        this.originator = System.getProperty("user.name");
    }
    
    public AuditTrailEntry() {
        // Task, type, timestamp and originator stay null until the setters are called.
        super();
    }

    public AuditTrailEntry(String name) {
        super(name);
    }

    /**
     * @return the workflowModelElement
     */
    public WorkflowModelElement getWorkflowModelElement() {
        return workflowModelElement;
    }

    /**
     * @param workflowModelElement the workflowModelElement to set
     */
    public void setWorkflowModelElement(WorkflowModelElement workflowModelElement) {
        this.workflowModelElement = workflowModelElement;
    }

    /**
     * @return the eventType
     */
    public String getEventType() {
        // Maps the enum to lowercase text; any type other than start or complete, including null,
        // gives the empty string.
        String value = "";
        if(eventType == EventType.start) value = "start";
        else if(eventType == EventType.complete) value = "complete";
        return value;
    }

    /**
     * @param eventType the eventType to set
     */
    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    /**
     * @return the timestamp
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        // Clearing the cached text makes the next getTimestampS call format the new date instead
        // of returning the old one.
        this.timestampS = null;
    }

    /**
     * @return the originator
     */
    public String getOriginator() {
        return originator;
    }

    /**
     * @param originator the originator to set
     */
    public void setOriginator(String originator) {
        this.originator = originator;
    }

    /**
     * @return the timestampS
     */
    @SuppressWarnings("deprecation")
	public String getTimestampS() {
        // Formats at most once per timestamp; with no timestamp, the cached text is returned as it
        // was set, which may be null.
        if(timestampS==null && timestamp!=null)
            timestampS = timestamp.toGMTString();
        return timestampS;
    }

    /**
     * @param timestampS the timestampS to set
     */
    @SuppressWarnings("deprecation")
    public void setTimestampS(String timestampS) {
        // The text argument is kept only when there is no Date; otherwise the cached text is
        // rebuilt from timestamp, so the two always agree.
        if(timestamp==null)
            this.timestampS = timestampS;
        else
            this.timestampS = timestamp.toGMTString();
    }

    @Override
    public String toString() {
        // getTimestamp gives the Date's own toString here, not the GMT text.
        return "AuditTrailEntry [eventType=" + eventType + ", originator=" + originator + ", timestamp=" + getTimestamp() + 
               ", workflowModelElement=" + workflowModelElement + "]";
    }

}
