/*
 * Bundles the inputs that an injection run needs: a table from each BusinessActivity to the
 * SourceOperation array aligned with it, the persistence-oriented domain files, input and output
 * locations, technical filtering attributes, a database connection, a correlation object with its
 * attributes, and loop, nesting and method-count limits. The constructors each fill a different
 * subset of these fields, and whatever a constructor omits keeps the Java default of null, 0 or
 * false until a setter assigns it. Getters and setters hand over and store the given references,
 * so a caller that mutates a returned table or list changes what this context holds.
 */
package domain;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class InjectionContext {

	/**
	 * Mapped matches from the business model and the technical model.
	 * The value is an array of SourceOperations since there can be
	 * many technical operations aligned with a business activity.
	 */
	private Hashtable<BusinessActivity, SourceOperation[]> matchEntries;

	/**
	 * File list containing the object model oriented to the data persistence.
	 */
	private ArrayList<File> domainFiles;

	/**
	 * Output directory
	 */
	private File outputPath;

	/**
	 * Location of the input source code
	 */
	private File inputPath;

	/**
	 * Attributes for technical filtering
	 */
	private ArrayList<String> technicalFiltering;
	
	/**
	 * Database connection
	 */
	private DatabaseConnection dbConnection;
	/**
	 * Correlation object
	 */
	private String correlationObject;
	/**
	 * Loop limit
	 */
	private int loopLimit;
	/**
	 * Nesting limit
	 */
	private int nestingLimit;

	/**
	 * Only the eleven-argument and nine-argument constructors, or setTemp, give this a value;
	 * every other constructor leaves it false.
	 */
	private boolean temp;
	/**
	 * No constructor sets this list, so it is null until setCorrelationAttributes is called.
	 */
	private ArrayList<SourceOperation> correlationAttributes;
	
	/**
	 * Number of methods
	 */
	private int methodCount;

	/**
	 * Sets only the match table; both paths, the lists, the correlation object and the connection
	 * stay null, and the three limits stay 0.
	 */
	public InjectionContext(Hashtable<BusinessActivity, SourceOperation[]> matchEntries) {
		super();
		this.matchEntries = matchEntries;
	}

	public InjectionContext(Hashtable<BusinessActivity, SourceOperation[]> matchEntries, File outputPath,
			File inputPath) {
		super();
		this.matchEntries = matchEntries;
		this.outputPath = outputPath;
		this.inputPath = inputPath;
	}

	/**
	 * The only constructor that sets methodCount and dbConnection; correlationAttributes is still
	 * left null.
	 */
	public InjectionContext(String correlationObject, ArrayList<File> domainFiles, File inputPath, int loopLimit,
			Hashtable<BusinessActivity, SourceOperation[]> matchEntries, int nestingLimit, File outputPath,
			ArrayList<String> technicalFiltering, int methodCount, DatabaseConnection dbConnection, boolean temp) {
		super();
		this.correlationObject = correlationObject;
		this.domainFiles = domainFiles;
		this.inputPath = inputPath;
		this.loopLimit = loopLimit;
		this.matchEntries = matchEntries;
		this.nestingLimit = nestingLimit;
		this.outputPath = outputPath;
		this.technicalFiltering = technicalFiltering;
		this.methodCount = methodCount;
		this.dbConnection = dbConnection;
		this.temp = temp;
	}

	/**
	 * Leaves inputPath null, unlike the five-argument form below that also takes it, and leaves
	 * the correlation fields and limits unset.
	 */
	public InjectionContext(Hashtable<BusinessActivity, SourceOperation[]> matchEntries, ArrayList<File> domainFiles,
			ArrayList<String> technicalFiltering, File outputPath) {
		super();
		this.matchEntries = matchEntries;
		this.domainFiles = domainFiles;
		this.technicalFiltering = technicalFiltering;
		this.outputPath = outputPath;
	}

	public InjectionContext(Hashtable<BusinessActivity, SourceOperation[]> matchEntries, ArrayList<File> domainFiles,
			ArrayList<String> technicalFiltering, File outputPath, File inputPath) {
		super();
		this.matchEntries = matchEntries;
		this.domainFiles = domainFiles;
		this.technicalFiltering = technicalFiltering;
		this.outputPath = outputPath;
		this.inputPath = inputPath;
	}

	/**
	 * Sets everything except methodCount, which stays 0, and dbConnection and
	 * correlationAttributes, which stay null.
	 */
	public InjectionContext(Hashtable<BusinessActivity, SourceOperation[]> matchEntries, ArrayList<File> domainFiles,
			ArrayList<String> technicalFiltering, File outputPath, File inputPath, boolean temp, String correlationObject,
			int loopLimit, int nestingLimit) {
		super();
		this.matchEntries = matchEntries;
		this.domainFiles = domainFiles;
		this.technicalFiltering = technicalFiltering;
		this.outputPath = outputPath;
		this.inputPath = inputPath;
		this.temp = temp;
		this.correlationObject = correlationObject;
		this.loopLimit = loopLimit;
		this.nestingLimit = nestingLimit;
	}

	/**
	 * Returns the stored table itself, so entries a caller adds or removes are seen by every
	 * holder of this context.
	 */
	public Hashtable<BusinessActivity, SourceOperation[]> getMatchEntries() {
		return matchEntries;
	}

	public void setMatchEntries(Hashtable<BusinessActivity, SourceOperation[]> matchEntries) {
		this.matchEntries = matchEntries;
	}

	public ArrayList<File> getDomainFiles() {
		return domainFiles;
	}

	public void setDomainFiles(ArrayList<File> domainFiles) {
		this.domainFiles = domainFiles;
	}

	public File getOutputPath() {
		return outputPath;
	}

	public void setOutputPath(File outputPath) {
		this.outputPath = outputPath;
	}

	public File getInputPath() {
		return inputPath;
	}

	public void setInputPath(File inputPath) {
		this.inputPath = inputPath;
	}

	public ArrayList<String> getTechnicalFiltering() {
		return technicalFiltering;
	}

	public void setTechnicalFiltering(ArrayList<String> technicalFiltering) {
		this.technicalFiltering = technicalFiltering;
	}

	public boolean isTemp() {
		return temp;
	}

	public void setTemp(boolean temp) {
		this.temp = temp;
	}

	public String getCorrelationObject() {
		return correlationObject;
	}

	public void setCorrelationObject(String correlationObject) {
		this.correlationObject = correlationObject;
	}

	public int getLoopLimit() {
		return loopLimit;
	}

	/**
	 * No range is enforced here; any int, negative included, is stored and returned as given.
	 */
	public void setLoopLimit(int loopLimit) {
		this.loopLimit = loopLimit;
	}

	public int getNestingLimit() {
		return nestingLimit;
	}

	public void setNestingLimit(int nestingLimit) {
		this.nestingLimit = nestingLimit;
	}

	public int getMethodCount() {
		return methodCount;
	}

	public void setMethodCount(int methodCount) {
		this.methodCount = methodCount;
	}

	public DatabaseConnection getDbConnection() {
		return dbConnection;
	}

	public void setDbConnection(DatabaseConnection dbConnection) {
		this.dbConnection = dbConnection;
	}

	public ArrayList<SourceOperation> getCorrelationAttributes() {
		return correlationAttributes;
	}

	public void setCorrelationAttributes(ArrayList<SourceOperation> correlationAttributes) {
		this.correlationAttributes = correlationAttributes;
	}
}
