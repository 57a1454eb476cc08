package domain.javaParser;

import java.io.File;
import java.io.IOException;

import domain.javaParser.ast.CompilationUnit;

/**
 * Reads a Java source file into a CompilationUnit that can print itself with traces.
 */
public class JavaParser {

	public static CompilationUnit parse(File file) throws ParseException, IOException {
		try {
			return new CompilationUnit(japa.parser.JavaParser.parse(file));
		} catch (japa.parser.ParseException e) {
			throw new ParseException(e);
		}
	}
}
