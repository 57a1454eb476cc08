package org.lorronex.model;

public class MXMLElement {
	
	protected String name;
	protected Data data;
	
	public MXMLElement(final String name, final Data data) {
		this.name = name;
		this.data = data;
	}
	
	public MXMLElement(final String name) {
		this.name = name;
		this.data = new Data();		
	}
	
	public MXMLElement() {
	
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
	
	/**
	 * A null customer is ignored. Data is created on demand because the no-argument constructor
	 * leaves it null.
	 */
	public void setCorrelationData(final String customer) {
		if (customer != null) {
			if (this.data == null) this.data = new Data();
			
			final Attribute dataItem = new Attribute("correlationData", customer);
			this.data.add(dataItem);	
		}
	}
	
	/**
	 * Null data, a missing attribute or a null value all raise a NullPointerException, and each
	 * case returns null.
	 */
	public String getCorrelationData() {
		try {
			return this.data.getAttribute("correlationData").getValue().toString();
		} catch (NullPointerException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MXMLElement [");
		builder.append(name);
		builder.append("]");
		return builder.toString();
	}
}
