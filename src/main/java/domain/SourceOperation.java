/*
 * Ties a JavaMethod to the class file and class name it was found in. getName and toString read
 * through to the wrapped method, rendering the same signature text as JavaMethod.toString. equals
 * treats two operations as the same when their method names match and their class files are equal
 * or both null; className, parameters and return type are ignored.
 */
package domain;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

/**
 * Class representing an operation (method) of the source code.
 */
public class SourceOperation implements Cloneable, Serializable {
	
	private static final long serialVersionUID = 1391595638939121989L;	
	
	/**
	 * File of the class where the method is found
	 */
	private File classFile;
	
	/**
	 * Name of the class to where this operation belongs
	 */
	private String className;
	
	/**
	 * Method
	 */
	private JavaMethod method;

	/**
	 * Leaves classFile and className null; such an operation compares equal to any other null-file
	 * operation whose method has the same name.
	 */
	public SourceOperation( JavaMethod method){
		this.method = method;
	}

	public SourceOperation(JavaMethod method, File classFile) {
		this.method = method;
		this.classFile = classFile;
	}
	
	public SourceOperation(File classFile, String className, JavaMethod method) {
		this.classFile = classFile;
		this.className = className;
		this.method = method;
	}

	public JavaMethod getMethod() {
		return method;
	}

	public void setMethod(JavaMethod method) {
		this.method = method;
	}

	/**
	 * Reads the name from the wrapped method, so it throws NullPointerException when method is
	 * null.
	 */
	public String getName() {
		return this.method.getName();
	}

	public File getClassFile() {
		return classFile;
	}

	public void setClassFile(File classFile) {
		this.classFile = classFile;
	}
	
	@Override
	public String toString(){
		String signature = "";

		//prot
		String auxProt = this.method.getProtection().toString();
		String protection = "";
		if(auxProt.equals("public")) protection = "+";
		else if(auxProt.equals("private")) protection = "-";
		else if(auxProt.equals("protected")) protection = "#";
		else protection = auxProt;
		signature += protection + " ";

		//name
		signature += this.method.getName()+" (";

		//params
		for (int i=0; i<this.method.getParams().size(); i++){
			if(i<this.method.getParams().size()-1){
				signature += this.method.getParams().get(i).getName().toString()+": "+this.method.getParams().get(i).getType().toString() + ", ";
			} else {
				signature += this.method.getParams().get(i).getName().toString()+": "+this.method.getParams().get(i).getType().toString()+")";
			}
		}
		if(this.method.getParams().size() == 0)
			signature+= " )";

		//type
		signature+=": "+this.method.getType().toString();

		return signature;
	}
	
	@Override
	public boolean equals( Object obj )
	{
		boolean value = false;
		// Objects.equals below lets a null classFile match another null one instead of throwing.
		if( obj != null && obj instanceof SourceOperation ) {
				SourceOperation b = ( SourceOperation )obj;
				//Overloaded methods share a name, so they are considered equal here
				if( this.getName().equals( b.getName() ) && Objects.equals( this.getClassFile(), b.getClassFile() ) ) {
					value = true;
				}
		}
		return value;
	}

	/**
	 * Not part of equals, so two operations with different class names but the same file and
	 * method name are equal.
	 */
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
