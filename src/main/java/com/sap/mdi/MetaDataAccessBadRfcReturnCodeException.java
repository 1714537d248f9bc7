package com.sap.mdi;

/**
 * This exception is thrown if there was an error on RFC level.
 * See details or original RFC exception included beneath this exception.
 *
 */

public class MetaDataAccessBadRfcReturnCodeException extends MetaDataAccessException {

/**
 * Default constructor, constructs <code>MetaDataAccessBadRfcReturnCodeException</code> without a 
 * detail message 
 */

  public MetaDataAccessBadRfcReturnCodeException() {
    super();
  }

  /**
   * Wraps an RFC-level failure. The cause's toString is the message, and the original is kept.
   */
  public MetaDataAccessBadRfcReturnCodeException(Exception ex) {
    super(ex);
  }

  
/**
 * Constructor, constructs <code>MetaDataAccessBadRfcReturnCodeException</code> with a detail 
 * message.
 * @param s the String that contains a detailed message 
 */

  public MetaDataAccessBadRfcReturnCodeException(String s) {
    super(s);
  }

  /**
   * Uses the explicit message and keeps the RFC cause for getOriginalException.
   */
  public MetaDataAccessBadRfcReturnCodeException(String s, Exception ex) {
    super(s,ex);
  }

}
