package com.sap.mdi;

/**
 * This exception is thrown if there was an error on RFC level.
 * See details or original RFC exception included beneath this exception.
 *
 */

public class GenericCollectionConnectionException extends GenericCollectionException {

/**
 * Default constructor, constructs <code>GenericCollectionConnectionException</code> without a 
 * detail message 
 */
	public GenericCollectionConnectionException() {
		super();
	}

	/**
	 * Wraps a connection failure. Its toString becomes the message and the original is kept.
	 */
	public GenericCollectionConnectionException(Exception ex) {
		super(ex);
	}

/**
 * Constructor, constructs <code>GenericCollectionConnectionException</code> with a detail message
 * @param s the String that contains a detailed message 
 */
	public GenericCollectionConnectionException(String s) {
		super(s);
	}

	/**
	 * Uses the explicit message and keeps the cause for getOriginalException.
	 */
	public GenericCollectionConnectionException(String s, Exception ex) {
		super(s,ex);
	}
}
