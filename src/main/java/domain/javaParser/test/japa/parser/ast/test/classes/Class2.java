/*
 * Declares an empty, deprecated, abstract, package-private class with no members.
 */
package domain.javaParser.test.japa.parser.ast.test.classes;

@Deprecated
abstract class Class2{
    
}
