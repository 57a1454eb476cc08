/*
 * Declares a package-private class with one empty generic method taking two arguments.
 */
package domain.javaParser.test.japa.parser.ast.test.classes;

class Base{
    public <A,B> void check2(A x, B y){
        
    }
}
