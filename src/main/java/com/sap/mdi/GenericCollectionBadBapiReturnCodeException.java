package com.sap.mdi;

/**
 * This exception is thrown if BAPI return table contains error or messages  or tables of type 
 * DDIF_FIELDINFO or BAPIRET2 includes error or message records.
 * @see GenericCollectionBadRfcReturnCodeException
 */

public class GenericCollectionBadBapiReturnCodeException extends GenericCollectionException {

/**
 * Default constructor, constructs <code>GenericCollectionBadBapiReturnCodeException</code> without 
 * a detail message 
 */
  public GenericCollectionBadBapiReturnCodeException() {
    super();
  }

  /**
   * The cause's toString becomes the message, and the cause is kept for getOriginalException.
   */
  public GenericCollectionBadBapiReturnCodeException(Exception ex) {
    super(ex);
  }

/**
 * Constructor, constructs <code>GenericCollectionBadBapiReturnCodeException</code> with a detail 
 * message.
 * @param s the String that contains a detailed message 
 */
  public GenericCollectionBadBapiReturnCodeException(String s) {
    super(s);
  }

  /**
   * The given message is used instead of the cause's text. The cause stays reachable through
   * getOriginalException.
   */
  public GenericCollectionBadBapiReturnCodeException(String s, Exception ex) {
    super(s,ex);
  }
}
