package com.sap.mdi;

/**
 * This exception is thrown if there was an error on RFC level.
 * See details or original RFC exception included beneath this exception.
 *
 */

public class MetaDataAccessConnectionException extends MetaDataAccessException {

/**
 * Default constructor, constructs <code>MetaDataAccessConnectionException</code> without a detail 
 * message 
 */

  public MetaDataAccessConnectionException() {
    super();
  }

  /**
   * Wraps the connection failure. Its text becomes the message and the original is kept.
   */
  public MetaDataAccessConnectionException(Exception ex) {
    super(ex);
  }

  
/**
 * Constructor, constructs <code>MetaDataAccessConnectionException</code> with a detail message.
 * @param s the String that contains a detailed message 
 */

  public MetaDataAccessConnectionException(String s) {
    super(s);
  }

  /**
   * Uses the explicit message, and the cause stays reachable.
   */
  public MetaDataAccessConnectionException(String s, Exception ex) {
    super(s,ex);
  }

}
