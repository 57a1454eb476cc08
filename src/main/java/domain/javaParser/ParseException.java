package domain.javaParser;

/**
 * Raised when a source file cannot be parsed, so its traces cannot be inserted.
 */
public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseException(Throwable cause) {
		super(cause);
	}
}
