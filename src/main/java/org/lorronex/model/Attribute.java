package org.lorronex.model;

/**
 * One named value of a Data element.
 */
public class Attribute {

    private String name;
    private Object value;

    public Attribute(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

}
