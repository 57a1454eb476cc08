/*
 * Holds an ordered list of name/value Attribute pairs that the model elements use as their extra
 * data. The constructors either wrap a list the caller supplies or start a new list, optionally
 * seeded with one attribute. Lookups scan the list in order, and adds append without checking for
 * names that already exist.
 */
package org.lorronex.model;

import java.util.ArrayList;
import java.util.Iterator;

public class Data {
    
    private ArrayList<Attribute> attributes;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * this Data.
     */
    public Data(ArrayList<Attribute> attributes) {
        this.attributes = attributes;
    }

    public Data() {
        this.attributes = new ArrayList<Attribute>();
    }

    public Data(Attribute attribute) {
        this.attributes = new ArrayList<Attribute>();
        this.attributes.add(attribute);
    }
    
    public Data(String name, Object value) {
        this.attributes = new ArrayList<Attribute>();
        this.attributes.add(new Attribute(name, value));
    }

    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<Attribute> attributes) {
        this.attributes = attributes;
    }
    
    /**
     * Devuelve el primer atributo con el nombre dado, o null si no existe.
     */
    public Attribute getAttribute(String name) {
        Attribute att = null;
        Iterator it = attributes.iterator();
        while(it.hasNext()) {
            Attribute a = (Attribute) it.next();
            // Returns as soon as a name matches, so when two attributes share a name the one added
            // first wins; if nothing matches, the null from above is returned.
            if(a.getName().equals(name)) return a;
        }
        return att;
    }
    
    public void add(Attribute attribute) {
        attributes.add(attribute);
    }
    
    public void add(String name, Object value) {
        attributes.add(new Attribute(name, value));
    }

    @Override
    public String toString() {
        return "Data [attributes=" + attributes + "]";
    }

}
