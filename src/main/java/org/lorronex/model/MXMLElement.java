package org.lorronex.model;

public class MXMLElement {

    protected String name;
    protected Data data;
    
    public MXMLElement(String name, Data data) {
        this.name = name;
        this.data = data;
    }
    
    public MXMLElement(String name) {
        this.name = name;
        this.data = new Data();
    }

    public MXMLElement() {
        
    }
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the data
     */
    public Data getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(Data data) {
        this.data = data;
    }
    
    /**
     * @param correlationData
     */
    public void setCorrelationData(String correlationData) {
        if(correlationData!=null) {
            if(this.data==null)
                this.data = new Data();
            data.add(new Attribute("correlationData",correlationData));
        }
    }

    /**
     * @return the correlationData attribute, or null if it is missing
     */
    public String getCorrelationData() {
        try { return data.getAttribute("correlationData").getValue().toString(); }
        catch(NullPointerException e) { return null; }
    }
    
    /**
     * @param hashCode
     */
    public void setHashCode(int hashCode) {
        try {
            if(this.data==null)
                this.data = new Data();
            data.add(new Attribute("hashCode",hashCode));
        } catch(Exception e) {
            
        }
    }
    
    /**
     * @return the hashCode attribute, or -2 if it is missing or invalid
     */
    public int getHashCode() {
        try {
            return Integer.parseInt(data.getAttribute("hashCode").getValue().toString());
        } catch(Exception e) {
            return -2;
        }
    }

    @Override
    public String toString() {
        return "MXMLElement [" + name + "]";
    }
    
}
