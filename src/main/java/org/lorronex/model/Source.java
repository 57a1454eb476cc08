/*
 * Records where a log came from as a plain string, alongside the name and Data inherited from
 * MXMLElement.
 */
package org.lorronex.model;

public class Source extends MXMLElement {
	
	private String source;
        
        public Source(String name, Data data, String source) {
            super(name, data);
            this.source = source;
        }
        
	public Source(String name, String source) {
            super(name);
            this.source = source;
	}
        
	/**
	 * Leaves source, name and data null.
	 */
	public Source() {
            super();
	}

        /**
         * Constructors without a source argument leave the source null.
         */
        public Source(String name, Data data) {
            super(name, data);
        }

        public Source(String name) {
            super(name);
        }

    /**
     * @return the source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source the source to set
     */
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Prints only the source string.
        return "Source [source=" + source + "]";
    }

}
