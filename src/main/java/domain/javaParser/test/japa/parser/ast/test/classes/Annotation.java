/*
 * Declares an annotation type with one required int element named x.
 */
package domain.javaParser.test.japa.parser.ast.test.classes;

@interface Annotation{

    int x();

}
