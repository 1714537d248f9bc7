package com.sap.mdi;

/**
 * <code>MetaDataAccessException</code> is a common exception for all the <code>MetaDataAccess</code>exceptions.
 *
 */
public class MetaDataAccessException extends ObjectFactoryException{


/**
 * Default constructor, constructs <code>MetaDataAccessException</code> without a detail message 
 */
  public MetaDataAccessException() {
    super();
  }

  /**
   * Common parent of the metadata exceptions. The cause's toString becomes the message.
   */
  public MetaDataAccessException(Exception ex) {
    super(ex);
  }

/**
 * Constructor, constructs <code>MetaDataAccessException</code> with a detail message.
 * @param s the String that contains a detailed message 
 */
  public MetaDataAccessException(String s) {
    super(s);
  }

  /**
   * The cause is kept alongside the explicit message.
   */
  public MetaDataAccessException(String s, Exception ex) {
    super(s,ex);
  }

}
