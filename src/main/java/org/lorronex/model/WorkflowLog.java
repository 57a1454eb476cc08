/*
 * Forms the root of the log model, holding an optional Source and a list of Process objects, each
 * of which holds instances and their audit trail entries. Constructors without a process list
 * start an empty one, and those that take a list keep the given reference. No constructor requires
 * a source, so getSource may return null.
 */
package org.lorronex.model;

import java.util.ArrayList;

public class WorkflowLog extends MXMLElement {
	
        private Source source;
	private ArrayList<Process> processes;
	
        public WorkflowLog(String name, Data data, Source source, ArrayList<Process> processes) {
            super(name, data);
            this.source = source;
            this.processes = processes;
        }
        
        /**
         * The source stays null here.
         */
        public WorkflowLog(String name, Data data, ArrayList<Process> processes) {
            super(name, data);
            this.processes = processes;
        }

        public WorkflowLog(String name, Data data) {
            super(name, data);
            this.processes = new ArrayList<Process>();
        }

    public WorkflowLog() {
        super();
        this.processes = new ArrayList<Process>();
    }

    public WorkflowLog(String name) {
        super(name);
        this.processes = new ArrayList<Process>();
    }
        
    public WorkflowLog(ArrayList<Process> processes) {
        super();
        this.processes = processes;
    }

    public WorkflowLog(String name, ArrayList<Process> processes) {
        super(name);
        this.processes = processes;
    }

    /**
     * Has no explicit super call, so the implicit MXMLElement() leaves name and data null.
     */
    public WorkflowLog(Source source, ArrayList<Process> processes) {
        this.source = source;
        this.processes = processes;
    }
    
    /**
     * @return the source
     */
    public Source getSource() {
        return source;
    }

    /**
     * @param source the source to set
     */
    public void setSource(Source source) {
        this.source = source;
    }

    /**
     * @return the process
     */
    public ArrayList<Process> getProcess() {
        // Returns the stored list itself, so changes made through it alter this log.
        return processes;
    }

    /**
     * @param processes the process to set
     */
    public void setProcess(ArrayList<Process> processes) {
        this.processes = processes;
    }

    @Override
    public String toString() {
        // Nests each Process's toString, which in turn lists its instances and their entries and
        // data.
        return "WorkflowLog [processes=" + processes + ", source=" + source + "]";
    }
        
}
