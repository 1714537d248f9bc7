package com.sap.mdi;

/**
 * This exception is thrown when a property of {@link GenericCollection} is not supported 
 * (reason other than number of used columns is not supported)
 * @see GenericCollectionNotTwoColumnsException
 *
 */


public class GenericCollectionNotSupportedException extends GenericCollectionException{

/**
 * Default constructor, constructs <code>GenericCollectionNotSupportedException</code> without a 
 * detail message 
 */
  public GenericCollectionNotSupportedException() {
    super();
  }

  /**
   * Parent of GenericCollectionNotTwoColumnsException, so catching this also covers column-count
   * failures.
   */
  public GenericCollectionNotSupportedException(Exception ex) {
    super(ex);
  }

/**
 * Constructor, constructs <code>GenericCollectionNotSupportedException</code> with a detail 
 * message
 * @param s the String that contains a detailed message 
 */
  public GenericCollectionNotSupportedException(String s) {
    super(s);
  }

  /**
   * Uses the explicit message and keeps the wrapped cause.
   */
  public GenericCollectionNotSupportedException(String s, Exception ex) {
    super(s,ex);
  }

}
