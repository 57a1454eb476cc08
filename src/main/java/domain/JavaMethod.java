/*
 * Describes one Java method by protection, name, parameter list and return type, and renders it as
 * a UML-style signature. equals matches two methods by name and return type alone, so protection
 * and parameters play no part in equality.
 */
package domain;

import java.io.Serializable;
import java.util.ArrayList;

public class JavaMethod implements Cloneable, Serializable {

	private static final long serialVersionUID = -5357190576614923256L;

	/**
	 * Method protection, e.g. 'public', 'private' or 'protected'
	 */
	private String protection;

	/**
	 * Method name
	 */
	private String name;

	/**
	 * Method's parameters
	 */
	private ArrayList<SourceArgument> params;

	/**
	 * Method's returned type
	 */
	private String type;

	/**
	 * Leaves every field null; equals and toString call methods on these fields, so they throw
	 * NullPointerException until the fields are set.
	 */
	public JavaMethod() { 
		super(); 
	}

	/**
	 * Defaults protection to "public".
	 */
	public JavaMethod(String name, ArrayList<SourceArgument> params, String type) { 
		super();
		this.protection = "public";
		this.name = name;
		this.params = params;
		this.type = type;
	}

	public JavaMethod(String protection, String name, ArrayList<SourceArgument> params, String type) {
		super();
		this.protection = protection;
		this.name = name;
		this.params = params;
		this.type = type;
	}

	public String getProtection() {
		return protection;
	}

	public void setProtection(String prot) {
		this.protection = prot;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<SourceArgument> getParams() {
		return params;
	}

	public void setParams(ArrayList<SourceArgument> params) {
		this.params = params;
	}

	public String getType() {		
		return type;
	}

	public void setType(String returnType) {
		this.type = returnType;
	}

	@Override
	public boolean equals( Object obj )
	{
		boolean value = false;
		if( obj != null && obj instanceof JavaMethod ){
				JavaMethod b = ( JavaMethod )obj;
				if( this.getName().equals( b.getName() ) && this.getType().equals( b.getType() ) ) {
					value = true;
				}
		}
		return value;
	}
	
	/**
	 * Maps public, private and protected to +, - and #, keeping any other text as is; for example
	 * protection "private", name "add", parameters a: int and b: int, and type "void" give "- add
	 * (a: int, b: int): void".
	 */
	@Override
	public String toString(){
		String signature = "";

		//prot
		String auxProt = this.getProtection().toString();
		String protection = "";
		if(auxProt.equals("public")) protection = "+";
		else if(auxProt.equals("private")) protection = "-"; 
		else if(auxProt.equals("protected")) protection = "#";
		else protection = auxProt;
		signature += protection + " ";

		//name
		signature += this.getName()+" (";

		//params
		for (int i=0; i<this.getParams().size(); i++){
			if(i<this.getParams().size()-1){
				signature += this.getParams().get(i).getName().toString()+": "+this.getParams().get(i).getType().toString() + ", ";
			} else {
				signature += this.getParams().get(i).getName().toString()+": "+this.getParams().get(i).getType().toString()+")";
			}
		}
		// The loop writes the closing parenthesis only after the last parameter, so an empty list
		// needs it here, giving for example "+ run ( ): void".
		if(this.getParams().size() == 0)
			signature+= " )";

		//type
		signature+=": "+this.getType().toString();

		return signature;
	}

}
