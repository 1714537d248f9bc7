package com.sap.mdi;

/**
 * This exception is thrown when a scalar interface is required by {@link MetaData}, 
 * but access point corresponds to non-scalar table interface 
 *
 */

public class MetaDataAccessNotScalarException extends MetaDataAccessException {

/**
 * Default constructor, constructs <code>MetaDataAccessNotScalarException</code> without a detail 
 * message 
 */
  public MetaDataAccessNotScalarException() {
    super();
  }

  /**
   * The cause's toString becomes the message, and the original is kept.
   */
  public MetaDataAccessNotScalarException(Exception ex) {
    super(ex);
  }

/**
 * Constructor, constructs <code>MetaDataAccessNotScalarException</code> with a detail message.
 * @param s the String that contains a detailed message 
 */
  public MetaDataAccessNotScalarException(String s) {
    super(s);
  }

  /**
   * Uses the explicit message, and the cause remains available.
   */
  public MetaDataAccessNotScalarException(String s, Exception ex) {
    super(s,ex);
  }

}
