/*
 * Declares an abstract class holding fields, two static methods returning zero, and two empty
 * constructors.
 */
package domain.javaParser.test.japa.parser.ast.test.classes;

public abstract class JavadocTestClass{

    private static int x=10;

    private final static int m(int x) {        
        return 0;
    }
    private final static int m2(int x) {        
    	class Teste{
    		int x;
    	}
    	// Assigns the parameter x, which shadows the static field of the same name.
    	x = 10;
        return 0;
    }
    
    private int[] y;    
    @Annotation(x=10)  private int z=10;

    public JavadocTestClass() {
    }
    
    public <O> JavadocTestClass(int x) {
        
    }
}
