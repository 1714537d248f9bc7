package com.sap.mdi;

/**
 * This exception is thrown if there was an error on RFC level.
 * See details or original RFC exception included beneath this exception.
 * @see GenericCollectionBadBapiReturnCodeException
 */

public class GenericCollectionBadRfcReturnCodeException extends GenericCollectionException {

/**
 * Default constructor, constructs <code>GenericCollectionBadRfcReturnCodeException</code> without a 
 * detail message 
 */
  public GenericCollectionBadRfcReturnCodeException() {
    super();
  }

  /**
   * The wrapped RFC exception's toString is the message. The original is returned by
   * getOriginalException.
   */
  public GenericCollectionBadRfcReturnCodeException(Exception ex) {
    super(ex);
  }

/**
 * Constructor, constructs <code>GenericCollectionBadRfcReturnCodeException</code> with a detail 
 * message
 * @param s the String that contains a detailed message 
 */
  public GenericCollectionBadRfcReturnCodeException(String s) {
    super(s);
  }

  /**
   * The explicit message replaces the cause's text, and the cause is still kept.
   */
  public GenericCollectionBadRfcReturnCodeException(String s, Exception ex) {
    super(s,ex);
  }
}
