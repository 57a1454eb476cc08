package org.lorronex.model;

import java.util.Date;

/**
 * An audit trail entry for one workflow model element. Constructors without a timestamp or
 * originator use the current time and the JVM's user.name property.
 */
public class AuditTrailEntry extends MXMLElement {

	private WorkflowModelElement workflowModelElement;
	private EventType eventType;	
	private Date timestamp;
	private String originator;

	public AuditTrailEntry(final WorkflowModelElement workflowModelElement,
			final EventType eventType, final Date timestamp, final String originator) {
		this.workflowModelElement = workflowModelElement;
		this.eventType = eventType;
		this.timestamp = timestamp;
		this.originator = originator;
	}	
	
	public AuditTrailEntry(final WorkflowModelElement workflowModelElement,
			final EventType eventType) {
		this.workflowModelElement = workflowModelElement;
		this.eventType = eventType;
		
		this.timestamp = new Date();		
		this.originator = System.getProperty("user.name");		
	}
	
	/**
	 * The event type defaults to start.
	 */
	public AuditTrailEntry(final WorkflowModelElement workflowModelElement) {
		this.workflowModelElement = workflowModelElement;
		this.eventType = EventType.start;
		
		this.timestamp = new Date();		
		this.originator = System.getProperty("user.name");		
	}

	public AuditTrailEntry(final String task, final EventType eventType) {
		this.workflowModelElement = new WorkflowModelElement(task);
		this.eventType = eventType;
		
		this.timestamp = new Date();		
		this.originator = System.getProperty("user.name");		
	}
	
	/**
	 * The superclass name and data stay null here, so setCorrelationData creates the data holder.
	 * A null customerInformation leaves data null.
	 */
	public AuditTrailEntry(final String task, final String customerInformation, final EventType eventType) {
		this.workflowModelElement = new WorkflowModelElement(task);
		this.eventType = eventType;
		
		this.timestamp = new Date();		
		this.originator = System.getProperty("user.name");
		
		this.setCorrelationData(customerInformation);
	}

	public AuditTrailEntry(final String name, final WorkflowModelElement workflowModelElement, 
			final EventType eventType, final Date timestamp, final String originator) {
		super(name);
		
		this.workflowModelElement = workflowModelElement;
		this.eventType = eventType;
		this.timestamp = timestamp;
		this.originator = originator;
	}	
	
	public AuditTrailEntry(final String name, final WorkflowModelElement workflowModelElement,
			final EventType eventType) {
		super(name);
		
		this.workflowModelElement = workflowModelElement;
		this.eventType = eventType;
		
		this.timestamp = new Date();		
		this.originator = System.getProperty("user.name");		
	}
	
	public AuditTrailEntry(final String name, final WorkflowModelElement workflowModelElement) {
		super(name);
		
		this.workflowModelElement = workflowModelElement;
		this.eventType = EventType.start;
		
		this.timestamp = new Date();		
		this.originator = System.getProperty("user.name");		
	}

	public AuditTrailEntry(final String name, final String task) {
		super(name);
		
		this.workflowModelElement = new WorkflowModelElement(task);
		this.eventType = EventType.start;
		
		this.timestamp = new Date();		
		this.originator = System.getProperty("user.name");		
	}
	
	/**
	 * Every field, including name and data, stays null.
	 */
	public AuditTrailEntry() {
		super();
	}

	/**
	 * Only the name and an empty data holder are set. The element, event type, timestamp and
	 * originator stay null.
	 */
	public AuditTrailEntry(String name) {
		super(name);
	}

	public WorkflowModelElement getWorkflowModelElement() {
		return workflowModelElement;
	}

	public void setWorkflowModelElement(
			WorkflowModelElement workflowModelElement) {
		this.workflowModelElement = workflowModelElement;
	}

	/**
	 * Only start and complete map to text. Any other event type, including null, gives an empty
	 * string. The setter takes the enum, so getter and setter are not symmetric.
	 */
	public String getEventType() {
		String value = "" ;
		
		if (eventType == EventType.start) {
			value = "start";
		} else
			
		if (eventType == EventType.complete) {
			value = "complete";
		}
		

		return value;
		
	}

	public void setEventType(EventType eventType) {
		this.eventType = eventType;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints the enum itself, not the text getEventType returns.
		builder.append("AuditTrailEntry [eventType=");
		builder.append(eventType);
		builder.append(", originator=");
		builder.append(originator);
		builder.append(", timestamp=");
		builder.append(timestamp);
		builder.append(", workflowModelElement=");
		builder.append(workflowModelElement);
		
		builder.append("]");
		return builder.toString();
	}	
		
}
