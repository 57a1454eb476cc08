/*
 * Declares a package-private enum of four constants, ordinals zero through three.
 */
package domain.javaParser.test.japa.parser.ast.test.classes;

enum Enum{
    item1,item2,item3,item4;
}
