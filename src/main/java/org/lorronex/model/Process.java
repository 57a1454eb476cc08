/*
 * Models a named process that owns a list of ProcessInstance objects, on top of the name and Data
 * inherited from MXMLElement. Constructors without a list argument start an empty one, and those
 * with a list keep the given reference.
 */
package org.lorronex.model;

import java.util.ArrayList;

public class Process extends MXMLElement {

    private ArrayList<ProcessInstance> processInstances;

    public Process(String name, Data data, ArrayList<ProcessInstance> processInstances) {
        super(name, data);
        this.processInstances = processInstances;
    }
   
    public Process(String name, Data data) {
        super(name, data);
        this.processInstances = new ArrayList<ProcessInstance>();
    }
    
    /**
     * super(name) gives this process a new, empty Data.
     */
    public Process(String name, ArrayList<ProcessInstance> processInstances) {
        super(name);
        this.processInstances = processInstances;
    }

    /**
     * super() leaves both name and data null until they are set.
     */
    public Process(ArrayList<ProcessInstance> processInstances) {
        super();
        this.processInstances = processInstances;
    }

    public Process() {
        super();
        this.processInstances = new ArrayList<ProcessInstance>();
    }

    public Process(String name) {
        super(name);
        this.processInstances = new ArrayList<ProcessInstance>();
    }

    /**
     * @return the processInstances
     */
    public ArrayList<ProcessInstance> getProcessInstances() {
        return processInstances;
    }

    /**
     * @param processInstances the processInstances to set
     */
    public void setProcessInstances(ArrayList<ProcessInstance> processInstances) {
        this.processInstances = processInstances;
    }

    @Override
    public String toString() {
        // Shows only the instances, not the name or data, and prints each instance through its own
        // toString.
        return "Process [processInstances=" + processInstances + "]";
    }

}
