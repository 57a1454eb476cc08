package org.lorronex.model;

/**
 * The task of an audit trail entry; its name is the task name.
 */
public class WorkflowModelElement extends MXMLElement {

    public WorkflowModelElement(String name) {
        super(name);
    }

}
