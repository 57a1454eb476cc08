/*
 * Rewrites a parsed Java syntax tree so that each traced method reports start and completion
 * events. toString(context) walks every top-level type and its member types, and skips methods
 * that have no body or are filtered. For each remaining method, traceMethod builds the call text
 * from the context and replaces the body with a start call followed by a try/finally that holds
 * the original statements. The tree is changed in place, so each further call to toString wraps
 * the methods again.
 */
package domain.javaParser.ast;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import japa.parser.JavaParser;
import japa.parser.ParseException;
import japa.parser.ast.body.BodyDeclaration;
import japa.parser.ast.body.MethodDeclaration;
import japa.parser.ast.body.ModifierSet;
import japa.parser.ast.body.Parameter;
import japa.parser.ast.body.TypeDeclaration;
import japa.parser.ast.stmt.BlockStmt;
import japa.parser.ast.stmt.Statement;
import japa.parser.ast.stmt.TryStmt;

import domain.BusinessActivity;
import domain.InjectionContext;
import domain.SourceOperation;

/**
 * A parsed Java source file. toString(context) prints it with a "start" trace at the beginning of
 * each traced method and a "complete" trace in a finally block around the original statements.
 */
public class CompilationUnit {

	private japa.parser.ast.CompilationUnit unit;

	public CompilationUnit(japa.parser.ast.CompilationUnit unit) {
		this.unit = unit;
	}

	/**
	 * Adds the traces to every method with a body declared in the file's classes and their member
	 * classes, except the filtered ones, and prints the result.
	 */
	public String toString(InjectionContext context) throws ParseException {
		// The package prefix either ends with "." or is empty, so a type is named e.g. "shop.Cart"
		// or just "Cart".
		String packageName = unit.getPackage() == null ? "" : unit.getPackage().getName() + ".";
		if (unit.getTypes() != null) {
			for (TypeDeclaration type : unit.getTypes()) {
				traceType(type, packageName + type.getName(), context);
			}
		}
		return unit.toString();
	}

	private void traceType(TypeDeclaration type, String className, InjectionContext context) throws ParseException {
		if (type.getMembers() == null) {
			return;
		}
		for (BodyDeclaration member : type.getMembers()) {
			if (member instanceof TypeDeclaration) {
				// Member types extend the qualified name, e.g. "shop.Cart.Item". The method call
				// below passes the simple name of the type that declares the method.
				traceType((TypeDeclaration) member, className + "." + ((TypeDeclaration) member).getName(), context);
			} else if (member instanceof MethodDeclaration && ((MethodDeclaration) member).getBody() != null
					&& !isFiltered((MethodDeclaration) member, context)) {
				traceMethod((MethodDeclaration) member, type.getName(), className, context);
			}
		}
	}

	/**
	 * Technical methods (by name prefix) and the correlation attribute methods are not traced.
	 */
	private boolean isFiltered(MethodDeclaration method, InjectionContext context) {
		for (String filter : context.getTechnicalFiltering()) {
			// Filters match by prefix, so a filter "is" also skips a method named "issue".
			if (method.getName().startsWith(filter)) {
				return true;
			}
		}
		// Correlation attribute methods are skipped only when their parameter list is null.
		if (context.getCorrelationAttributes() != null && method.getParameters() == null) {
			for (SourceOperation attribute : context.getCorrelationAttributes()) {
				if (attribute.getName().equals(method.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	private void traceMethod(MethodDeclaration method, String simpleName, String className, InjectionContext context)
			throws ParseException {
		boolean isStatic = ModifierSet.isStatic(method.getModifiers());
		// The business activities that map this method of this file
		String process = null;
		boolean start = false;
		boolean end = false;
		// Every activity is scanned. A method is matched by its name plus the absolute path of its
		// class file, so overloads share a match. The start and end flags are ORed across all
		// matches, and process keeps the value from the last match in enumeration order.
		Enumeration<BusinessActivity> activities = context.getMatchEntries().keys();
		while (activities.hasMoreElements()) {
			BusinessActivity activity = activities.nextElement();
			for (SourceOperation operation : context.getMatchEntries().get(activity)) {
				if (operation.getName().equals(method.getName()) && operation.getClassFile() != null
						&& operation.getClassFile().getAbsolutePath().equals(context.getInputPath().getAbsolutePath())) {
					process = activity.getProcessName();
					start |= !activity.isEnd();
					end |= activity.isEnd();
				}
			}
		}
		// The object whose identity correlates the events: this, or the first parameter of the
		// correlation object's type
		String instance = null;
		String correlationObject = context.getCorrelationObject();
		if (correlationObject != null) {
			// "this" is used only for an instance method of a type whose simple name equals the
			// correlation object.
			if (!isStatic && simpleName.equals(correlationObject)) {
				instance = "this";
			} else if (method.getParameters() != null) {
				for (Parameter parameter : method.getParameters()) {
					String type = parameter.getType().toString();
					// The text before the last dot is dropped, so "shop.Order" compares as
					// "Order". The null check keeps the first matching parameter.
					if (instance == null && type.substring(type.lastIndexOf('.') + 1).equals(correlationObject)) {
						instance = parameter.getId().getName();
					}
				}
			}
		}
		// Gives the qualified method name, the process literal or null, and the identity hash of
		// the correlating object as a string, or "" when there is none.
		String arguments = literal(className + "." + method.getName()) + ", "
				+ (process == null ? "null" : literal(process)) + ", "
				+ (instance == null ? "\"\"" : "String.valueOf(System.identityHashCode(" + instance + "))") + ", ";
		// Identity -1 marks a static method, which has no "this".
		String rest = ", " + (isStatic ? "-1" : "System.identityHashCode(this)") + ", "
				+ literal(context.getOutputPath().getAbsolutePath()) + ", " + context.isTemp() + ", "
				+ context.getLoopLimit() + ", " + context.getNestingLimit();
		String call = "org.lorronex.StaticLorroNex.writeEvent(";
		if (context.getDbConnection() != null) {
			call = "org.lorronex.StaticLorroNex.writeDBEvent(";
			// One String.valueOf(instance.attr()) argument is added per attribute, and only when
			// an instance was found.
			if (instance != null && context.getCorrelationAttributes() != null) {
				for (SourceOperation attribute : context.getCorrelationAttributes()) {
					rest += ", String.valueOf(" + instance + "." + attribute.getName() + "())";
				}
			}
		}
		Statement startCall = JavaParser.parseStatement(call + arguments + "\"start\", " + start + ", false" + rest + ");");
		// The completion call sits in a finally block, so it runs whether the original body
		// returns or throws.
		TryStmt tryStmt = (TryStmt) JavaParser.parseStatement("try {} finally { " + call + arguments + "\"complete\", false, "
				+ end + rest + "); }");
		tryStmt.setTryBlock(method.getBody());
		List<Statement> statements = new ArrayList<Statement>();
		statements.add(startCall);
		statements.add(tryStmt);
		method.setBody(new BlockStmt(statements));
	}

	private static String literal(String text) {
		// Backslashes are escaped before quotes, so the backslashes added for quotes are not
		// doubled. For example, C:\out becomes "C:\\out".
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
