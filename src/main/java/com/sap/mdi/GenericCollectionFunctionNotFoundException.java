package com.sap.mdi;

/**
 * This exception is thrown when BAPI or function interface for {@link GenericCollection} was not found, i.e.
 * execute 'SE 37' transaction for FunctionName to verify that it exists in your SAP system.
 *
 */

public class GenericCollectionFunctionNotFoundException  extends GenericCollectionException{

/**
 * Default constructor, constructs <code>GenericCollectionFunctionNotFoundException</code> 
 * without a detail message 
 */
  public GenericCollectionFunctionNotFoundException() {
    super();
  }

  /**
   * Wraps the lookup failure. The message is the cause's toString, and the original is kept.
   */
  public GenericCollectionFunctionNotFoundException(Exception ex) {
    super(ex);
  }
/**
 * Constructor, constructs <code>GenericCollectionFunctionNotFoundException</code> with a detail message
 * @param s the String that contains a detailed message 
 */
  public GenericCollectionFunctionNotFoundException(String s) {
    super(s);
  }

  /**
   * The explicit message is used and the cause is still returned by getOriginalException.
   */
  public GenericCollectionFunctionNotFoundException(String s, Exception ex) {
    super(s,ex);
  }

}
