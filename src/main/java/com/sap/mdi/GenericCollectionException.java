package com.sap.mdi;

/**
 * <code>GenericCollectionException</code> is a common exception for all the <code>GenericCollection</code>exceptions.
 *
 */


public class GenericCollectionException extends ObjectFactoryException{

/**
 * Default constructor, constructs <code>GenericCollectionException</code> without a detail message 
 */
  public GenericCollectionException() {
    super();
  }

  /**
   * Common parent, so callers can catch every collection failure at once. The cause's text becomes
   * the message.
   */
  public GenericCollectionException(Exception ex) {
    super(ex);
  }
/**
 * Constructor, constructs <code>GenericCollectionException</code> with a detail message
 * @param s the String that contains a detailed message 
 */
  public GenericCollectionException(String s) {
    super(s);
  }

  /**
   * The cause is kept alongside the explicit message.
   */
  public GenericCollectionException(String s, Exception ex) {
    super(s,ex);
  }

}
