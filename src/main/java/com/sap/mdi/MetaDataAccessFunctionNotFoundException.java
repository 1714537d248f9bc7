package com.sap.mdi;

/**
 * This exception is thrown when BAPI or function interface for {@link MetaData} was not found, i.e.
 * execute 'SE 37' transaction for FunctionName to verify that it exists in your SAP system.
 *
 */

public class MetaDataAccessFunctionNotFoundException  extends MetaDataAccessException{

/**
 * Default constructor, constructs <code>MetaDataAccessFunctionNotFoundException</code> without a 
 * detail message 
 */
	public MetaDataAccessFunctionNotFoundException() {
		super();
	}

	/**
	 * Wraps the failed lookup. The message is the cause's text, and the original is kept.
	 */
	public MetaDataAccessFunctionNotFoundException(Exception ex) {
		super(ex);
	}

/**
 * Constructor, constructs <code>MetaDataAccessFunctionNotFoundException</code> with a detail 
 * message.
 * @param s the String that contains a detailed message 
 */
	public MetaDataAccessFunctionNotFoundException(String s) {
		super(s);
	}

	/**
	 * Uses the explicit message and retains the cause for getOriginalException.
	 */
	public MetaDataAccessFunctionNotFoundException(String s, Exception ex) {
		super(s,ex);
	}

}
