package domain;

import java.io.Serializable;

/**
 * Class representing the arguments of the methods in the java classes of the source code.
 */
public class SourceArgument implements Cloneable, Serializable {

	private static final long serialVersionUID = -7674914718145850758L;

	/**
	 * Mode IN of the argument: true (IN), false (OUT).
	 */
	private boolean in;

	/**
	 * Type of argument
	 */
	private String type;

	/**
	 * Name of argument
	 */
	private String name;

	public SourceArgument() { super(); }

	/**
	 * Arguments built this way are IN.
	 */
	public SourceArgument(String type, String name) {
		super();
		this.type = type;
		this.name = name;
		this.in = true;
	}

	public SourceArgument(boolean in, String type, String name) {
		super();
		this.in = in;
		this.type = type;
		this.name = name;
	}

	public boolean isIn() {
		return in;
	}

	public void setIn(boolean in) {
		this.in = in;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Gives e.g. "IN count: int" or "OUT result: String".
	 */
	@Override
	public String toString(){
		String msg = "";
		if(this.in)  {
			msg += "IN";
		}else{
			msg += "OUT";
		}
		msg += " "+ this.name +": "+ this.type;
		return msg;
	}

	@Override
	public boolean equals( Object obj )	{
		boolean value = false;
		if( obj != null && obj instanceof SourceArgument ){
				SourceArgument arg = ( SourceArgument )obj;
				// Direction counts too, so an IN and an OUT argument with the same name and type
				// differ. Name and type must be non-null.
				if( this.getName().equals( arg.getName() ) && this.getType().equals( arg.getType() ) &&this.isIn()==arg.isIn() ) {
					value = true;
				}
		}
		return value;
	}
}
